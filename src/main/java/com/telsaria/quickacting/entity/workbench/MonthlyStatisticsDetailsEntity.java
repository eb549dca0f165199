/*
 * Read-only row for one person in a monthly-statistics list; num is an int, so it reads 0 rather
 * than null when unset.
 */
package com.telsaria.quickacting.entity.workbench;

/**
 * 月统计某一类名单中的一个人：num 为当月次数
 */
public class MonthlyStatisticsDetailsEntity {
    private String name;
    private String avatar;
    private String position;
    private int num;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPosition() {
        return position;
    }

    public int getNum() {
        return num;
    }
}
