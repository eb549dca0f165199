/*
 * Request body for a reissue record: a data id, a reason text and an optional operator. It has the
 * same fields and constructors as RequestApprovalReason but is a separate type.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

public class RequestReissueCardReason extends BaseRequest {

    private String dataId;

    private String reason;

    private String opertor;

    /**
     * Leaves opertor null; the three-argument constructor sets all three fields.
     */
    public RequestReissueCardReason(String dataId, String reason) {
        this.dataId = dataId;
        this.reason = reason;
    }

    public RequestReissueCardReason(String dataId, String reason, String opertor) {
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
