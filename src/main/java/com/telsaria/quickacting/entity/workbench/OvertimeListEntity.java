/*
 * Read-only row for one person in the overtime ranking. The clock-out time is a string and the
 * hours are an int, so fractional hours cannot be held and an unset value reads 0.
 */
package com.telsaria.quickacting.entity.workbench;

/**
 * 加班排行中的一个人：ondate 为下班打卡时间，workovertimehours 为加班小时数
 */
public class OvertimeListEntity {
    private String name;
    private String avatar;
    private String position;
    private String ondate;
    private int workovertimehours;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPosition() {
        return position;
    }

    public String getOndate() {
        return ondate;
    }

    public int getWorkovertimehours() {
        return workovertimehours;
    }
}
