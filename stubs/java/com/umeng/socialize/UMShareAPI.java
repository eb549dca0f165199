// Stand-in for Umeng U-Share (a sign-in service, not served by this machine's registries): the members the app calls.
// No WeChat client exists here. The WeChat account of this machine is a setting: the system properties
// standin.wechat.openid (set = "installed"), standin.wechat.name and standin.wechat.icon.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_GET_PROFILE = 2;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String openid = System.getProperty("standin.wechat.openid");
        return openid != null && !openid.isEmpty();
    }

    /**
     * Hands the account of this machine to the listener, on the main thread as the real SDK does.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isInstall(activity, platform)) {
                listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no WeChat account on this machine"));
                return;
            }
            Map<String, String> data = new HashMap<>();
            data.put("openid", System.getProperty("standin.wechat.openid"));
            data.put("screen_name", System.getProperty("standin.wechat.name", ""));
            data.put("iconurl", System.getProperty("standin.wechat.icon", ""));
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
