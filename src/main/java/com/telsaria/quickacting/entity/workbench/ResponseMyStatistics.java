/*
 * Holds one person's attendance summary through plain accessors: counts named in times for late,
 * early-leave and missed checks, counts named in days for absence, out, work, leave and sick, and
 * a list of strings.
 */
package com.telsaria.quickacting.entity.workbench;

import java.util.List;

public class ResponseMyStatistics {

    /**
     * Fields named with Times and those named with Day are kept apart; the class derives no total
     * from them.
     */
    private int lateTimes;

    private int notworkDay;

    private int leaveearlyTimes;

    private int notCheckTimes;

    private int outDay;

    private int workDay;

    private int leaveDay;

    private int sickDay;

    /**
     * Strings with no parsing here; null until set, and the getter hands back the stored list
     * itself rather than a copy.
     */
    private List<String> resultList;

    public int getSickDay() {
        return sickDay;
    }

    public void setSickDay(int sickDay) {
        this.sickDay = sickDay;
    }

    public int getNotCheckTimes() {
        return notCheckTimes;
    }

    public void setNotCheckTimes(int notCheckTimes) {
        this.notCheckTimes = notCheckTimes;
    }

    public int getNotworkDay() {
        return notworkDay;
    }

    public void setNotworkDay(int notworkDay) {
        this.notworkDay = notworkDay;
    }

    public int getLeaveearlyTimes() {
        return leaveearlyTimes;
    }

    public void setLeaveearlyTimes(int leaveearlyTimes) {
        this.leaveearlyTimes = leaveearlyTimes;
    }

    public int getWorkDay() {
        return workDay;
    }

    public void setWorkDay(int workDay) {
        this.workDay = workDay;
    }

    public int getLeaveDay() {
        return leaveDay;
    }

    public void setLeaveDay(int leaveDay) {
        this.leaveDay = leaveDay;
    }

    public int getOutDay() {
        return outDay;
    }

    public void setOutDay(int outDay) {
        this.outDay = outDay;
    }

    public int getLateTimes() {
        return lateTimes;
    }

    public void setLateTimes(int lateTimes) {
        this.lateTimes = lateTimes;
    }

    public List<String> getResultList() {
        return resultList;
    }

    public void setResultList(List<String> resultList) {
        this.resultList = resultList;
    }
}
