/*
 * Declares the department screen's roles. The Presenter takes requests, and the Model fetches
 * BaseEntity-wrapped department data as an RxJava Observable from a String body. The View shows
 * either plain department lists or sectioned ones.
 */
package com.telsaria.quickacting.contract.contacts;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.contacts.DepartmentDataEntity;
import com.telsaria.quickacting.entity.contacts.DepartmentEntity;
import com.telsaria.quickacting.entity.contacts.DepartmentSectionEntity;
import com.telsaria.quickacting.entity.contacts.RequestDepartments;

import io.reactivex.Observable;

import java.util.List;

public interface DepartmentContract {

    interface View extends BaseView {
        void showDepartments(List<DepartmentEntity> departmentEntities);

        void showDepartmentsConvertResult(List<DepartmentSectionEntity> departmentSectionEntities);
    }

    interface Presenter {
        /**
         * isTopLevel goes to Model.getDepartments unchanged. The request arrives typed here, but
         * the Model takes it as a string.
         */
        void getDepartments(boolean isTopLevel, RequestDepartments departments);

        /**
         * Takes the request as Object rather than RequestDepartments, so callers get no type check
         * on it here.
         */
        void getDepartmentsConvertResult(boolean isTopLevel, Object request);
    }

    interface Model {
        Observable<BaseEntity<DepartmentDataEntity>> getDepartments(boolean isTopLevel, String json);

        /**
         * Synchronous, unlike getDepartments, so it runs on whichever thread calls it.
         */
        List<DepartmentSectionEntity> toSection(DepartmentDataEntity data);
    }

}
