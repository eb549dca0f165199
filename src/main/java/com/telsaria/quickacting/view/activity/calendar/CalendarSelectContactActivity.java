/*
 * Lets the user pick employees for a calendar entry, while carrying along phone contacts chosen on
 * a separate screen. initData asks SelectAllEmployeesPresenter for every employee and reads the
 * two pre-selected lists from the intent. getAllEmployeesSucc then hands the result to
 * refreshData, which builds the sectioned adapter, the search source and the side-bar index. Each
 * checkbox change copies the adapter's selection back into mSelectContactList and refreshes the
 * count label. The label or arrow opens SelectedContactActivity and the phone-contact row opens
 * CalendarSelectPhoneContactActivity; both results replace the held lists in onActivityResult, and
 * the finish button returns both lists under the keys they arrived with.
 */
package com.telsaria.quickacting.view.activity.calendar;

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
import com.telsaria.quickacting.contract.calendar.SelectAllEmployeesContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.calendar.SelectContactSectionEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.presenter.calendar.SelectAllEmployeesPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.SortUtil;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.adapter.workbench.SelectApproverAdapter;
import com.telsaria.quickacting.widget.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 日程选择人员
 */
public class CalendarSelectContactActivity extends BaseActivity<SelectAllEmployeesPresenter> implements SelectAllEmployeesContract.View {

    /**
     * Bound from the layout by CalendarSelectContactActivity_ViewBinding, which also routes the
     * four clicks handled in onViewClicked.
     */
    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.tv_selected)
    TextView tvSelected;

    /**
     * Extras key for the employee selection: it is read from the intent, passed to
     * SelectedContactActivity, read back from its result and returned by the finish button.
     */
    public static final String PARAM_SELECT_CONTACT = "select_contact";
    /**
     * Holds the same string as CalendarSelectPhoneContactActivity.PARAM_SELECT_PHONE_CONTACT, so a
     * list stored under either constant can be read with the other.
     */
    public static final String PARAM_SELECT_PHONE_CONTACT = "select_phone_contact";

    /**
     * Set only in refreshData and never null after that; getSearchList scans it for name matches.
     */
    private List<ContactEntity> mApproverList;//所有的审批人数据
    /**
     * Starts as the intent extra and may be null. It is then replaced by the adapter's list on
     * each checkbox change and on finish, and by the result of SelectedContactActivity.
     */
    private List<ContactEntity> mSelectContactList;//已选择的人员
    /**
     * Never edited on this screen; it changes only through results from SelectedContactActivity or
     * CalendarSelectPhoneContactActivity.
     */
    private List<ContactEntity> mSelectPhoneContactList;//手机联系人选择的人
    private List<SelectContactSectionEntity> mApproverSectionList;//所有的审批人数据(带section)
    private SelectApproverAdapter mSelectApproverAdapter;
    private SortUtil mSortUtil;

    /**
     * onActivityResult uses these codes to tell the two child screens' results apart.
     */
    public static final int REQUEST_CODE_SELECTED_CONTACT = 26;
    private static final int REQUEST_CODE_SELECT_PHONE_CONTACT = 25;


    @Override
    public int getContextView() {
        return R.layout.activity_calendar_select_contact;
    }

    @Override
    public void initView() {
        etSearch.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void initData() {
        // The view is attached before the request, so that getAllEmployeesSucc or
        // getAllEmployeesFail can be delivered to this activity; the request is a new BaseRequest
        // with nothing set on it.
        mPresenter = new SelectAllEmployeesPresenter();
        mPresenter.attachView(this);
        BaseRequest request = new BaseRequest<>();
        mPresenter.getAllEmployees(request);
        // Either extra may be absent, which leaves its list null. getSelectedContactNum counts
        // null as zero, so 3 employees and 2 phone contacts passed in give a total of 5, and
        // neither gives 0.
        Bundle bundle = getIntent().getExtras();
        mSelectContactList = (List<ContactEntity>) bundle.getSerializable(PARAM_SELECT_CONTACT);
        mSelectPhoneContactList = (List<ContactEntity>) bundle.getSerializable(PARAM_SELECT_PHONE_CONTACT);
        updateSelectedTv(getSelectedContactNum(mSelectContactList, mSelectPhoneContactList));
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty query restores the full list with its section headers. Any other text shows
            // a flat list without headers. There is no list to filter until the employees load.
            if (mSelectApproverAdapter == null) {
                return;
            }
            if (TextUtils.isEmpty(String.valueOf(s))) {
                mSelectApproverAdapter.setNewData(mApproverSectionList);
            } else {
                List<SelectContactSectionEntity> list = getSearchList(String.valueOf(s));
                mSelectApproverAdapter.setNewData(list);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Builds a flat list without headers by a case-sensitive substring match on each name, in
     * mApproverList order. For example, the query "Li" keeps "Lin" but not "lin". No match yields
     * an empty list, which clears the visible rows.
     */
    private List<SelectContactSectionEntity> getSearchList(String s) {
        List<SelectContactSectionEntity> list = new ArrayList<>();
        for (ContactEntity contact : mApproverList) {
            if (contact.getName().contains(s)) {
                list.add(new SelectContactSectionEntity(contact));
            }
        }
        return list;
    }

    /**
     * 条目点击
     *
     * @param view    view
     * @param contact 员工
     */
    private void onItem(View view, ContactEntity contact) {
        // Only the row's checkbox is flipped and the contact argument is not used; the selection
        // itself is read back from the adapter in onCheckedChange.
        CheckBox checkBox = view.findViewById(R.id.checkBox);
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * 更新数据
     */
    private void refreshData(List<ContactEntity> approverList) {
        // A null result from the presenter becomes an empty list, so sorting and later searches
        // always have a list to work on.
        if (approverList == null) {
            this.mApproverList = new ArrayList<>();
        } else {
            this.mApproverList = approverList;
        }
        // Each call creates a fresh SortUtil, adapter and layout manager. The adapter gets one
        // layout for contact rows and one for section headers.
        mSortUtil = new SortUtil();
        mApproverSectionList = mSortUtil.sortContactList(this.mApproverList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSelectApproverAdapter = new SelectApproverAdapter(R.layout.item_select_approver, R.layout.item_phone_contact_head, mApproverSectionList);
        // The employees passed in through the intent, or returned from SelectedContactActivity,
        // start out checked.
        mSelectApproverAdapter.setSelectList(mSelectContactList);
        mSelectApproverAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectContactSectionEntity item = (SelectContactSectionEntity) adapter.getItem(position);
            // Taps on section headers are ignored; only contact rows toggle.
            if (!item.isHeader) {
                onItem(view, item.t);
            }
        });
        // Every checkbox change goes through onCheckedChange, which keeps mSelectContactList and
        // the label in step with the adapter.
        mSelectApproverAdapter.setOnCheckedChangeListener(() -> {

            onCheckedChange();
        });
        recyclerView.setAdapter(mSelectApproverAdapter);
        // A side-bar letter is mapped to the adapter position of its section, and SortUtil moves
        // recyclerView there.
        sideBar.setOnLetterChangedListener((index, letter) -> {
            int position = mSelectApproverAdapter.getPositionForSection(letter);
            mSortUtil.onChange(position, recyclerView);
        });
    }

    private void onCheckedChange() {
        mSelectContactList = mSelectApproverAdapter.getSelectList();
        updateSelectedTv(getSelectedContactNum(mSelectContactList, mSelectPhoneContactList));
    }

    @OnClick({R.id.tv_selected, R.id.iv_arrow, R.id.btn_finish, R.id.v_phone_contact})
    public void onViewClicked(View view) {
        // A second quick tap is dropped here, in addition to the debouncing listener set by the
        // binding class.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        switch (view.getId()) {
            case R.id.tv_selected:
            case R.id.iv_arrow:
                // The selected-people screen gets both lists and edit_mode set to true; its answer
                // arrives under REQUEST_CODE_SELECTED_CONTACT.
                Bundle bundle = new Bundle();
                bundle.putSerializable(PARAM_SELECT_CONTACT, (Serializable) mSelectContactList);
                bundle.putSerializable(PARAM_SELECT_PHONE_CONTACT, (Serializable) mSelectPhoneContactList);
                bundle.putBoolean("edit_mode", true);
                startActivityForResult(SelectedContactActivity.class, REQUEST_CODE_SELECTED_CONTACT, bundle);
                break;
            case R.id.v_phone_contact:
                Bundle bundle1 = new Bundle();
                // Only the phone-contact selection is sent to that screen.
                bundle1.putSerializable(CalendarSelectPhoneContactActivity.PARAM_SELECT_PHONE_CONTACT, (Serializable) mSelectPhoneContactList);
                startActivityForResult(CalendarSelectPhoneContactActivity.class, REQUEST_CODE_SELECT_PHONE_CONTACT, bundle1);
                break;
            case R.id.btn_finish:
                // The list is read from the adapter again before returning, so the latest checkbox
                // state is included. Before the employees load, the list passed in is returned.
                if (mSelectApproverAdapter != null) {
                    mSelectContactList = mSelectApproverAdapter.getSelectList();
                }
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable(PARAM_SELECT_CONTACT, (Serializable) mSelectContactList);
                bundle2.putSerializable(PARAM_SELECT_PHONE_CONTACT, (Serializable) mSelectPhoneContactList);
                Intent intent = new Intent();
                intent.putExtras(bundle2);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void getAllEmployeesSucc(List<ContactEntity> data) {
        refreshData(data);
    }

    @Override
    public void getAllEmployeesFail(String msg) {
        // On failure only a toast is shown. No adapter is built, so search and the side-bar have
        // nothing to act on.
        ToastUtils.showLong(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that does not return RESULT_OK leaves both lists and the label unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_SELECTED_CONTACT:
                    // Both lists are replaced with what SelectedContactActivity returns. The
                    // adapter is re-synced only if the employees have loaded; otherwise
                    // refreshData picks up the new list later.
                    mSelectContactList = (List<ContactEntity>) data.getExtras().getSerializable(PARAM_SELECT_CONTACT);
                    mSelectPhoneContactList = (List<ContactEntity>) data.getExtras().getSerializable(PARAM_SELECT_PHONE_CONTACT);
                    if (mSelectApproverAdapter != null) {
                        mSelectApproverAdapter.setSelectList(mSelectContactList);
                    }
                    updateSelectedTv(getSelectedContactNum(mSelectContactList, mSelectPhoneContactList));
                    break;
                case REQUEST_CODE_SELECT_PHONE_CONTACT:
                    // Only the phone list changes, so the employee checkboxes need no update, but
                    // the label total still changes.
                    mSelectPhoneContactList = (List<ContactEntity>) data.getExtras().getSerializable(PARAM_SELECT_PHONE_CONTACT);
                    updateSelectedTv(getSelectedContactNum(mSelectContactList, mSelectPhoneContactList));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sums the sizes of any number of lists and counts a null list as zero; for example, lists of
     * size 3 and null give 3.
     */
    private int getSelectedContactNum(List<ContactEntity>... list) {
        int count = 0;
        for (List<ContactEntity> listItem : list) {
            count += listItem == null ? 0 : listItem.size();
        }
        return count;
    }


    /**
     * Formats the total into the selection label, which is also the click target that opens the
     * selected-people screen.
     */
    public void updateSelectedTv(int count) {
        tvSelected.setText(String.format("已选择%d人", count));
    }


    @Override
    public int setTitle() {
        return R.string.select_contact;
    }
}
