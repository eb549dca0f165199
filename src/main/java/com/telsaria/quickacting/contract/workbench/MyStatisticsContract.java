/*
 * Defines the model, presenter and view roles for a personal statistics screen. The model emits
 * one ResponseMyStatistics, the view takes it whole, and two more view callbacks show lists of
 * counts.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.RequestMyStatistics;
import com.telsaria.quickacting.entity.workbench.ResponseMyStatistics;
import com.telsaria.quickacting.entity.workbench.StatisticsNumEntity;

import io.reactivex.Observable;

import java.util.List;

public interface MyStatisticsContract {

   interface Model{
       Observable<BaseEntity<ResponseMyStatistics>> getMyStatistics(String body);
   }

   interface Presenter{
       void getMyStatistics(RequestMyStatistics request);
   }

   interface View extends BaseView{
       void getMyStatisticsSucc(ResponseMyStatistics entity);

       void getMyStatisticsFail(String error);

       /**
        * No model method returns these StatisticsNumEntity lists, so an implementation has to
        * build them before calling this and the status-list callback.
        */
       void showStatisticsNumList(List<StatisticsNumEntity> list);

       void showStatisticsStatusList(List<StatisticsNumEntity> list);
   }

}
