// Stand-in for Umeng U-Share (a sign-in service, not served by this machine's registries): the members the app calls.
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
