/*
 * Declares the attendance details lists. The Presenter loads the punched and unchecked lists from
 * one RequestAttendanceDetails type. The Model returns each as an Observable of BaseEntity
 * wrapping a List of AttendanceDetailsEntity. The View gets success or failure per list.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.AttendanceDetailsEntity;
import com.telsaria.quickacting.entity.workbench.RequestAttendanceDetails;

import io.reactivex.Observable;

import java.util.List;

public interface AttendanceDetailsContract {
    interface Presenter {
        void getPunchedList(RequestAttendanceDetails requestAttendanceDetails);

        void getUncheckList(RequestAttendanceDetails requestAttendanceDetails);
    }

    interface Model {
        /**
         * The list sits directly inside BaseEntity with no response wrapper, matching what
         * getPunchedListSucc receives.
         */
        Observable<BaseEntity<List<AttendanceDetailsEntity>>> getPunchedList(String body);

        Observable<BaseEntity<List<AttendanceDetailsEntity>>> getUnCheckList(String body);
    }

    interface View extends BaseView {
        void getPunchedListSucc(List<AttendanceDetailsEntity> list);

        void getPunchedListFail(String error);

        void getUnCheckListSucc(List<AttendanceDetailsEntity> list);

        void getUnCheckListFail(String error);
    }
}
