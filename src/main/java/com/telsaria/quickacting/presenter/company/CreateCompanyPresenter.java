/*
 * Loads the company type tree for a two-level picker and submits a new company. getCompanyType
 * fetches the types and gives the view both the top-level list and a parallel list of children
 * built by transition, so entry i of the second list belongs to entry i of the first.
 * createCompany sends a wrapped request as JSON. Both calls run on an io thread, report on the
 * main thread, and hide loading in both their result and error callbacks.
 */
package com.telsaria.quickacting.presenter.company;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.company.CreateCompanyContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.company.CompanyTypeEntity;
import com.telsaria.quickacting.entity.company.RequestCreateCompany;
import com.telsaria.quickacting.model.company.CreateCompanyModel;
import com.telsaria.quickacting.utils.LogUtils;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CreateCompanyPresenter extends BasePresenter<CreateCompanyContract.View>
        implements CreateCompanyContract.Presenter{
    private static final String TAG = CreateCompanyPresenter.class.getSimpleName();
    private CreateCompanyModel mModel = new CreateCompanyModel();

    @Override
    public void getCompanyType() {
        // Only the view is checked before loading is shown.
        if (!isViewAttached())
            return;
        mView.showLoading();

        mModel.getCompanyType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    // Loading is hidden before anything else, so a null entity ends the call
                    // silently.
                    mView.hideLoading();
                    if (entity != null) {
                        if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                            // transition gets the same list, which keeps both picker levels
                            // aligned by index.
                            mView.initCompanyTypePicker(entity.data, transition(entity.data));
                        } else {
                            mView.getCompanyTypeError(entity.msg);
                        }
                    }
                }, throwable -> {
                    LogUtils.e(TAG, throwable != null ? throwable.getMessage() : "getCompanyType error");
                    // The view gets a fixed text, not the throwable's message.
                    mView.getCompanyTypeError("getCompanyType error");
                    mView.hideLoading();
                });
    }

    @Override
    public void createCompany(BaseRequest<RequestCreateCompany> request) {
        if (!isViewAttached())
            return;
        mView.showLoading();
        // Unlike getCompanyType, this call has a body: the whole wrapper request serialized to
        // JSON.
        mModel.createCompany(StringUtil.objToJson(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    mView.hideLoading();
                    if (entity != null) {
                        if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                            mView.createCompanySuccess();
                        } else {
                            mView.createCompanyError(entity.msg);
                        }
                    }
                }, throwable -> {
                    LogUtils.e(TAG, throwable != null ? throwable.getMessage() : "createCompany error");
                    // As in getCompanyType, the view gets a fixed text rather than the throwable's
                    // message.
                    mView.createCompanyError("createCompany error");
                    mView.hideLoading();
                });
    }

    /**
     * Collects each company type's children (an empty list where there are none)
     * for the second level of the type picker.
     */
    private List<List<CompanyTypeEntity.ChildrenBean>> transition(List<CompanyTypeEntity> list) {
        List<List<CompanyTypeEntity.ChildrenBean>> result = new ArrayList<>();
        // A null or empty input gives an empty list, never null.
        if (list == null || list.size() == 0)
            return result;
        for (int i = 0; i < list.size(); i++) {
            CompanyTypeEntity entity = list.get(i);
            // An empty list stands in for a type with no children, so there is exactly one entry
            // per type. For example, types A (children a1, a2) and B (none) give [[a1, a2], []].
            // The entity's own children list is added, not a copy.
            result.add(entity.getChildren() == null ? new ArrayList<>() : entity.getChildren());
        }
        return result;
    }
}
