/*
 * Lets the user pick contacts as approvers or as CC recipients and hands the picked ones back to
 * the calling screen. initData reads the type extra, sets the title and asks the presenter for the
 * matching list. The presenter answers through one of the success or fail callbacks. A success
 * callback rebuilds the sorted, sectioned list, its adapter and the side-bar jump. The search box
 * swaps the adapter data between that sectioned list and a flat list of name matches. The
 * title-bar button returns the adapter's selected contacts under a type-specific key with
 * RESULT_OK and closes the screen.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.workbench.SelectApproverContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.calendar.SelectContactSectionEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.entity.workbench.ResponseSelectApprover;
import com.telsaria.quickacting.presenter.workbench.SelectApproverPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.SortUtil;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.adapter.workbench.SelectApproverAdapter;
import com.telsaria.quickacting.widget.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectApproverOrCcActivity extends BaseActivity<SelectApproverPresenter> implements SelectApproverContract.View {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Key of the int extra that chooses the mode; initData treats every value other than
     * TYPE_SELECT_APPROVER as CC.
     */
    public static final String PARAM_TYPE = "type";
    /**
     * 审批
     */
    public static final int TYPE_SELECT_APPROVER = 1;
    /**
     * 抄送
     */
    public static final int TYPE_SELECT_CC = 2;
    /**
     * Flat contact list from the last successful load; search always runs over this list.
     */
    private List<ContactEntity> mApproverList;
    /**
     * Sectioned list with letter headers built from mApproverList; it is restored whenever the
     * search box is cleared.
     */
    private List<SelectContactSectionEntity> mApproverSectionList;
    private SelectApproverAdapter mSelectApproverAdapter;
    /**
     * Starts as approver mode, is replaced by the extra in initData, and is set again by whichever
     * success callback arrives.
     */
    private int mType = TYPE_SELECT_APPROVER;


    @Override
    public int getContextView() {
        return R.layout.activity_select_approver_or_cc;
    }

    @Override
    public int setTitle() {
        return R.string.select_approver;
    }

    @Override
    public void initView() {
        etSearch.addTextChangedListener(mTextWatcher);
        btnTitleRight.setText(R.string.complete);
        btnTitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The presenter is created and attached before any request is sent, so its callbacks can
        // reach this view.
        mPresenter = new SelectApproverPresenter();
        mPresenter.attachView(this);
        Bundle bundle = getIntent().getExtras();
        // A missing key reads as 0, which matches neither constant, so such a start takes the CC
        // branch.
        mType = bundle.getInt(PARAM_TYPE);
        int title;
        if (mType == TYPE_SELECT_APPROVER) {
            title = R.string.select_approver;
            mPresenter.getApproverList(new BaseRequest());
        } else {
            title = R.string.select_cc;
            mPresenter.getCcList(new BaseRequest());
        }
        tvTitle.setText(title);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Nothing to filter until a list has loaded.
            if (mSelectApproverAdapter == null) {
                return;
            }
            // Clearing the text brings back the full sectioned list, with its headers, rather than
            // a filtered one.
            if (TextUtils.isEmpty(String.valueOf(s))) {
                mSelectApproverAdapter.setNewData(mApproverSectionList);
            } else {
                // Any non-empty text replaces the data with flat matches that have no headers.
                List<SelectContactSectionEntity> list = getSearchList(String.valueOf(s));
                mSelectApproverAdapter.setNewData(list);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Does a case-sensitive substring match on each contact name, so the key "an" keeps "Jordan"
     * but not "Andy". Each match is wrapped as a non-header section entity.
     */
    private List<SelectContactSectionEntity> getSearchList(String key) {
        List<SelectContactSectionEntity> list = new ArrayList<>();
        for (ContactEntity entity : mApproverList) {
            if (entity.getName().contains(key)) {
                list.add(new SelectContactSectionEntity(entity));
            }
        }
        return list;
    }

    /**
     * Only flips the checkbox inside the clicked row view.
     */
    private void onItem(View v, ContactEntity contact) {
        CheckBox checkBox = v.findViewById(R.id.checkBox);
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * Kept as a field so the side-bar listener uses the same instance that built the sections.
     */
    private SortUtil mSortUtil;

    private void refreshData(List<ContactEntity> list) {
        // A null list becomes an empty one, so the sort and later searches always have a list to
        // walk.
        mApproverList = list == null ? new ArrayList<>() : list;
        mSortUtil = new SortUtil();
        mApproverSectionList = mSortUtil.sortContactList(mApproverList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built on every load, using one layout for contact rows and another for
        // letter headers.
        mSelectApproverAdapter = new SelectApproverAdapter(R.layout.item_select_approver, R.layout.item_phone_contact_head, mApproverSectionList);
        // Only approver mode turns on radio mode; CC mode keeps the adapter's default.
        if (mType == TYPE_SELECT_APPROVER) {
            mSelectApproverAdapter.setRadio(true);
        }
        mSelectApproverAdapter.setOnItemClickListener((adapter, v, position) -> {
            SelectContactSectionEntity entity = (SelectContactSectionEntity) adapter.getItem(position);
            // Clicks on letter header rows are ignored.
            if (!entity.isHeader) {
                onItem(v, entity.t);
            }
        });
        recyclerView.setAdapter(mSelectApproverAdapter);
        // A letter from the side bar is mapped to its section's adapter position, and mSortUtil
        // then moves the list to that position.
        sideBar.setOnLetterChangedListener((index, letter) -> {
            int position = mSelectApproverAdapter.getPositionForSection(letter);
            mSortUtil.onChange(position, recyclerView);
        });
    }

    @Override
    public void getApproverListSucc(ResponseSelectApprover responseValue) {
        // Resetting the mode here keeps the result key in onViewClicked in step with the list that
        // was actually loaded.
        mType = TYPE_SELECT_APPROVER;
        // A null response is passed on as null, and refreshData turns that into an empty list.
        refreshData(responseValue == null ? null : responseValue.getEmployeeList());
    }

    @Override
    public void getApproverListFail(String message) {
        ToastUtils.showLong(message);
    }

    @Override
    public void getCcListSucc(List<ContactEntity> list) {
        mType = TYPE_SELECT_CC;
        refreshData(list);
    }

    @Override
    public void getCcListFail(String message) {
        ToastUtils.showLong(message);
    }

    @OnClick({R.id.btn_title_right})
    public void onViewClicked() {
        // A guard against repeated taps, on top of the debouncing listener that the binding sets.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        // The caller reads the result under "select_cc" in CC mode and under "select_approver"
        // otherwise.
        String key = mType == TYPE_SELECT_CC ? "select_cc" : "select_approver";
        // With no list loaded nobody is picked.
        List<ContactEntity> list = mSelectApproverAdapter == null ? new ArrayList<>() : mSelectApproverAdapter.getSelectList();
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, (Serializable) list);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The result is OK even when the list is empty.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
