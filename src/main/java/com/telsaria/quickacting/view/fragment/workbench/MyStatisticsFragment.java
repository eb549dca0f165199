/*
 * Shows the signed-in user's monthly attendance: a header with name and avatar, a month label, a
 * calendar with coloured dots per day, a horizontal list of counts, and clock-in and clock-out
 * panels for one chosen day. Two presenters do the loading: MyStatisticsPresenter takes the month
 * of mSelectDate and answers through getMyStatisticsSucc and showStatisticsNumList, and
 * ClockInfoPresenter takes the full day and answers through getClockInfoSucc. mSelectDate is the
 * one shared state. The month arrows change its month, and tapping a calendar day sets its day.
 * Both presenters are created in initData, so no request may run before it.
 */
package com.telsaria.quickacting.view.fragment.workbench;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseFragment;
import com.telsaria.quickacting.constant.ApprovalConstant;
import com.telsaria.quickacting.constant.TimeConstant;
import com.telsaria.quickacting.contract.workbench.ClockInfoContract;
import com.telsaria.quickacting.contract.workbench.MyStatisticsContract;
import com.telsaria.quickacting.decorators.EventDecorator;
import com.telsaria.quickacting.decorators.MySelectorDecorator;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.entity.workbench.ClockInfoEntity;
import com.telsaria.quickacting.entity.workbench.RequestClockInfo;
import com.telsaria.quickacting.entity.workbench.RequestMyStatistics;
import com.telsaria.quickacting.entity.workbench.ResponseMyStatistics;
import com.telsaria.quickacting.entity.workbench.StatisticsNumEntity;
import com.telsaria.quickacting.presenter.workbench.ClockInfoPresenter;
import com.telsaria.quickacting.presenter.workbench.MyStatisticsPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.utils.TimeUtils;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.workbench.NewApprovalActivity;
import com.telsaria.quickacting.view.activity.workbench.NewReissueCardActivity;
import com.telsaria.quickacting.view.adapter.workbench.DailyStatisticsNumAdapter;
import com.telsaria.quickacting.view.dialog.CustomDialog;
import com.telsaria.quickacting.view.dialog.viewholder.ClockToHandleViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.threeten.bp.LocalDate;

/**
 * @description: 我的考勤统计
 */
public class MyStatisticsFragment extends BaseFragment<MyStatisticsPresenter> implements MyStatisticsContract.View, ClockInfoContract.View, OnDateSelectedListener {


    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_office_hours_status)
    ImageView ivOfficeHoursStatus;
    @BindView(R.id.tv_name)
    TextView tvNameAndPostion;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_attendance_days)
    TextView tvAttendanceDays;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    @BindView(R.id.rv_num)
    RecyclerView rvNum;
    @BindView(R.id.cl_clock_in)
    View clClockIn;//上班打卡展示
    @BindView(R.id.tv_clock_in_time)
    TextView tvClockInTime;
    @BindView(R.id.tv_clock_in_status)
    TextView tvClockInStatus;
    @BindView(R.id.tv_clock_in_addr)
    TextView tvClockInAddr;
    @BindView(R.id.iv_clock_in_addr)
    ImageView ivClockInAddr;
    @BindView(R.id.cl_clock_out)
    View clClockOut;//下班打卡展示
    @BindView(R.id.tv_clock_out_time)
    TextView tvClockOutTime;
    @BindView(R.id.tv_clock_out_status)
    TextView tvClockOutStatus;
    @BindView(R.id.tv_clock_out_addr)
    TextView tvClockOutAddr;
    @BindView(R.id.iv_clock_out_addr)
    ImageView ivClockOutAddr;
    @BindView(R.id.group_to_handle)
    Group groupToHandle;
    @BindView(R.id.group_clock_out_to_handle)
    Group groupClockOutToHandle;

    /**
     * Read once in initData from the application and used only to fill the header.
     */
    private UserEntity mUserEntity;
    /**
     * Its month drives the statistics request and the calendar dots, and its day drives the clock
     * request and the past-or-future check in showClockInfoUI.
     */
    private Date mSelectDate;

    /**
     * Second presenter, attached in initData right after the fragment's own mPresenter.
     */
    private ClockInfoPresenter mClockInfoPresenter;

    /**
     * Null until the first count list arrives, so it also tells showStatisticsNumList whether the
     * list still has to be set up.
     */
    private DailyStatisticsNumAdapter mStatisticsNumAdapter;

    /**
     * Holds only the most recently created dialog. Each opening of the handle dialog replaces it.
     */
    private CustomDialog mCustomDialog;

    @Override
    public int getContextView() {
        return R.layout.fragment_my_statistics;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
        // Starting from now makes the first requests cover the current month and today, matching
        // the calendar's preselected day.
        mSelectDate = new Date();
        tvDate.setText(TimeConstant.YM_DATE_FORMAT.format(mSelectDate));
        initCalendarView();
        mUserEntity = DApplication.getInstance().getCurrentUser();
        tvNameAndPostion.setText(String.format("%s %s", mUserEntity.getName(), mUserEntity.getPosition()));
        // The initials text is always set. The avatar image is loaded over the icon only when the
        // avatar URL is non-empty.
        tvIcon.setText(StringUtil.getLastTwoChar(mUserEntity.getName()));
        if (!TextUtils.isEmpty(mUserEntity.getAvatar())) {
            // A corner radius of 4 dp, converted to pixels for the device's density before Glide
            // crops the avatar.
            RoundedCorners roundedCorners = new RoundedCorners(ConvertUtils.dp2px(4));
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            Glide.with(this).load(mUserEntity.getAvatar()).apply(options).into(ivIcon);
        }
        // Both presenters must be attached before their first request, because getMyStatistics and
        // getClockInfo call them directly.
        mPresenter = new MyStatisticsPresenter();
        mPresenter.attachView(this);
        getMyStatistics();
        mClockInfoPresenter = new ClockInfoPresenter();
        mClockInfoPresenter.attachView(this);
        getClockInfo();
    }

    private void getClockInfo() {
        // INVISIBLE hides both panels but keeps their space while the request is pending. Only a
        // non-null successful answer shows them again.
        clClockIn.setVisibility(View.INVISIBLE);
        clClockOut.setVisibility(View.INVISIBLE);
        // The request carries the whole day of mSelectDate in the year-month-day pattern.
        mClockInfoPresenter.getClockInfo(new RequestClockInfo(TimeConstant.YMD_DATE_FORMAT.format(mSelectDate)));
    }

    /**
     * 月度考勤统计
     */
    private void getMyStatistics() {
        // The request carries only the year and month, so any day in the month gives the same
        // statistics.
        mPresenter.getMyStatistics(new RequestMyStatistics(TimeConstant.YM_DATE_FORMAT.format(mSelectDate)));
    }

    private void initCalendarView() {
        calendarView.setOnDateChangedListener(this);
        calendarView.setShowOtherDates(MaterialCalendarView.SHOW_OUT_OF_RANGE);
        // The widget's own title bar is hidden because tvDate and the iv_pre_month and
        // iv_next_month arrows play that role, and they must move the calendar page and
        // mSelectDate together.
        calendarView.setTopbarVisible(false);
        calendarView.addDecorators(
                new MySelectorDecorator(activity)
        );

        // Preselects today so the calendar agrees with the mSelectDate set in initData.
        calendarView.setSelectedDate(LocalDate.now());
    }

    @OnClick({R.id.iv_clock_out_to_handle_arrow, R.id.iv_to_handle_arrow, R.id.tv_clock_out_to_handle, R.id.tv_to_handle, R.id.iv_next_month, R.id.iv_pre_month})
    public void onViewClicked(View view) {
        // Clicks that the utility flags as a repeat are dropped before any branch runs, so a fast
        // double tap cannot open two dialogs or skip two months.
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        // All four "to handle" ids open the same dialog, whether the tap lands on the clock-in
        // row, the clock-out row, the arrow or the text.
        switch (view.getId()) {
            case R.id.iv_clock_out_to_handle_arrow:
            case R.id.iv_to_handle_arrow:
            case R.id.tv_clock_out_to_handle:
            case R.id.tv_to_handle:
                showToHandleDialog();
                break;
            case R.id.iv_next_month:
                nextMonth();
                break;
            case R.id.iv_pre_month:
                preMonth();
                break;
        }
    }

    private void showToHandleDialog() {
        // A new view, holder and dialog are built on every call, so no choice from a previous
        // opening is kept.
        View dialogView = View.inflate(activity, R.layout.dialog_to_handle, null);
        ClockToHandleViewHolder holder = new ClockToHandleViewHolder(dialogView);
        mCustomDialog = new CustomDialog(activity, dialogView, R.style.custom_dialog, 1.0f);
        mCustomDialog.setCanceledOnTouchOutside(true);
        holder.setOnClickListener(v -> {
            switch (v.getId()) {
                case R.id.v_replacement_card://补卡
                    startActivity(NewReissueCardActivity.class);
                    break;
                case R.id.v_leave://请假
                    jumpNewApproval(ApprovalConstant.TYPE_ASK_FOR_LEAVE,R.string.ask_for_leave);
                    break;
                case R.id.v_go_out://外出
                    jumpNewApproval(ApprovalConstant.TYPE_GO_OUT,R.string.go_out);
                    break;
            }
            // Runs after every click the holder passes on, including views outside the three
            // cases, so the dialog closes once the chosen screen is started.
            try {
                mCustomDialog.dismiss();
            } catch (Exception e) {
            }
        });
        // Showing a dialog on a finishing activity can throw a window token error, so in that case
        // the dialog is built but never shown.
        if (!activity.isFinishing()) {
            mCustomDialog.show();
        }
    }

    /**
     * The receiving screen must read the same "type" and "title" keys. title is a string resource
     * id, not the text itself.
     */
    private void jumpNewApproval(int type,int title){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("title",title);
        startActivity(NewApprovalActivity.class,bundle);
    }

    /**
     * Moves only the month. The clock panels still show the last selected day until another day is
     * tapped.
     */
    private void nextMonth() {
        mSelectDate = TimeUtils.nextMonth(mSelectDate);
        tvDate.setText(TimeConstant.YM_DATE_FORMAT.format(mSelectDate));
        getMyStatistics();
        // Moves the calendar page by one month so it stays in step with the label and the new
        // statistics request.
        calendarView.goToNext();
    }

    private void preMonth() {
        mSelectDate = TimeUtils.preMonth(mSelectDate);
        tvDate.setText(TimeConstant.YM_DATE_FORMAT.format(mSelectDate));
        getMyStatistics();
        // The mirror of nextMonth: the label, the statistics and the calendar page all go back one
        // month.
        calendarView.goToPrevious();
    }

    /**
     * 月度考勤统计成功
     *
     * @param responseMyStatistics
     */
    @Override
    public void getMyStatisticsSucc(ResponseMyStatistics responseMyStatistics) {
        // The work-day count from the response fills the "出勤%d天" pattern.
        tvAttendanceDays.setText(String.format("出勤%d天", responseMyStatistics.getWorkDay()));
        setDecorator(responseMyStatistics.getResultList());
    }

    /**
     * Marks days by their position in the list, where index i is day i+1 of the month of
     * mSelectDate. For example, codes ["8","5","10"] give a blue dot on day 1, nothing on day 2
     * and an orange dot on day 3. The decorators are added to those already on the calendar.
     */
    private void setDecorator(List<String> data) {
        ArrayList<CalendarDay> blueDates = new ArrayList<>();
        ArrayList<CalendarDay> orangeDates = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                String code = data.get(i);
                Calendar instance = Calendar.getInstance();
                instance.setTime(mSelectDate);
                int year = instance.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0 and CalendarDay counts from 1, hence the +1.
                CalendarDay calendarDay = CalendarDay.from(year, instance.get(Calendar.MONTH) + 1, i + 1);
                if ("8".equals(code) || "11".equals(code)) {//正常、早退
                    blueDates.add(calendarDay);
                } else if ("5".equals(code)) {
                    // Code 5 gives the day no dot of either colour.
                    continue;
                } else {
                    // Any other code lands here, including a null entry, because "8".equals(null)
                    // is false.
                    orangeDates.add(calendarDay);
                }
            }
        }

        // An empty list adds no decorator, so a month with no marked days adds nothing to the
        // calendar.
        if (blueDates.size() > 0)
            calendarView.addDecorator(new EventDecorator(Color.parseColor("#ff0079fe"), blueDates));

        if (orangeDates.size() > 0)
            calendarView.addDecorator(new EventDecorator(Color.parseColor("#fff5a623"), orangeDates));
    }

    @Override
    public void getMyStatisticsFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void showStatisticsNumList(List<StatisticsNumEntity> data) {
        // On the first call this creates the adapter with a horizontal LinearLayoutManager. Later
        // calls only swap the data, which keeps the layout manager and the scroll setup.
        if (mStatisticsNumAdapter == null) {
            mStatisticsNumAdapter = new DailyStatisticsNumAdapter(R.layout.item_daily_statistics_num, data);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvNum.setLayoutManager(linearLayoutManager);
            rvNum.setAdapter(mStatisticsNumAdapter);
        } else {
            mStatisticsNumAdapter.setNewData(data);
        }
    }

    @Override
    public void showStatisticsStatusList(List<StatisticsNumEntity> data) {

    }

    /**
     * 上下班打卡信息成功
     *
     * @param clockInfoEntity
     */
    @Override
    public void getClockInfoSucc(ClockInfoEntity clockInfoEntity) {
        showClockInfoUI(clockInfoEntity);
    }

    /**
     * A null entity leaves both panels INVISIBLE, as getClockInfo left them. Otherwise both are
     * shown and then each result code styles its own panel.
     */
    private void showClockInfoUI(ClockInfoEntity clockInfoEntity) {
        if (clockInfoEntity != null) {
            clClockIn.setVisibility(View.VISIBLE);
            clClockOut.setVisibility(View.VISIBLE);
            // Back to the plain state first, so nothing of the previously shown day stays.
            for (TextView status : new TextView[]{tvClockInStatus, tvClockOutStatus}) {
                status.setBackground(null);
                status.setText("");
            }
            for (View addr : new View[]{tvClockInAddr, ivClockInAddr, tvClockOutAddr, ivClockOutAddr}) {
                addr.setVisibility(View.VISIBLE);
            }
            groupToHandle.setVisibility(View.GONE);
            groupClockOutToHandle.setVisibility(View.GONE);
            int checkinRst = clockInfoEntity.getCheckinRst();//		8正常，7外勤，9未打卡，10迟到
            tvClockInTime.setText(String.format("上班打卡时间 %s", clockInfoEntity.getCheckinTime()));
            tvClockInAddr.setText(clockInfoEntity.getCheckinAddress());
            // A code not listed here, such as 11 for clock-in, leaves the status blank, the
            // address visible and the handle entry hidden, because of the reset above.
            switch (checkinRst) {
                case 8://正常
                    tvClockInStatus.setBackgroundResource(R.drawable.bg_clock_status_normal);
                    tvClockInStatus.setTextColor(getResources().getColor(R.color.color_clock_status_normal));
                    tvClockInStatus.setText("正常");
                    break;
                // Codes -1, 0 and 9 all mean no punch. For today or a later day the panel stays
                // hidden because the day is not over. For an earlier day it shows as a missing card
                // with the handle entry.
                case -1:
                case 0:
                case 9://未打卡
                    if (com.blankj.utilcode.util.TimeUtils.isToday(mSelectDate) || mSelectDate.after(new Date())) {//是否是今天或以后，不是的话是缺卡
                        clClockIn.setVisibility(View.INVISIBLE);
                    } else {
                        // A missing card has no address to show, so both address views are hidden.
                        // The reset block makes them visible again for the next day shown.
                        tvClockInStatus.setBackgroundResource(R.drawable.bg_clock_status_missing);
                        tvClockInStatus.setTextColor(getResources().getColor(R.color.color_clock_status_missing));
                        tvClockInStatus.setText("缺卡");
                        tvClockInAddr.setVisibility(View.GONE);
                        ivClockInAddr.setVisibility(View.GONE);
                        groupToHandle.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7://外勤
                    tvClockInStatus.setBackgroundResource(R.drawable.bg_clock_status_field);
                    tvClockInStatus.setTextColor(getResources().getColor(R.color.color_clock_status_field));
                    tvClockInStatus.setText("外勤");
                    // Field and late punches keep their address but also offer the handle entry,
                    // the same as a missing card on a past day.
                    groupToHandle.setVisibility(View.VISIBLE);
                    break;
                case 10://迟到
                    tvClockInStatus.setBackgroundResource(R.drawable.bg_clock_status_late);
                    tvClockInStatus.setTextColor(getResources().getColor(R.color.color_clock_status_late));
                    tvClockInStatus.setText("迟到");
                    groupToHandle.setVisibility(View.VISIBLE);
                    break;
            }
            int checkoutRst = clockInfoEntity.getCheckoutRst();//		8正常，7外勤，9未打卡，10迟到，11早退
            tvClockOutTime.setText(String.format("下班打卡时间 %s", clockInfoEntity.getCheckoutTime()));
            tvClockOutAddr.setText(clockInfoEntity.getCheckoutAddress());
            // Clock-out adds code 11. Any other unlisted code leaves the clock-out status blank,
            // as on the clock-in side.
            switch (checkoutRst) {
                case 8://正常
                    tvClockOutStatus.setBackgroundResource(R.drawable.bg_clock_status_normal);
                    tvClockOutStatus.setTextColor(getResources().getColor(R.color.color_clock_status_normal));
                    tvClockOutStatus.setText("正常");
                    break;
                case -1:
                case 0:
                case 9://未打卡
                    // Same rule as clock-in: no punch today or on a later day hides the panel, and
                    // on an earlier day it is a missing card.
                    if (com.blankj.utilcode.util.TimeUtils.isToday(mSelectDate) || mSelectDate.after(new Date())) {//是否是今天或以后，不是的话是缺卡
                        clClockOut.setVisibility(View.INVISIBLE);
                    } else {
                        tvClockOutStatus.setBackgroundResource(R.drawable.bg_clock_status_missing);
                        tvClockOutStatus.setTextColor(getResources().getColor(R.color.color_clock_status_missing));
                        tvClockOutStatus.setText("缺卡");
                        tvClockOutAddr.setVisibility(View.GONE);
                        ivClockOutAddr.setVisibility(View.GONE);
                        groupClockOutToHandle.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7://外勤
                    tvClockOutStatus.setBackgroundResource(R.drawable.bg_clock_status_field);
                    tvClockOutStatus.setTextColor(getResources().getColor(R.color.color_clock_status_field));
                    tvClockOutStatus.setText("外勤");
                    groupClockOutToHandle.setVisibility(View.VISIBLE);
                    break;
                case 10://迟到
                    tvClockOutStatus.setBackgroundResource(R.drawable.bg_clock_status_late);
                    tvClockOutStatus.setTextColor(getResources().getColor(R.color.color_clock_status_late));
                    tvClockOutStatus.setText("迟到");
                    groupClockOutToHandle.setVisibility(View.VISIBLE);
                    break;
                case 11://早退
                    // Early leave reuses the late background and colour and differs only in its
                    // text.
                    tvClockOutStatus.setBackgroundResource(R.drawable.bg_clock_status_late);
                    tvClockOutStatus.setTextColor(getResources().getColor(R.color.color_clock_status_late));
                    tvClockOutStatus.setText("早退");
                    groupClockOutToHandle.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void getClockInfoFail(String msg) {
        // On failure the panels stay INVISIBLE from getClockInfo, so only the toast shows that the
        // day could not be loaded.
        ToastUtils.showLong(msg);
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Calendar.getInstance() keeps the current time of day, so a past day falls before now and
        // a later day falls after it. For example, tapping tomorrow makes mSelectDate.after(new
        // Date()) true, and an empty punch then hides the panel instead of showing a missing card.
        Calendar instance = Calendar.getInstance();
        // CalendarDay months count from 1 and Calendar months from 0, hence the -1.
        instance.set(date.getYear(), date.getMonth() - 1, date.getDay());
        mSelectDate = instance.getTime();
        // Only the clock panels reload. The month statistics stay as they are, even when the
        // tapped day lies outside the month shown in tvDate.
        getClockInfo();
    }

    private class ApiSimulator extends AsyncTask<Void, Void, List<CalendarDay>> {

        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            LocalDate date = LocalDate.now().minusMonths(2);

            ArrayList<CalendarDay> dates = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                CalendarDay day = CalendarDay.from(date);
                dates.add(day);
                date = date.plusDays(5);
            }

            return dates;
        }

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            if (activity.isFinishing()) {
                return;
            }

            calendarView.addDecorator(new EventDecorator(Color.parseColor("#ff0079fe"), calendarDays));
        }
    }
}
