/*
 * Holds one department's summary inside DailyStatisticsEntity's departmentCheckList: its name,
 * string id and two member counts.
 */
package com.telsaria.quickacting.entity.workbench;

/**
 * @function 部门统计
 */
public class DepartmentStatisticsEntity {

    private String departmentName;

    /**
     * Count of members with a check record; nothing here bounds it by departmentMemberNum, so a
     * ratio of the two must guard against a zero total.
     */
    private int departmentCheckMemberNum;


    private int departmentMemberNum;


    /**
     * Kept as a String, matching the string departmentIds field of the statistics requests.
     */
    private String departmentId;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getDepartmentCheckMemberNum() {
        return departmentCheckMemberNum;
    }

    public void setDepartmentCheckMemberNum(int departmentCheckMemberNum) {
        this.departmentCheckMemberNum = departmentCheckMemberNum;
    }

    public int getDepartmentMemberNum() {
        return departmentMemberNum;
    }

    public void setDepartmentMemberNum(int departmentMemberNum) {
        this.departmentMemberNum = departmentMemberNum;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }
}
