/*
 * Application to join a team, read-only here: it has no setters, so its fields are filled only
 * from incoming data and read through the getters.
 */
package com.telsaria.quickacting.entity.contacts;

/**
 * 加入团队的申请：status 3 待审核，4 已拒绝，8 已同意
 */
public class ApplyCompanyEntity {

    private String applyId;
    private String name;
    private String avatar;
    private String applycontent;
    /**
     * A plain int, so a missing status reads as 0, which is none of the listed states.
     */
    private int status;

    public String getApplyId() {
        return applyId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getApplycontent() {
        return applycontent;
    }

    public int getStatus() {
        return status;
    }
}
