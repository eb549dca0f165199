/*
 * Carries a new display name and avatar; unlike most requests here it has getters, so both values
 * can be read back after it is built.
 */
package com.telsaria.quickacting.entity.my;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 修改姓名、头像
 */
public class RequestUpdateHeadPortrait extends BaseRequest {

    private String name;
    private String avatar;

    public RequestUpdateHeadPortrait(String name, String avatar) {
        this.name = name;
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
