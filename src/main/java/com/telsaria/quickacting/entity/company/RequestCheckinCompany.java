/*
 * Request carrying the token and the id of the company to switch to.
 */
package com.telsaria.quickacting.entity.company;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 切换当前公司
 */
public class RequestCheckinCompany extends BaseRequest {

    private String companyId;

    public RequestCheckinCompany(String companyId) {
        this.companyId = companyId;
    }
}
