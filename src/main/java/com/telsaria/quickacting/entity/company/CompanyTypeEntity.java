/*
 * Two-level industry list for a linked picker: each entry's name is the label on the first wheel,
 * and its children fill the second wheel. There are no setters here, so the fields are filled only
 * when data is deserialized into the class.
 */
package com.telsaria.quickacting.entity.company;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 公司行业类型（两级）
 */
public class CompanyTypeEntity implements IPickerViewData {

    private String name;
    private List<ChildrenBean> children;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class ChildrenBean implements IPickerViewData {
        private String name;

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
