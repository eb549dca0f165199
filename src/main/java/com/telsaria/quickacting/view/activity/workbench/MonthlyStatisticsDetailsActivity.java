/*
 * Shows one category of monthly statistics as a list. The intent supplies a date string, a
 * department id that may be empty, and a string resource id that names the category. initData maps
 * that resource id to a numeric type code, sets the title, builds the request, and creates and
 * attaches the presenter before asking it to load. The presenter answers through
 * getMonthlyStatisticsDetailsSucc, which fills or refreshes the RecyclerView, or through
 * getMonthlyStatisticsDetailsFail, which shows the message in a toast.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.workbench.MonthlyStatisticsDetailsContract;
import com.telsaria.quickacting.entity.workbench.MonthlyStatisticsDetailsEntity;
import com.telsaria.quickacting.entity.workbench.RequestMonthlyStatisticsDetails;
import com.telsaria.quickacting.presenter.workbench.MonthlyStatisticsDetailsPresenter;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.adapter.workbench.MonthlyStatisticsDetailsAdapter;

import java.util.List;

public class MonthlyStatisticsDetailsActivity extends BaseActivity<MonthlyStatisticsDetailsPresenter> implements MonthlyStatisticsDetailsContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private MonthlyStatisticsDetailsAdapter mMonthlyStatisticsDetailsAdapter;
    public static final String PARAM_DATESTR = "datestr";
    public static final String PARAM_RES_TYPE = "res_type";
    public static final String PARAM_DEPARTMENT_ID = "department_Id";
    /**
     * Holds a string resource id, not a code. It is used for three things: choosing the request
     * type, building the title, and labelling the adapter rows.
     */
    private int mResType;

    @Override
    public int getContextView() {
        return R.layout.activity_monthly_statistics_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public int setTitle() {
        return R.string.be_late_statistics;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        String dateStr = bundle.getString(PARAM_DATESTR);
        String departmentId = bundle.getString(PARAM_DEPARTMENT_ID);
        mResType = bundle.getInt(PARAM_RES_TYPE);
        // 4 is the code sent when mResType matches none of the five cases. For example,
        // R.string.be_late gives 10, which the request receives as the string "10".
        int type = 4;
        switch (mResType) {
            case R.string.be_late://迟到
                type = 10;
                break;
            case R.string.leave_early://早退
                type = 11;
                break;
            case R.string.field://外勤
                type = 7;
                break;
            case R.string.missing_card:
                type = 9;
                break;
            case R.string.absenteeism:
                type = 12;
                break;
        }
        // The title is the category's localised label followed by the suffix "统计".
        String title = getString(mResType) + "统计";
        tvTitle.setText(title);
        RequestMonthlyStatisticsDetails requestMonthlyStatisticsDetails = new RequestMonthlyStatisticsDetails(dateStr, type + "");
        // The department filter is set only for a non-empty id; otherwise it is left unset on the
        // request.
        if (!StringUtil.isEmpty(departmentId)) {
            requestMonthlyStatisticsDetails.setDepartmentIds(departmentId);
        }
        // attachView must come before the request, so the presenter has a view to call back into.
        mPresenter = new MonthlyStatisticsDetailsPresenter();
        mPresenter.attachView(this);
        mPresenter.getMonthlyStatisticsDetails(requestMonthlyStatisticsDetails);
    }

    @Override
    public void getMonthlyStatisticsDetailsSucc(List<MonthlyStatisticsDetailsEntity> list) {
        // The first result creates the adapter, stores the category label on it, and sets up the
        // layout manager. Later results only replace the adapter's data.
        if (mMonthlyStatisticsDetailsAdapter == null) {
            mMonthlyStatisticsDetailsAdapter = new MonthlyStatisticsDetailsAdapter(R.layout.item_attendance_details, list);
            mMonthlyStatisticsDetailsAdapter.setType(getResources().getString(mResType));
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mMonthlyStatisticsDetailsAdapter);
        } else {
            mMonthlyStatisticsDetailsAdapter.setNewData(list);
        }
        // A null or empty result shows the custom empty view instead of a blank list.
        if ((null == list || list.size() == 0)) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.custom_empty_view, null, false);
            mMonthlyStatisticsDetailsAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void getMonthlyStatisticsDetailsFail(String errorMsg) {
        // On failure only the message is shown; any list already displayed stays as it is.
        ToastUtils.showLong(errorMsg);
    }
}
