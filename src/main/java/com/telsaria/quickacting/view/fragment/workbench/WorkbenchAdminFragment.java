/*
 * Shows a workbench screen: a greeting and today's date, a grid menu that opens activities, a
 * to-do approval list switched by a two-segment control, a radar chart comparing two sets of five
 * indices, three leaderboard names, and attendance numbers for a date picked in a time picker.
 * initData attaches WorkbenchDetailsPresenter and requests the picked day's figures through
 * changeDate, while onResume and the pull-to-refresh gesture request the full details. The
 * presenter's answers arrive in the get...Succ and get...Fail callbacks, which fill the views from
 * shared fields such as mResponseWorkbenchDetails, mType, mSelectDate, mOldSelectDate,
 * mAxisMaximum and the two entry lists. Picking a company builds a second presenter; a successful
 * switch posts a CheckinCompanyEvent, which this fragment also receives through EventBus, and
 * reloads both kinds of data.
 */
package com.telsaria.quickacting.view.fragment.workbench;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rongcloud.im.ui.activity.RCMainActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.lzyzsd.circleprogress.ArcProgress3;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.api.Constant;
import com.telsaria.quickacting.base.BaseFragment;
import com.telsaria.quickacting.constant.ApprovalConstant;
import com.telsaria.quickacting.constant.TimeConstant;
import com.telsaria.quickacting.contract.company.CompanyListContract;
import com.telsaria.quickacting.contract.workbench.WorkbenchDetailsContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.entity.company.RequestCheckinCompany;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.entity.my.CheckinCompanyEvent;
import com.telsaria.quickacting.entity.workbench.ApprovalDetails;
import com.telsaria.quickacting.entity.workbench.DailyStatisticsEntity;
import com.telsaria.quickacting.entity.workbench.RequestWorkbenchException;
import com.telsaria.quickacting.entity.workbench.ResponseWorkbenchDetails;
import com.telsaria.quickacting.entity.workbench.StatisticsNumEntity;
import com.telsaria.quickacting.entity.workbench.WorkbenchMenu;
import com.telsaria.quickacting.presenter.company.CompanyListPresenter;
import com.telsaria.quickacting.presenter.workbench.WorkbenchDetailsPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.utils.TimeUtils;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.my.WebViewActivity;
import com.telsaria.quickacting.view.activity.workbench.ApprovalDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.ApprovalListActivity;
import com.telsaria.quickacting.view.activity.workbench.DailyStatisticsDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.ExceptionDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.IndexDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.NewApprovalActivity;
import com.telsaria.quickacting.view.activity.workbench.NewReissueCardActivity;
import com.telsaria.quickacting.view.activity.workbench.PunchTheClockActivity;
import com.telsaria.quickacting.view.activity.workbench.RankingListActivity;
import com.telsaria.quickacting.view.activity.workbench.ReissueCardDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.StatisticsActivity;
import com.telsaria.quickacting.view.adapter.workbench.DailyStatisticsNumAdapter;
import com.telsaria.quickacting.view.adapter.workbench.ToDoApprovalAdapter;
import com.telsaria.quickacting.view.adapter.workbench.WorkbenchMenuAdapter;
import com.sevenheaven.segmentcontrol.SegmentControl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for two presenter contracts and as its own refresh listener, so presenter
 * results and swipe gestures all land in the methods below.
 */
public class WorkbenchAdminFragment extends BaseFragment<WorkbenchDetailsPresenter>
        implements WorkbenchDetailsContract.View, CompanyListContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_salutation)
    TextView tvSalutation;
    @BindView(R.id.tv_curr_date)
    TextView tvCurrDate;
    @BindView(R.id.segment_control)
    SegmentControl segmentControl;
    @BindView(R.id.rv_to_do_approval)
    RecyclerView rvToDoApproval;
    @BindView(R.id.radarChart)
    RadarChart chart;
    @BindView(R.id.tv_early_arrival)
    TextView tvEarlyArrival;
    @BindView(R.id.tv_be_late)
    TextView tvBeLate;
    @BindView(R.id.tv_overtime)
    TextView tvOvertime;
    @BindView(R.id.rv_workbench)
    RecyclerView rvWorkbench;
    @BindView(R.id.rv_num)
    RecyclerView rvNum;
    @BindView(R.id.arc_progress)
    ArcProgress3 arcProgress;
    @BindView(R.id.tv_time_rate)
    TextView tvTimeRate;
    @BindView(R.id.tv_change_date)
    TextView tvChangeDate;

    /**
     * Selected day in TimeConstant.YMD_DATE_FORMAT, set by changeDate and read later by
     * jumpExceptionDetails.
     */
    private String mDateStr;
    @BindView(R.id.tv_to_do_approval_total)
    TextView tvToDoApprovalTotal;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_fighting_power)
    TextView tvCompanyFightingPower;
    @BindView(R.id.tv_peer_benchmark)
    TextView tvPeerBenchmark;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Which approval list is shown, and the type passed on to the approval detail screens; the
     * segment control changes it and getWorkbenchDetailsSucc reads it to choose a list.
     */
    private int mType = ApprovalConstant.TYPE_I_APPROVED;
    /**
     * String resource ids, read at the same index as the icons in initMenu and as the title passed
     * from onItem, so their order must match the Menu positions.
     */
    int[] mMenuLabel = new int[]{
            R.string.punch_the_clock,
            R.string.statistics,
            R.string.approval_list,
            R.string.go_out,
            R.string.ask_for_leave,
            R.string.reissue_card,
            R.string.overtime_a,
            };
    private ToDoApprovalAdapter mToDoApprovalAdapter;
    private ResponseWorkbenchDetails mResponseWorkbenchDetails;
    /**
     * Largest scaled index value from the last refresh; zero makes setChartView skip drawing.
     */
    private int mAxisMaximum;
    /**
     * Reused between refreshes: entries1 holds the five values without the _self suffix and
     * entries2 the five _self values, each in the axis label order.
     */
    ArrayList<RadarEntry> entries1 = new ArrayList<RadarEntry>();
    ArrayList<RadarEntry> entries2 = new ArrayList<RadarEntry>();
    private DailyStatisticsNumAdapter mStatisticsNumAdapter;
    /**
     * Day whose attendance figures are shown; replaced by a new Date object each time the time
     * picker returns.
     */
    private Date mSelectDate;
    /**
     * Date object whose figures were last applied; getExceptionInfoSucc compares it by reference
     * with mSelectDate.
     */
    private Date mOldSelectDate;
    private UserEntity mUserEntity;
    private CompanyListPresenter mCompanyListPresenter;
    /**
     * Index last reported by the company picker's listener, read when the finish button is tapped.
     */
    private int mCheckinOptions1;
    /**
     * Company picker, cleared on each resume so the next open rebuilds it from the database.
     */
    private OptionsPickerView<CompanyEntity> mPvCompany;
    private TimePickerView mPvCustomTime;

    @Override
    public void initView(View view) {
        // Paired with the unregister in onDestroyView; EventBus throws when a subscriber registers
        // twice, so the two calls must stay balanced across view recreation.
        EventBus.getDefault().register(this);

        tvSalutation.setText(TimeUtils.getSalutationByNow());
        // The pattern formats the current month, day and weekday name in the default locale after
        // a fixed prefix.
        tvCurrDate.setText("今日" + new SimpleDateFormat("MM月dd日 EEEE").format(new Date()));
        // Before the first details response arrives, a tap only changes mType;
        // getWorkbenchDetailsSucc then picks the list that matches it.
        segmentControl.setOnSegmentControlClickListener(index -> {
            switch (index) {
                case 0:
                    mType = ApprovalConstant.TYPE_I_APPROVED;
                    if(mResponseWorkbenchDetails != null) {
                        // Index 0 shows the approve list and index 1 the apply list, both from the
                        // cached response, so switching tabs needs no new request.
                        setToDoApprovalData(mResponseWorkbenchDetails.getMeApproveList());
                    }
                    break;
                case 1:
                    mType = ApprovalConstant.TYPE_I_INITIATED;
                    if(mResponseWorkbenchDetails != null) {
                        setToDoApprovalData(mResponseWorkbenchDetails.getMeApplyList());
                    }
                    break;
                default:
                    break;
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Shown until setChartView sets data, and kept whenever the axis maximum is zero.
        chart.setNoDataText("暂无数据");
    }
    @Override
    public void initData() {
        // Reads the current user to show its company name; checkinCompany reads it again after a
        // switch.
        mUserEntity = DApplication.getInstance().getCurrentUser();
        tvCompanyName.setText(mUserEntity.getCompanyName());

        initMenu();

        // 获取数据
        mPresenter = new WorkbenchDetailsPresenter();
        // Must be attached before changeDate below, which calls mPresenter.getExceptionInfo and
        // would throw on a null presenter.
        mPresenter.attachView(this);

        // mOldSelectDate is still null here, so the first exception-info answer is always applied.
        mSelectDate = new Date();
        changeDate();
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first one after the view is built.
        super.onResume();

        // Reloads the workbench details each time the fragment resumes, so returning from a detail
        // screen shows fresh data. The company picker is built anew on its next open.
        mPvCompany = null;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // 获取数据
        if(mPresenter != null) {
            // Guarded because mPresenter is only created in initData; a swipe or resume before
            // that does nothing.
            mPresenter.getWorkbenchDetails(new BaseRequest());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters as the view goes away, since checkinCompany writes to bound views that no
        // longer exist after this point.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkinCompany(CheckinCompanyEvent companyEvent) {
        // Ignores events without a company id, leaving the shown name unchanged.
        if(companyEvent == null || StringUtil.isEmpty(companyEvent.getCompanyId())) {
            return;
        }

        tvCompanyName.setText(companyEvent.getCompanyName());

        // Re-reads the user so mUserEntity holds the switched company rather than the one loaded
        // in initData.
        mUserEntity = DApplication.getInstance().getCurrentUser();
    }

    /**
     * Values 0 to 6 follow the order of mMenuLabel and the icon array in initMenu.
     */
    public enum  Menu{

        PUNCH_THE_CLOCK(0),
        STATISTICS(1),
        APPROVAL_LIST(2),
        GO_OUT(3),
        ASK_FOR_LEAVE(4),
        REISSUE_CARD(5),
        WORK_OVERTIME(6);

        private int value;

        Menu(int value){
            this.value = value;
        }

        public int getValue() {
            return value;
        }
        /**
         * Returns the first RCMainActivity.Tab whose getValue equals the argument, or null when
         * none matches.
         */
        public static RCMainActivity.Tab getType(int value) {
            for (RCMainActivity.Tab type : RCMainActivity.Tab.values()) {
                if (value == type.getValue()) {
                    return type;
                }
            }
            return null;
        }
    }
    /**
     * 设置菜单数据
     */
    private void initMenu() {
        // Indexed in step with mMenuLabel; the loop runs to this array's length, so mMenuLabel
        // must be at least as long.
        int resourceIds[] = new int[]{
                R.mipmap.workbench_menu_punch_the_clock,
                R.mipmap.workbench_menu_statistics,
                R.mipmap.workbench_menu_approval_list,
                R.mipmap.workbench_menu_go_out,
                R.mipmap.workbench_menu_ask_for_leave,
                R.mipmap.workbench_menu_reissue_card,
                R.mipmap.workbench_menu_work_overtime,
                };

        List<WorkbenchMenu> workbenchMenuList = new ArrayList<>();
        for (int i = 0; i < resourceIds.length; i++) {
            WorkbenchMenu workbenchMenu = new WorkbenchMenu();
            workbenchMenu.setIcon(resourceIds[i]);
            workbenchMenu.setTitle(mMenuLabel[i]);
            workbenchMenuList.add(workbenchMenu);
        }
        WorkbenchMenuAdapter adapter = new WorkbenchMenuAdapter(R.layout.item_workbench, workbenchMenuList);
        // Four columns, so the seven items fill a row of four and a row of three.
        rvWorkbench.setLayoutManager(new GridLayoutManager(activity, 4));
        rvWorkbench.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Only the clicked position is passed on; onItem maps it to a screen.
            onItem(position);
        });
    }
    private void onItem(int position){
        // Positions are compared with WorkbenchFragment.Menu values, so the grid order must match
        // that enum for each tap to open the right screen.
        if(position == WorkbenchFragment.Menu.PUNCH_THE_CLOCK.getValue()){
            startActivity(PunchTheClockActivity.class);

        }else if(position == WorkbenchFragment.Menu.STATISTICS.getValue()){
            startActivity(StatisticsActivity.class);

        }else if(position == WorkbenchFragment.Menu.GO_OUT.getValue()
                || position == WorkbenchFragment.Menu.ASK_FOR_LEAVE.getValue()
                || position == WorkbenchFragment.Menu.WORK_OVERTIME.getValue()){
            int type;
            // The string resource id itself is passed as the title, not the resolved text.
            int title = mMenuLabel[position];
            // 请假 10，加班 13，外出 12
            if (position == WorkbenchFragment.Menu.ASK_FOR_LEAVE.getValue()){
                type = ApprovalConstant.TYPE_ASK_FOR_LEAVE;
            }else if(position == WorkbenchFragment.Menu.WORK_OVERTIME.getValue()){
                type = ApprovalConstant.TYPE_OVERTIME;
            }else{
                // Reached only for the GO_OUT position, since the enclosing condition admits just
                // three positions and the other two are handled above.
                type = ApprovalConstant.TYPE_GO_OUT;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putInt("title", title);
            startActivity(NewApprovalActivity.class, bundle);

        }else if(position == WorkbenchFragment.Menu.APPROVAL_LIST.getValue()){
            startActivity(ApprovalListActivity.class);
        }else if(position == WorkbenchFragment.Menu.REISSUE_CARD.getValue()){
            startActivity(NewReissueCardActivity.class);
        }
    }

    private void setChartView() {
        // All ten scaled values are zero or below, so nothing is drawn and the chart keeps what it
        // showed before.
        if(mAxisMaximum == 0) {
            return;
        }

        // Clears the previous data so the new sets replace them rather than adding to them.
        chart.clear();

        chart.getDescription().setEnabled(false);

        chart.setWebLineWidth(1f);
        chart.setWebColor(Color.LTGRAY);
        chart.setWebColorInner(Color.LTGRAY);
        chart.setWebAlpha(100);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new ValueFormatter() {
            private final String[] mActivities = new String[]{"考勤指数", "沟通指数", "在岗指数", "早到指数", "加班指数"};

            @Override
            public String getFormattedValue(float value) {
                // Maps the x index of each spoke to one of five labels in the same order as the
                // entries built in setIndexData; the modulo wraps larger indices, so 6 gives the
                // label at 1.
                return mActivities[(int) value % mActivities.length];
            }
        });
        xAxis.setTextColor(Color.parseColor("#ff7d7d7d"));

        YAxis yAxis = chart.getYAxis();
        // Five ticks requested but not forced; the labels are hidden below, so only the web rings
        // use them.
        yAxis.setLabelCount(5, false);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        // The largest value of both sets becomes the outer ring; with a top value of 920 that
        // spoke reaches the edge and 460 sits halfway.
        yAxis.setAxisMaximum(mAxisMaximum);
        yAxis.setDrawLabels(false);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        // Styling is set before the data so the first draw uses it.
        setChartData();
        // Animates the freshly set data over 1400 ms.
        chart.animateY(1400);
    }
    private void setChartData() {
        // The dataset labels never show because the legend is disabled in setChartView.
        RadarDataSet set1 = new RadarDataSet(entries1, "Last Week");
        // A transparent line leaves only the filled shape visible; the two sets differ only by
        // fill colour.
        set1.setColor(Color.TRANSPARENT);
        set1.setFillColor(Color.parseColor("#c0d3fd"));
        set1.setDrawFilled(true);
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);
        RadarDataSet set2 = new RadarDataSet(entries2, "This Week");
        set2.setColor(Color.TRANSPARENT);
        set2.setFillColor(Color.parseColor("#006eff"));
        set2.setDrawFilled(true);
        set2.setFillAlpha(180);
        set2.setLineWidth(2f);
        set2.setDrawHighlightCircleEnabled(true);
        set2.setDrawHighlightIndicators(false);

        // set1 is added before set2, so their order in RadarData follows entries1 then entries2.
        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);
        sets.add(set2);
        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        // Values are not drawn on the spokes, so the text size and colour that follow have no
        // visible effect.
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);
        chart.invalidate();
    }

    @Override
    public int getContextView() {
        // Layout resource that BaseFragment inflates for this fragment.
        return R.layout.fragment_workbench_admin;
    }

    @Override
    public void getWorkbenchDetailsSucc(ResponseWorkbenchDetails response) {
        // Stops the pull-to-refresh spinner whether the refresh came from a swipe or from
        // onResume.
        swipeRefreshLayout.setRefreshing(false);
        // Cached so segment-control taps can switch lists without a new request.
        mResponseWorkbenchDetails = response;

        // 公司指数
        setIndexData(response.getDingjiazhishu());
        // 排行
        setLeaderboardData(response);
        // 待办审批 (the list of the selected tab)
        setToDoApprovalData(mType == ApprovalConstant.TYPE_I_INITIATED ? response.getMeApplyList() : response.getMeApproveList());
        // 考勤异常信息 (today's numbers: only while today is the selected day)
        if (com.blankj.utilcode.util.TimeUtils.isToday(mSelectDate)) {
            // Today's attendance block comes inside the details response; for a past selected day
            // it is skipped so that day's figures are not replaced.
            getExceptionInfoSucc(response.getAttendanceDaily());
        }

    }

    private void setToDoApprovalData(final ResponseWorkbenchDetails.MeApproveListBean meApproveList) {
        // Shows the total reported by the server, which may differ from the number of rows in the
        // list.
        tvToDoApprovalTotal.setText(String.format("共%d条", meApproveList.getMeApproveTotal()));
        // The adapter and layout manager are set up once; later calls only swap the data.
        if(mToDoApprovalAdapter == null) {
            mToDoApprovalAdapter = new ToDoApprovalAdapter(R.layout.item_to_do_approval, meApproveList.getMeApproveList());
            rvToDoApproval.setLayoutManager(new LinearLayoutManager(activity));
            rvToDoApproval.setAdapter(mToDoApprovalAdapter);
        }else{
            mToDoApprovalAdapter.setNewData(meApproveList.getMeApproveList());
        }
        // Set again on every call so the lambda reads the list passed in this call and positions
        // index into the rows now shown.
        mToDoApprovalAdapter.setOnItemClickListener((adapter, view, position) -> {
            ApprovalDetails approvalDetails = meApproveList.getMeApproveList().get(position);
            String type = approvalDetails.getType();
            Bundle bundle = new Bundle();
            // Rows whose type equals the reissue_card string open the reissue details screen; all
            // others open the general approval details, and both receive the row and mType.
            if (getResources().getString(R.string.reissue_card).equals(type)){
                bundle.putSerializable("approval_detail", approvalDetails);
                bundle.putInt("type", mType);
                startActivity(ReissueCardDetailsActivity.class,bundle);
            } else {
                bundle.putSerializable("approval_detail", approvalDetails);
                bundle.putInt("type", mType);
                startActivity(ApprovalDetailsActivity.class, bundle);
            }
        });
    }

    private void setLeaderboardData(ResponseWorkbenchDetails response){
        // Each text view receives the name the server placed in the response, with no formatting.
        tvEarlyArrival.setText(response.getArriveEarlyName());
        tvBeLate.setText(response.getArriveLateName());
        tvOvertime.setText(response.getWorkOverTimeName());
    }



    private void setIndexData(ResponseWorkbenchDetails.DingjiazhishuBean dingjiazhishu) {
        // The self and other texts and the total are shown as given; the ten index values go to
        // the chart.
        tvCompanyFightingPower.setText(dingjiazhishu.getSelf());
        tvPeerBenchmark.setText(dingjiazhishu.getOther());
        tvTotal.setText(String.valueOf(dingjiazhishu.getZongfenshu()));

        // Each index is scaled by 1000 and truncated toward zero, so 0.8567 becomes 856; digits
        // past the third decimal are dropped.
        int kaoqinzhishu = (int)(dingjiazhishu.getKaoqinzhishu() * 1000.0);
        int goutongzhishu = (int)(dingjiazhishu.getGoutongzhishu() * 1000.0);
        int zaigangzhishu = (int)(dingjiazhishu.getZaigangzhishu() * 1000.0);
        int zaodaozhishu = (int)(dingjiazhishu.getZaodaozhishu() * 1000.0);
        int jiabanzhishu = (int)(dingjiazhishu.getJiabanzhishu() * 1000.0);
        int kaoqinzhishu_self = (int)(dingjiazhishu.getKaoqinzhishu_self() * 1000.0);
        int goutongzhishu_self = (int)(dingjiazhishu.getGoutongzhishu_self() * 1000.0);
        int zaigangzhishu_self = (int)(dingjiazhishu.getZaigangzhishu_self() * 1000.0);
        int zaodaozhishu_self = (int)(dingjiazhishu.getZaodaozhishu_self() * 1000.0);
        int jiabanzhishu_self = (int)(dingjiazhishu.getJiabanzhishu_self() * 1000.0);

        // The maximum spans both sets so they share one scale on the chart.
        setAxisMaximum(kaoqinzhishu, goutongzhishu, zaigangzhishu, zaodaozhishu, jiabanzhishu,
                kaoqinzhishu_self, goutongzhishu_self, zaigangzhishu_self, zaodaozhishu_self, jiabanzhishu_self);

        // Cleared first so each list holds exactly five entries after every refresh, matching the
        // five axis labels.
        entries1.clear();
        entries1.add(new RadarEntry(getRadarValue(kaoqinzhishu)));
        entries1.add(new RadarEntry(getRadarValue(goutongzhishu)));
        entries1.add(new RadarEntry(getRadarValue(zaigangzhishu)));
        entries1.add(new RadarEntry(getRadarValue(zaodaozhishu)));
        entries1.add(new RadarEntry(getRadarValue(jiabanzhishu)));

        entries2.clear();
        entries2.add(new RadarEntry(getRadarValue(kaoqinzhishu_self)));
        entries2.add(new RadarEntry(getRadarValue(goutongzhishu_self)));
        entries2.add(new RadarEntry(getRadarValue(zaigangzhishu_self)));
        entries2.add(new RadarEntry(getRadarValue(zaodaozhishu_self)));
        entries2.add(new RadarEntry(getRadarValue(jiabanzhishu_self)));

        //更新图
        setChartView();
    }
    /**
     * Widens the scaled int to the float that RadarEntry takes, so 856 becomes 856.0f with no
     * other change.
     */
    private float getRadarValue(int value) {
        return value;
    }
    /**
     * Sets mAxisMaximum to the largest scaled value of this refresh.
     */
    private void setAxisMaximum(int... values) {
        // Starts from zero, so all-negative input or a call with no values leaves it at zero and
        // setChartView skips drawing.
        mAxisMaximum = 0;
        for (int value : values) {
            if (value > mAxisMaximum) {
                mAxisMaximum = value;
            }
        }
    }

    @Override
    public void getWorkbenchDetailsFail(String errorString) {
        // Stops the spinner so the user can pull again to retry; previous data stays on screen.
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showLong(errorString);
    }

    @Override
    public void showStatisticsNumList(List<StatisticsNumEntity> statisticsNumList) {
        // Created once as a horizontal row; later calls only replace the data.
        if(mStatisticsNumAdapter == null) {
            mStatisticsNumAdapter = new DailyStatisticsNumAdapter(R.layout.item_daily_statistics_num, statisticsNumList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvNum.setLayoutManager(linearLayoutManager);
            rvNum.setAdapter(mStatisticsNumAdapter);
        }else{
            mStatisticsNumAdapter.setNewData(statisticsNumList);
        }
        // Set again each time so clicks read the current list; the date is formatted from
        // mSelectDate at click time, not when the list was loaded.
        mStatisticsNumAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("date_str", TimeConstant.YMD_DATE_FORMAT.format(mSelectDate));
            // getValue holds a string resource id, resolved here to the text passed as the type.
            bundle.putString("type", getResources().getString(statisticsNumList.get(position).getValue()));
            startActivity(DailyStatisticsDetailsActivity.class, bundle);
        });
    }

    @Override
    public void getExceptionInfoSucc(DailyStatisticsEntity response) {
        // A reference test, not equals: it passes when a new Date object was picked, when
        // mOldSelectDate is null after initData or a company switch, or whenever the selected day
        // is today; an answer for a past day that was already applied is dropped.
        if(mOldSelectDate != mSelectDate
                || com.blankj.utilcode.util.TimeUtils.isToday(mSelectDate)) {

            // Attendance rate is shown on a scale of 0 to 100.
            arcProgress.setProgress(response.getAttendanceRate());
            arcProgress.setMax(100);
            tvTimeRate.setText("时间利用率：" + response.getTimeRate() + "%");

            // Passes the response to the presenter to build the per-category number list.
            mPresenter.showStatisticsNumList(response);

            // Records the applied Date object so a repeat answer for it is ignored unless the day
            // is today.
            mOldSelectDate = mSelectDate;
        }
    }

    @Override
    public void getExceptionInfoFail(String errorString) {
        // Only shows the message; the date text already shows the new day while the figures stay
        // those of the old one.
        ToastUtils.showLong(errorString);
    }

    @OnClick({R.id.arc_progress
            , R.id.v_overtime, R.id.v_be_late, R.id.v_early_arrival
            , R.id.tv_see_more, R.id.iv_see_more_arrow
            ,R.id.tv_company_name, R.id.iv_change_company
            ,R.id.tv_rule, R.id.iv_rule_arrow
            ,R.id.v_index_click
            ,R.id.iv_change_date, R.id.tv_change_date
    })
    public void onViewClicked(View v) {

        // Drops a tap that follows the previous one too quickly, so a screen or picker is not
        // opened twice.
        if(NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.arc_progress:
                jumpExceptionDetails();
                break;
            case R.id.v_early_arrival:
                // Tab 0 is early arrival, 1 is late and 2 is overtime, matching the three
                // leaderboard views.
                jumpRankingList(0);
                break;
            case R.id.v_be_late:
                jumpRankingList(1);
                break;
            case R.id.v_overtime:
                jumpRankingList(2);
                break;
            case R.id.tv_see_more:
            case R.id.iv_see_more_arrow:
                startActivity(ApprovalListActivity.class);
                break;
            case R.id.iv_change_company:
            case R.id.tv_company_name:
                showCompanyPicker();
                break;
            case R.id.iv_rule_arrow:
            case R.id.tv_rule:
                Bundle bundle = new Bundle();
                bundle.putString("URL", Constant.INDEX_RULE_URL);
                bundle.putString("WEB_TITLE", getResources().getString(R.string.index_rule));
                startActivity(WebViewActivity.class, bundle);
                break;

            case R.id.iv_change_date:
            case R.id.tv_change_date:
                initCustomTimePicker();
                break;
            case R.id.v_index_click:
                // Users without admin rights get a message and the index details screen is not
                // opened.
                if(!DApplication.getInstance().isAdmin()) {
                    ToastUtils.showLong("没有管理权限无法查看");
                    return;
                }
                startActivity(IndexDetailsActivity.class);
                break;
        }
    }

    /**
     * 跳转异常详情界面
     */
    private void jumpExceptionDetails() {
        Bundle bundle = new Bundle();
        // Uses the date string saved by changeDate, so the details screen shows the same day as
        // the dial.
        bundle.putString("date_str", mDateStr);
        startActivity(ExceptionDetailsActivity.class, bundle);
    }

    private void showCompanyPicker() {

        // A new presenter is created and attached on every open, and the server list is requested
        // each time.
        mCompanyListPresenter = new CompanyListPresenter();
        mCompanyListPresenter.attachView(this);
        mCompanyListPresenter.getCompanyList(new BaseRequest());

        // The picker and its companyList are built from the local DB cache at the first open
        // after each resume. The server request above runs on every open, so the list stored by
        // then shows after the next resume.
        if(mPvCompany == null) {
            List<CompanyEntity> companyList = mCompanyListPresenter.getCompanyListByDB();
            // With fewer than two companies there is nothing to switch to, so no picker is shown;
            // mPvCompany stays null and the next open reads the database again.
            if(companyList == null || companyList.size() <= 1) {
                return;
            }
            // 监听选中事件
            OnOptionsSelectListener listener = (options1, option2, options3, v) -> {
                // Only records the index; the switch itself happens when the finish button is
                // tapped.
                mCheckinOptions1 = options1;
            };

            mPvCompany = new OptionsPickerBuilder(activity, listener)
                    .setLayoutRes(R.layout.dialog_company, v -> {

                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(v1 -> {
                            mPvCompany.returnData();
                            // Indexes into the list read from the database when this picker was
                            // built, so mCheckinOptions1 must refer to that list.
                            CompanyEntity company = companyList.get(mCheckinOptions1);
                            mCompanyListPresenter.checkinCompany(new RequestCheckinCompany(company.getCompanyId()));
                            mPvCompany.dismiss();
                        });
                        tvCancel.setOnClickListener(v1 -> {
                            mPvCompany.dismiss();
                        });
                    })
                    .setContentTextSize(15)
                    .setDividerColor(Color.TRANSPARENT)
                    .setSelectOptions(3)
                    .isDialog(true)
                    .setOutSideCancelable(false)
                    .build();
            // The picker shows the same list the finish handler indexes into.
            mPvCompany.setPicker(companyList);

            // Applies the bottom-sheet window settings once, after building, because the picker is
            // then reused until the next resume.
            setupWindow(mPvCompany);
        }
        // Shown whether the picker was just built or reused from an earlier open since the last
        // resume.
        mPvCompany.show();
    }

    /**
     * 设置显示window的参数
     * @param pvOptions
     */
    private void setupWindow(OptionsPickerView pvOptions) {
        // The dialog exists only because the picker was built with isDialog(true); otherwise this
        // method changes nothing.
        Dialog dialog = pvOptions.getDialog();
        if (dialog != null) {

            // Pins the picker content to the bottom of its container at full width.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            int leftRightMargin = 0;
            params.leftMargin = leftRightMargin;
            params.rightMargin = leftRightMargin;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Full-width window at the bottom with a light dim of 0.1 behind it.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    @Override
    public void checkinCompanySucc(UserEntity userEntity) {
        // A null user or empty company id counts as a failed switch, and nothing is reloaded.
        if(userEntity == null
                || StringUtil.isEmpty(userEntity.getCompanyId())) {
            ToastUtils.showLong("切换公司失败");
            return;
        }

        // This fragment is itself subscribed, so the posted event also updates its company name.
        // The details and the picked day are then reloaded for the new company.
        EventBus.getDefault().post(new CheckinCompanyEvent(userEntity.getCompanyId(), userEntity.getCompanyName()));

        mPresenter.getWorkbenchDetails(new BaseRequest());
        // Cleared so the reload for the same mSelectDate object passes the reference test in
        // getExceptionInfoSucc and shows the new company's figures.
        mOldSelectDate = null;
        // Requests the same day again for the new company.
        changeDate();
    }

    @Override
    public void checkinCompanyFailed(String errorString) {
        // Shows the server's message and leaves the current company in place.
        ToastUtils.showLong(errorString);
    }

    /**
     * 跳转排行榜
     * @param selectTabIndex
     */
    private void jumpRankingList(int selectTabIndex) {
        Bundle bundle = new Bundle();
        // Tells the ranking screen which of its tabs to open first.
        bundle.putInt("select_tab_index", selectTabIndex);
        startActivity(RankingListActivity.class, bundle);
    }

    /**
     * 修改选中的时间
     */
    private void changeDate() {
        // Two formats of the same day: this one is sent with the request and saved for the detail
        // screens, the other is shown on screen.
        mDateStr = TimeUtils.date2String(mSelectDate, TimeConstant.YMD_DATE_FORMAT);
        String controlDateStr = TimeUtils.date2String(mSelectDate, TimeConstant.YMD_POINT_DATE_FORMAT);

        // Requires mPresenter to be attached; the answer arrives in getExceptionInfoSucc or
        // getExceptionInfoFail.
        mPresenter.getExceptionInfo(new RequestWorkbenchException(mDateStr));

        tvChangeDate.setText(controlDateStr);
    }
    /**
     * 选择时间
     */
    private void initCustomTimePicker() {

        // 时间选择器
        if(mPvCustomTime == null) {
            // 设置可选时间范围
            Calendar startDate = Calendar.getInstance();
            // Calendar months are 0-based, so 0 here is January and 11 below is December.
            startDate.set(1994,0,1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(2044,11,30);
            // The picker returns a new Date object, so the reference test in getExceptionInfoSucc
            // always passes for the answer this triggers.
            mPvCustomTime = new TimePickerBuilder(activity, (date, v) -> {//选中事件回调
                mSelectDate = date;
                changeDate();
            })
                    .setRangDate(startDate, endDate)
                    .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(view -> {
                            // returnData fires the selection callback above before the dialog
                            // closes.
                            mPvCustomTime.returnData();
                            mPvCustomTime.dismiss();
                        });
                        tvCancel.setOnClickListener(view -> mPvCustomTime.dismiss());
                    })
                    .setType(new boolean[]{true, true, true, false,false,false})
                    .setLabel("年","月","日","时","分","秒")
                    .setLineSpacingMultiplier(1.2f)
                    .setTextXOffset(0, 0, 0, 40, 0, -40)
                    .isCenterLabel(false)
                    .setContentTextSize(14)
                    .setDividerColor(Color.TRANSPARENT)
                    .build();
        }
        // Reopens on the current selection, falling back to now when mSelectDate is null.
        Calendar selectedDate = Calendar.getInstance();
        if(mSelectDate != null) {
            selectedDate.setTime(mSelectDate);
        }
        mPvCustomTime.setDate(selectedDate);
        mPvCustomTime.show();
    }
}
