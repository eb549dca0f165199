/*
 * MVP contract for fetching all employees as ContactEntity items, driven by a plain BaseRequest;
 * success delivers the list and failure an error string.
 */
package com.telsaria.quickacting.contract.calendar;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.contacts.ContactEntity;

import io.reactivex.Observable;

import java.util.List;

public interface SelectAllEmployeesContract {

    interface View extends BaseView {

        void getAllEmployeesSucc(List<ContactEntity> data);

        void getAllEmployeesFail(String error);
    }

    interface Model {

        /**
         * Returns the list wrapped in BaseEntity, while the view's success callback takes the bare
         * List.
         */
        Observable<BaseEntity<List<ContactEntity>>> getAllEmployees(String params);
    }

    interface Presenter {

        void getAllEmployees(BaseRequest request);
    }
}
