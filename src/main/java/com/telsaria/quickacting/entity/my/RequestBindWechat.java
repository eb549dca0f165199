/*
 * Sends the WeChat nickname, openid and avatar URL to bind; the constructor's openId argument is
 * stored in the lowercase openid field.
 */
package com.telsaria.quickacting.entity.my;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 绑定微信
 */
public class RequestBindWechat extends BaseRequest {

    private String nickName;
    private String openid;
    private String headImgUrl;

    public RequestBindWechat(String nickName, String openId, String headImgUrl) {
        this.nickName = nickName;
        this.openid = openId;
        this.headImgUrl = headImgUrl;
    }
}
