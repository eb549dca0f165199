/*
 * Callback pair for a raw OkHttp call: onSuccess gets the okhttp3 Response, while onFailure takes
 * no argument and so carries no error detail.
 */
package com.telsaria.quickacting.api;

import okhttp3.Response;

public interface DataCallBack {

    /**
     *  请求成功的基本操作
     */
    void onSuccess(Response response);
    /**
     *  请求失败后的基本操作
     */
    void onFailure();
}
