/*
 * Drives the attendance workbench screen: a greeting and date header, a four-column menu grid that
 * opens the matching activity, a radar chart of index values, early/late/overtime leaderboard
 * names, and a to-do approval list switched by a two-segment control. Each resume and each swipe
 * calls onRefresh, which asks WorkbenchDetailsPresenter for the details; getWorkbenchDetailsSucc
 * then fans the response out to setIndexData (scaling, axis maximum, radar entries, chart),
 * setLeaderboardData and setToDoApprovalData. The last response and the selected list type are
 * kept in fields, so switching segments redraws from memory without a new request. Tapping the
 * company name builds a picker from locally stored companies; a confirmed choice goes through
 * CompanyListPresenter, and success posts a CheckinCompanyEvent (handled by this fragment as well)
 * and reloads the details.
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
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.mikephil.charting.charts.RadarChart;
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
import com.telsaria.quickacting.contract.company.CompanyListContract;
import com.telsaria.quickacting.contract.workbench.WorkbenchDetailsContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.entity.company.RequestCheckinCompany;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.entity.my.CheckinCompanyEvent;
import com.telsaria.quickacting.entity.workbench.ApprovalDetails;
import com.telsaria.quickacting.entity.workbench.DailyStatisticsEntity;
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
import com.telsaria.quickacting.view.activity.workbench.NewApprovalActivity;
import com.telsaria.quickacting.view.activity.workbench.NewReissueCardActivity;
import com.telsaria.quickacting.view.activity.workbench.PunchTheClockActivity;
import com.telsaria.quickacting.view.activity.workbench.RankingListActivity;
import com.telsaria.quickacting.view.activity.workbench.ReissueCardDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.StatisticsActivity;
import com.telsaria.quickacting.view.adapter.workbench.ToDoApprovalAdapter;
import com.telsaria.quickacting.view.adapter.workbench.WorkbenchMenuAdapter;
import com.sevenheaven.segmentcontrol.SegmentControl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: WorkbenchFragment
 * @Description: 工作台
 */
public class WorkbenchFragment extends BaseFragment<WorkbenchDetailsPresenter> implements
        WorkbenchDetailsContract.View,
        CompanyListContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_salutation)
    TextView tvSalutation;
    @BindView(R.id.tv_change_date)
    TextView tvChangeDate;
    @BindView(R.id.rv_workbench)
    RecyclerView rvWorkbench;
    @BindView(R.id.tv_company_fighting_power)
    TextView tvCompanyFightingPower;
    @BindView(R.id.tv_peer_benchmark)
    TextView tvPeerBenchmark;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.radarChart)
    RadarChart chart;
    @BindView(R.id.tv_early_arrival)
    TextView tvEarlyArrival;
    @BindView(R.id.tv_be_late)
    TextView tvBeLate;
    @BindView(R.id.tv_overtime)
    TextView tvOvertime;
    @BindView(R.id.segment_control)
    SegmentControl segmentControl;
    @BindView(R.id.rv_to_do_approval)
    RecyclerView rvToDoApproval;
    @BindView(R.id.tv_to_do_approval_total)
    TextView tvToDoApprovalTotal;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * 1：我审批的，2：我申请的
     */
    private int mType = ApprovalConstant.TYPE_I_APPROVED;

    /**
     * Created on the first setToDoApprovalData call and reused afterwards, with only its data
     * replaced.
     */
    private ToDoApprovalAdapter mToDoApprovalAdapter;
    private UserEntity mUserEntity;
    /**
     * Last successful details response; null until the first one arrives, so segment clicks before
     * that only change mType.
     */
    private ResponseWorkbenchDetails mResponseWorkbenchDetails;

    /**
     * Largest of the ten scaled index values from the latest response; 0 makes setChartView skip
     * drawing.
     */
    private int mAxisMaximum;

    /**
     * Replaced by a new, newly attached instance on each showCompanyPicker call; the picker's
     * finish button uses whichever instance is current.
     */
    private CompanyListPresenter mCompanyListPresenter;
    /**
     * Built lazily on the first picker open after a resume and reused until the next resume sets
     * it back to null.
     */
    private OptionsPickerView<CompanyEntity> mPvCompany;
    /**
     * Row picked in the company picker, written by the picker's select callback and read as an
     * index into the list the picker was built from.
     */
    private int mCheckinOptions1;

    @Override
    public int getContextView() {
        return R.layout.fragment_workbench;
    }

    @Override
    public void initView(View view) {
        // Registration lets checkinCompany receive events; onDestroyView undoes it, so the two
        // must stay paired.
        EventBus.getDefault().register(this);
        tvSalutation.setText(TimeUtils.getSalutationByNow());
        // SimpleDateFormat uses the device's default locale, so the weekday name follows the
        // system language.
        tvChangeDate.setText("今日" + new SimpleDateFormat("MM月dd日 EEEE").format(new Date()));

        // Index 0 selects the list to approve and 1 the list applied for; other indices are
        // ignored. The chosen type is kept in mType so later refreshes show the same list.
        segmentControl.setOnSegmentControlClickListener(index -> {
            switch (index) {
                case 0:
                    mType = ApprovalConstant.TYPE_I_APPROVED;
                    if (mResponseWorkbenchDetails != null) {
                        setToDoApprovalData(mResponseWorkbenchDetails.getMeApproveList());
                    }
                    break;
                case 1:
                    mType = ApprovalConstant.TYPE_I_INITIATED;
                    if (mResponseWorkbenchDetails != null) {
                        setToDoApprovalData(mResponseWorkbenchDetails.getMeApplyList());
                    }
                    break;
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Shown by the chart while it holds no data, e.g. when every index value scales to 0 and
        // setChartView returns early.
        chart.setNoDataText("暂无数据");
    }

    @Override
    public void initData() {
        // The company name shown here is later updated by checkinCompany when a switch succeeds.
        mUserEntity = DApplication.getInstance().getCurrentUser();
        tvCompanyName.setText(mUserEntity.getCompanyName());
        initMenu();
        // The presenter is created here; onRefresh checks for null, so a refresh before this point
        // sends no request.
        mPresenter = new WorkbenchDetailsPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onRefresh() {
        // Every refresh sends a fresh empty BaseRequest; the reply arrives in
        // getWorkbenchDetailsSucc or getWorkbenchDetailsFail.
        if (mPresenter != null) {
            mPresenter.getWorkbenchDetails(new BaseRequest<>());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkinCompany(CheckinCompanyEvent event) {
        // Events without a company id are ignored, leaving the name and cached user as they were.
        if (event != null && !StringUtil.isEmpty(event.getCompanyId())) {
            tvCompanyName.setText(event.getCompanyName());
            mUserEntity = DApplication.getInstance().getCurrentUser();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The workbench details are fetched again every time the fragment resumes, not only on
        // swipe. The company picker is built anew on its next open, e.g. after a company was
        // joined through the my tab.
        mPvCompany = null;
        onRefresh();
    }

    /**
     * Parallel to menuLabelList and to the Menu enum: position i in all three names the same
     * entry, and onItem relies on that order.
     */
    int[] menuIconList = {
            R.mipmap.workbench_menu_punch_the_clock,
            R.mipmap.workbench_menu_statistics,
            R.mipmap.workbench_menu_approval_list,
            R.mipmap.workbench_menu_go_out,
            R.mipmap.workbench_menu_ask_for_leave,
            R.mipmap.workbench_menu_reissue_card,
            R.mipmap.workbench_menu_work_overtime};
    /**
     * Also read by onItem as the title passed to NewApprovalActivity, so it must keep the Menu
     * order.
     */
    int[] menuLabelList = {R.string.punch_the_clock, R.string.statistics, R.string.approval_list, R.string.go_out,
            R.string.ask_for_leave, R.string.reissue_card, R.string.overtime_a};

    /**
     * 初始化菜单
     */
    private void initMenu() {
        List<WorkbenchMenu> menuList = new ArrayList<>();
        // The loop runs over the icon array, so the label array must be at least as long; seven
        // entries give two grid rows of four and three.
        for (int i = 0; i < menuIconList.length; i++) {
            WorkbenchMenu menu = new WorkbenchMenu();
            menu.setIcon(menuIconList[i]);
            menu.setTitle(menuLabelList[i]);
            menuList.add(menu);
        }
        WorkbenchMenuAdapter menuAdapter = new WorkbenchMenuAdapter(R.layout.item_workbench, menuList);
        rvWorkbench.setLayoutManager(new GridLayoutManager(activity, 4));
        rvWorkbench.setAdapter(menuAdapter);
        // The adapter position is passed straight to onItem, which compares it with the Menu
        // values.
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItem(position);
        });
    }

    /**
     * 菜单点击
     *
     * @param position
     */
    private void onItem(int position) {
        // Each branch returns after starting its activity; a position matching no Menu value does
        // nothing.
        if (position == Menu.PUNCH_THE_CLOCK.getValue()) {
            startActivity(PunchTheClockActivity.class);
            return;
        }

        if (position == Menu.STATISTICS.getValue()) {
            startActivity(StatisticsActivity.class);
            return;
        }

        if (position == Menu.GO_OUT.getValue() ||
                position == Menu.ASK_FOR_LEAVE.getValue() ||
                position == Menu.WORK_OVERTIME.getValue()) {
            // GO_OUT is the default and is overwritten for leave or overtime, so the three menu
            // entries share one approval screen, e.g. position 4 sends TYPE_ASK_FOR_LEAVE.
            int type = ApprovalConstant.TYPE_GO_OUT;
            if (position == Menu.ASK_FOR_LEAVE.getValue()) {
                type = ApprovalConstant.TYPE_ASK_FOR_LEAVE;
            }
            if (position == Menu.WORK_OVERTIME.getValue()) {
                type = ApprovalConstant.TYPE_OVERTIME;
            }
            // The title travels as a string resource id, not as text, so the receiver must resolve
            // it.
            int title = menuLabelList[position];
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putInt("title", title);
            startActivity(NewApprovalActivity.class, bundle);
            return;
        }

        if (position == Menu.APPROVAL_LIST.getValue()) {
            startActivity(ApprovalListActivity.class);
            return;
        }

        if (position == Menu.REISSUE_CARD.getValue()) {
            startActivity(NewReissueCardActivity.class);
            return;
        }
    }

    /**
     * Menu values equal the adapter positions built by initMenu from the icon and label arrays.
     */
    public enum Menu {

        /* 0 打卡 */
        PUNCH_THE_CLOCK(0),
        /* 1 统计 */
        STATISTICS(1),
        /* 2 审批单 */
        APPROVAL_LIST(2),
        /* 3 外出 */
        GO_OUT(3),
        /* 4 请假 */
        ASK_FOR_LEAVE(4),
        /* 5 补卡 */
        REISSUE_CARD(5),
        /* 6 加班 */
        WORK_OVERTIME(6);

        private int value;

        Menu(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Searches RCMainActivity.Tab values for one whose value equals the argument and returns
         * null when none matches.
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
     * entries1 holds the five non-self index values and entries2 the five self values, refilled by
     * setIndexData before each chart build.
     */
    ArrayList<RadarEntry> entries1 = new ArrayList<>();
    ArrayList<RadarEntry> entries2 = new ArrayList<>();

    /**
     * 雷达图
     */
    private void setChartView() {

        // When every scaled value is 0 or less the maximum stays 0 and the method returns before
        // clear, so the chart keeps whatever it showed before.
        if (mAxisMaximum == 0) {
            return;
        }

        // Clearing first drops the previous data so the rebuilt chart does not mix old and new
        // sets.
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
                // The x value of each entry is its index in the dataset; the modulo wraps it onto
                // the five labels, e.g. index 6 maps to label 1.
                return mActivities[(int) value % mActivities.length];
            }
        });
        xAxis.setTextColor(Color.parseColor("#ff7d7d7d"));

        YAxis yAxis = chart.getYAxis();
        // Five labels match the five spokes; labels are hidden anyway, so this mainly sets the web
        // ring spacing.
        yAxis.setLabelCount(5, false);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        // Scaling the axis to the largest value of both sets makes the biggest index reach the
        // outer web ring.
        yAxis.setAxisMaximum(this.mAxisMaximum);
        yAxis.setDrawLabels(false);

        chart.getLegend().setEnabled(false);

        // Data is set after axes are configured and before the animation, so the animation plays
        // over the new data.
        setChartData();

        chart.animateY(1400);
    }

    private void setChartData() {

        // The dataset labels are not shown because the legend is disabled above.
        RadarDataSet set1 = new RadarDataSet(entries1, "Last Week");
        set1.setColor(Color.TRANSPARENT);
        set1.setFillColor(Color.parseColor("#c0d3fd"));
        set1.setDrawFilled(true);
        set1.setFillAlpha(180);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);

        // Added after set1, so this darker fill is drawn on top of the lighter one.
        RadarDataSet set2 = new RadarDataSet(entries2, "This Week");
        set2.setColor(Color.TRANSPARENT);
        set2.setFillColor(Color.parseColor("#006eff"));
        set2.setDrawFilled(true);
        set2.setFillAlpha(180);
        set2.setLineWidth(2f);
        set2.setDrawHighlightCircleEnabled(true);
        set2.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);
        sets.add(set2);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        // Values are hidden, so the text size and color below only matter if drawing values is
        // turned on.
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);

        chart.setData(data);
        chart.invalidate();
    }

    @Override
    public void getWorkbenchDetailsSucc(ResponseWorkbenchDetails responseGetWorkbenchDetails) {
        // Stops the spinner whether the refresh came from a swipe or from onResume.
        swipeRefreshLayout.setRefreshing(false);
        // Stored so the segment control can switch lists without another request.
        this.mResponseWorkbenchDetails = responseGetWorkbenchDetails;
        ResponseWorkbenchDetails.DingjiazhishuBean dingjiazhishu = responseGetWorkbenchDetails.getDingjiazhishu();
        setIndexData(dingjiazhishu);
        setLeaderboardData(responseGetWorkbenchDetails);
        // 显示当前选中的列表 (我审批的 / 我申请的)
        setToDoApprovalData(mType == ApprovalConstant.TYPE_I_INITIATED ? responseGetWorkbenchDetails.getMeApplyList() : responseGetWorkbenchDetails.getMeApproveList());
    }

    private void setToDoApprovalData(ResponseWorkbenchDetails.MeApproveListBean meApproveListBean) {
        // Total and list come from the same bean for both segment types, since both lists share
        // the MeApproveListBean type.
        tvToDoApprovalTotal.setText(String.format("共%d条", meApproveListBean.getMeApproveTotal()));
        // Layout manager and adapter are set only once; later calls only swap in new data.
        if (mToDoApprovalAdapter == null) {
            mToDoApprovalAdapter = new ToDoApprovalAdapter(R.layout.item_to_do_approval, meApproveListBean.getMeApproveList());
            rvToDoApproval.setLayoutManager(new LinearLayoutManager(activity));
            rvToDoApproval.setAdapter(mToDoApprovalAdapter);
        } else {
            mToDoApprovalAdapter.setNewData(meApproveListBean.getMeApproveList());
        }

        // The listener is set again on every call so it captures the current bean; position
        // indexes into that bean's list, which is the list now shown.
        mToDoApprovalAdapter.setOnItemClickListener((adapter, view, position) -> {
            ApprovalDetails approvalDetails = meApproveListBean.getMeApproveList().get(position);
            String type = approvalDetails.getType();
            Bundle bundle = new Bundle();
            // Reissue-card items are matched by comparing their type text with the reissue_card
            // string resource and open a separate details screen; mType tells either screen which
            // list the item came from.
            if (getResources().getString(R.string.reissue_card).equals(type)) {
                bundle.putSerializable("approval_detail", approvalDetails);
                bundle.putInt("type", mType);
                startActivity(ReissueCardDetailsActivity.class, bundle);
            } else {
                bundle.putSerializable("approval_detail", approvalDetails);
                bundle.putInt("type", mType);
                startActivity(ApprovalDetailsActivity.class, bundle);
            }
        });
    }

    private void setLeaderboardData(ResponseWorkbenchDetails responseGetWorkbenchDetails) {
        // Each text view receives a name string from the response as is.
        tvEarlyArrival.setText(responseGetWorkbenchDetails.getArriveEarlyName());
        tvBeLate.setText(responseGetWorkbenchDetails.getArriveLateName());
        tvOvertime.setText(responseGetWorkbenchDetails.getWorkOverTimeName());
    }

    private void setIndexData(ResponseWorkbenchDetails.DingjiazhishuBean dingjiazhishu) {
        // Self and other scores are shown as returned; the total is a number turned into text.
        tvCompanyFightingPower.setText(dingjiazhishu.getSelf());
        tvPeerBenchmark.setText(dingjiazhishu.getOther());
        tvTotal.setText(String.valueOf(dingjiazhishu.getZongfenshu()));

        // Each index is multiplied by 1000 and truncated to an int, e.g. 0.8567 becomes 856, so
        // fractions smaller than 0.001 are lost.
        int valueKaoqinzhishu = (int) (dingjiazhishu.getKaoqinzhishu() * 1000);
        int valueGoutongzhishu = (int) (dingjiazhishu.getGoutongzhishu() * 1000);
        int valueZaigangzhishu = (int) (dingjiazhishu.getZaigangzhishu() * 1000);
        int valueZaodaozhishu = (int) (dingjiazhishu.getZaodaozhishu() * 1000);
        int valueJiabanzhishu = (int) (dingjiazhishu.getJiabanzhishu() * 1000);

        int valueKaoqinzhishu_self = (int) (dingjiazhishu.getKaoqinzhishu_self() * 1000);
        int valueGoutongzhishu_self = (int) (dingjiazhishu.getGoutongzhishu_self() * 1000);
        int valueZaigangzhishu_self = (int) (dingjiazhishu.getZaigangzhishu_self() * 1000);
        int valueZaodaozhishu_self = (int) (dingjiazhishu.getZaodaozhishu_self() * 1000);
        int valueJiabanzhishu_self = (int) (dingjiazhishu.getJiabanzhishu_self() * 1000);

        // The maximum is computed before the entries are rebuilt so setChartView can decide
        // whether to draw at all.
        setAxisMaximum(valueKaoqinzhishu, valueGoutongzhishu, valueZaigangzhishu,
                valueZaodaozhishu, valueJiabanzhishu,
                valueKaoqinzhishu_self, valueGoutongzhishu_self, valueZaigangzhishu_self,
                valueZaodaozhishu_self, valueJiabanzhishu_self);

        // Clearing before adding keeps exactly five entries per set, in the same order as the five
        // axis labels.
        entries1.clear();
        entries1.add(new RadarEntry(getRadarValue(valueKaoqinzhishu)));
        entries1.add(new RadarEntry(getRadarValue(valueGoutongzhishu)));
        entries1.add(new RadarEntry(getRadarValue(valueZaigangzhishu)));
        entries1.add(new RadarEntry(getRadarValue(valueZaodaozhishu)));
        entries1.add(new RadarEntry(getRadarValue(valueJiabanzhishu)));

        entries2.clear();
        entries2.add(new RadarEntry(getRadarValue(valueKaoqinzhishu_self)));
        entries2.add(new RadarEntry(getRadarValue(valueGoutongzhishu_self)));
        entries2.add(new RadarEntry(getRadarValue(valueZaigangzhishu_self)));
        entries2.add(new RadarEntry(getRadarValue(valueZaodaozhishu_self)));
        entries2.add(new RadarEntry(getRadarValue(valueJiabanzhishu_self)));

        // The chart is rebuilt on each successful refresh from the entries just filled.
        setChartView();
    }

    /**
     * Widens the scaled int to the float RadarEntry expects; no further scaling happens here.
     */
    private float getRadarValue(int value) {
        return value;
    }

    /**
     * Sets mAxisMaximum to the largest of the ten scaled values of this refresh.
     */
    private void setAxisMaximum(int valueKaoqinzhishu, int valueGoutongzhishu, int valueZaigangzhishu,
                                int valueZaodaozhishu, int valueJiabanzhishu,
                                int valueKaoqinzhishu_self, int valueGoutongzhishu_self,
                                int valueZaigangzhishuSelf, int valueZaodaozhishuSelf, int valueJiabanzhishuSelf) {
        // Starting at 0 means negative values never raise the maximum; if all ten are 0 or below
        // the chart is not drawn.
        mAxisMaximum = 0;

        if (valueKaoqinzhishu > mAxisMaximum) {
            mAxisMaximum = valueKaoqinzhishu;
        }
        if (valueGoutongzhishu > mAxisMaximum) {
            mAxisMaximum = valueGoutongzhishu;
        }
        if (valueZaigangzhishu > mAxisMaximum) {
            mAxisMaximum = valueZaigangzhishu;
        }
        if (valueZaodaozhishu > mAxisMaximum) {
            mAxisMaximum = valueZaodaozhishu;
        }
        if (valueJiabanzhishu > mAxisMaximum) {
            mAxisMaximum = valueJiabanzhishu;
        }

        if (valueKaoqinzhishu_self > mAxisMaximum) {
            mAxisMaximum = valueKaoqinzhishu_self;
        }
        if (valueGoutongzhishu_self > mAxisMaximum) {
            mAxisMaximum = valueGoutongzhishu_self;
        }
        if (valueZaigangzhishuSelf > mAxisMaximum) {
            mAxisMaximum = valueZaigangzhishuSelf;
        }
        if (valueZaodaozhishuSelf > mAxisMaximum) {
            mAxisMaximum = valueZaodaozhishuSelf;
        }
        if (valueJiabanzhishuSelf > mAxisMaximum) {
            mAxisMaximum = valueJiabanzhishuSelf;
        }

    }

    /**
     * The exception-info and statistics callbacks of the contract have empty bodies here, so
     * responses of those kinds change nothing on this screen.
     */
    @Override
    public void getExceptionInfoSucc(DailyStatisticsEntity response) {

    }

    @Override
    public void getWorkbenchDetailsFail(String error) {
        // On failure the spinner stops and the error text is shown; the previously shown data
        // stays on screen.
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showLong(error);
    }

    @Override
    public void getExceptionInfoFail(String error) {

    }

    @Override
    public void showStatisticsNumList(List<StatisticsNumEntity> statisticsNumList) {

    }

    @OnClick({R.id.iv_change_company, R.id.tv_company_name, R.id.iv_rule_arrow, R.id.tv_rule,
            R.id.v_early_arrival, R.id.v_be_late, R.id.v_overtime, R.id.iv_see_more_arrow, R.id.tv_see_more})
    public void onViewClicked(View view) {
        // Clicks close in time to a previous one are dropped, so a quick double tap opens only one
        // screen or picker.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_change_company:
            case R.id.tv_company_name:
                showCompanyPicker();
                break;
            case R.id.iv_rule_arrow:
            case R.id.tv_rule:
                // Opens the index rule page in a web view with Constant.INDEX_RULE_URL and the
                // index_rule title.
                Bundle bundle = new Bundle();
                bundle.putString("URL", Constant.INDEX_RULE_URL);
                bundle.putString("WEB_TITLE", getResources().getString(R.string.index_rule));
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.iv_see_more_arrow:
            case R.id.tv_see_more:
                startActivity(ApprovalListActivity.class);
                break;
            case R.id.v_early_arrival:
                // The number passed is the tab index RankingListActivity selects: 0 early arrival,
                // 1 late, 2 overtime.
                jumpRankingList(0);
                break;
            case R.id.v_be_late:
                jumpRankingList(1);
                break;
            case R.id.v_overtime:
                jumpRankingList(2);
                break;
        }

    }

    /**
     * Every call attaches a new CompanyListPresenter and requests the company list from the
     * server. The picker itself is built from the local list once per resume, so companies loaded
     * later appear in it after the next resume.
     */
    private void showCompanyPicker() {
        // A new presenter is attached on every open, and the server list is requested even when
        // the picker already exists.
        mCompanyListPresenter = new CompanyListPresenter();
        mCompanyListPresenter.attachView(this);
        mCompanyListPresenter.getCompanyList(new BaseRequest<>());

        if (mPvCompany == null) {
            List<CompanyEntity> companyListByDB = mCompanyListPresenter.getCompanyListByDB();
            // With one company or none there is nothing to switch to, so no picker is shown and
            // the method returns.
            if (companyListByDB == null || companyListByDB.size() <= 1) {
                return;
            }
            // The select callback only records the chosen row; the switch request is sent by the
            // finish button.
            mPvCompany = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
                mCheckinOptions1 = options1;
            }).setLayoutRes(R.layout.dialog_company, v -> {
                TextView tvFinish = v.findViewById(R.id.tv_finish);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                tvFinish.setOnClickListener(v1 -> {
                    // returnData must run first: it fires the select callback that writes
                    // mCheckinOptions1, which the next line uses to pick the company id.
                    mPvCompany.returnData();
                    mCompanyListPresenter.checkinCompany(new RequestCheckinCompany(companyListByDB.get(mCheckinOptions1).getCompanyId()));
                    mPvCompany.dismiss();
                });
                // Cancel only closes the dialog; mCheckinOptions1 keeps its last value.
                tvCancel.setOnClickListener(v2 -> mPvCompany.dismiss());
            })
                    .setContentTextSize(15)
                    .setDividerColor(Color.TRANSPARENT)
                    .setSelectOptions(3)
                    .isDialog(true)//是否显示为对话框样式
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .build();

            // The picker shows the list read from local storage above; the server request started
            // in this call does not change it.
            mPvCompany.setPicker(companyListByDB);

            // Window setup runs once per picker build, right after it, so later opens reuse the
            // configured dialog.
            setupWindow(mPvCompany);
        }
        mPvCompany.show();
    }

    /**
     * 设置Window大小
     *
     * @param pvOptions
     */
    private void setupWindow(OptionsPickerView pvOptions) {
        // Dialog-mode pickers have a dialog; without one, nothing is resized.
        Dialog dialog = pvOptions.getDialog();
        if (dialog != null) {
            //dialog布局
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            );
            // The container spans the full width at the bottom with no side margins.
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // A low dim amount keeps the screen behind mostly visible.
                dialogWindow.setDimAmount(0.1f);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Forces the window to full screen width so the bottom-anchored container is not
                // narrowed by the default dialog width.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    @Override
    public void checkinCompanySucc(UserEntity responseCheckinCompany) {
        // A response without a company id counts as a failed switch and shows a toast without
        // posting anything.
        if (responseCheckinCompany == null || StringUtil.isEmpty(responseCheckinCompany.getCompanyId())) {
            ToastUtils.showLong("切换公司失败");
            return;
        }
        // This fragment is itself subscribed, so checkinCompany updates the company name; other
        // subscribers receive the same event.
        EventBus.getDefault().post(new CheckinCompanyEvent(responseCheckinCompany.getCompanyId(), responseCheckinCompany.getCompanyName()));
        // Reloads the workbench details for the newly selected company.
        mPresenter.getWorkbenchDetails(new BaseRequest<>());
    }

    @Override
    public void checkinCompanyFailed(String error) {
        ToastUtils.showLong(error);
    }

    /**
     * The index is passed as select_tab_index to RankingListActivity.
     */
    private void jumpRankingList(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("select_tab_index", position);//  0早到    1迟到   2加班
        startActivity(RankingListActivity.class, bundle);
    }

}
