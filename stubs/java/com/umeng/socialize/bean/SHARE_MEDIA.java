// Stand-in for Umeng U-Share (a sign-in service, not served by this machine's registries): the members the app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
