/*
 * Searches companies for the attached view and sorts the outcome into three view states: results,
 * an empty view, or an error message. The request is serialized to JSON and runs on an io thread.
 * Callbacks arrive on the main thread, where loading is hidden on every result and error.
 */
package com.telsaria.quickacting.presenter.company;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.company.SearchCompanyContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.entity.company.RequestSearchCompany;
import com.telsaria.quickacting.model.company.SearchCompanyModel;
import com.telsaria.quickacting.utils.LogUtils;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchCompanyPresenter extends BasePresenter<SearchCompanyContract.View>
        implements SearchCompanyContract.Presenter {

    private static final String TAG = SearchCompanyPresenter.class.getSimpleName();
    private SearchCompanyModel mModel = new SearchCompanyModel();


    @Override
    public void searchCompany(RequestSearchCompany request) {
        // Nothing is shown or reported when the view is detached or the request is null.
        if (!isViewAttached() || null == request)
            return;
        mView.showLoading();

        mModel.searchCompany(StringUtil.objToJson(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseEntity<List<CompanyEntity>>>() {
                    @Override
                    public void accept(BaseEntity<List<CompanyEntity>> entity) throws Exception {
                        // Loading is hidden before the entity is checked, so a null entity ends
                        // with no other callback.
                        mView.hideLoading();
                        if (entity != null) {
                            if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                                // A successful search with null or no results shows the empty view
                                // instead of passing a list; code 200 with data [] calls
                                // showEmptyView.
                                if (entity.data != null && entity.data.size() != 0)
                                    mView.searchCompanySucc(entity.data);
                                else mView.showEmptyView();
                            } else {
                                // A non-200 code forwards the server's message.
                                mView.searchCompanyError(entity.msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // When the throwable itself is null, a fixed text is logged in its place.
                        LogUtils.e(TAG, throwable != null ? throwable.getMessage() : "getCompanyType error");
                        // The view receives a fixed text, not the throwable's own message.
                        mView.searchCompanyError("getCompanyType error");
                        mView.hideLoading();
                    }
                });

    }
}
