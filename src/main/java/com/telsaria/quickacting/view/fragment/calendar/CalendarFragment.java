/*
 * Shows a calendar on a MonthPager above a list of the selected day's events, loaded through
 * CalendarListPresenter. currentDate is the shared state. Tapping a day, paging, or going back to
 * today all pass through refreshClickDate, which updates currentDate and the year and month
 * headers, then requests that day's events. onResume repeats the request for currentDate, and the
 * presenter answers through getCalendarListSucc or getCalendarListFail. initView must run before
 * initData, because the calendar setup reads the context that initView stores.
 */
package com.telsaria.quickacting.view.fragment.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseFragment;
import com.telsaria.quickacting.contract.calendar.CalendarListContract;
import com.telsaria.quickacting.entity.calendar.CalendarEntity;
import com.telsaria.quickacting.entity.calendar.RequestCalendarList;
import com.telsaria.quickacting.presenter.calendar.CalendarListPresenter;
import com.telsaria.quickacting.utils.LogUtils;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.TimeUtils;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.calendar.CalendarDetailActivity;
import com.telsaria.quickacting.view.activity.calendar.NewCalendarActivity;
import com.telsaria.quickacting.view.adapter.calendar.CalendarListAdapter;
import com.telsaria.quickacting.widget.calendar.CustomDayView;
import com.telsaria.quickacting.widget.calendar.ThemeDayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CalendarFragment extends BaseFragment<CalendarListPresenter> implements CalendarListContract.View {

    /**
     * Used only as the log tag in getCalendarListSucc.
     */
    private static final String TAG = "CalendarFragment";
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.show_year_view)
    TextView tvYear;
    @BindView(R.id.choose_date_view)
    LinearLayout chooseDateView;
    @BindView(R.id.back_today_button)
    TextView backToday;
    @BindView(R.id.scroll_switch)
    TextView scrollSwitch;
    @BindView(R.id.theme_switch)
    TextView themeSwitch;
    @BindView(R.id.next_month)
    TextView nextMonth;
    @BindView(R.id.last_month)
    TextView lastMonth;
    @BindView(R.id.calendar_view)
    MonthPager monthPager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.content)
    CoordinatorLayout content;

    /**
     * The day whose events are listed. It is null until initCurrentDate runs, then replaced on
     * every selection and handed to the list adapter and to the new-event screen.
     */
    private CalendarDate currentDate;
    private CalendarViewAdapter calendarAdapter;
    private Context context;
    private OnSelectDateListener onSelectDateListener;
    /**
     * Reloaded from the adapter's pagers on each page change before it is read.
     */
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    /**
     * Index of the last selected pager page, written in onPageSelected.
     */
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;

    /**
     * Built on the first successful load and reused afterwards, so the header view is added only
     * once.
     */
    private CalendarListAdapter mCalendarListAdapter;

    /**
     * 是否已在多窗口模式下刷新过日历
     */
    private boolean initiated = false;

    /**
     * Stores the host activity as context and fixes the pager height at 270 dp, converted to
     * pixels by Utils.dpi2px.
     */
    @Override
    public void initView(View view) {
        this.context = activity;
        monthPager.setViewHeight(Utils.dpi2px(context, 270));
        recyclerView.setHasFixedSize(true);    //使RecyclerView保持固定的大小，这样会提高RecyclerView的性能
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * Order matters: currentDate and the headers come first, then the adapter and pager, and last
     * the toolbar listeners, which dereference calendarAdapter.
     */
    @Override
    public void initData() {
        initCurrentDate();
        initCalendarView();
        initToolbarClickListener();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);

        // Only the first switch into multi-window mode rebuilds the pager around a fresh date.
        // Later switches, in either direction, do nothing.
        if (isInMultiWindowMode && !initiated) {

            refreshMonthPager();

            initiated = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter is created lazily here, attached once and reused on later resumes.
        if (mPresenter == null) {
            mPresenter = new CalendarListPresenter();
            mPresenter.attachView(this);
        }

        // java.util.Calendar months are zero-based and CalendarDate months are one-based, hence
        // the minus one: CalendarDate month 8 becomes Calendar month 7, which is August. Without a
        // currentDate, the request uses the current time.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        if (currentDate != null) {
            calendar.set(currentDate.getYear(), currentDate.getMonth() - 1, currentDate.getDay());
        }
        // The request runs from the start of the chosen day to the start of the next, as TimeUtils
        // formats them.
        String startDate = TimeUtils.getDateZero(calendar);
        String endDate = TimeUtils.getNextDateZero(calendar);

        mPresenter.getCalendarList(new RequestCalendarList(startDate, endDate));
    }

    private void initToolbarClickListener() {
        backToday.setOnClickListener(v -> onClickBackToDayBtn());

        // In week mode it scrolls the content back to the full pager height and expands to months.
        // Otherwise it collapses to one cell height and shows the week at the pager's current row
        // index.
        scrollSwitch.setOnClickListener(v -> {
            if (calendarAdapter.getCalendarType() == CalendarAttr.CalendarType.WEEK) {
                Utils.scrollTo(content, recyclerView, monthPager.getViewHeight(), 200);
                calendarAdapter.switchToMonth();
            } else {
                Utils.scrollTo(content, recyclerView, monthPager.getCellHeight(), 200);
                calendarAdapter.switchToWeek(monthPager.getRowIndex());
            }
        });

        themeSwitch.setOnClickListener(v -> refreshSelectBackground());

        // Moving by one position fires onPageSelected, which selects the new page's seed date and
        // reloads events.
        nextMonth.setOnClickListener(v -> monthPager.setCurrentItem(monthPager.getCurrentPosition() + 1));

        lastMonth.setOnClickListener(v -> monthPager.setCurrentItem(monthPager.getCurrentPosition() - 1));

    }

    private void initCurrentDate() {
        // A fresh CalendarDate seeds currentDate, and its year and month fill the headers.
        currentDate = new CalendarDate();
        tvYear.setText(currentDate.getYear() + "年");
        tvMonth.setText(String.format("%d月", currentDate.getMonth()));
    }

    /**
     * The select listener must exist before the adapter is built, because the adapter receives the
     * listener object itself, not the field.
     */
    private void initCalendarView() {
        initListener();

        CustomDayView customDayView = new CustomDayView(context, R.layout.custom_day);
        calendarAdapter = new CalendarViewAdapter(
                context,
                onSelectDateListener,
                CalendarAttr.WeekArrayType.Monday,
                customDayView
        );
        // Whenever the adapter switches between week and month, the event list jumps back to its
        // first row.
        calendarAdapter.setOnCalendarTypeChangedListener(type -> recyclerView.scrollToPosition(0));
        initMarkData();
        initMonthPager();
        // Ends collapsed to a single row, so the screen opens in week mode; scrollSwitch's first
        // tap then expands to months.
        Utils.scrollTo(content, recyclerView, monthPager.getCellHeight(), 200);
        calendarAdapter.switchToWeek(monthPager.getRowIndex());
    }

    /**
     * Hands the adapter a fixed map of mark keys, written as year-month-day strings without
     * leading zeros.
     */
    private void initMarkData() {
        HashMap<String, String> markData = new HashMap<>();
        markData.put("2019-8-9", "1");
        markData.put("2019-7-9", "0");
        markData.put("2019-6-9", "1");
        markData.put("2019-6-10", "0");
        calendarAdapter.setMarkData(markData);
    }

    private void initListener() {
        // A tapped day goes through refreshClickDate. A tapped day of a neighbouring month asks
        // the pager to move by that offset.
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                refreshClickDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                monthPager.selectOtherMonth(offset);
            }
        };
    }

    /**
     * The given date becomes currentDate before the headers and the request are built from it. If
     * the presenter is not created yet, only currentDate and the headers change, and onResume
     * later requests that day.
     */
    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
        tvYear.setText(currentDate.getYear() + "年");
        tvMonth.setText(String.format("%d月", currentDate.getMonth()));

        String start = TimeUtils.getDateZero(currentDate.year, currentDate.month, currentDate.day);
        String end = TimeUtils.getDateZero(currentDate.year, currentDate.month, currentDate.day + 1);

        if (mPresenter != null) {
            mPresenter.getCalendarList(new RequestCalendarList(start, end));
        }
    }

    private void initMonthPager() {

        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Fades pages by alpha = sqrt(1 - |position|): the centred page (0) is fully opaque, at
        // ±0.75 alpha is 0.5, and at ±1 it is 0.
        monthPager.setPageTransformer(false, (page, position) -> page.setAlpha(0 + (((float) Math.sqrt(1 - Math.abs(position))))));
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                // The position is folded into the adapter's pager list by modulo: with three
                // pagers, position 1000 maps to index 1.
                currentCalendars = calendarAdapter.getPagers();

                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    // Paging selects the page's seed date: currentDate, the header and the event
                    // list follow it.
                    refreshClickDate(date);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Resets the pager and headers to a fresh date, then selects that date, which reloads its
     * events.
     */
    public void onClickBackToDayBtn() {
        refreshMonthPager();
        refreshClickDate(new CalendarDate());
    }

    /**
     * Rebuilds the adapter pages around a fresh CalendarDate and shows its year and month. It does
     * not touch currentDate or reload events; onClickBackToDayBtn does that afterwards.
     */
    private void refreshMonthPager() {
        CalendarDate today = new CalendarDate();
        calendarAdapter.notifyDataChanged(today);
        tvYear.setText(today.getYear() + "年");
        tvMonth.setText(String.format("%d月", today.getMonth()));
    }

    /**
     * The new renderer needs notifyDataSetChanged to redraw the pages; notifyDataChanged then
     * keeps the selected day selected.
     */
    private void refreshSelectBackground() {
        // Installs a new ThemeDayView with the focus layout on every press.
        ThemeDayView themeDayView = new ThemeDayView(context, R.layout.custom_day_focus);
        calendarAdapter.setCustomDayRenderer(themeDayView);
        calendarAdapter.notifyDataSetChanged();
        calendarAdapter.notifyDataChanged(currentDate);

    }


    /**
     * Receives taps on iv_new_schedule from the view binding.
     */
    @OnClick(R.id.iv_new_schedule)
    public void onViewClicked(View view) {

        // Returns early when NoDoubleClickUtils reports a double click, so a repeated tap does not
        // open a second editor.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (view.getId() == R.id.iv_new_schedule) {
            newSchedule();
        }
    }

    private void newSchedule() {
        Bundle bundle = new Bundle();
        // The new-event screen gets currentDate as a Serializable under the key CalendarDate.
        bundle.putSerializable("CalendarDate", currentDate);
        startActivity(NewCalendarActivity.class, bundle);
    }

    /**
     * The first result creates the adapter with a header set to flow with the items; later results
     * replace that adapter's data. The selected date is passed to the adapter after every load.
     */
    @Override
    public void getCalendarListSucc(List<CalendarEntity> entityList) {
        LogUtils.d(TAG, "getCalendarListSucc->size:" + entityList.size());
        if (mCalendarListAdapter == null) {
            mCalendarListAdapter = new CalendarListAdapter(R.layout.item_calendar_list, entityList);
            View headerView = View.inflate(activity, R.layout.layout_calendar_header, null);
            mCalendarListAdapter.addHeaderView(headerView);
            mCalendarListAdapter.setHeaderViewAsFlow(true);
            recyclerView.setAdapter(mCalendarListAdapter);
        } else {
            mCalendarListAdapter.setNewData(entityList);
        }

        mCalendarListAdapter.setSelectDate(currentDate);

        // The click listener is set again on each load, so it reads positions from the latest
        // result's list.
        mCalendarListAdapter.setOnItemClickListener((adapter, view, position) -> onItem(entityList.get(position)));
    }

    private void onItem(CalendarEntity calendarEntity) {
        Bundle bundle = new Bundle();
        // The detail screen receives the event id as a string under the key eventId.
        bundle.putString("eventId", String.valueOf(calendarEntity.getEventId()));
        startActivity(CalendarDetailActivity.class, bundle);
    }

    @Override
    public void getCalendarListFail(String msg) {
        // A failed load only shows the message; the list keeps its previous data.
        ToastUtils.showLong(msg);
    }

    @Override
    public int getContextView() {
        return R.layout.fragment_calendar;
    }
}
