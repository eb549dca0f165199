/*
 * Holds a department statistics result: eight per-status head counts and a list of per-employee
 * attendance rows, read and written through plain accessors. The rows are AttendanceDetailsEntity
 * objects, whose check result accepts either a checkRst or a checkinRst key. Counts that are never
 * set read 0 and an unset list reads null.
 */
package com.telsaria.quickacting.entity.workbench;

import java.util.List;

/**
 * @function I查看部门统计 返回数据
 */
public class ResponseDepartmentStatistics {

    private int sickNum;

    private int lateNum;

    private int notworkNum;

    private int leaveearlyNum;

    private int memberNum;

    /**
     * Employees with check records out of memberNum; nothing here checks that the status counts
     * are consistent with memberNum or sum to it.
     */
    private int checkMemberNum;

    private int outNum;

    private int notCheckNum;

    /**
     * Same name as DailyStatisticsEntity's departmentCheckList, but it holds per-employee rows
     * rather than per-department summaries, so the two lists cannot be used interchangeably.
     */
    private List<AttendanceDetailsEntity> departmentCheckList;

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

    public List<AttendanceDetailsEntity> getDepartmentCheckList() {
        return departmentCheckList;
    }

    public void setDepartmentCheckList(List<AttendanceDetailsEntity> departmentCheckList) {
        this.departmentCheckList = departmentCheckList;
    }
}
