/*
 * Read-only holder of the registered photo list; it stays null until filled.
 */
package com.telsaria.quickacting.entity.my;

import java.util.List;

/**
 * 已注册的人脸照片：左侧、正面、右侧
 */
public class ResponseFaceRecognition {

    private List<String> mediaList;

    public List<String> getMediaList() {
        return mediaList;
    }
}
