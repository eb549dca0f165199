/*
 * Approves one request identified by dataId, the same kind of id that approval list rows carry.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 同意审批（请假/外出/加班或补卡）
 */
public class RequestAgreeApproval extends BaseRequest {
    private String dataId;

    public RequestAgreeApproval(String dataId) {
        this.dataId = dataId;
    }
}
