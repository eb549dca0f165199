/*
 * Lists requests to join the team so an admin can agree to or refuse each one. The list is fetched
 * through JoinTeamPresenter on every onResume and again after each successful agree or refuse.
 * Agree is sent directly, while refuse opens RefuseJoinTeamActivity with a prepared request so a
 * reason can be entered there. Results come back through the JoinTeamContract callbacks, which
 * replace the adapter data and toggle tvEmpty.
 */
package com.telsaria.quickacting.view.activity.contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.contacts.JoinTeamContract;
import com.telsaria.quickacting.entity.contacts.ApplyCompanyEntity;
import com.telsaria.quickacting.entity.contacts.RequestAgreeOrRefuse;
import com.telsaria.quickacting.entity.contacts.RequestJoinTeam;
import com.telsaria.quickacting.presenter.contacts.JoinTeamPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.adapter.contacts.JoinTeamAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请加入团队的列表（管理员）：同意，或拒绝并填写理由
 */
public class JoinTeamActivity extends BaseActivity<JoinTeamPresenter> implements JoinTeamContract.View {

    private TextView tvEmpty;
    private JoinTeamAdapter mAdapter;

    @Override
    public int setTitle() {
        return R.string.title_join_team;
    }

    @Override
    public int getContextView() {
        return R.layout.activity_join_team;
    }

    @Override
    public void initView() {
        tvEmpty = findViewById(R.id.tv_empty);
        // Starts empty; rows appear once the first fetch in onResume answers.
        mAdapter = new JoinTeamAdapter(R.layout.item_join_team, new ArrayList<>());
        // Reads the signed-in user's company name once, at view setup, and hands it to the
        // adapter.
        mAdapter.setCompanyName(DApplication.getInstance().getCurrentUser().getCompanyName());
        // A child click carries the row position, which is turned into its ApplyCompanyEntity
        // before dispatch.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChild(view, mAdapter.getItem(position)));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        mPresenter = new JoinTeamPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also reloads after returning from the refuse screen.
        mPresenter.getJoinTeamList(new RequestJoinTeam());
    }

    private void onItemChild(View view, ApplyCompanyEntity entity) {
        // Quick repeated taps are dropped so that one request is not agreed to twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_agree:
                // Agreeing needs no input, so the request is sent at once and the list reloads in
                // agreeOrRefuseJoinTeamSucc.
                mPresenter.agreeOrRefuseJoinTeam(new RequestAgreeOrRefuse(entity.getApplyId(), RequestAgreeOrRefuse.TYPE_AGREE));
                break;
            case R.id.btn_Refuse:
                Bundle bundle = new Bundle();
                // Refusing only builds the request here. RefuseJoinTeamActivity receives it in
                // serialised form, and the list is refreshed by onResume when the user comes back.
                bundle.putSerializable(RefuseJoinTeamActivity.PARAM_REQUEST_AGREE_OR_REFUSE,
                        new RequestAgreeOrRefuse(entity.getApplyId(), RequestAgreeOrRefuse.TYPE_REFUSE));
                startActivity(RefuseJoinTeamActivity.class, bundle);
                break;
        }
    }

    @Override
    public void getJoinTeamListSucc(List<ApplyCompanyEntity> list) {
        // Any successful list answer hides the empty text left by an earlier empty result.
        tvEmpty.setVisibility(View.GONE);
        mAdapter.setNewData(list);
    }

    @Override
    public void getJoinTeamListFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void agreeOrRefuseJoinTeamSucc() {
        ToastUtils.showLong("操作成功");
        // Reloads after the action so the list shows each request's current state.
        mPresenter.getJoinTeamList(new RequestJoinTeam());
    }

    @Override
    public void agreeOrRefuseJoinTeamFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void showEmptyView() {
        // Clears the old rows as well as showing the empty text, so no stale requests stay on
        // screen.
        mAdapter.setNewData(new ArrayList<>());
        tvEmpty.setVisibility(View.VISIBLE);
    }
}
