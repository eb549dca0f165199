/*
 * Declares feedback submission. The Presenter takes a RequestFeedback, and the Model returns an
 * Observable of untyped BaseEntity from a String body. The View hears of success or gets a failure
 * message.
 */
package com.telsaria.quickacting.contract.my;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.my.RequestFeedback;

import io.reactivex.Observable;

public interface FeedbackContract {
    interface Presenter {

        void addFeedback(RequestFeedback requestFeedback);

    }

    interface Model {
        Observable<BaseEntity> addFeedback(String json);
    }

    interface View extends BaseView {

        void addFeedbackSucc();

        void addFeedbackFail(String msg);
    }
}
