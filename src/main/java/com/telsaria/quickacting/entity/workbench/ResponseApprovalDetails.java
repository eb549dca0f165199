/*
 * Read-only details of one leave, outing or overtime approval, with the progress steps in
 * applyList. The nested step type is also used by ResponseReissueCardDetails, so changing it
 * changes both detail responses.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.contacts.ContactEntity;

import java.util.List;

/**
 * 请假 / 外出 / 加班审批详情
 */
public class ResponseApprovalDetails {
    private String startTime;
    private String endTime;
    private String reason;
    private List<ContactEntity> copyerList;
    private List<String> mediaList;
    /**
     * 状态：1审批中 2被拒绝 3已通过 5已撤销
     */
    private int status;
    /**
     * Requester's id; the steps in applyList carry names and avatars but no ids.
     */
    private String authorId;
    /**
     * 请假类型 1..11（见 ApprovalConstant），12外出，13加班
     */
    private int checkType;
    /**
     * 时长（小时）
     */
    private double leavehour;
    /**
     * Each entry is one step, and its checknode reuses the status codes, with 0 added for the
     * submission step.
     */
    private List<ApplyListBean> applyList;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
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

    public int getCheckType() {
        return checkType;
    }

    /**
     * A double, so part hours such as 1.5 are kept, unlike the int hours in OvertimeListEntity.
     */
    public double getLeavehour() {
        return leavehour;
    }

    public List<ApplyListBean> getApplyList() {
        return applyList;
    }

    /**
     * 审批进度的一步
     */
    public static class ApplyListBean {
        private String name;
        private String avatar;
        private String checkdate;
        /**
         * 0提交审批 1审批中 2被拒绝 3已通过 5已撤销
         */
        private int checknode;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCheckdate() {
            return checkdate;
        }

        public int getChecknode() {
            return checknode;
        }
    }
}
