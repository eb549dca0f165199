// Stand-in for ldf SuperCalendar (not served by this machine's registries): the members the app calls.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {

    /**
     * A day cell was tapped.
     */
    void onSelectDate(CalendarDate date);

    /**
     * The tapped day lies in the previous (-1) or next (+1) month of the page it was shown on.
     */
    void onSelectOtherMonth(int offset);
}
