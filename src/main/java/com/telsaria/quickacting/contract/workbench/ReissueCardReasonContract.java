/*
 * Defines the model, presenter and view roles for three actions on a reissue card: turning it
 * down, transferring it and withdrawing it. All three take the same RequestReissueCardReason type.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.RequestReissueCardReason;

import io.reactivex.Observable;

public interface ReissueCardReasonContract {

    interface Model{
        Observable<BaseEntity> turnDownReissueCard(String body);
        Observable<BaseEntity> transferReissueCard(String body);
        Observable<BaseEntity> withdrawReissueCard(String body);
    }

    interface Presenter{
        void turnDownReissueCard(RequestReissueCardReason request);
        void transferReissueCard(RequestReissueCardReason request);
        void withdrawReissueCard(RequestReissueCardReason request);
    }

    interface View extends  BaseView{
        void turnDownReissueCardSucc();
        void transferReissueCardSucc();
        void withdrawReissueCardSucc();
        /**
         * All three actions share this callback, so the view cannot tell from this call alone
         * which one failed.
         */
        void fail(String error);
    }

}
