/*
 * Lists pending requests to join a team and answers one of them, passing request strings unchanged
 * to the shared ApiService interface. The list arrives wrapped twice, in BaseEntity and
 * ResponseJoinTeam, around the ApplyCompanyEntity items.
 */
package com.telsaria.quickacting.model.contacts;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.contacts.JoinTeamContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.contacts.ApplyCompanyEntity;
import com.telsaria.quickacting.entity.contacts.ResponseJoinTeam;

import io.reactivex.Observable;

import java.util.List;

public class JoinTeamModel implements JoinTeamContract.Model {
    @Override
    public Observable<BaseEntity<ResponseJoinTeam<List<ApplyCompanyEntity>>>> getJoinTeamList(String request) {
        return ApiService.getInstance().apiInterface.getJoinTeamList(request);
    }

    @Override
    public Observable<BaseEntity> agreeOrRefuseJoinTeam(String request) {
        // One call covers both agreeing and refusing; the choice is carried inside the request
        // string.
        return ApiService.getInstance().apiInterface.agreeOrRefuseJoinTeam(request);
    }
}
