/*
 * Shows the device's contacts, loaded through PhoneContactsUtils, as a sectioned, searchable
 * checklist and returns the checked ones. The pre-selected contacts arrive under
 * PARAM_SELECT_PHONE_CONTACT, and the complete button sends the adapter's selection back with
 * RESULT_OK under the same key. onResume asks for READ_CONTACTS, and initData runs again once the
 * permission is held, so refreshData reuses an existing adapter and only swaps its data. A refusal
 * closes the screen, while a refusal with don't-ask shows the settings dialog instead.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.entity.calendar.SelectContactSectionEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.PermissionUtils;
import com.telsaria.quickacting.utils.PhoneContactsUtils;
import com.telsaria.quickacting.utils.SortUtil;
import com.telsaria.quickacting.view.adapter.workbench.SelectApproverAdapter;
import com.telsaria.quickacting.widget.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 日程选择手机联系人
 */
public class CalendarSelectPhoneContactActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;

    /**
     * Same string as CalendarSelectContactActivity.PARAM_SELECT_PHONE_CONTACT; it is used for both
     * the incoming list and the returned list.
     */
    public static final String PARAM_SELECT_PHONE_CONTACT = "select_phone_contact";
    private List<ContactEntity> mApproverList;//所有的手机联系人数据
    /**
     * Starts as the intent extra and may be null. It is replaced by the adapter's selection only
     * when complete is pressed, because no checked-change listener is set on this screen.
     */
    private List<ContactEntity> mSelectPhoneContactList;//已选择的手机联系人
    private List<SelectContactSectionEntity> mApproverSectionList;//所有的手机联系人数据(带section)

    private SelectApproverAdapter mSelectApproverAdapter;
    private SortUtil mSortUtil;

    /**
     * Matched in onRequestPermissionsResult to pick out the answer for the contacts permission.
     */
    private final int REQUEST_CODE_PERMISSION_CONTACTS = 0x01;


    @Override
    public int getContextView() {
        return R.layout.activity_calendar_select_phone_contact;
    }

    @Override
    public void initView() {
        etSearch.addTextChangedListener(mTextWatcher);
        // The title bar's right button serves as the complete action handled by onViewClicked.
        btnTitleRight.setText(R.string.complete);
        btnTitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Each run of initData reads the contacts and the extra again, so a run after the
        // permission is granted replaces what an earlier run loaded.
        PhoneContactsUtils contactsUtils = new PhoneContactsUtils(this);
        mApproverList = contactsUtils.getContactsList();
        Bundle bundle = getIntent().getExtras();
        mSelectPhoneContactList = (List<ContactEntity>) bundle.getSerializable(PARAM_SELECT_PHONE_CONTACT);
        refreshData(mApproverList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the dialog from showToAppSettingDialog is showing, onResume skips the permission
        // request.
        if (mToAppSettingDialog==null||!mToAppSettingDialog.isShowing()) {
            requestContactsPermissions();
        }
    }

    /**
     * 获取手机联系人权限
     */
    private void requestContactsPermissions() {
        // initData is passed as the callback for when the permission is held.
        PermissionUtils.checkAndRequestMorePermissions(this, new String[]{android.Manifest.permission.READ_CONTACTS}, REQUEST_CODE_PERMISSION_CONTACTS, this::initData);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the query puts the sectioned list back; any text shows the flat matches
            // from getSearchList.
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
     * Case-sensitive substring match on each name, in mApproverList order and without headers. For
     * example, "An" keeps "Anna" but not "anna", and no match gives an empty list.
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
        // Flips the row's checkbox; the contact argument is not used.
        CheckBox checkBox = view.findViewById(R.id.checkBox);
        checkBox.setChecked(!checkBox.isChecked());
    }

    private void refreshData(List<ContactEntity> approverList) {
        // A null contact list becomes an empty one, so sorting and searching still have a list.
        if (approverList == null) {
            this.mApproverList = new ArrayList<>();
        } else {
            this.mApproverList = approverList;
        }
        mSortUtil = new SortUtil();
        mApproverSectionList = mSortUtil.sortContactList(this.mApproverList);
        // The adapter is built only on the first call and starts with the incoming selection
        // checked; later calls only swap in the newly sorted data.
        if (mSelectApproverAdapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            mSelectApproverAdapter = new SelectApproverAdapter(R.layout.item_select_approver, R.layout.item_phone_contact_head, mApproverSectionList);
            mSelectApproverAdapter.setSelectList(mSelectPhoneContactList);
            mSelectApproverAdapter.setOnItemClickListener((adapter, view, position) -> {
                SelectContactSectionEntity item = (SelectContactSectionEntity) adapter.getItem(position);
                if (!item.isHeader) {
                    onItem(view, item.t);
                }
            });
            recyclerView.setAdapter(mSelectApproverAdapter);
        } else {
            mSelectApproverAdapter.setNewData(mApproverSectionList);
        }
        // The listener is set again on every call. When a letter is chosen it reads the current
        // adapter and mSortUtil, so it follows the latest sort.
        sideBar.setOnLetterChangedListener((index, letter) -> {
            int position = mSelectApproverAdapter.getPositionForSection(letter);
            mSortUtil.onChange(position, recyclerView);
        });


    }


    @OnClick(R.id.btn_title_right)
    public void onViewClicked() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        // If the adapter was never built, the list that came in is returned unchanged.
        if (mSelectApproverAdapter!=null) {
            mSelectPhoneContactList = mSelectApproverAdapter.getSelectList();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM_SELECT_PHONE_CONTACT, (Serializable) mSelectPhoneContactList);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public int setTitle() {
        return R.string.select_phone_contact;
    }

    @Override
    public void onRequestPermissionsResult(int permiRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permiRequestCode == REQUEST_CODE_PERMISSION_CONTACTS) {
            PermissionUtils.onRequestMorePermissionsResult(this, permissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    if (permiRequestCode == REQUEST_CODE_PERMISSION_CONTACTS) {
                        initData();
                    }
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... strings) {
                    // Finishing without setResult gives the caller a cancelled result.
                    // CalendarSelectContactActivity ignores that result and keeps its earlier
                    // phone list.
                    finish();
                }


                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... strings) {
                    // After a permanent refusal the screen stays open and the settings dialog
                    // takes over; onResume skips requests while the dialog shows.
                    showToAppSettingDialog();
                }
            });
        }
    }

}
