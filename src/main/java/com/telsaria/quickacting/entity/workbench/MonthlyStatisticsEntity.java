/*
 * Holds a month's attendance counts per status: the same eight counters as DailyStatisticsEntity
 * and ResponseDepartmentStatistics, but without rates, overtime or lists.
 */
package com.telsaria.quickacting.entity.workbench;

public class MonthlyStatisticsEntity {

    /**
     * Members with check records; with memberNum it gives the checked share, but the class
     * computes nothing, so a caller dividing must handle a memberNum of 0.
     */
    private int checkMemberNum;

    private int sickNum;

    private int lateNum;

    private int notworkNum;

    private int memberNum;

    private int outNum;

    /**
     * Counts are plain ints that default to 0 when never set, so a missing value and a real zero
     * look the same.
     */
    private int notCheckNum;

    private int leaveearlyNum;

    public int getNotCheckNum() {
        return notCheckNum;
    }

    public void setNotCheckNum(int notCheckNum) {
        this.notCheckNum = notCheckNum;
    }

    public int getSickNum() {
        return sickNum;
    }

    public void setSickNum(int sickNum) {
        this.sickNum = sickNum;
    }

    public int getOutNum() {
        return outNum;
    }

    public void setOutNum(int outNum) {
        this.outNum = outNum;
    }

    public int getLateNum() {
        return lateNum;
    }

    public void setLateNum(int lateNum) {
        this.lateNum = lateNum;
    }

    public int getNotworkNum() {
        return notworkNum;
    }

    public void setNotworkNum(int notworkNum) {
        this.notworkNum = notworkNum;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public int getLeaveearlyNum() {
        return leaveearlyNum;
    }

    public void setLeaveearlyNum(int leaveearlyNum) {
        this.leaveearlyNum = leaveearlyNum;
    }

    public int getCheckMemberNum() {
        return checkMemberNum;
    }

    public void setCheckMemberNum(int checkMemberNum) {
        this.checkMemberNum = checkMemberNum;
    }
}
