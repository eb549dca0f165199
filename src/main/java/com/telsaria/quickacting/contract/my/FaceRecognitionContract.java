/*
 * Declares the face-recognition screen. The Presenter fetches an image list, registers a face and
 * checks an image, and the Model returns an Observable of BaseEntity for each from a String body.
 * The View gets a success or failure callback per operation.
 */
package com.telsaria.quickacting.contract.my;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.my.RequestDetectFaceImage;
import com.telsaria.quickacting.entity.my.ResponseFaceRecognition;

import io.reactivex.Observable;

import java.util.List;

public interface FaceRecognitionContract {
    interface Presenter {
        void getImgList(BaseRequest baseRequest);

        void registerFace(BaseRequest baseRequest);

        void detectImage(RequestDetectFaceImage requestDetectFaceImage);
    }

    interface Model {
        Observable<BaseEntity<ResponseFaceRecognition>> getImgList(String json);

        Observable<BaseEntity> registerFace(String json);

        Observable<BaseEntity> detectImage(String json);
    }

    interface View extends BaseView {
        /**
         * Receives a List of String, not the ResponseFaceRecognition that the Model's getImgList
         * yields, so a conversion from that response sits between the two.
         */
        void getImgListSucc(List<String> list);

        void getImgListFail(String msg);

        void detectImageSucc();

        void detectImageFail(String msg);

        void registerFaceSucc();

        void registerFaceFailed(int code, String msg);
    }
}
