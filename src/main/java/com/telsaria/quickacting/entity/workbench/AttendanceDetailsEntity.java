/*
 * Holds one employee's attendance row for a department listing: department name, check result
 * code, name, position, date string and avatar, each read and written through plain getters and
 * setters. Instances are the elements of ResponseDepartmentStatistics' departmentCheckList.
 */
package com.telsaria.quickacting.entity.workbench;

import com.google.gson.annotations.SerializedName;

/**
 * @function I查看部门统计传过来的员工考勤信息
 */
public class AttendanceDetailsEntity {
    private String departmentName;

    /**
     * Gson fills this from either a checkRst or a checkinRst key, so both response shapes land in
     * the same field; when writing JSON it uses checkRst only.
     */
    @SerializedName(alternate = {"checkinRst"},value = "checkRst")
    private int checkRst;

    private String name;

    private String position;

    private String ondate;

    private String avatar;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getCheckRst() {
        return checkRst;
    }

    public void setCheckRst(int checkRst) {
        this.checkRst = checkRst;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getOndate() {
        return ondate;
    }

    public void setOndate(String ondate) {
        this.ondate = ondate;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
