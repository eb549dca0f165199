/*
 * Shows the admin list of overtime records. initData creates and attaches an OvertimeListPresenter
 * and requests the list with an empty BaseRequest. The presenter replies through
 * getOvertimeListSucc or getOvertimeListFail. The adapter is created on the first successful reply
 * and reused for every later one.
 */
package com.telsaria.quickacting.view.fragment.workbench;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.contract.workbench.OvertimeListContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.workbench.OvertimeListEntity;
import com.telsaria.quickacting.presenter.workbench.OvertimeListPresenter;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.adapter.workbench.OvertimeListAdapter;
import com.telsaria.quickacting.view.fragment.LazyBaseFragment;

import java.util.List;

/**
 * 工作台，admin版，加班列表
 */
public class OvertimeListFragment extends LazyBaseFragment<OvertimeListPresenter> implements OvertimeListContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Null until the first successful reply. After that it holds the rows and, when there are
     * none, the empty view.
     */
    private OvertimeListAdapter mOvertimeListAdapter;

    @Override
    public void initData() {
        mPresenter = new OvertimeListPresenter();
        mPresenter.attachView(this);

        mPresenter.getOvertimeList(new BaseRequest<>());
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public int getContextView() {
        return R.layout.fragment_overtime_list;
    }

    @Override
    public void getOvertimeListSucc(List<OvertimeListEntity> list) {
        // The first reply creates the adapter and sets the layout manager and adapter once. Later
        // replies only swap the data. For example, 3 rows and then 0 rows keeps one adapter, which
        // then shows the empty view.
        if(mOvertimeListAdapter == null){
            mOvertimeListAdapter = new OvertimeListAdapter(R.layout.item_overtime_list, list);

            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(mOvertimeListAdapter);
        }else{
            mOvertimeListAdapter.setNewData(list);
        }
        if (list != null && list.size() != 0) {

            return;
        }
        // Reached for a null or empty list. The view is inflated with no parent, and a fresh one
        // is set on each empty reply.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.custom_empty_view, null, false);
        mOvertimeListAdapter.setEmptyView(emptyView);
    }

    @Override
    public void getOvertimeListFail(String msg) {
        // On failure only the message is shown, and any rows already listed stay as they were.
        ToastUtils.showLong(msg);
    }
}
