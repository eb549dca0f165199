/*
 * Sends the reminder switch as an int; any value other than 1 or 0 is stored unchecked.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 打卡语音提醒开关，reminder 为 1 开启，0 关闭
 */
public class RequestVoiceReminder extends BaseRequest {
    private int reminder;

    public RequestVoiceReminder(int reminder) {
        this.reminder = reminder;
    }
}
