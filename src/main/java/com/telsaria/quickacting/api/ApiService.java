/*
 * Builds one Retrofit client whose base URL comes from a preferences setting, falling back to
 * HttpConstant.BASE_URL. getInstance rereads that setting on each call and rebuilds the client
 * when the URL has changed. Callers should therefore reach apiInterface through getInstance each
 * time, rather than keep an old instance. Responses go through the scalars converter first, then
 * Gson, and calls can return RxJava 2 types.
 */
package com.telsaria.quickacting.api;

import android.text.TextUtils;

import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.preference.SharedPreferencesUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求：所有接口以 JSON 字符串为请求体
 */
public class ApiService {

    /**
     * 设置项：服务器地址，未设置时使用 HttpConstant.BASE_URL
     */
    public static final String SP_BASE_URL = "SP_BASE_URL";

    private static ApiService instance;
    /**
     * The URL the current instance was built with; it is compared with the stored setting to
     * decide whether to rebuild.
     */
    private static String baseUrl;

    public ApiInterface apiInterface;

    private ApiService(String url) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiInterface = retrofit.create(ApiInterface.class);
    }

    /**
     * Synchronized so two threads that see a changed URL cannot both replace the shared fields. If
     * the setting changes to another address, url differs from baseUrl and a new client is built;
     * the next call with the same setting returns that instance unchanged.
     */
    public static synchronized ApiService getInstance() {
        String url = (String) SharedPreferencesUtil.getData(DApplication.getInstance(), SP_BASE_URL, "");
        if (TextUtils.isEmpty(url)) {
            url = HttpConstant.BASE_URL;
        }
        if (instance == null || !url.equals(baseUrl)) {
            baseUrl = url;
            instance = new ApiService(url);
        }
        return instance;
    }
}
