/*
 * Lists index details of one type (one of two constants) for one month. It first loads the current
 * month, then reloads whenever an IndexDetailsEvent is posted on the default EventBus. Requests go
 * through IndexDetailsPresenter, which answers with getIndexDetailsSucc or getIndexDetailsFail.
 * The fragment registers with the bus in initView and unregisters in onDestroyView, so it receives
 * events only while its view exists.
 */
package com.telsaria.quickacting.view.fragment.workbench;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseFragment;
import com.telsaria.quickacting.contract.workbench.IndexDetailsContract;
import com.telsaria.quickacting.entity.workbench.IndexDetailsEntity;
import com.telsaria.quickacting.entity.workbench.IndexDetailsEvent;
import com.telsaria.quickacting.entity.workbench.RequestIndexDetails;
import com.telsaria.quickacting.presenter.workbench.IndexDetailsPresenter;
import com.telsaria.quickacting.utils.TimeUtils;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.adapter.workbench.IndexDetailsAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexDetailsFragment extends BaseFragment<IndexDetailsPresenter> implements
        IndexDetailsContract.View {
    /**
     * 参数-类型
     */
    public static final String PARAM_TYPE = "type";
    /**
     * 小白兔
     */
    public static final int TYPE_WHITE_RABBIT = 1;
    /**
     * 战狼
     */
    public static final int TYPE_WAR_WOLF = 2;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private IndexDetailsAdapter mIndexDetailsAdapter;

    private int mType;

    @Override
    public int getContextView() {
        return R.layout.fragment_index_details;
    }

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Requires a PARAM_TYPE argument. The presenter is attached before the first refreshData,
        // because refreshData calls it.
        mType = getArguments().getInt(PARAM_TYPE);
        mPresenter = new IndexDetailsPresenter();
        mPresenter.attachView(this);
        refreshData(new IndexDetailsEvent(new Date()));
    }


    @Override
    public void getIndexDetailsFail(String message) {
        ToastUtils.showLong(message);

    }

    @Override
    public void getIndexDetailsSucc(List<IndexDetailsEntity> indexDetailsEntityList) {

        // The adapter is made on the first response only; later responses replace its data.
        if(mIndexDetailsAdapter==null){
            mIndexDetailsAdapter = new IndexDetailsAdapter(R.layout.item_index_details,indexDetailsEntityList);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(mIndexDetailsAdapter);
        }else {
            mIndexDetailsAdapter.setNewData(indexDetailsEntityList);
        }
        // With an empty or null list, the adapter shows the inflated empty-state layout.
        if(indexDetailsEntityList==null || indexDetailsEntityList.size()==0){
            View emptyView = LayoutInflater.from(activity).inflate(R.layout.custom_empty_view, null, false);
            mIndexDetailsAdapter.setEmptyView(emptyView);
        }

    }

    /**
     * Handled on the main thread, so the presenter call starts from the UI thread whichever thread
     * posted the event. An event with no date is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(IndexDetailsEvent event) {
        if (event== null || event.getDate() == null) return;
        // The type is sent as text, so TYPE_WAR_WOLF is sent as "2". The date is cut down to a
        // four-digit year and a two-digit month, so any day in a month asks for the same data.
        mPresenter.getIndexDetails(new RequestIndexDetails(String.valueOf(mType), TimeUtils
                .date2String(event.getDate(), new SimpleDateFormat("yyyy-MM"))));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView. Without it, the bus would keep this fragment and
        // send events to a view that is gone.
        EventBus.getDefault().unregister(this);

    }
}
