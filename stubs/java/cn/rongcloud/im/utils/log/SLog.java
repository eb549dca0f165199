// Stand-in for the IM module's classes (the IM SDK is not served here): the members the app calls.
package cn.rongcloud.im.utils.log;

import android.util.Log;

public class SLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
