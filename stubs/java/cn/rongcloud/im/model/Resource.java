// Stand-in for the IM module's classes (the IM SDK is not served here): the members the app calls.
package cn.rongcloud.im.model;

public class Resource<T> {
    public final Status status;

    public Resource(Status status) {
        this.status = status;
    }
}
