/*
 * Contract a presenter uses to show or hide loading and to tie Rx subscriptions to the page
 * lifecycle.
 */
package com.telsaria.quickacting.base;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView {

    void showLoading();

    void hideLoading();

    /**
     * 绑定生命周期，页面销毁时自动取消订阅
     */
    <T> AutoDisposeConverter<T> bindAutoDispose();
}
