/*
 * Holds the id for a department-list query in one of two fields, chosen by isTop; the other stays
 * null, so getDepartmentId returns null for a top-level request.
 */
package com.telsaria.quickacting.entity.contacts;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 部门列表请求：一级部门按公司 id，下一级部门按部门 id
 */
public class RequestDepartments extends BaseRequest {

    private String companyId;
    private String departmentId;

    public RequestDepartments(boolean isTop, String id) {
        if (isTop) {
            companyId = id;
        } else {
            departmentId = id;
        }
    }

    public String getDepartmentId() {
        return departmentId;
    }
}
