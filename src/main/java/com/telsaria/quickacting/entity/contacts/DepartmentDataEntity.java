/*
 * Gson-mapped body that carries a department list and an employee list, exposed only through plain
 * getters and setters. The department list is read from the JSON key headDepartmentList, and Gson
 * also accepts departmentList as an alternate key for the same field.
 */
package com.telsaria.quickacting.entity.contacts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DepartmentDataEntity {

    @SerializedName(value = "headDepartmentList", alternate = {"departmentList"})
    private List<DepartmentEntity> departmentList;
    /**
     * Has no annotation, so Gson maps it from the key employeeList.
     */
    private List<ContactEntity> employeeList;

    public List<ContactEntity> getEmployeeList() {
        return employeeList;
    }

    public void setEmployeeList(List<ContactEntity> employeeList) {
        this.employeeList = employeeList;
    }

    public List<DepartmentEntity> getDepartmentList() {
        return departmentList;
    }

    public void setDepartmentList(List<DepartmentEntity> departmentList) {
        this.departmentList = departmentList;
    }
}
