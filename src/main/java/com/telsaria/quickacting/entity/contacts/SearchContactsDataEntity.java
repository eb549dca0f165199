/*
 * Holds a single list of ContactEntity items under the key employeeList, with a plain getter and
 * setter.
 */
package com.telsaria.quickacting.entity.contacts;

import java.util.List;

public class SearchContactsDataEntity {

    private List<ContactEntity> employeeList;

    public List<ContactEntity> getEmployeeList() {
        return employeeList;
    }

    public void setEmployeeList(List<ContactEntity> employeeList) {
        this.employeeList = employeeList;
    }
}
