/*
 * Loads departments for the attached view in two shapes from the same model call. One shape is a
 * flat list whose entries are stamped with the department they were requested under. The other is
 * a sectioned list built by the model's toSection conversion. Both methods serialize their request
 * to JSON, run the call on an IO thread and handle the reply on the main thread until the view's
 * auto-dispose binding ends. Only a success code reaches the view; other codes and stream errors
 * just hide the loading indicator, and stream errors are also logged.
 */
package com.telsaria.quickacting.presenter.contacts;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.contacts.DepartmentContract;
import com.telsaria.quickacting.entity.contacts.DepartmentEntity;
import com.telsaria.quickacting.entity.contacts.DepartmentSectionEntity;
import com.telsaria.quickacting.entity.contacts.RequestDepartments;
import com.telsaria.quickacting.model.contacts.DepartmentModel;
import com.telsaria.quickacting.utils.LogUtils;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 部门列表Presenter
 */
public class DepartmentPresenter extends BasePresenter<DepartmentContract.View> implements DepartmentContract.Presenter {

    private DepartmentModel mModel = new DepartmentModel();

    @Override
    public void getDepartments(boolean isGetTopDepartments, RequestDepartments requestDepartments) {
        if (isViewAttached() && null != requestDepartments) {
            mView.showLoading();
            mModel.getDepartments(isGetTopDepartments, StringUtil.objToJson(requestDepartments))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe((entity) -> {
                        mView.hideLoading();
                        if (null != entity) {
                            if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                                List<DepartmentEntity> list = entity.data.getDepartmentList();
                                // Every returned department gets the requested department id as
                                // its previous department id, and the list is changed in place
                                // before it is shown. For example, a request for department 5
                                // marks each child in the reply with 5.
                                for (DepartmentEntity departmentEntity : list) {
                                    departmentEntity.setPreDepartmentId(requestDepartments.getDepartmentId());
                                }
                                mView.showDepartments(list);
                            }
                        }
                    }, (throwable) -> {
                        LogUtils.e(DepartmentPresenter.class.getSimpleName(), null != throwable ? throwable.getMessage() : "getTopDepartments error");
                        mView.hideLoading();
                    });
        }
    }

    @Override
    public void getDepartmentsConvertResult(boolean isGetTopDepartments, Object object) {
        // Any object is accepted as the request because it is only turned into JSON, and a null
        // object skips the call entirely.
        if (isViewAttached() && null != object) {
            mView.showLoading();
            mModel.getDepartments(isGetTopDepartments, StringUtil.objToJson(object))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe((entity) -> {
                        mView.hideLoading();
                        if (null != entity) {
                            if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                               // The section conversion runs inside the subscriber, after
                               // observeOn, so it executes on the main thread rather than the IO
                               // thread.
                               List<DepartmentSectionEntity> departmentSectionEntities = mModel.toSection(entity.data);
                               mView.showDepartmentsConvertResult(departmentSectionEntities);
                            }
                        }
                    }, (throwable) -> {
                        // Unlike the other presenters, the view gets no error callback here: the
                        // failure is only logged and the loading indicator hidden.
                        LogUtils.e(DepartmentPresenter.class.getSimpleName(), null != throwable ? throwable.getMessage() : "getTopDepartments error");
                        mView.hideLoading();
                    });
        }
    }
}
