/*
 * Searches contacts by a typed key through SearchContactsPresenter and lists the matches; tapping
 * a row opens EmployeeActivity with that contact. The search button and the keyboard's search
 * action both call search, which rejects a blank key before sending anything. Answers come back
 * through the SearchContactsContract callbacks as a result list, an error toast, or showEmptyView,
 * which clears the rows and shows tvEmpty.
 */
package com.telsaria.quickacting.view.activity.contacts;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.contacts.SearchContactsContract;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.entity.contacts.RequestSearchContacts;
import com.telsaria.quickacting.presenter.contacts.SearchContactsPresenter;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.adapter.contacts.SearchContactsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索联系人（按姓名或部门）
 */
public class SearchContactsActivity extends BaseActivity<SearchContactsPresenter> implements SearchContactsContract.View {

    private EditText etSearch;
    private TextView tvEmpty;
    private SearchContactsAdapter mAdapter;

    @Override
    public int setTitle() {
        return R.string.search_contacts;
    }

    @Override
    public int getContextView() {
        return R.layout.activity_search_contacts;
    }

    @Override
    public void initView() {
        etSearch = findViewById(R.id.et_search);
        tvEmpty = findViewById(R.id.tv_empty);
        // Starts with an empty list; rows come only from search results.
        mAdapter = new SearchContactsAdapter(R.layout.item_contacts_leader, new ArrayList<>());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The key "employee" matches EmployeeActivity.PARAM_EMPLOYEE, which reads the
            // ContactEntity back with getSerializableExtra.
            bundle.putSerializable("employee", mAdapter.getItem(position));
            startActivity(EmployeeActivity.class, bundle);
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Each tap sends a search; this button has no double-click check.
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                // Returning true consumes the search action so the keyboard does not act on it
                // again.
                return true;
            }
            return false;
        });
    }

    @Override
    public void initData() {
        mPresenter = new SearchContactsPresenter();
        mPresenter.attachView(this);
    }

    private void search() {
        String key = etSearch.getText().toString().trim();
        // Trimming first makes a key of only spaces count as blank, so the hint is shown and
        // nothing is sent.
        if (StringUtil.isEmpty(key)) {
            ToastUtils.showLong(R.string.search_contacts_hint);
            return;
        }
        mPresenter.searchContacts(new RequestSearchContacts(key));
    }

    @Override
    public void searchContactsSucc(List<ContactEntity> data) {
        // Hides the empty text left by an earlier empty search before the new rows are shown.
        tvEmpty.setVisibility(View.GONE);
        mAdapter.setNewData(data);
    }

    @Override
    public void searchContactsError(String msg) {
        // An error only shows a toast, so the last rows stay visible.
        ToastUtils.showLong(msg);
    }

    @Override
    public void showEmptyView() {
        // Clears the previous matches along with showing the empty text, so an empty search does
        // not leave old rows.
        mAdapter.setNewData(new ArrayList<>());
        tvEmpty.setVisibility(View.VISIBLE);
    }
}
