/*
 * Request for a missed-clock correction, assembled through setters like RequestNewApproval but
 * with a single checkDate in place of checktype, startTime and endTime. It shares the approver,
 * copy list, reason and media fields, so the two requests differ only in their timing fields.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

import java.util.List;

/**
 * 发起补卡
 */
public class RequestReissueCardApproval extends BaseRequest {
    /**
     * 审批人 memberId
     */
    private String opertor;
    /**
     * 补卡时间
     */
    private String checkDate;
    private String reason;
    /**
     * 抄送人 memberId
     */
    private List<String> copyerList;
    private String mediaType;
    private List<String> mediaList;

    public void setOpertor(String opertor) {
        this.opertor = opertor;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setCopyerList(List<String> copyerList) {
        this.copyerList = copyerList;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaList(List<String> mediaList) {
        this.mediaList = mediaList;
    }
}
