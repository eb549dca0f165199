/*
 * Fetches the list of companies under review for the attached view. The request is serialized to
 * JSON and sent through the model on an IO thread. The reply is handled on the main thread, under
 * the view's auto-dispose binding. A success code gives the view the company list, while any other
 * code or a stream error gives it an error text. The loading indicator is shown before the call
 * and hidden when the reply or the error arrives.
 */
package com.telsaria.quickacting.presenter.company;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.company.UnderReviewCompanyContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.model.company.UnderReviewCompanyModel;
import com.telsaria.quickacting.utils.LogUtils;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UnderReviewCompanyPresenter extends BasePresenter<UnderReviewCompanyContract.View> {

    private UnderReviewCompanyModel mModel = new UnderReviewCompanyModel();
    private final static String TAG = UnderReviewCompanyPresenter.class.getSimpleName();

    /**
     * Does nothing when no view is attached or the request is null, so in those cases no loading
     * indicator is shown and no callback fires.
     */
    public void getUnderReviewCompanyList(BaseRequest request) {
        if (isViewAttached() && null != request) {
            mView.showLoading();
            mModel.getUnderReviewCompanyList(StringUtil.objToJson(request))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(new Consumer<BaseEntity<List<CompanyEntity>>>() {
                        @Override
                        public void accept(BaseEntity<List<CompanyEntity>> entity) throws Exception {
                            mView.hideLoading();
                            // A null entity only hides the loading indicator and triggers neither
                            // the success nor the error callback.
                            if (null != entity) {
                                if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                                    mView.getUnderReviewCompanyListSucc(entity.data);
                                } else {
                                    mView.getUnderReviewCompanyListError(entity.msg);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtils.e(TAG, null != throwable ? throwable.getMessage() : "getUnderReviewCompanyList error");
                            // On a stream error the view gets a fixed server error text rather
                            // than the throwable's message, which only goes to the log.
                            mView.getUnderReviewCompanyListError("服务器错误");
                            mView.hideLoading();
                        }
                    });
        }
    }
}
