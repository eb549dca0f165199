/*
 * Search request holding a keyword, plus the token BaseRequest captures at construction.
 */
package com.telsaria.quickacting.entity.company;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 按关键字搜索公司
 */
public class RequestSearchCompany extends BaseRequest {

    private String keyword;

    public RequestSearchCompany(String keyword) {
        this.keyword = keyword;
    }
}
