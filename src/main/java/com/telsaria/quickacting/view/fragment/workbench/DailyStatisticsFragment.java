/*
 * Shows one day's attendance statistics: a ring of attended against total, a row of count tiles, a
 * banner of early arrivals and a list of per-department figures. The fragment asks
 * DailyStatisticsPresenter for the day held in mSelectDate, and the presenter answers through the
 * show* callbacks, each of which fills one block. Changing the date through the picker replaces
 * mSelectDate and sends a new request, so every block refreshes together. The click handlers also
 * read mSelectDate when tapped and pass it on as "date_str", so each detail screen opens on the
 * day currently shown.
 */
package com.telsaria.quickacting.view.fragment.workbench;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.github.lzyzsd.circleprogress.ArcProgress2;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseFragment;
import com.telsaria.quickacting.constant.TimeConstant;
import com.telsaria.quickacting.contract.workbench.DailyStatisticsContract;
import com.telsaria.quickacting.entity.workbench.DepartmentStatisticsEntity;
import com.telsaria.quickacting.entity.workbench.RankingListEntity;
import com.telsaria.quickacting.entity.workbench.RequestDailyStatistics;
import com.telsaria.quickacting.entity.workbench.StatisticsNumEntity;
import com.telsaria.quickacting.presenter.workbench.DailyStatisticsPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.utils.TimeUtils;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.workbench.AttendanceDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.DailyStatisticsDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.DepartmentAttendanceDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.RankingListActivity;
import com.telsaria.quickacting.view.adapter.workbench.DailyStatisticsNumAdapter;
import com.telsaria.quickacting.view.adapter.workbench.DepartmentAttendanceAdapter;
import com.stx.xhb.androidx.XBanner;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DailyStatisticsFragment extends BaseFragment<DailyStatisticsPresenter>
        implements DailyStatisticsContract.View {


    @BindView(R.id.rv_num)
    RecyclerView rvNum;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.rv_department_attendance)
    RecyclerView rvDepartmentAttendance;
    @BindView(R.id.arc_progress2)
    ArcProgress2 arcProgress2;
    @BindView(R.id.tv_change_date)
    TextView tvChangeDate;

    private DailyStatisticsNumAdapter mStatisticsNumAdapter;
    private DepartmentAttendanceAdapter mDepartmentAttendanceAdapter;

    /**
     * The day whose statistics are shown. It is set first in initData and then only by the picker,
     * and it is read by the request, by the date label and by every click bundle.
     */
    private Date mSelectDate;





    /**
     * Built on the first date tap and kept for later taps, so the picker is set up only once.
     */
    private TimePickerView mPvCustomTime;


    @Override
    public int getContextView() {
        return R.layout.fragment_daily_statistics;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // The presenter must be created and attached before changeDate, because changeDate calls
        // it at once.
        mPresenter = new DailyStatisticsPresenter();
        mPresenter.attachView(this);
        mSelectDate = new Date();
        changeDate();


    }

    /**
     * Sends the request and updates the label together, so the label always names the day being
     * loaded. The request and the label use two different formats from TimeConstant.
     */
    private void changeDate() {
        mPresenter.getDailyStatisticsInfo(new RequestDailyStatistics(TimeUtils.date2String(mSelectDate, TimeConstant.YMD_DATE_FORMAT)));
        tvChangeDate.setText(TimeUtils.date2String(mSelectDate, TimeConstant.YMD_POINT_DATE_FORMAT));
    }

    @Override
    public void showDepartmentAttendance(List<DepartmentStatisticsEntity> departmentStatisticsEntityList) {
        // The adapter and layout manager are made on the first response only; later responses swap
        // the data in the same adapter.
        if (mDepartmentAttendanceAdapter == null) {
            mDepartmentAttendanceAdapter = new DepartmentAttendanceAdapter(R.layout.item_statistics_department_attendance, departmentStatisticsEntityList);
            rvDepartmentAttendance.setLayoutManager(new LinearLayoutManager(activity));
            rvDepartmentAttendance.setAdapter(mDepartmentAttendanceAdapter);
        } else {
            mDepartmentAttendanceAdapter.setNewData(departmentStatisticsEntityList);
        }
        // The listener is set again on every response so that its lambda captures this response's
        // list; clicked positions then index the rows actually on screen.
        mDepartmentAttendanceAdapter.setOnItemClickListener((adapter, view, position) -> {
            DepartmentStatisticsEntity departmentStatisticsEntity = departmentStatisticsEntityList.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("date_str", TimeConstant.YMD_DATE_FORMAT.format(mSelectDate));
            bundle.putString("department_id", departmentStatisticsEntity.getDepartmentId());
            bundle.putString("department_name", departmentStatisticsEntity.getDepartmentName());
            startActivity(DepartmentAttendanceDetailsActivity.class, bundle);
        });
    }

    @Override
    public void getDailyStatisticsInfoFail(String message) {
        ToastUtils.showLong(message);

    }

    @Override
    public void showProgress(int num, int count) {
        // The maximum is set before the progress, so the progress is read against the new total;
        // for example, 8 of 10 fills the arc to 8/10.
        arcProgress2.setMax(count);
        arcProgress2.setProgress(num);
    }

    @Override
    public void showStatisticsNumList(List<StatisticsNumEntity> statisticsNumEntityList) {

        if (mStatisticsNumAdapter == null) {
            mStatisticsNumAdapter = new DailyStatisticsNumAdapter(R.layout.item_daily_statistics_num, statisticsNumEntityList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            // Horizontal, so the count tiles form one scrolling row.
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvNum.setLayoutManager(layoutManager);
            rvNum.setAdapter(mStatisticsNumAdapter);
        } else {
            mStatisticsNumAdapter.setNewData(statisticsNumEntityList);
        }
        // As with the department list, the listener is set again on every response so that
        // positions match the latest list.
        mStatisticsNumAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItem(statisticsNumEntityList.get(position), position);
        });

    }

    /**
     * The position parameter is not used. The "type" sent on is the text of the string resource
     * whose id the entity returns from getValue.
     */
    private void onItem(StatisticsNumEntity statisticsNumEntity, int position) {

        Bundle bundle = new Bundle();
        bundle.putString("date_str", TimeConstant.YMD_DATE_FORMAT.format(mSelectDate));
        bundle.putString("type", getResources().getString(statisticsNumEntity.getValue()));
        startActivity(DailyStatisticsDetailsActivity.class, bundle);
    }

    @Override
    public void showEarlyArriveList(List<RankingListEntity> rankingListEntityList) {

        // Each banner page inflates the given layout, and loadImage binds the page for a model
        // through setEarlyArriveData. The click listener does nothing, so tapping a page has no
        // effect.
        banner.setBannerData(R.layout.item_daily_statistics_banner, rankingListEntityList);
        banner.loadImage((banner, model, view, position) -> setEarlyArriveData(view, (RankingListEntity) model, position));
        banner.setOnItemClickListener((banner, model, view, position) -> {
        });

    }

    /**
     * Fills one banner page. Positions 0, 1 and 2 get the first, second and third medal images;
     * any other position leaves that image as it is.
     */
    private void setEarlyArriveData(View view, RankingListEntity rankingListEntity, int position) {
        ImageView ivRanking = view.findViewById(R.id.iv_ranking);
        switch (position) {
            case 0:
                Glide.with(activity).load(R.mipmap.early_arrival_list_1).into(ivRanking);
                break;
            case 1:
                Glide.with(activity).load(R.mipmap.early_arrival_list_2).into(ivRanking);
                break;
            case 2:
                Glide.with(activity).load(R.mipmap.early_arrival_list_3).into(ivRanking);
                break;
        }

        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvIcon = view.findViewById(R.id.tv_icon);
        // With no avatar, the last two characters of the name are shown as text instead. The image
        // is made INVISIBLE rather than GONE, so it keeps its place in the layout.
        if (TextUtils.isEmpty(rankingListEntity.getAvatar())) {
            ivIcon.setVisibility(View.INVISIBLE);
            tvIcon.setVisibility(View.VISIBLE);
            tvIcon.setText(StringUtil.getLastTwoChar(rankingListEntity.getName()));
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            tvIcon.setVisibility(View.GONE);
            Glide.with(activity).load(rankingListEntity.getAvatar()).into(ivIcon);
        }
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(rankingListEntity.getName());
        TextView tvTime = view.findViewById(R.id.tv_time);
        // The time line shows the entity's getPosition value.
        tvTime.setText(rankingListEntity.getPosition());
        TextView tvDate = view.findViewById(R.id.tv_date);
        // The date line is the entity's date followed by a fixed label meaning clock-in for work.
        tvDate.setText(String.format("%s 上班打卡",rankingListEntity.getOndate()));
    }


    @OnClick({R.id.arc_progress2, R.id.tv_see_more, R.id.iv_see_more_arrow, R.id.iv_change_date, R.id.tv_change_date})
    public void onViewClicked(View view) {
        // A second tap that arrives too soon after the first is ignored, so a quick double tap
        // opens only one screen or picker.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The lists behind the ring and "see more" are for the day shown here.
        Bundle bundle = new Bundle();
        bundle.putString("date_str", TimeConstant.YMD_DATE_FORMAT.format(mSelectDate));
        // The ring opens the attendance details and both "see more" views open the ranking list.
        // Both date views open the picker, which does not use the bundle.
        switch (view.getId()) {
            case R.id.arc_progress2:
                startActivity(AttendanceDetailsActivity.class, bundle);
                break;
            case R.id.tv_see_more:
            case R.id.iv_see_more_arrow:

                startActivity(RankingListActivity.class, bundle);
                break;
            case R.id.tv_change_date:
            case R.id.iv_change_date:
                initCustomTimePicker();
                break;
            default:
                break;
        }


    }


    /**
     * 自定义选择时间控件
     */
    private void initCustomTimePicker() {
        // Months in Calendar count from zero, so the allowed range runs from 1 January 1994 to 30
        // December 2044.
        if (mPvCustomTime == null) {
            Calendar startDate = Calendar.getInstance();
            startDate.set(1994, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(2044, 11, 30);

            //时间选择器
            mPvCustomTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Runs when the picker returns data. Storing the date first matters, because
                    // changeDate reads mSelectDate.
                    mSelectDate = date;
                    changeDate();
                }
            })//年月日时分秒 的显示与否，不设置则默认全部显示
                    .setRangDate(startDate, endDate)
                    .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvFinish = v.findViewById(R.id.tv_finish);
                            final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                            // returnData fires onTimeSelect with the chosen day before the picker
                            // closes. Cancel only closes the picker, so mSelectDate stays as it
                            // was.
                            tvFinish.setOnClickListener(view -> {
                                mPvCustomTime.returnData();
                                mPvCustomTime.dismiss();
                            });
                            tvCancel.setOnClickListener(view -> mPvCustomTime.dismiss());
                        }
                    })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setLineSpacingMultiplier(1.2f)
                    .setTextXOffset(0, 0, 0, 40, 0, -40)
                    .isCenterLabel(false)
                    .setContentTextSize(14)
                    .setDividerColor(0)
                    .build();
        }
        // Each time the picker opens it starts on the day currently shown, or on today if no day
        // is set.
        Calendar calendar = Calendar.getInstance();
        if (mSelectDate != null) {
            calendar.setTime(mSelectDate);
        }
        mPvCustomTime.setDate(calendar);
        mPvCustomTime.show();
    }

}
