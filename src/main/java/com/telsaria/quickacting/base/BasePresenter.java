/*
 * Holds the view reference given to attachView; isViewAttached only checks that reference for
 * null.
 */
package com.telsaria.quickacting.base;

public abstract class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
