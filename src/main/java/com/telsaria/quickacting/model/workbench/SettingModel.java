/*
 * Logs out and updates the voice reminder, each by forwarding the parameter string to the shared
 * API interface and returning a bare BaseEntity.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.SettingContract;
import com.telsaria.quickacting.entity.BaseEntity;

import io.reactivex.Observable;

public class SettingModel implements SettingContract.Model {
    @Override
    public Observable<BaseEntity> logout(String params) {
        // Only the request is made here; nothing in this model clears local data after logout.
        return ApiService.getInstance().apiInterface.logout(params);
    }

    @Override
    public Observable<BaseEntity> updateVoiceReminder(String params) {
        return ApiService.getInstance().apiInterface.updateVoiceReminder(params);
    }
}
