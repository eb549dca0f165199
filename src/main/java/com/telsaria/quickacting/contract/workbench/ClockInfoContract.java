/*
 * Declares fetching clock information. The Presenter takes a RequestClockInfo, and the Model
 * returns an Observable of BaseEntity wrapping ClockInfoEntity from a String body. The View gets
 * that entity or a failure message.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.ClockInfoEntity;
import com.telsaria.quickacting.entity.workbench.RequestClockInfo;

import io.reactivex.Observable;

public interface ClockInfoContract {

    interface View extends BaseView {
        void getClockInfoSucc(ClockInfoEntity clockInfoEntity);

        void getClockInfoFail(String msg);
    }

    interface Presenter {
        void getClockInfo(RequestClockInfo requestClockInfo);
    }

    interface Model {
        Observable<BaseEntity<ClockInfoEntity>> getClockInfo(String params);
    }
}
