package com.telsaria.quickacting.widget.calendar;

import android.content.Context;

import com.ldf.calendar.interf.IDayRenderer;

/**
 * The second look of the day cells (the theme switch): the same content as CustomDayView drawn
 * with the custom_day_focus layout.
 */
public class ThemeDayView extends CustomDayView {

    public ThemeDayView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public IDayRenderer copy() {
        return new ThemeDayView(getContext(), layoutResource);
    }
}
