/*
 * Shows one kind of attendance exception list (field, leave or off-duty timeout), chosen by the
 * "type" argument. The list is not fetched here: it is read from the response that the host
 * ExceptionDetailsActivity already holds. lazyLoad waits for that response, picks the matching
 * list and time label, and hands them to setData, which fills the adapter. A Handler schedules the
 * re-checks, and onDestroyView cancels any that are still pending.
 */
package com.telsaria.quickacting.view.fragment.workbench;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.workbench.ExceptionInfoEntity;
import com.telsaria.quickacting.entity.workbench.ResponseExceptionDetails;
import com.telsaria.quickacting.view.activity.workbench.ExceptionDetailsActivity;
import com.telsaria.quickacting.view.adapter.workbench.ExceptionDetailsAdapter;
import com.telsaria.quickacting.view.fragment.LazyBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:异常详情列表
 */
public class ExceptionDetailsFragment extends LazyBaseFragment {

    /**
     * 参数-类型
     */
    public static final String PARAM_TYPE = "type";
    /**
     * 外出超时
     */
    public static final int TYPE_FIELD_TIMEOUT = 1;
    /**
     * 请假超时
     */
    public static final int TYPE_LEAVE_TIMEOUT = 2;
    /**
     * 离岗超时
     */
    public static final int TYPE_OFF_DUTY_TIMEOUT = 3;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ExceptionDetailsAdapter mExceptionDetailsAdapter;
    private ExceptionDetailsActivity mExceptionDetailsActivity;
    private int mType;

    private List<ExceptionInfoEntity> mList;
    private String mTimeFormat;
    /**
     * Created with the fragment, so re-checks run on the thread whose looper was current at that
     * time.
     */
    private Handler mHandler = new Handler();

    @Override
    public int getContextView() {
        return R.layout.fragment_exception_details;
    }

    @Override
    public void initView(View view) {

    }

    /**
     * Requires arguments holding PARAM_TYPE and a host that is an ExceptionDetailsActivity;
     * otherwise getArguments or the cast fails here.
     */
    @Override
    public void initData() {
        mType = getArguments().getInt(PARAM_TYPE);
        mExceptionDetailsActivity = (ExceptionDetailsActivity)getActivity();
    }
    @Override
    public void lazyLoad(View view) {
        super.lazyLoad(view);
        // Stops once the host is gone, so the polling below does not outlive it.
        if (mExceptionDetailsActivity == null || mExceptionDetailsActivity.isDestroyed()) return;
        ResponseExceptionDetails responseExceptionDetails = mExceptionDetailsActivity.mResponseExceptionDetails;

        // The host's response may not have arrived yet. Check again every 500 ms until it is
        // present or the view goes away (showing the page again checks again). The view argument
        // is not used below.
        if(responseExceptionDetails == null){
            mHandler.postDelayed(() -> {
                lazyLoad(null);
            },500);
            return;
        }
        // An unknown type matches no case, so mList and mTimeFormat keep their earlier values; on
        // a first load both are null, and an empty list is shown.
        switch (mType) {
            case TYPE_FIELD_TIMEOUT:
                mList = responseExceptionDetails.getOutUnusualInfo();
                mTimeFormat = "外出时间：%s";
                break;
            case TYPE_LEAVE_TIMEOUT:
                mList = responseExceptionDetails.getSickUnusualInfo();
                mTimeFormat = "请假时间：%s";
                break;
            case TYPE_OFF_DUTY_TIMEOUT:
                mList = responseExceptionDetails.getNotworkUnusualInfo();
                mTimeFormat = "离岗时间：%s";
                break;
        }
        setData(mList);

    }
    /**
     * A null list is replaced by an empty one so that the adapter always gets a list. The time
     * label is applied after the data on every call, so rows use the label for the current type.
     */
    public void setData(List<ExceptionInfoEntity> list){
        if(list==null){
            list = new ArrayList<ExceptionInfoEntity>();
        }
        if(mExceptionDetailsAdapter==null){
            mExceptionDetailsAdapter = new ExceptionDetailsAdapter(R.layout.item_exception_details,list);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(mExceptionDetailsAdapter);
        }else {
            mExceptionDetailsAdapter.setNewData(list);
        }
        mExceptionDetailsAdapter.setTimeFormat(mTimeFormat);
        // With no rows, the adapter shows the inflated empty-state layout in place of the list.
        if(list==null || list.size()==0){
            View emptyView = LayoutInflater.from(activity).inflate(R.layout.custom_empty_view, null, false);
            mExceptionDetailsAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any pending re-check, so lazyLoad does not run against a view that is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
