/*
 * Read-only row for one person in an index ranking, with the same name, avatar and position as the
 * other list rows plus one report string.
 */
package com.telsaria.quickacting.entity.workbench;

/**
 * 指数排行中的一个人：reportStr 为指数说明
 */
public class IndexDetailsEntity {
    private String name;
    private String avatar;
    private String position;
    private String reportStr;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPosition() {
        return position;
    }

    public String getReportStr() {
        return reportStr;
    }
}
