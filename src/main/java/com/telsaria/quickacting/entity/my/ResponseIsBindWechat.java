/*
 * Read-only bind flag and nickname; bind is false and nickName null when unset.
 */
package com.telsaria.quickacting.entity.my;

/**
 * 是否绑定了微信，及绑定的微信昵称
 */
public class ResponseIsBindWechat {

    private boolean bind;
    private String nickName;

    public boolean isBind() {
        return bind;
    }

    public String getNickName() {
        return nickName;
    }
}
