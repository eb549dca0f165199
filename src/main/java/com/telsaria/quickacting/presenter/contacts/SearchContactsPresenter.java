/*
 * Searches contacts for the attached view. The request is serialized to JSON, sent through the
 * model on an IO thread, and the reply is handled on the main thread until the view's auto-dispose
 * binding ends. A success code with matching employees gives the view that employee list, and a
 * success with no data or no employees shows the empty view. Other codes and stream errors go to
 * the error callback.
 */
package com.telsaria.quickacting.presenter.contacts;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.contacts.SearchContactsContract;
import com.telsaria.quickacting.entity.contacts.RequestSearchContacts;
import com.telsaria.quickacting.model.contacts.SearchContactsModel;
import com.telsaria.quickacting.utils.LogUtils;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchContactsPresenter extends BasePresenter<SearchContactsContract.View> implements SearchContactsContract.Presenter {

    private final String TAG = SearchContactsPresenter.class.getSimpleName();
    private SearchContactsModel mModel = new SearchContactsModel();

    @Override
    public void searchContacts(RequestSearchContacts request) {
        // Skipped silently when no view is attached or the request is null.
        if (isViewAttached() && null != request) {
            mView.showLoading();
            mModel.searchContacts(StringUtil.objToJson(request))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())// 增加 autoDispose 操作符
                    .subscribe(entity -> {
                        mView.hideLoading();
                        if (null != entity) {
                            if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                                // Null data and an empty employee list are treated alike, showing
                                // the empty view instead of calling the success callback.
                                if (null == entity.data || entity.data.getEmployeeList().size() == 0) {
                                    mView.showEmptyView();
                                } else {
                                    mView.searchContactsSucc(entity.data.getEmployeeList());
                                }
                            } else {
                                mView.searchContactsError(entity.msg);
                            }
                        }
                    }, e -> {
                        LogUtils.e(TAG, null != e ? e.getMessage() : "searchContacts error");
                        // Stream errors reach the view as a fixed text; the real message is only
                        // logged.
                        mView.searchContactsError("searchContacts error");
                        mView.hideLoading();
                    });
        }
    }
}
