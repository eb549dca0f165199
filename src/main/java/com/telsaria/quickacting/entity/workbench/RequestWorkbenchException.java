/*
 * One request type serves both screens, carrying only the date string, which is stored unchecked.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 某一天的考勤异常请求（工作台与异常详情），dateStr 为 yyyy-MM-dd
 */
public class RequestWorkbenchException extends BaseRequest {
    private String dateStr;

    public RequestWorkbenchException(String dateStr) {
        this.dateStr = dateStr;
    }
}
