/*
 * Defines the model, presenter and view roles for two ranking lists, one for being late and one
 * for early arrival. Each list has its own fetch, its own presenter call and its own pair of view
 * callbacks.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.RankingListEntity;
import com.telsaria.quickacting.entity.workbench.RequestRankingList;

import io.reactivex.Observable;

import java.util.List;

public interface RankingListContract {

    interface Model{
        /**
         * Both queries emit the same RankingListEntity list type and differ only in which call is
         * made, so the view tells them apart by which callback fires.
         */
        Observable<BaseEntity<List<RankingListEntity>>> getBeLateList(String body);
        Observable<BaseEntity<List<RankingListEntity>>> getEarlyArrivalList(String body);
    }

    interface Presenter{
        void getBeLateList(RequestRankingList request);
        void getEarlyArrivalList(RequestRankingList request);
    }

    interface View extends BaseView{
        void getBeLateListSucc(List<RankingListEntity> list);
        void getBeLateListFail(String error);
        void getEarlyArrivalListSucc(List<RankingListEntity> list);
        void getEarlyArrivalListFail(String error);
    }
    
}
