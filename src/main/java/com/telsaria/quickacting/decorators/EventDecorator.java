/*
 * Calendar decorator that draws a dot of one color below each day in a fixed set of days.
 */
package com.telsaria.quickacting.decorators;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

/**
 * 在给定的日期下方画一个指定颜色的圆点
 */
public class EventDecorator implements DayViewDecorator {

    /**
     * Color int passed unchanged to every DotSpan.
     */
    private final int color;
    private final HashSet<CalendarDay> dates;

    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        // Copied into a HashSet, so later changes to the caller's collection have no effect,
        // duplicate days collapse, and shouldDecorate is a hash lookup. A null collection throws
        // here.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // 5 is the dot radius given to DotSpan.
        view.addSpan(new DotSpan(5, color));
    }
}
