/*
 * Request body that pairs a record id with a reason text and an optional operator value, on top of
 * what BaseRequest carries.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

public class RequestApprovalReason extends BaseRequest {
    /**
     * Identifies the record being acted on; no check here rejects a null or empty value.
     */
    private String dataId;

    private String reason;

    private String opertor;

    /**
     * Leaves opertor null; use the three-argument form when an operator must be sent.
     */
    public RequestApprovalReason(String dataId, String reason) {
        this.dataId = dataId;
        this.reason = reason;
    }

    public RequestApprovalReason(String dataId, String reason, String opertor) {
        this.dataId = dataId;
        this.reason = reason;
        this.opertor = opertor;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getOpertor() {
        return opertor;
    }

    public void setOpertor(String opertor) {
        this.opertor = opertor;
    }
}
