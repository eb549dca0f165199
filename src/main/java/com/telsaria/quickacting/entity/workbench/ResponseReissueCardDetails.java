/*
 * Read-only details of one missed-clock correction, shaped like ResponseApprovalDetails but with
 * one checkDate in place of the time range and without checkType or leavehour.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.contacts.ContactEntity;

import java.util.List;

/**
 * 补卡审批详情
 */
public class ResponseReissueCardDetails {
    /**
     * 补卡时间
     */
    private String checkDate;
    private String reason;
    private List<ContactEntity> copyerList;
    private List<String> mediaList;
    /**
     * 状态：1审批中 2被拒绝 3已通过 5已撤销
     */
    private int status;
    private String authorId;
    /**
     * Borrows the nested step type from ResponseApprovalDetails, so both detail responses share
     * one step shape and its checknode codes.
     */
    private List<ResponseApprovalDetails.ApplyListBean> applyList;

    public String getCheckDate() {
        return checkDate;
    }

    public String getReason() {
        return reason;
    }

    public List<ContactEntity> getCopyerList() {
        return copyerList;
    }

    public List<String> getMediaList() {
        return mediaList;
    }

    public int getStatus() {
        return status;
    }

    public String getAuthorId() {
        return authorId;
    }

    public List<ResponseApprovalDetails.ApplyListBean> getApplyList() {
        return applyList;
    }
}
