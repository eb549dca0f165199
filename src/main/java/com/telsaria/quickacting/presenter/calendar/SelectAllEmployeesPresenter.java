/*
 * Fetches all employees for the attached view. A base request is serialized to JSON and the model
 * is called on an io thread. The list or the failure message is delivered on the main thread.
 */
package com.telsaria.quickacting.presenter.calendar;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.calendar.SelectAllEmployeesContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.model.calendar.SelectAllEmployeesModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SelectAllEmployeesPresenter extends BasePresenter<SelectAllEmployeesContract.View>
        implements SelectAllEmployeesContract.Presenter {

    private SelectAllEmployeesModel mModel = new SelectAllEmployeesModel();

    @Override
    public void getAllEmployees(BaseRequest request) {
        // A detached view or a null request skips both loading and callbacks.
        if (!isViewAttached() || null == request) {
            return;
        }
        mView.showLoading();

        mModel.getAllEmployees(StringUtil.objToJson(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    // On code 200 the response data goes to the view unchanged; any other code
                    // passes the server message, and loading is hidden in both cases.
                    if (data.code == HttpConstant.REQUEST_SUCCESS_CODE)
                        mView.getAllEmployeesSucc(data.data);
                    else
                        mView.getAllEmployeesFail(data.msg);
                    mView.hideLoading();
                }, throwable -> {
                    mView.getAllEmployeesFail(throwable.getMessage());
                    mView.hideLoading();
                });
    }
}
