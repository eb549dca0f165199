/*
 * Logs the user out and updates the voice reminder setting, reporting each outcome to the attached
 * view. Both requests go through one model as JSON strings, run on the io scheduler and call back
 * on the main thread. A response code equal to the success constant triggers the success callback
 * without data. Any other code, or an error, sends a message to the matching fail callback.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.SettingContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.workbench.RequestVoiceReminder;
import com.telsaria.quickacting.model.workbench.SettingModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    private SettingModel mModel = new SettingModel();
    @Override
    public void logout(BaseRequest entity) {
        // Nothing is sent and no callback fires when the view is detached or the request is null.
        if(isViewAttached() && entity != null){
            mView.showLoading();
            mModel.logout(StringUtil.objToJson(entity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(baseEntity -> {
                        mView.hideLoading();
                        if(baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE){
                            // Logout success only signals the view; anything that follows logging
                            // out is left to the view.
                            mView.logoutSucc();
                        }else {
                            mView.logoutFail(baseEntity.msg);
                        }
                    }, throwable -> {
                        mView.logoutFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

    @Override
    public void updateVoiceReminder(RequestVoiceReminder entity) {
        if(isViewAttached() && entity != null){
            mView.showLoading();
            mModel.updateVoiceReminder(StringUtil.objToJson(entity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(baseEntity -> {
                        mView.hideLoading();
                        if(baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE){
                            // No data is read from the reply here, only its code.
                            mView.updateVoiceReminderSucc();
                        }else {
                            mView.updateVoiceReminderFail(baseEntity.msg);
                        }
                    }, throwable -> {
                        // Errors pass the throwable's message, possibly null, before loading is
                        // hidden.
                        mView.updateVoiceReminderFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }
}
