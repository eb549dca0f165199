/*
 * Adapter item for a sectioned, multi-type list that wraps a header title, a leader contact or a
 * department. The item type is fixed in the constructor and returned by getItemType, so the
 * adapter can pick a layout for each row.
 */
package com.telsaria.quickacting.entity.contacts;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

import java.io.Serializable;

public class DepartmentSectionEntity extends SectionMultiEntity<Object> implements Serializable {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_LEADER = 2;
    public static final int TYPE_DEPARTMENT = 3;
    private int mType = TYPE_HEADER;

    public DepartmentSectionEntity(Object departmentEntity) {
        super(departmentEntity);
        // Any payload that is not a ContactEntity, including null, is treated as a department.
        if(departmentEntity instanceof ContactEntity){
            mType = TYPE_LEADER;
        }else{
            mType = TYPE_DEPARTMENT;
        }
    }

    public DepartmentSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
        mType = TYPE_HEADER;
    }

    @Override
    public int getItemType() {
        return this.mType;
    }

}
