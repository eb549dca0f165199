// Stand-in for ldf SuperCalendar (not served by this machine's registries): the members the app calls.
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.Day;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the MonthPager's pages. Page positions are relative to an anchor: the page at anchorPos
 * shows anchorDate's month (or week), the page k positions further shows k months (weeks) later.
 * The pager keeps three pages alive; page p is kept at index p % 3 of getPagers().
 */
public class CalendarViewAdapter extends PagerAdapter {

    public interface OnCalendarTypeChanged {
        void onCalendarTypeChanged(CalendarAttr.CalendarType type);
    }

    private static final int PAGE_SLOTS = 3;
    private static final int MONTH_CELLS = 42;
    private static final int WEEK_CELLS = 7;

    private final Context context;
    private final OnSelectDateListener onSelectDateListener;
    private final CalendarAttr.WeekArrayType weekArrayType;
    private IDayRenderer dayRenderer;
    private OnCalendarTypeChanged onCalendarTypeChangedListener;
    private HashMap<String, String> markData = new HashMap<>();
    private CalendarAttr.CalendarType calendarType = CalendarAttr.CalendarType.MONTH;

    private final ArrayList<Calendar> pagers = new ArrayList<>();
    private final int[] pagePositions = new int[PAGE_SLOTS];
    private ViewGroup container;

    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;
    private int anchorPos = MonthPager.CURRENT_DAY_INDEX;
    private CalendarDate anchorDate = new CalendarDate();
    private CalendarDate selectedDate = copy(anchorDate);

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.WeekArrayType weekArrayType, IDayRenderer dayRenderer) {
        this.context = context;
        this.onSelectDateListener = onSelectDateListener;
        this.weekArrayType = weekArrayType;
        this.dayRenderer = dayRenderer;
        for (int i = 0; i < PAGE_SLOTS; i++) {
            pagers.add(null);
        }
    }

    public void setOnCalendarTypeChangedListener(OnCalendarTypeChanged listener) {
        this.onCalendarTypeChangedListener = listener;
    }

    /**
     * Marks days: keys are "yyyy-M-d" (CalendarDate.toString()), values are passed to the renderer
     * through Day.getMark().
     */
    public void setMarkData(HashMap<String, String> markData) {
        this.markData = markData == null ? new HashMap<>() : markData;
        refreshPages();
    }

    public void setCustomDayRenderer(IDayRenderer dayRenderer) {
        this.dayRenderer = dayRenderer;
        refreshPages();
    }

    public CalendarAttr.CalendarType getCalendarType() {
        return calendarType;
    }

    /**
     * The live pages: index p % 3 holds the page for position p (null while not created).
     */
    public ArrayList<Calendar> getPagers() {
        return pagers;
    }

    /**
     * Selects date and shows it on the current page, without calling the OnSelectDateListener.
     */
    public void notifyDataChanged(CalendarDate date) {
        anchorPos = currentPosition;
        anchorDate = copy(date);
        selectedDate = copy(date);
        refreshPages();
    }

    public void switchToMonth() {
        if (calendarType == CalendarAttr.CalendarType.MONTH) {
            return;
        }
        calendarType = CalendarAttr.CalendarType.MONTH;
        anchorPos = currentPosition;
        anchorDate = copy(selectedDate);
        typeChanged();
    }

    /**
     * Collapses to week pages, starting with the given row of the current month page. The
     * selected day stays selected when it lies in that row; otherwise the row's first day of the
     * month becomes selected.
     */
    public void switchToWeek(int rowIndex) {
        if (calendarType == CalendarAttr.CalendarType.WEEK) {
            return;
        }
        CalendarDate seed = seedFor(currentPosition);
        int row = Math.max(0, Math.min(rowIndex, MONTH_CELLS / 7 - 1));
        CalendarDate rowStart = plusDays(monthGridStart(seed), row * 7);
        CalendarDate pick = null;
        for (int i = 0; i < 7; i++) {
            CalendarDate date = plusDays(rowStart, i);
            if (date.equals(selectedDate)) {
                pick = date;
                break;
            }
            if (pick == null && monthIndex(date) == monthIndex(seed)) {
                pick = date;
            }
        }
        if (pick == null) {
            pick = rowStart;
        }
        calendarType = CalendarAttr.CalendarType.WEEK;
        anchorPos = currentPosition;
        anchorDate = pick;
        selectedDate = copy(pick);
        typeChanged();
    }

    /**
     * The row (0-5) of the selected day in its month's grid; MonthPager.getRowIndex() returns it.
     */
    public int getSelectedRowIndex() {
        CalendarDate first = new CalendarDate(selectedDate.year, selectedDate.month, 1);
        return (columnOf(first) + selectedDate.day - 1) / 7;
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        this.container = container;
        Calendar page = new Calendar(context, this::onDayClick);
        int slot = position % PAGE_SLOTS;
        pagers.set(slot, page);
        pagePositions[slot] = position;
        bind(page, position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        int slot = position % PAGE_SLOTS;
        if (pagers.get(slot) == object) {
            pagers.set(slot, null);
        }
    }

    /**
     * The page that became current shows its seed date as the selected day.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (position != currentPosition) {
            currentPosition = position;
            selectedDate = seedFor(position);
            refreshPages();
        }
    }

    /**
     * Every page is made again on notifyDataSetChanged (e.g. after a renderer change).
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private void onDayClick(Calendar page, Day day) {
        int slot = pagers.indexOf(page);
        if (slot < 0) {
            return;
        }
        int position = pagePositions[slot];
        CalendarDate date = copy(day.getDate());
        int offset = 0;
        if (calendarType == CalendarAttr.CalendarType.MONTH) {
            offset = monthIndex(date) - monthIndex(seedFor(position));
        }
        anchorPos = position + offset;
        anchorDate = copy(date);
        selectedDate = copy(date);
        refreshPages();
        if (onSelectDateListener != null) {
            onSelectDateListener.onSelectDate(copy(date));
            if (offset != 0) {
                onSelectDateListener.onSelectOtherMonth(offset);
            }
        }
    }

    private void typeChanged() {
        refreshPages();
        if (container != null) {
            container.requestLayout();
        }
        if (onCalendarTypeChangedListener != null) {
            onCalendarTypeChangedListener.onCalendarTypeChanged(calendarType);
        }
    }

    private void refreshPages() {
        for (int i = 0; i < PAGE_SLOTS; i++) {
            Calendar page = pagers.get(i);
            if (page != null) {
                bind(page, pagePositions[i]);
            }
        }
    }

    private void bind(Calendar page, int position) {
        CalendarDate seed = seedFor(position);
        boolean monthPage = calendarType == CalendarAttr.CalendarType.MONTH;
        CalendarDate start = monthPage ? monthGridStart(seed) : plusDays(seed, -columnOf(seed));
        List<Day> days = new ArrayList<>();
        for (int i = 0; i < (monthPage ? MONTH_CELLS : WEEK_CELLS); i++) {
            CalendarDate date = plusDays(start, i);
            // a week page greys no day; a month page greys the days of the months around it
            int monthOffset = monthPage ? monthIndex(date) - monthIndex(seed) : 0;
            Day.State state;
            if (monthOffset < 0) {
                state = Day.State.PAST_MONTH;
            } else if (monthOffset > 0) {
                state = Day.State.NEXT_MONTH;
            } else {
                state = date.equals(selectedDate) ? Day.State.SELECT : Day.State.CURRENT_MONTH;
            }
            days.add(new Day(date, state, markData.get(date.toString())));
        }
        page.showDays(dayRenderer, seed, days);
    }

    private CalendarDate seedFor(int position) {
        if (calendarType == CalendarAttr.CalendarType.MONTH) {
            return plusMonths(anchorDate, position - anchorPos);
        }
        return plusDays(anchorDate, 7 * (position - anchorPos));
    }

    private CalendarDate monthGridStart(CalendarDate inMonth) {
        CalendarDate first = new CalendarDate(inMonth.year, inMonth.month, 1);
        return plusDays(first, -columnOf(first));
    }

    /**
     * The grid column (0-6) of a date for this adapter's first day of the week.
     */
    private int columnOf(CalendarDate date) {
        int dayOfWeek = new GregorianCalendar(date.year, date.month - 1, date.day).get(java.util.Calendar.DAY_OF_WEEK);
        if (weekArrayType == CalendarAttr.WeekArrayType.Monday) {
            return (dayOfWeek + 5) % 7;
        }
        return dayOfWeek - 1;
    }

    private static int monthIndex(CalendarDate date) {
        return date.year * 12 + date.month - 1;
    }

    private static CalendarDate plusDays(CalendarDate date, int days) {
        GregorianCalendar c = new GregorianCalendar(date.year, date.month - 1, date.day, 12, 0);
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return of(c);
    }

    private static CalendarDate plusMonths(CalendarDate date, int months) {
        GregorianCalendar c = new GregorianCalendar(date.year, date.month - 1, 1, 12, 0);
        c.add(java.util.Calendar.MONTH, months);
        c.set(java.util.Calendar.DAY_OF_MONTH, Math.min(date.day, c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)));
        return of(c);
    }

    private static CalendarDate of(java.util.Calendar c) {
        return new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static CalendarDate copy(CalendarDate date) {
        return new CalendarDate(date.year, date.month, date.day);
    }
}
