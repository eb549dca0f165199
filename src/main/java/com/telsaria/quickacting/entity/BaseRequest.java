/*
 * Request wrapper that captures the saved token when it is constructed, so a token saved later
 * does not reach a request that is already built.
 */
package com.telsaria.quickacting.entity;

import com.telsaria.quickacting.DApplication;

import java.io.Serializable;

/**
 * 请求的统一格式：当前登录的 token 和请求数据
 */
public class BaseRequest<T> implements Serializable {
    private String token;
    private T data;

    public BaseRequest() {
        // Needs the application instance, so a request can only be built after
        // Application.onCreate.
        token = DApplication.getInstance().getToken();
    }

    public T getData() {
        return data;
    }

    public BaseRequest<T> setData(T data) {
        this.data = data;
        return this;
    }
}
