/*
 * Collects a reason for declining a join-team application and submits it through
 * JoinTeamPresenter. The RequestAgreeOrRefuse arrives ready in the intent extras, and the right
 * title button writes the typed reason into its approval content and sends it. Success shows a
 * toast and closes the screen; failure shows the returned message and keeps the screen open for
 * another try.
 */
package com.telsaria.quickacting.view.activity.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.contacts.JoinTeamContract;
import com.telsaria.quickacting.entity.contacts.ApplyCompanyEntity;
import com.telsaria.quickacting.entity.contacts.RequestAgreeOrRefuse;
import com.telsaria.quickacting.presenter.contacts.JoinTeamPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.ToastUtils;

import java.util.List;

/**
 * 拒绝加入团队
 */
public class RefuseJoinTeamActivity extends BaseActivity<JoinTeamPresenter> implements JoinTeamContract.View {

    public static final String PARAM_REQUEST_AGREE_OR_REFUSE = "RequestAgreeOrRefuse";

    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;
    @BindView(R.id.et_cause)
    EditText etCause;

    private RequestAgreeOrRefuse mRequestAgreeOrRefuse;

    @Override
    public int setTitle() {
        return R.string.title_join_team_decline;
    }

    @Override
    public int getContextView() {
        return R.layout.activity_refuse_join_team;
    }

    @Override
    public void initView() {
        btnTitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        mRequestAgreeOrRefuse = (RequestAgreeOrRefuse) getIntent().getExtras().getSerializable(PARAM_REQUEST_AGREE_OR_REFUSE);
        // Created and attached here, so the submit button relies on initData having run.
        mPresenter = new JoinTeamPresenter();
        mPresenter.attachView(this);
    }

    @OnClick(R.id.btn_title_right)
    public void onViewClicked() {
        //在双击间隔内
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The reason is copied as typed, an empty one included.
        mRequestAgreeOrRefuse.setApprovecontent(etCause.getText().toString());
        mPresenter.agreeOrRefuseJoinTeam(mRequestAgreeOrRefuse);
    }

    /**
     * The list callbacks of JoinTeamContract.View do nothing on this screen, which only submits.
     */
    @Override
    public void showEmptyView() {

    }

    @Override
    public void getJoinTeamListSucc(List<ApplyCompanyEntity> list) {

    }

    @Override
    public void getJoinTeamListFail(String msg) {

    }

    @Override
    public void agreeOrRefuseJoinTeamSucc() {
        ToastUtils.showLong("操作成功");
        finish();
    }

    @Override
    public void agreeOrRefuseJoinTeamFail(String msg) {
        ToastUtils.showLong(msg);
    }
}
