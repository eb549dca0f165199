package com.telsaria.quickacting.entity.contacts;

import java.io.Serializable;

/**
 * 部门。Travels in Bundles ("top_department", inside the section list), so it is Serializable.
 */
public class DepartmentEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String departmentId;
    private String departmentName;
    /**
     * 部门人数
     */
    private int items;
    /**
     * Not sent by the server: DepartmentPresenter sets it to the id of the department whose
     * children these are (the request's department id).
     */
    private String preDepartmentId;

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getItems() {
        return items;
    }

    public String getPreDepartmentId() {
        return preDepartmentId;
    }

    public void setPreDepartmentId(String preDepartmentId) {
        this.preDepartmentId = preDepartmentId;
    }
}
