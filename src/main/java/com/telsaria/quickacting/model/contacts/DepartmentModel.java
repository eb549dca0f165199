/*
 * Loads one level of a department tree and flattens its response into a single list for a
 * sectioned view. getDepartments picks the top-level or next-level endpoint, and toSection
 * converts the returned DepartmentDataEntity into DepartmentSectionEntity rows, employees first
 * and sub-departments after.
 */
package com.telsaria.quickacting.model.contacts;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.contacts.DepartmentContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.entity.contacts.DepartmentDataEntity;
import com.telsaria.quickacting.entity.contacts.DepartmentEntity;
import com.telsaria.quickacting.entity.contacts.DepartmentSectionEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DepartmentModel implements DepartmentContract.Model {
    @Override
    public Observable<BaseEntity<DepartmentDataEntity>> getDepartments(boolean isTopLevel, String json) {
        // The same json request goes to either endpoint; only isTopLevel decides which one is
        // called.
        if (isTopLevel)
            return ApiService.getInstance().apiInterface.getTopDepartments(json);
        else
            return ApiService.getInstance().apiInterface.getNextDepartments(json);
    }

    @Override
    public List<DepartmentSectionEntity> toSection(DepartmentDataEntity data) {
        List<DepartmentSectionEntity> list = new ArrayList<>();
        // A null response yields an empty list rather than null, so callers can bind the result
        // directly.
        if (data == null)
            return list;
        // Employees are added before departments, so for 2 employees and 3 departments the result
        // has 5 rows: employees at positions 0 and 1, departments at 2 through 4.
        List<ContactEntity> employeeList = data.getEmployeeList();
        if (employeeList != null)
            for (int i = 0; i < employeeList.size(); i++) {
                list.add(new DepartmentSectionEntity(employeeList.get(i)));
            }
        // Each sub-list is checked separately, so a missing employee list still lets the
        // departments through, and the reverse.
        List<DepartmentEntity> departmentList = data.getDepartmentList();
        if (departmentList != null)
            for (int i = 0; i < departmentList.size(); i++) {
                list.add(new DepartmentSectionEntity(departmentList.get(i)));
            }
        return list;
    }
}
