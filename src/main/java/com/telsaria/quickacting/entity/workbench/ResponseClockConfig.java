/*
 * Read-only clock configuration: a circle with its centre in lat and lng as doubles and its radius
 * in range, plus the address label and start and end times as strings.
 */
package com.telsaria.quickacting.entity.workbench;

/**
 * 公司的考勤配置：考勤地点、范围（米）和上下班时间（HH:mm）
 */
public class ResponseClockConfig {
    private double lat;
    private double lng;
    private int range;
    private String address;
    private String checkInTime;
    private String checkOutTime;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getRange() {
        return range;
    }

    public String getAddress() {
        return address;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }
}
