/*
 * Declares clock-in. The Presenter fetches clock configuration from a plain BaseRequest and clocks
 * in from a RequestClockIn. The Model returns Observables of BaseEntity from a String body. The
 * View gets the ResponseClockConfig or the resulting ClockInfoEntity, or a message on failure.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.workbench.ClockInfoEntity;
import com.telsaria.quickacting.entity.workbench.RequestClockIn;
import com.telsaria.quickacting.entity.workbench.ResponseClockConfig;

import io.reactivex.Observable;

public interface ClockContract {

    interface View extends BaseView {
        void getClockConfigSucc(ResponseClockConfig responseClockConfig);

        void getClockConfigFail(String msg);

        void clockInFail(String msg);

        void clockInSucc(ClockInfoEntity clockInfoEntity);
    }

    interface Presenter {
        void getClockConfig(BaseRequest baseRequest);

        void clockIn(RequestClockIn requestClockIn);
    }

    interface Model {
        /**
         * A successful clock-in returns a ClockInfoEntity rather than an untyped BaseEntity.
         */
        Observable<BaseEntity<ClockInfoEntity>> clockIn(String params);

        Observable<BaseEntity<ResponseClockConfig>> getClockConfig(String params);
    }
}
