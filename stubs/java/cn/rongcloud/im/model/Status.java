// Stand-in for the IM module's classes (the IM SDK is not served here): the members the app calls.
package cn.rongcloud.im.model;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
