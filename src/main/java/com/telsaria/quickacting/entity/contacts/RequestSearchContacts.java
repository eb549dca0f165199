/*
 * Carries one search key, set in the constructor, with no getter.
 */
package com.telsaria.quickacting.entity.contacts;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 联系人搜索：按姓名或部门名
 */
public class RequestSearchContacts extends BaseRequest {

    private String key;

    public RequestSearchContacts(String key) {
        this.key = key;
    }
}
