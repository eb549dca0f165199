/*
 * Defines the model, presenter and view roles for a workbench detail screen. It loads a
 * ResponseWorkbenchDetails and, in a separate call, exception information for a
 * RequestWorkbenchException. The view also has a callback for a list of counts that no model
 * method returns directly.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.workbench.DailyStatisticsEntity;
import com.telsaria.quickacting.entity.workbench.RequestWorkbenchException;
import com.telsaria.quickacting.entity.workbench.ResponseWorkbenachException;
import com.telsaria.quickacting.entity.workbench.ResponseWorkbenchDetails;
import com.telsaria.quickacting.entity.workbench.StatisticsNumEntity;

import io.reactivex.Observable;

import java.util.List;

public interface WorkbenchDetailsContract {

    interface Model{
        Observable<BaseEntity<ResponseWorkbenchDetails>> getWorkbenchDetails(String body);
        /**
         * Emits a ResponseWorkbenachException, but the view's success callback takes a
         * DailyStatisticsEntity, so an implementation has to derive one from the other.
         */
        Observable<BaseEntity<ResponseWorkbenachException>> getExceptionInfo(String body);
    }

    interface Presenter{
        void getWorkbenchDetails(BaseRequest request);
        void getExceptionInfo(RequestWorkbenchException request);
    }

    interface View extends BaseView {
        void getWorkbenchDetailsSucc(ResponseWorkbenchDetails entity);

        void getWorkbenchDetailsFail(String error);

        void getExceptionInfoSucc(DailyStatisticsEntity entity);

        void getExceptionInfoFail(String error);

        void showStatisticsNumList(List<StatisticsNumEntity> list);
    }

}
