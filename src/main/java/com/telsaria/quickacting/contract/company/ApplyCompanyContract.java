/*
 * Contract for applying to a company or cancelling an application: one model call serves both
 * actions, and the view has its own success and error callbacks for each.
 */
package com.telsaria.quickacting.contract.company;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;

import io.reactivex.Observable;

public interface ApplyCompanyContract {

    interface View extends BaseView{

        void applyCompanySucc();

        void applyCompanyError(String error);

        void cancelApplySucc();

        void cancelApplyError(String error);
    }

    interface Model{

        /**
         * The single params string has to tell apply from cancel, since no separate method exists
         * for either.
         */
        Observable<BaseEntity> applyOrCancelCompany(String params);
    }
}
