/*
 * Approval request for a join application: type takes TYPE_AGREE or TYPE_REFUSE, and the token
 * comes from BaseRequest.
 */
package com.telsaria.quickacting.entity.contacts;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 同意或拒绝加入团队：type "agree" / "refuse"，拒绝时 approvecontent 为理由
 */
public class RequestAgreeOrRefuse extends BaseRequest {

    public static final String TYPE_AGREE = "agree";
    public static final String TYPE_REFUSE = "refuse";

    private String applyId;
    private String type;
    private String approvecontent;

    public RequestAgreeOrRefuse(String applyId, String type) {
        this.applyId = applyId;
        this.type = type;
    }

    /**
     * Stays null unless this is called, as in an agreement; set it before sending a refusal.
     */
    public void setApprovecontent(String approvecontent) {
        this.approvecontent = approvecontent;
    }
}
