/*
 * Immutable event carrying the id and name of the newly selected company; both are set only in the
 * constructor and exposed through getters.
 */
package com.telsaria.quickacting.entity.my;

/**
 * EventBus：当前公司已切换
 */
public class CheckinCompanyEvent {

    private String companyId;
    private String companyName;

    public CheckinCompanyEvent(String companyId, String companyName) {
        this.companyId = companyId;
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }
}
