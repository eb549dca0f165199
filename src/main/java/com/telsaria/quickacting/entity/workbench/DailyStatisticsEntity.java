/*
 * Carries a day's attendance summary: head counts per status, two rate values, a per-department
 * breakdown and an early-arrival ranking, all through plain accessors. ResponseWorkbenachException
 * holds one of these as attendanceDaily. Counts that are never set read as 0 and the two lists
 * read as null, so callers must null-check before iterating.
 */
package com.telsaria.quickacting.entity.workbench;

import java.util.List;

public class DailyStatisticsEntity {

    /**
     * A rate kept as an int, so it has no fractional part; its unit and scale are whatever the
     * producer sends.
     */
    private int timeRate;

    private int memberNum;

    private int workovertimeNum;

    private int checkMemberNum;

    private int leaveearlyNum;

    private int notworkNum;

    private int outNum;

    private int sickNum;

    private int notCheckNum;

    /**
     * A whole-number rate like timeRate; nothing here ties it to memberNum or checkMemberNum, so
     * it is not recomputed when those change.
     */
    private int attendanceRate;

    private int lateNum;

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

    /**
     * Element type is DepartmentStatisticsEntity, unlike the list of the same name in
     * ResponseDepartmentStatistics, which holds AttendanceDetailsEntity rows.
     */
    private List<DepartmentStatisticsEntity> departmentCheckList;

    /**
     * Ranking entries; the getter and setter pass the list reference through unchanged, so edits
     * made through the getter's result change this object.
     */
    private List<RankingListEntity> arriveEarlyList;

    public List<DepartmentStatisticsEntity> getDepartmentCheckList() {
        return departmentCheckList;
    }

    public void setDepartmentCheckList(List<DepartmentStatisticsEntity> departmentCheckList) {
        this.departmentCheckList = departmentCheckList;
    }

    public List<RankingListEntity> getArriveEarlyList() {
        return arriveEarlyList;
    }

    public void setArriveEarlyList(List<RankingListEntity> arriveEarlyList) {
        this.arriveEarlyList = arriveEarlyList;
    }

    public int getTimeRate() {
        return timeRate;
    }

    public void setTimeRate(int timeRate) {
        this.timeRate = timeRate;
    }

    public int getAttendanceRate() {
        return attendanceRate;
    }

    public void setAttendanceRate(int attendanceRate) {
        this.attendanceRate = attendanceRate;
    }

    public int getWorkovertimeNum() {
        return workovertimeNum;
    }

    public void setWorkovertimeNum(int workovertimeNum) {
        this.workovertimeNum = workovertimeNum;
    }
}
