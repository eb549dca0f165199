package com.telsaria.quickacting.entity.calendar;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.Calendar;

/**
 * One day of the date wheel in the time pickers: the day itself and the text the wheel shows.
 */
public class OptionsSelectDateEntity implements IPickerViewData {

    private Calendar date;
    private String pickerViewText;

    public OptionsSelectDateEntity(Calendar date, String pickerViewText) {
        this.date = date;
        this.pickerViewText = pickerViewText;
    }

    /**
     * The entity's own Calendar, not a copy: callers may set the hour and minute on it.
     */
    public Calendar getDate() {
        return date;
    }

    @Override
    public String getPickerViewText() {
        return pickerViewText;
    }
}
