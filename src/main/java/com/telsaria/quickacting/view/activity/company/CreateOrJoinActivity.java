/*
 * Entry screen that offers to create or to join a company and lists the companies under review.
 * initData attaches UnderReviewCompanyPresenter and reads the source extra. onResume requests the
 * list every time the screen comes to the front. The result fills a CompanyAdapter that is built
 * once and refreshed after that. Tapping a row opens ApplyCompanyActivity with that company under
 * the "company" key, the key ApplyCompanyActivity reads. The back button and the system back key
 * both go through onBack, which routes by source.
 */
package com.telsaria.quickacting.view.activity.company;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.company.UnderReviewCompanyContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.presenter.company.UnderReviewCompanyPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.LoginActivity;
import com.telsaria.quickacting.view.adapter.company.CompanyAdapter;
import com.telsaria.quickacting.view.fragment.my.MyFragment;

import java.util.List;

/**
 * @desc   创建或加入公司
 */
public class CreateOrJoinActivity extends BaseActivity<UnderReviewCompanyPresenter> implements UnderReviewCompanyContract.View {

    /**
     * 上一页
     */
    public static final String PARAM_SOURCE = "source";

    /**
     * This field is null when the intent has no extras. It is "" when extras exist but lack
     * PARAM_SOURCE.
     */
    private String source;

    @BindView(R.id.tv_under_review) TextView tvUnderReview;//待审核解散标题
    @BindView(R.id.rv_under_view) RecyclerView rvUnderView;//待审核解散列表

    //公司列表适配器
    private CompanyAdapter mCompanyAdapter;

    @Override
    public int getContextView() {
        return R.layout.activity_create_or_join;
    }

    @Override
    public int setTitle() {
        return R.string.company_create_or_join;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // mPresenter is inherited from BaseActivity and is only set here.
        mPresenter = new UnderReviewCompanyPresenter();
        mPresenter.attachView(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) source = bundle.getString(PARAM_SOURCE, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from CreateCompanyActivity or ApplyCompanyActivity
        // reloads the list. It is skipped while mPresenter is unset.
        if (mPresenter != null) {
            mPresenter.getUnderReviewCompanyList(new BaseRequest<>());
        }
    }

    @OnClick({R.id.v_create_bg, R.id.v_join_bg, R.id.btn_back})
    public void onClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        switch (view.getId()) {
            case R.id.v_create_bg:
                //创建公司
                startActivity(CreateCompanyActivity.class);
                break;
            case R.id.v_join_bg:
                //加入公司
                startActivity(SearchCompanyActivity.class);
                break;
            case R.id.btn_back:
                onBack();
                break;
        }
    }

    /**
     * 上一页
     */
    private void onBack() {
        // Three cases: an empty source opens LoginActivity in place of this screen; a source equal
        // to MyFragment's simple name just closes this screen; any other value does nothing.
        if (StringUtil.isEmpty(source)) {
            startActivity(LoginActivity.class);
            finish();
        } else {
            if (source.equals(MyFragment.class.getSimpleName())) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first, then the same source-based routing as the back
        // button.
        onBack();
    }

    /**
     * 获取正在审核的公司列表成功回调
     */
    @Override
    public void getUnderReviewCompanyListSucc(final List<CompanyEntity> list) {
        // The adapter and layout manager are created on the first result only. Later results swap
        // the data into the existing adapter.
        if (mCompanyAdapter == null) {
            mCompanyAdapter = new CompanyAdapter(this, list);
            mCompanyAdapter.setShowType(1);
            rvUnderView.setLayoutManager(new LinearLayoutManager(this));
            rvUnderView.setAdapter(mCompanyAdapter);
        } else {
            mCompanyAdapter.setData(list);
        }

        // The listener is set again on each result, so the lambda captures the newest list that
        // the row positions index into.
        mCompanyAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("company", list.get(position));
            startActivity(ApplyCompanyActivity.class, bundle);
        });
    }

    /**
     * 获取正在审核的公司列表失败回调
     */
    @Override
    public void getUnderReviewCompanyListError(String msg) {
        // The message is shown, and the current list is left as it is.
        ToastUtils.showLong(msg);
    }
}
