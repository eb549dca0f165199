/*
 * Shows one admin ranking for a single day, either early arrivals or late arrivals, chosen by the
 * int argument under PARAM_TYPE. initData builds and attaches the presenter, reads the day and
 * requests the matching list. The presenter replies through the matching Succ or Fail method. Each
 * ranking has its own adapter, created on its first success and reused after that, so one instance
 * fills only the adapter for its own type.
 */
package com.telsaria.quickacting.view.fragment.workbench;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.contract.workbench.RankingListContract;
import com.telsaria.quickacting.entity.workbench.RankingListEntity;
import com.telsaria.quickacting.entity.workbench.RequestRankingList;
import com.telsaria.quickacting.presenter.workbench.RankingListPresenter;
import com.telsaria.quickacting.utils.TimeUtils;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.adapter.workbench.BeLateListAdapter;
import com.telsaria.quickacting.view.adapter.workbench.EarlyArrivalListAdapter;
import com.telsaria.quickacting.view.fragment.LazyBaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 工作台，admin版，早到/晚到排行榜
 */
public class RankingListFragment extends LazyBaseFragment<RankingListPresenter> implements RankingListContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EarlyArrivalListAdapter mEarlyArrivalListAdapter;
    private BeLateListAdapter mBeLateListListAdapter;
    /**
     * Read from the arguments in initData. Only TYPE_EARLY_ARRIVAL and TYPE_BE_LATE start a
     * request.
     */
    private int mType;
    public static final String PARAM_TYPE = "type";
    public static final int TYPE_EARLY_ARRIVAL = 1;//早到排行榜
    public static final int TYPE_BE_LATE = 2;//晚到排行榜

    @Override
    public void initData() {
        // getArguments must not be null here, or this throws NullPointerException. A missing key
        // reads as 0, which matches no case below, so nothing is requested and the list stays
        // blank without an empty view.
        mType = getArguments().getInt(PARAM_TYPE);

        mPresenter = new RankingListPresenter();
        mPresenter.attachView(this);
        // The day from the arguments ("date_str", yyyy-MM-dd), else the current local date.
        String dateStr = getArguments().getString("date_str", TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd")));

        // For example, type 2 wraps the day in a RequestRankingList and passes it to
        // getBeLateList. Only the early-arrival or the late path runs for a given instance.
        switch (mType) {
            case TYPE_EARLY_ARRIVAL:
                mPresenter.getEarlyArrivalList(new RequestRankingList(dateStr));
                break;
            case TYPE_BE_LATE:
                mPresenter.getBeLateList(new RequestRankingList(dateStr));
                break;
        }

    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public int getContextView() {
        return R.layout.fragment_attendance_details;
    }

    @Override
    public void getEarlyArrivalListSucc(List<RankingListEntity> list) {
        // Builds the adapter and wires the RecyclerView on the first reply only. Later replies
        // just replace the data.
        if(mEarlyArrivalListAdapter == null){
            mEarlyArrivalListAdapter = new EarlyArrivalListAdapter(R.layout.item_early_arrival_list, list);

            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(mEarlyArrivalListAdapter);
        }else{
            mEarlyArrivalListAdapter.setNewData(list);
        }
        if (list != null && list.size() != 0) {

            return;
        }
        // A null or empty early-arrival list gets a freshly inflated empty view with no parent.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.custom_empty_view, null, false);
        mEarlyArrivalListAdapter.setEmptyView(emptyView);
    }

    @Override
    public void getEarlyArrivalListFail(String msg) {
        // Shows the error and leaves whatever list is already displayed.
        ToastUtils.showLong(msg);
    }

    @Override
    public void getBeLateListSucc(List<RankingListEntity> list) {
        // Same create-once, replace-after pattern as the early list, but on its own adapter and
        // item layout.
        if(mBeLateListListAdapter == null){
            mBeLateListListAdapter = new BeLateListAdapter(R.layout.item_be_late_list, list);

            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(mBeLateListListAdapter);
        }else{
            mBeLateListListAdapter.setNewData(list);
        }
        if (list != null && list.size() != 0) {

            return;
        }
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.custom_empty_view, null, false);
        // Set only when the late list comes back null or empty.
        mBeLateListListAdapter.setEmptyView(emptyView);
    }

    @Override
    public void getBeLateListFail(String msg) {
        // Failure only shows the message. No retry is made here.
        ToastUtils.showLong(msg);
    }
}
