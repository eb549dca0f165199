/*
 * Shows per-category statistics for one month, optionally narrowed to a department, and opens a
 * details screen when a row is tapped. initData sets the month to the current date, shows it as
 * year-month and asks the presenter for data, which answers through getMonthlyStatisticsSucc or
 * getMonthlyStatisticsFail. The month arrows move mSelectDate by one month and request again. The
 * department dialog loads department levels through a second presenter into showDepartments.
 * Confirming a choice stores departmentIds and reloads the current month. mSelectDate and
 * departmentIds together define every request and the bundle sent to the details screen.
 */
package com.telsaria.quickacting.view.fragment.workbench;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseFragment;
import com.telsaria.quickacting.constant.TimeConstant;
import com.telsaria.quickacting.contract.contacts.DepartmentContract;
import com.telsaria.quickacting.contract.workbench.MonthlyStatisticsContract;
import com.telsaria.quickacting.entity.contacts.DepartmentEntity;
import com.telsaria.quickacting.entity.contacts.DepartmentSectionEntity;
import com.telsaria.quickacting.entity.contacts.RequestDepartments;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.entity.workbench.RequestMothlyStatistics;
import com.telsaria.quickacting.entity.workbench.StatisticsNumEntity;
import com.telsaria.quickacting.presenter.contacts.DepartmentPresenter;
import com.telsaria.quickacting.presenter.workbench.MonthlyStatisticsPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.workbench.MonthlyStatisticsDetailsActivity;
import com.telsaria.quickacting.view.adapter.workbench.MonthlyStatisticsAdapter;
import com.telsaria.quickacting.view.dialog.CustomDialog;
import com.telsaria.quickacting.view.dialog.viewholder.SelectDepartmentViewHolder;

import java.util.Date;
import java.util.List;

public class MonthlyStatisticsFragment extends BaseFragment<MonthlyStatisticsPresenter> implements MonthlyStatisticsContract.View, DepartmentContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_select_department)
    TextView tvSelectDepartment;

    /**
     * The selected month. Only its year-month text, in TimeConstant.YM_DATE_FORMAT, is sent in
     * requests, shown in tvDate and passed to the details screen.
     */
    private Date mSelectDate;
    private MonthlyStatisticsAdapter mMonthlyStatisticsNumAdapter;

    private CustomDialog mCustomDialog;
    private UserEntity mUserEntity;
    private SelectDepartmentViewHolder mSelectDepartmentViewHolder;
    DepartmentPresenter mDepartmentPresenter;
    /**
     * Stays null until a department is confirmed in the dialog. Once set, it is sent with every
     * month's request and passed to the details screen.
     */
    private String departmentIds;

    @Override
    public int getContextView() {
        return R.layout.fragment_monthly_statistics;
    }

    @Override
    public void initData() {
        // The presenter must be attached before the first request so that its result can reach
        // this view.
        mPresenter = new MonthlyStatisticsPresenter();
        mPresenter.attachView(this);
        mSelectDate = new Date();
        String dateStr = TimeUtils.date2String(mSelectDate, TimeConstant.YM_DATE_FORMAT);
        tvDate.setText(dateStr);
        // No department has been chosen yet, so this first request uses the constructor without a
        // department id.
        mPresenter.getMonthlyStatistics(new RequestMothlyStatistics(dateStr));
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void getMonthlyStatisticsSucc(List<StatisticsNumEntity> data) {
        // The adapter and layout manager are created on the first result only. Later months and
        // departments replace the adapter's data in place.
        if (mMonthlyStatisticsNumAdapter == null){
            mMonthlyStatisticsNumAdapter = new MonthlyStatisticsAdapter(R.layout.item_monthly_statistics,data);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(mMonthlyStatisticsNumAdapter);
        }else{
            mMonthlyStatisticsNumAdapter.setNewData(data);
        }

        // The listener is set again on every result so that it captures the newest list. The
        // tapped position then indexes into the data currently shown.
        mMonthlyStatisticsNumAdapter.setOnItemClickListener((adapter, view, position) -> onItem(data.get(position),position));

    }

    /**
     * Builds the details request from the current state: the month in the header's format, the
     * tapped item's value as res_type and, only after a department was confirmed, its id.
     */
    private void onItem(StatisticsNumEntity statisticsNumEntity, int position) {

        Bundle bundle = new Bundle();
        bundle.putString("datestr",TimeConstant.YM_DATE_FORMAT.format(mSelectDate));
        bundle.putInt("res_type",statisticsNumEntity.getValue());
        if(departmentIds!=null){
            bundle.putString("department_Id",departmentIds);
        }

        startActivity(MonthlyStatisticsDetailsActivity.class,bundle);
    }

    @Override
    public void getMonthlyStatisticsFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @OnClick({R.id.iv_pre_month, R.id.iv_next_month, R.id.tv_select_department, R.id.iv_select_department})
    public void onViewClicked(View view) {
        // A repeated tap within NoDoubleClickUtils' interval is ignored, so one tap cannot fire
        // two requests or open two dialogs.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_next_month:
                nextMonth();
                break;
            case R.id.iv_pre_month:
                preMonth();
                break;
            case R.id.tv_select_department:
            case R.id.iv_select_department:
                showDialog();
                break;
        }
    }

    /**
     * nextMonth and preMonth differ only in direction. Each updates the header and requests the
     * new month with the department choice kept.
     */
    private void nextMonth(){
        mSelectDate = com.telsaria.quickacting.utils.TimeUtils.nextMonth(mSelectDate);
        tvDate.setText(TimeConstant.YM_DATE_FORMAT.format(mSelectDate));
        mPresenter.getMonthlyStatistics(new RequestMothlyStatistics(TimeConstant.YM_DATE_FORMAT.format(mSelectDate), departmentIds));
    }

    private void preMonth(){
        mSelectDate = com.telsaria.quickacting.utils.TimeUtils.preMonth(mSelectDate);
        tvDate.setText(TimeConstant.YM_DATE_FORMAT.format(mSelectDate));
        mPresenter.getMonthlyStatistics(new RequestMothlyStatistics(TimeConstant.YM_DATE_FORMAT.format(mSelectDate), departmentIds));
    }

    private void showDialog() {

        // The current user's company id is the root from which the department tree is first
        // loaded.
        mUserEntity = DApplication.getInstance().getCurrentUser();

        // A new DepartmentPresenter is created and attached every time the dialog opens.
        mDepartmentPresenter = new DepartmentPresenter();
        mDepartmentPresenter.attachView(this);
        // The opening request passes true together with the company id. Taps inside the dialog
        // later pass false together with a department id to load that department's children.
        mDepartmentPresenter.getDepartments(true,new RequestDepartments(true,mUserEntity.getCompanyId()));

        View view = View.inflate(activity, R.layout.dialog_select_department, null);

        mSelectDepartmentViewHolder = new SelectDepartmentViewHolder(activity, view);

        // The dialog ignores outside touches, so it closes only through confirm or cancel.
        mCustomDialog = new CustomDialog(activity, view, R.style.custom_dialog,1.0F);
        mCustomDialog.setCanceledOnTouchOutside(false);

        mSelectDepartmentViewHolder.setCallback(new SelectDepartmentViewHolder.Callback() {
            @Override
            public void clickDepartment(DepartmentEntity departmentEntity, int pos) {
                mDepartmentPresenter.getDepartments(false,new RequestDepartments(false,departmentEntity.getDepartmentId()));
            }

            @Override
            public void clickSelectDepartment(DepartmentEntity departmentEntity, int pos) {
                mDepartmentPresenter.getDepartments(false,new RequestDepartments(false,departmentEntity.getDepartmentId()));
            }

            @Override
            public void confirm(List<DepartmentEntity> list) {
                // A choice needs at least two entries in the list. With [A, B, C] the entry at
                // size - 2 = 1, which is B, becomes the filter. With a null list or a single entry
                // nothing changes, but the dialog still closes.
                if(list!=null && list.size()>1){
                    //选择的是最后一个节点的上一个
                    DepartmentEntity departmentEntity = list.get(list.size() - 2);
                    tvSelectDepartment.setText(departmentEntity.getDepartmentName());
                    departmentIds = departmentEntity.getDepartmentId();
                    String dateStr = TimeUtils.date2String(mSelectDate, TimeConstant.YM_DATE_FORMAT);
                    mPresenter.getMonthlyStatistics(new RequestMothlyStatistics(dateStr,departmentIds));
                }
                mCustomDialog.dismiss();
            }

            @Override
            public void cancel() {
                mCustomDialog.dismiss();
            }
        });

        mCustomDialog.show();
    }

    @Override
    public void showDepartments(List<DepartmentEntity> departments) {
        // The view holder exists only after showDialog has run. Results that arrive before then
        // are dropped.
        if(mSelectDepartmentViewHolder !=null){
            mSelectDepartmentViewHolder.showDepartments(departments);
        }
    }

    @Override
    public void showDepartmentsConvertResult(List<DepartmentSectionEntity> departmentTree) {

    }
}
