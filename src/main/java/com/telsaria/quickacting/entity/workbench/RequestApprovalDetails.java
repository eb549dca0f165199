/*
 * Fetches one approval's details by the same kind of id as ApprovalDetails.dataId.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 审批详情（请假/外出/加班或补卡）
 */
public class RequestApprovalDetails extends BaseRequest {
    private String dataId;

    public RequestApprovalDetails(String dataId) {
        this.dataId = dataId;
    }
}
