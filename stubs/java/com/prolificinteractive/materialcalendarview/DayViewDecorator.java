// Stand-in for material-calendarview 2.x (not served by this machine's registries): the members the app calls.
package com.prolificinteractive.materialcalendarview;

/**
 * Decorates the day cells it accepts. The calendar asks every decorator, in the order they were
 * added, for each shown day whenever the month is drawn again.
 */
public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
