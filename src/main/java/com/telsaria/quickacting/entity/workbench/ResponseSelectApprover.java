/*
 * Wraps one list of ContactEntity employees, returned as stored and null until set.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.contacts.ContactEntity;

import java.util.List;

public class ResponseSelectApprover {
    private List<ContactEntity> employeeList;

    public List<ContactEntity> getEmployeeList() {
        return employeeList;
    }

    public void setEmployeeList(List<ContactEntity> employeeList) {
        this.employeeList = employeeList;
    }
}
