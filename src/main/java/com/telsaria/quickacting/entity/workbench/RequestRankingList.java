/*
 * Requests the early and late rankings for one date string, stored as given.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 早到 / 迟到排行请求，dateStr 为 yyyy-MM-dd
 */
public class RequestRankingList extends BaseRequest {
    private String dateStr;

    public RequestRankingList(String dateStr) {
        this.dateStr = dateStr;
    }
}
