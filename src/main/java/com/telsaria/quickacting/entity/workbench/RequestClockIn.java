/*
 * Clock-in request that starts empty and is filled field by field through setters; it has no
 * constructor arguments and no getters. Any setter left uncalled leaves its field null, and
 * nothing checks that a full set was given.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

import java.util.List;

/**
 * 打卡请求
 */
public class RequestClockIn extends BaseRequest {
    private String address;
    /**
     * Coordinates are strings here, while ResponseClockConfig holds them as doubles, so callers
     * convert before setting.
     */
    private String lat;
    private String lng;
    /**
     * 1 上班，2 下班
     */
    private String checkType;
    /**
     * 1 手机定位打卡
     */
    private String cardType;
    /**
     * 8 正常，7 外勤
     */
    private String type;
    private String remark;
    private List<String> mediaList;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setMediaList(List<String> mediaList) {
        this.mediaList = mediaList;
    }
}
