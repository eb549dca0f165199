/*
 * Asks for an SMS code for one phone number; event picks the purpose, so one class serves both
 * flows.
 */
package com.telsaria.quickacting.entity.login;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 获取短信验证码：event 为 "mobilelogin"（登录）或 "resetmobile"（绑定手机号）
 */
public class RequestVerificationCode extends BaseRequest {

    private String mobile;
    private String event;

    public RequestVerificationCode(String mobile, String event) {
        this.mobile = mobile;
        this.event = event;
    }
}
