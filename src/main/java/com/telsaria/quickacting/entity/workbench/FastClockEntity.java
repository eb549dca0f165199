/*
 * Request body carrying a fast-sign setting and four time strings that bound the sign and leave
 * windows, built in one constructor call, plus whatever BaseRequest adds.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * @function 快速打卡保存考勤规则信息
 */
public class FastClockEntity extends BaseRequest {
    private String fastSign;

    private String signStarttime;

    private String signEndtime;

    private String leaveStarttime;

    private String leaveEndtime;

    /**
     * Takes all five values in field order: fastSign, sign start, sign end, leave start, leave
     * end. All are Strings, so swapped arguments compile without error; nothing checks the format
     * or that a start comes before its end.
     */
    public FastClockEntity(String fastSign, String signStarttime, String signEndtime, String leaveStarttime, String leaveEndtime) {
        this.fastSign = fastSign;
        this.signStarttime = signStarttime;
        this.signEndtime = signEndtime;
        this.leaveStarttime = leaveStarttime;
        this.leaveEndtime = leaveEndtime;
    }

    public String getFastSign() {
        return fastSign;
    }

    public void setFastSign(String fastSign) {
        this.fastSign = fastSign;
    }

    public String getSignStarttime() {
        return signStarttime;
    }

    public void setSignStarttime(String signStarttime) {
        this.signStarttime = signStarttime;
    }

    public String getSignEndtime() {
        return signEndtime;
    }

    public void setSignEndtime(String signEndtime) {
        this.signEndtime = signEndtime;
    }

    public String getLeaveStarttime() {
        return leaveStarttime;
    }

    public void setLeaveStarttime(String leaveStarttime) {
        this.leaveStarttime = leaveStarttime;
    }

    public String getLeaveEndtime() {
        return leaveEndtime;
    }

    public void setLeaveEndtime(String leaveEndtime) {
        this.leaveEndtime = leaveEndtime;
    }
}
