/*
 * Renders one calendar cell from the Day the calendar library assigned to it: refreshContent sets
 * the day number, shows the circle only for the selected day, picks the text colour and shows the
 * dot for marked days, then lets DayView do its own refresh. copy builds a new cell from the same
 * layout resource.
 */
package com.telsaria.quickacting.widget.calendar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Day;
import com.ldf.calendar.view.DayView;
import com.telsaria.quickacting.R;

/**
 * A day cell of the calendar: the day number, a filled circle behind the selected day, today in
 * the accent colour, days of the neighbouring months greyed, and a dot under marked days.
 */
public class CustomDayView extends DayView {

    protected final TextView dateTv;
    protected final View selectedBackground;
    protected final View marker;
    private final CalendarDate today = new CalendarDate();

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateTv = findViewById(R.id.date);
        selectedBackground = findViewById(R.id.selected_background);
        marker = findViewById(R.id.maker);
    }

    @Override
    public void refreshContent() {
        Day day = getDay();
        if (day != null) {
            CalendarDate date = day.getDate();
            dateTv.setText(String.valueOf(date.getDay()));
            Day.State state = day.getState();
            boolean selected = state == Day.State.SELECT;
            selectedBackground.setVisibility(selected ? View.VISIBLE : View.GONE);
            int color;
            // Order gives the priority: selected beats a neighbouring month, which beats today, so
            // a selected today shows white on its circle.
            if (selected) {
                color = R.color.color_white;
            } else if (state == Day.State.PAST_MONTH || state == Day.State.NEXT_MONTH) {
                color = R.color.color_text_gray;
            } else if (date.equals(today)) {
                color = R.color.colorPrimary;
            } else {
                color = R.color.color_text;
            }
            dateTv.setTextColor(ContextCompat.getColor(getContext(), color));
            // Any non-null mark shows the dot; the mark's value itself is not read.
            marker.setVisibility(day.getMark() != null ? View.VISIBLE : View.GONE);
        }
        // Runs even when no Day is assigned, in which case the cell's views keep whatever they
        // showed before.
        super.refreshContent();
    }

    @Override
    public IDayRenderer copy() {
        // layoutResource is the value DayView kept from the constructor, so the copy inflates the
        // same layout; ThemeDayView overrides this to copy as its own type.
        return new CustomDayView(getContext(), layoutResource);
    }
}
