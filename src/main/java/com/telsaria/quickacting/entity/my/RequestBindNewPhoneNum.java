/*
 * Same mobile-plus-captcha shape as RequestVerifyPhoneNum, but the number sent here is the new
 * one.
 */
package com.telsaria.quickacting.entity.my;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 更换手机号第二步：绑定新手机号
 */
public class RequestBindNewPhoneNum extends BaseRequest {

    private String mobile;
    private String captcha;

    public RequestBindNewPhoneNum(String mobile, String captcha) {
        this.mobile = mobile;
        this.captcha = captcha;
    }
}
