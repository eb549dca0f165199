/*
 * Calendar decorator that gives every day the same selection background, loaded once from
 * R.drawable.bg_calendar_selector.
 */
package com.telsaria.quickacting.decorators;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.telsaria.quickacting.R;

/**
 * 选中日期的背景（所有日期都使用同一个选择器）
 */
public class MySelectorDecorator implements DayViewDecorator {

    private final Drawable drawable;

    public MySelectorDecorator(Activity context) {
        // Loaded once in the constructor and shared by every day, rather than loaded per day.
        drawable = ContextCompat.getDrawable(context, R.drawable.bg_calendar_selector);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Always true, so decorate applies to every day the calendar shows.
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The same Drawable instance is handed to every day as its background when selected.
        view.setSelectionDrawable(drawable);
    }
}
