/*
 * Declares the fast clock update. The Presenter takes a FastClockEntity directly, and the Model
 * returns an Observable of untyped BaseEntity from a String. The View gets success or a failure
 * message.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.FastClockEntity;

import io.reactivex.Observable;

public interface FastClockContract {
    interface View extends BaseView {
        void updateFastClockSucc();

        void updateFastClockFail(String msg);
    }

    interface Presenter {
        void updateFastClock(FastClockEntity fastClockEntity);
    }

    interface Model {
        Observable<BaseEntity> updateFastClock(String params);
    }
}
