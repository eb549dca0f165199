/*
 * Feedback request holding text and a list of image strings; the list reference is stored as
 * passed, not copied.
 */
package com.telsaria.quickacting.entity.my;

import com.telsaria.quickacting.entity.BaseRequest;

import java.util.List;

/**
 * 意见反馈：内容和图片
 */
public class RequestFeedback extends BaseRequest {

    private String content;
    private List<String> mediaList;

    public RequestFeedback(String content, List<String> mediaList) {
        this.content = content;
        this.mediaList = mediaList;
    }
}
