/*
 * Declares the join-team flow. The Presenter lists applications and agrees to or refuses them. The
 * Model sends each request as a String body and returns an RxJava Observable of BaseEntity. The
 * View gets a success or failure callback per operation, plus an empty-view hook.
 */
package com.telsaria.quickacting.contract.contacts;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.contacts.ApplyCompanyEntity;
import com.telsaria.quickacting.entity.contacts.RequestAgreeOrRefuse;
import com.telsaria.quickacting.entity.contacts.RequestJoinTeam;
import com.telsaria.quickacting.entity.contacts.ResponseJoinTeam;

import io.reactivex.Observable;

import java.util.List;

/**
 * Because this is a class, its nested interfaces need the public modifier to be reachable from
 * other packages.
 */
public class JoinTeamContract {

    public interface View extends BaseView {
        void getJoinTeamListSucc(List<ApplyCompanyEntity> joinTeamListEntity);

        void getJoinTeamListFail(String msg);

        void agreeOrRefuseJoinTeamSucc();

        void agreeOrRefuseJoinTeamFail(String msg);

        void showEmptyView();

    }

    public interface Presenter {
        void getJoinTeamList(RequestJoinTeam requestJoinTeam);

        void agreeOrRefuseJoinTeam(RequestAgreeOrRefuse requestAgreeOrRefuse);
    }

    public interface Model {
        Observable<BaseEntity<ResponseJoinTeam<List<ApplyCompanyEntity>>>> getJoinTeamList(String requestJoinTeam);

        Observable<BaseEntity> agreeOrRefuseJoinTeam(String json);
    }

}
