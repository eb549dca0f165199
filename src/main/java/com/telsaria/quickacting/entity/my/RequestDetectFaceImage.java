/*
 * Carries one face photo as a string, given in the constructor.
 */
package com.telsaria.quickacting.entity.my;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 检测一张人脸照片
 */
public class RequestDetectFaceImage extends BaseRequest {

    private String image;

    public RequestDetectFaceImage(String image) {
        this.image = image;
    }
}
