/*
 * Lists the employees behind one daily attendance category for a given date. initData reads the
 * category label and the date from the intent, turns the label into a numeric type code, sets the
 * title, and has a newly attached presenter request the details. The presenter answers through the
 * success or failure callback. The label string, not the code, is what gets passed to the adapter.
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
import com.telsaria.quickacting.contract.workbench.DailyStatisticsDetailsContract;
import com.telsaria.quickacting.entity.workbench.DailyStatisticsDetailsEntity;
import com.telsaria.quickacting.entity.workbench.RequestDailyStatisticsDetails;
import com.telsaria.quickacting.presenter.workbench.DailyStatisticsDetailsPresenter;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.adapter.workbench.DailyStatisticsDetailsAdapter;

import java.util.List;

/**
 * @描述 每日统计详情
 */
public class DailyStatisticsDetailsActivity extends BaseActivity<DailyStatisticsDetailsPresenter> implements DailyStatisticsDetailsContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_DATE_STR = "date_str";
    /**
     * Holds the raw category label, which is shown in the title and passed to the adapter.
     */
    private String mTypeStr;
    private int mType;
    private DailyStatisticsDetailsAdapter mDailyStatisticsDetailsAdapter;
    @Override
    public int getContextView() {
        return R.layout.activity_daily_statistics_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        mTypeStr = bundle.getString(PARAM_TYPE);
        String dateStr = bundle.getString(PARAM_DATE_STR);
        // Labels are compared with string resources and mapped as follows: late 10, leave early
        // 11, missing card 9, absenteeism 12, field 7, leave 4. Any other label also gets 4. The
        // type extra must be present, since equals is called on it.
        if (mTypeStr.equals(getResources().getString(R.string.be_late))){
            mType = 10;
        }else if(mTypeStr.equals(getResources().getString(R.string.leave_early))){
            mType = 11;
        }else if(mTypeStr.equals(getResources().getString(R.string.missing_card))){
            mType = 9;
        }else if(mTypeStr.equals(getResources().getString(R.string.absenteeism))){
            mType = 12;
        }else if(mTypeStr.equals(getResources().getString(R.string.field))){
            mType = 7;
        }else if(mTypeStr.equals(getResources().getString(R.string.ask_for_leave))){
            mType = 4;
        }else{
            mType = 4;
        }
        // The title is the label followed by the suffix 统计.
        tvTitle.setText(mTypeStr+"统计");
        // The code is sent as a string, so 10 becomes "10".
        RequestDailyStatisticsDetails requestDailyStatisticsDetails = new RequestDailyStatisticsDetails(dateStr,mType+"");
        mPresenter = new DailyStatisticsDetailsPresenter();
        mPresenter.attachView(this);
        mPresenter.getDailyStatisticsDetails(requestDailyStatisticsDetails);
    }

    @Override
    public int setTitle() {
        return 0;
    }

    @Override
    public void getDailyStatisticsDetailsSucc(List<DailyStatisticsDetailsEntity> list) {
        // The first response creates the adapter and the layout manager; later responses only swap
        // the data.
        if(null == mDailyStatisticsDetailsAdapter){
            mDailyStatisticsDetailsAdapter = new DailyStatisticsDetailsAdapter(R.layout.item_daily_statistics_details, list);
            mDailyStatisticsDetailsAdapter.setType(mTypeStr);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mDailyStatisticsDetailsAdapter);
        }else{
            mDailyStatisticsDetailsAdapter.setNewData(list);
        }
        // A null or empty list gets the shared empty view; the adapter always exists by this point
        // because of the branch above.
        if(list==null||list.size()==0){
            View emptyView = LayoutInflater.from(this).inflate(R.layout.custom_empty_view, null, false);
            mDailyStatisticsDetailsAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void getDailyStatisticsDetailsFail(String err) {
        // The presenter's error message is shown as a long toast, and the list is left as it was.
        ToastUtils.showLong(err);
    }
}
