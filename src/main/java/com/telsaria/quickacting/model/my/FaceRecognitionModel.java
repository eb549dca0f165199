/*
 * Three face-related calls, each forwarding its parameter string to the shared API interface.
 * Registration and detection return a bare BaseEntity, while the image list returns a typed
 * ResponseFaceRecognition payload.
 */
package com.telsaria.quickacting.model.my;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.my.FaceRecognitionContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.my.ResponseFaceRecognition;

import io.reactivex.Observable;

public class FaceRecognitionModel implements FaceRecognitionContract.Model {
    @Override
    public Observable<BaseEntity> registerFace(String params) {
        return ApiService.getInstance().apiInterface.registerFace(params);
    }

    @Override
    public Observable<BaseEntity> detectImage(String params) {
        return ApiService.getInstance().apiInterface.detectImage(params);
    }

    /**
     * The contract and API names differ here: getImgList is served by getFaceImgList.
     */
    @Override
    public Observable<BaseEntity<ResponseFaceRecognition>> getImgList(String params) {
        return ApiService.getInstance().apiInterface.getFaceImgList(params);
    }
}
