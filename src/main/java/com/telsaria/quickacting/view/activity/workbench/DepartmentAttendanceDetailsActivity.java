/*
 * Shows one department's attendance for a date as three parts: an arc comparing runNum with
 * staffNum, a horizontal row of count tiles, and a vertical list of employee clock records.
 * initData reads the date, the department id and the name from the intent extras and titles the
 * screen with the name. It then has a newly attached presenter fetch the data. The presenter calls
 * back showProgress, showStatisticsNumList and showClockEmployeeList, or calls the failure method
 * with a message that is toasted.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.lzyzsd.circleprogress.ArcProgress2;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.workbench.DepartmentAttendanceDetailsContract;
import com.telsaria.quickacting.entity.workbench.AttendanceDetailsEntity;
import com.telsaria.quickacting.entity.workbench.RequestDepartmentStatistics;
import com.telsaria.quickacting.entity.workbench.StatisticsNumEntity;
import com.telsaria.quickacting.presenter.workbench.DepartmentAttendanceDetailsPresenter;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.adapter.workbench.AttendanceDetailsAdapter;
import com.telsaria.quickacting.view.adapter.workbench.DailyStatisticsNumAdapter;

import java.util.List;

/**
 * @描述 部门考勤详情
 */
public class DepartmentAttendanceDetailsActivity extends BaseActivity<DepartmentAttendanceDetailsPresenter> implements DepartmentAttendanceDetailsContract.View {
    @BindView(R.id.arc_progress2)
    ArcProgress2 arcProgress2;
    @BindView(R.id.rv_num)
    RecyclerView rvNum;
    @BindView(R.id.rv_attendance_details)
    RecyclerView rvAttendanceDetails;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    public static final String PARAM_DEPARTMENT_ID = "department_id";
    public static final String PARAM_DATESTR = "date_str";
    public static final String PARAM_DEPARTMENT_NAME = "department_name";
    private DailyStatisticsNumAdapter mStatisticsNumAdapter;
    private AttendanceDetailsAdapter mAttendanceDetailsAdapter;

    @Override
    public int getContextView() {
        return R.layout.activity_department_attendance_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // getExtras is dereferenced directly, so the intent must carry extras; a missing name
        // leaves the title empty.
        Bundle bundle = getIntent().getExtras();
        String dateStr = bundle.getString(PARAM_DATESTR);
        String departmentId = bundle.getString(PARAM_DEPARTMENT_ID);
        String name = bundle.getString(PARAM_DEPARTMENT_NAME);
        tvTitle.setText(name);
        mPresenter = new DepartmentAttendanceDetailsPresenter();//创建实例
        mPresenter.attachView(this);//m和v建立关联
        // The request takes the date first and the department id second.
        mPresenter.getDepartmentAttendanceDetails(new RequestDepartmentStatistics(dateStr,departmentId));
    }

    @Override
    public int setTitle() {
        return 0;
    }

    //数据获取失败
    @Override
    public void getDepartmentAttendanceDetilsFail(String err) {
        ToastUtils.showLong(err);
    }

    @Override
    public void showProgress(int runNum, int staffNum) {
        // The arc takes staffNum as its maximum and runNum as its value, so 7 running out of 10
        // staff shows 7 of 10.
        arcProgress2.setMax(staffNum);
        arcProgress2.setProgress(runNum);
    }

    @Override
    public void showStatisticsNumList(List<StatisticsNumEntity> data){
        //开工统计
        if(null == mStatisticsNumAdapter){
            mStatisticsNumAdapter = new DailyStatisticsNumAdapter(R.layout.item_daily_statistics_num, data);
            // The count tiles sit in a single sideways-scrolling row rather than a vertical list.
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvNum.setLayoutManager(manager);
            rvNum.setAdapter(mStatisticsNumAdapter);
        }else{
            // Later calls keep the existing adapter and layout manager and only replace the tile
            // data.
            mStatisticsNumAdapter.setNewData(data);
        }
    }

    @Override
    public void showClockEmployeeList(List<AttendanceDetailsEntity> list) {
        // The first call builds the employee adapter with a vertical layout manager; later calls
        // only replace its data.
        if(null == mAttendanceDetailsAdapter){
            mAttendanceDetailsAdapter = new AttendanceDetailsAdapter(R.layout.item_attendance_details, list);
            rvAttendanceDetails.setLayoutManager(new LinearLayoutManager(this));
            rvAttendanceDetails.setAdapter(mAttendanceDetailsAdapter);
        }else{
            mAttendanceDetailsAdapter.setNewData(list);
        }
    }

}
