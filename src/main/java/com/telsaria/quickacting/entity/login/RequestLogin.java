/*
 * Login request filled by one of two constructors: phone number with captcha, or WeChat openid
 * with profile. The two setters let the phone pair be added later to an openid-based request,
 * which is how both halves end up present. It implements Serializable directly instead of
 * extending BaseRequest, and its nested profile type is Serializable too.
 */
package com.telsaria.quickacting.entity.login;

import java.io.Serializable;

/**
 * 登录请求：手机号 + 验证码，或微信 openid + 微信资料；绑定手机号时两者都有
 */
public class RequestLogin implements Serializable {

    private String mobile;
    private String captcha;
    private String openid;
    private UserinfoBean userinfo;

    public RequestLogin(String mobile, String captcha) {
        this.mobile = mobile;
        this.captcha = captcha;
    }

    public RequestLogin(String openid, UserinfoBean userinfo) {
        this.openid = openid;
        this.userinfo = userinfo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    /**
     * 微信资料：头像和昵称
     */
    public static class UserinfoBean implements Serializable {
        private String avatar;
        private String nickName;

        public UserinfoBean(String avatar, String nickName) {
            this.avatar = avatar;
            this.nickName = nickName;
        }
    }
}
