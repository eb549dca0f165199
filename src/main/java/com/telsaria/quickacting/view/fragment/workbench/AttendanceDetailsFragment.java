/*
 * Lists one day's attendance entries for a type given in the arguments. initData reads the type
 * and an optional day, then makes a single request, punched or not punched, through the presenter.
 * Either success callback builds the adapter and layout manager on the first result and only
 * replaces data on later ones. Failures just show a toast.
 */
package com.telsaria.quickacting.view.fragment.workbench;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseFragment;
import com.telsaria.quickacting.contract.workbench.AttendanceDetailsContract;
import com.telsaria.quickacting.entity.workbench.AttendanceDetailsEntity;
import com.telsaria.quickacting.entity.workbench.RequestAttendanceDetails;
import com.telsaria.quickacting.presenter.workbench.AttendanceDetailsPresenter;
import com.telsaria.quickacting.utils.TimeUtils;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.adapter.workbench.AttendanceDetailsAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Lists one day's attendance entries, either punched or not punched, depending on the type argument.
 */
public class AttendanceDetailsFragment extends BaseFragment<AttendanceDetailsPresenter> implements AttendanceDetailsContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Expected to hold TYPE_PUNCHED or TYPE_UNCHECK. A missing key reads as 0 and, like any other
     * value, sends no request, so the list stays empty.
     */
    public static final String PARAM_TYPE = "type";

    public static final int TYPE_PUNCHED = 1;//打卡详情
    public static final int TYPE_UNCHECK = 2;//未打卡详情

    private AttendanceDetailsAdapter mAttendanceDetailsAdapter;
    /**
     * Set once in initData and used only to pick the request.
     */
    private int mType;

    @Override
    public int getContextView() {
        return R.layout.fragment_attendance_details;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // Needs arguments; a fragment created without a Bundle fails here.
        mType = getArguments().getInt(PARAM_TYPE);
        mPresenter = new AttendanceDetailsPresenter();
        mPresenter.attachView(this);
        // The day from the arguments ("date_str", yyyy-MM-dd), else today in the device's time
        // zone.
        String dateStr = getArguments().getString("date_str", TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd")));
        switch (mType) {
            case TYPE_PUNCHED:
                mPresenter.getPunchedList(new RequestAttendanceDetails(dateStr));
                break;

            case TYPE_UNCHECK:
                mPresenter.getUncheckList(new RequestAttendanceDetails(dateStr));
                break;
        }
    }

    @Override
    public void getPunchedListSucc(List<AttendanceDetailsEntity> entityList) {
        // First result: the adapter takes the list directly. Later results reuse the adapter
        // through setNewData.
        if (mAttendanceDetailsAdapter == null) {
            mAttendanceDetailsAdapter = new AttendanceDetailsAdapter(R.layout.item_attendance_details, entityList);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(mAttendanceDetailsAdapter);
        } else {
            mAttendanceDetailsAdapter.setNewData(entityList);
        }
    }

    @Override
    public void getPunchedListFail(String msg) {
        // The list keeps its earlier content, or stays empty if nothing has loaded yet.
        ToastUtils.showLong(msg);
    }

    @Override
    public void getUnCheckListSucc(List<AttendanceDetailsEntity> entityList) {
        // Same handling as getPunchedListSucc; both share the one adapter.
        if (mAttendanceDetailsAdapter == null) {
            mAttendanceDetailsAdapter = new AttendanceDetailsAdapter(R.layout.item_attendance_details, entityList);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(mAttendanceDetailsAdapter);
        } else {
            mAttendanceDetailsAdapter.setNewData(entityList);
        }
    }

    @Override
    public void getUnCheckListFail(String msg) {
        // As in getPunchedListFail, only a toast is shown and the list is left as it was.
        ToastUtils.showLong(msg);
    }
}
