/*
 * Request to join a company or to withdraw an application, with the token taken from BaseRequest.
 * All five fields are set once in the constructor, and only type can be read back.
 */
package com.telsaria.quickacting.entity.company;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 申请加入公司（type "apply"）或取消申请（type "cancel"）
 */
public class RequestApplyCompany extends BaseRequest {

    private String companyId;
    private String type;
    private String reason;
    private String realName;
    private String applyId;

    public RequestApplyCompany(String companyId, String type, String reason, String realName, String applyId) {
        this.companyId = companyId;
        this.type = type;
        this.reason = reason;
        this.realName = realName;
        this.applyId = applyId;
    }

    public String getType() {
        return type;
    }
}
