/*
 * Searches companies by keyword through SearchCompanyPresenter and lists the results. Tapping a
 * result opens ApplyCompanyActivity with that company passed as a parcelable. A search starts from
 * the keyboard's search action or the search button. The last accepted keyword is kept, so each
 * return to the screen repeats the search. Results, empty answers and errors all come back through
 * the contract callbacks, and showList refills the shared mList in place.
 */
package com.telsaria.quickacting.view.activity.company;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.company.SearchCompanyContract;
import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.entity.company.RequestSearchCompany;
import com.telsaria.quickacting.presenter.company.SearchCompanyPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.adapter.company.CompanyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索公司：按名称搜索，点击结果去申请加入（或查看申请状态）
 */
public class SearchCompanyActivity extends BaseActivity<SearchCompanyPresenter> implements SearchCompanyContract.View {

    private EditText etSearch;
    private RecyclerView rvCompany;
    private TextView tvEmpty;

    private CompanyAdapter mCompanyAdapter;
    /**
     * The adapter is given this same list instance, so it must be changed in place with clear and
     * addAll and never replaced.
     */
    private List<CompanyEntity> mList = new ArrayList<>();
    /**
     * 最近一次搜索的关键字；回到本页时重新搜索，显示最新的申请状态
     */
    private String mKeyword;

    @Override
    public int getContextView() {
        return R.layout.activity_search_company;
    }

    @Override
    public int setTitle() {
        return R.string.company_search;
    }

    @Override
    public void initView() {
        etSearch = findViewById(R.id.et_search);
        rvCompany = findViewById(R.id.rv_company);
        tvEmpty = findViewById(R.id.tv_empty);
        etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                // Returning true consumes the search action so the keyboard does not handle it
                // further.
                return true;
            }
            return false;
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> {
            // Quick repeated taps are dropped so that one search is not sent twice.
            if (NoDoubleClickUtils.isDoubleClick()) return;
            search();
        });

        mCompanyAdapter = new CompanyAdapter(this, mList);
        rvCompany.setLayoutManager(new LinearLayoutManager(this));
        rvCompany.setAdapter(mCompanyAdapter);
        mCompanyAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            // Reads mList at tap time, and it matches the rows because the adapter shares the same
            // list.
            bundle.putParcelable("company", mList.get(position));
            startActivity(ApplyCompanyActivity.class, bundle);
        });
    }

    @Override
    public void initData() {
        mPresenter = new SearchCompanyPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mKeyword is null until the first accepted search, so opening the screen sends no query.
        if (mKeyword != null) {
            mPresenter.searchCompany(new RequestSearchCompany(mKeyword));
        }
    }

    private void search() {
        String keyword = etSearch.getText().toString().trim();
        // Trimming first makes a keyword of only spaces count as empty: the prompt is shown and
        // the previous keyword is kept.
        if (keyword.isEmpty()) {
            ToastUtils.showLong(R.string.company_please_enter_keyword);
            return;
        }
        // The keyword is stored before the request goes out, so even a search that fails is
        // repeated on the next resume.
        mKeyword = keyword;
        mPresenter.searchCompany(new RequestSearchCompany(keyword));
    }

    private void showList(List<CompanyEntity> list) {
        mList.clear();
        mList.addAll(list);
        mCompanyAdapter.notifyDataSetChanged();
        // Only one of the list and the empty text is visible; for example, zero results hide the
        // list and show tvEmpty.
        rvCompany.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void searchCompanySucc(List<CompanyEntity> data) {
        showList(data);
    }

    @Override
    public void searchCompanyError(String error) {
        // An error only shows a toast, so the rows from the last search stay on screen.
        ToastUtils.showLong(error);
    }

    @Override
    public void showEmptyView() {
        // An empty answer goes through showList, which clears the rows and shows the empty text.
        showList(new ArrayList<>());
    }
}
