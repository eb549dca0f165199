/*
 * Read-only row for one attendance exception of one person: name, avatar and position, then a
 * time-span string and a description string, all null until filled.
 */
package com.telsaria.quickacting.entity.workbench;

/**
 * 一条考勤异常：time 为时间段，info 为说明
 */
public class ExceptionInfoEntity {
    private String name;
    private String avatar;
    private String position;
    private String time;
    private String info;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPosition() {
        return position;
    }

    public String getTime() {
        return time;
    }

    public String getInfo() {
        return info;
    }
}
