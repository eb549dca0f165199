/*
 * Read-only row for one person in a daily-statistics list: name, avatar, position and a time
 * string, with no setters or constructor.
 */
package com.telsaria.quickacting.entity.workbench;

/**
 * 日统计某一类名单中的一个人：timeStr 为打卡时间（原样显示）
 */
public class DailyStatisticsDetailsEntity {
    private String name;
    private String avatar;
    private String position;
    private String timeStr;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPosition() {
        return position;
    }

    public String getTimeStr() {
        return timeStr;
    }
}
