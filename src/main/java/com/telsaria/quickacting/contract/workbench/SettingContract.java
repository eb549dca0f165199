/*
 * Defines the model, presenter and view roles for a settings screen with two independent calls,
 * logging out and updating the voice reminder. Each call has its own success and failure
 * callbacks.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.workbench.RequestVoiceReminder;

import io.reactivex.Observable;

public interface SettingContract {

    interface Model{
        Observable<BaseEntity> logout(String body);
        /**
         * Emits a raw BaseEntity, so the view gets no result data, only success or an error
         * string.
         */
        Observable<BaseEntity> updateVoiceReminder(String body);
    }

    interface Presenter{
        void logout(BaseRequest request);
        void updateVoiceReminder(RequestVoiceReminder request);
    }

    interface View extends BaseView{
        void logoutSucc();
        void logoutFail(String error);
        void updateVoiceReminderSucc();
        void updateVoiceReminderFail(String error);
    }

}
