/*
 * Sends the current phone number with its captcha; the shape matches RequestBindNewPhoneNum, and
 * only the meaning of mobile differs.
 */
package com.telsaria.quickacting.entity.my;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 更换手机号第一步：验证当前手机号的验证码
 */
public class RequestVerifyPhoneNum extends BaseRequest {

    private String mobile;
    private String captcha;

    public RequestVerifyPhoneNum(String mobile, String captcha) {
        this.mobile = mobile;
        this.captcha = captcha;
    }
}
