/*
 * Request for a new leave, outing or overtime approval, assembled through setters with no getters.
 * checktype picks the kind of request, opertor names one approver, and copyerList names any number
 * of people to copy.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

import java.util.List;

/**
 * 发起审批：请假（checktype 1..11）、外出（12）、加班（13）
 */
public class RequestNewApproval extends BaseRequest {
    /**
     * Defaults to 0 if setChecktype is never called.
     */
    private int checktype;
    /**
     * 审批人 memberId
     */
    private String opertor;
    private String startTime;
    private String endTime;
    private String reason;
    /**
     * 抄送人 memberId
     */
    private List<String> copyerList;
    /**
     * mediaType travels as a separate string beside mediaList; the same pair appears in
     * RequestReissueCardApproval.
     */
    private String mediaType;
    private List<String> mediaList;

    public void setChecktype(int checktype) {
        this.checktype = checktype;
    }

    public void setOpertor(String opertor) {
        this.opertor = opertor;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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
