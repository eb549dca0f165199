/*
 * Read-only profile record with six string fields covering name, avatar, phone and the user's
 * company, department and position. It has no setters or constructor arguments, and every getter
 * returns null until its field is filled.
 */
package com.telsaria.quickacting.entity.my;

/**
 * 个人信息
 */
public class UserInfoEntity {

    private String name;
    private String avatar;
    private String mobile;
    private String companyName;
    private String departmentName;
    private String position;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getPosition() {
        return position;
    }
}
