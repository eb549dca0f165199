/*
 * Lists the contacts passed in as two serialized lists, employees and phone contacts, merged into
 * one list that backs a RecyclerView. In edit mode a row can be deleted; deleted entities are
 * gathered and only applied to the original lists when the title-right button confirms. Tapping a
 * row opens an employee card for type 1, or a dialog to text or call for type 2. Calling goes
 * through a CALL_PHONE permission request; the number is saved in a field so the permission result
 * callback can still dial it.
 */
package com.telsaria.quickacting.view.activity.calendar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.PermissionUtils;
import com.telsaria.quickacting.view.activity.contacts.EmployeeActivity;
import com.telsaria.quickacting.view.adapter.calendar.CalendarContactAdapter;
import com.telsaria.quickacting.view.dialog.CustomDialog;
import com.telsaria.quickacting.view.dialog.viewholder.PhoneContactsViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectedContactActivity extends BaseActivity {
    /**
     * Extras keys: the boolean edit flag and the two contact lists, which are read here and
     * written back on confirm.
     */
    public static final String PARAM_EDIT_MODE = "edit_mode";
    public static final String PARAM_SELECT_CONTACT = "select_contact";
    public static final String PARAM_SELECT_PHONE_CONTACT = "select_phone_contact";

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing can be shown, so the screen closes at once.
        if (bundle == null) {
            finish();
            return;
        }
        mEditMode = bundle.getBoolean(PARAM_EDIT_MODE);
        // The confirm button exists only in edit mode, so read-only views never return a result.
        btnTitleRight.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        mSelectContactList = (List<ContactEntity>) bundle.getSerializable(PARAM_SELECT_CONTACT);
        mSelectPhoneContactList = (List<ContactEntity>) bundle.getSerializable(PARAM_SELECT_PHONE_CONTACT);

        // Employees go first and phone contacts after them, so a row position indexes this merged
        // mList, not either source list.
        if (mSelectContactList != null && mSelectContactList.size() > 0) {
            mList.addAll(mSelectContactList);
        }
        if (mSelectPhoneContactList != null && mSelectPhoneContactList.size() > 0) {
            mList.addAll(mSelectPhoneContactList);
        }

        if (mCalendarContactAdapter == null) {
            // The adapter is built over mList, and both click listeners read mList.get(position),
            // so mList must stay aligned with the adapter rows.
            mCalendarContactAdapter = new CalendarContactAdapter(R.layout.item_calendar_contact, mList);
            mCalendarContactAdapter.setEditMode(mEditMode);
            mCalendarContactAdapter.setOnItemClickListener((adapter, view, position) -> {
                onItem(mList.get(position), position);
            });
            mCalendarContactAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                onItemChild(mList.get(position), view, position);
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mCalendarContactAdapter);
        }
    }

    private void onItemChild(ContactEntity contactEntity, View view, int position) {
        // Only the delete icon is handled; clicks on other child views are ignored.
        if (view.getId() == R.id.iv_del) {
            delContact(contactEntity, position);
        }
    }

    /**
     * 删除联系人
     *
     * @param contactEntity 联系人
     * @param position     下标
     */
    private void delContact(ContactEntity contactEntity, int position) {
        // The row leaves the adapter right away, but the source lists stay untouched until confirm
        // runs setResultData.
        mCalendarContactAdapter.remove(position);
        mDelContactList.add(contactEntity);
    }

    private void onItem(ContactEntity contactEntity, int position) {
        // Type 1 opens the employee card and type 2 opens the call/text dialog; any other type
        // does nothing.
        switch (contactEntity.getType()) {
            case 1:
                jumpEmployee(contactEntity);
                break;
            case 2:
                showPhoneContactDialog(contactEntity);
                break;
        }
    }

    /**
     * 员工名片
     *
     * @param contactEntity 联系人
     */
    private void jumpEmployee(ContactEntity contactEntity) {
        Bundle bundle = new Bundle();
        // EmployeeActivity receives the whole entity under the key "employee".
        bundle.putSerializable("employee", contactEntity);
        startActivity(EmployeeActivity.class, bundle);
    }

    private CustomDialog mCustomDialog;

    /**
     * 显示通知人对话框
     * @param contactEntity 联系人
     */
    private void showPhoneContactDialog(ContactEntity contactEntity) {
        View view = View.inflate(this, R.layout.dialog_phone_contact, null);
        PhoneContactsViewHolder holder = new PhoneContactsViewHolder(view);

        mCustomDialog = new CustomDialog(this, view, R.style.custom_dialog, 1.0F);
        mCustomDialog.setCanceledOnTouchOutside(true);
        // One listener serves both dialog actions; it switches on the clicked view id.
        holder.setOnClickListener(v -> {
            switch (v.getId()) {
                case R.id.v_send_msg:
                    // Opens messaging with the number and an empty prefilled body.
                    sendSmsWithBody(this, contactEntity.getMobile(), "");
                    break;
                case R.id.v_call:
                    requestCallPermissions(contactEntity.getMobile());
                    break;


            }
            // The dialog closes after any click, and any exception thrown by dismiss is swallowed.
            try {
                mCustomDialog.dismiss();
            } catch (Exception e) {
            }
        });
        holder.setTvTitle(contactEntity.getName(), contactEntity.getMobile());
        // Skips showing when the activity is closing, so no dialog window opens for a finishing
        // activity.
        if (!isFinishing()) {
            mCustomDialog.show();
        }
    }

    private String mPhoneNum;

    private void requestCallPermissions(String phoneNum) {
        // Saved because onRequestPermissionsResult gets no number and must dial using this field.
        mPhoneNum = phoneNum;
        // The lambda is the action to run when the permission is held; a request sent to the user
        // returns through onRequestPermissionsResult under REQUEST_CODE_PERMISSION_CALL_PHONE.
        PermissionUtils.checkAndRequestMorePermissions(this,
                new String[]{Manifest.permission.CALL_PHONE},
                REQUEST_CODE_PERMISSION_CALL_PHONE,
                () -> callPhone(phoneNum));
    }

    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private boolean mEditMode;
    /**
     * The lists received through extras; setResultData prunes these same objects, which are then
     * sent back.
     */
    private List<ContactEntity> mSelectContactList;
    private List<ContactEntity> mSelectPhoneContactList;
    private CalendarContactAdapter mCalendarContactAdapter;

    @Override
    public void initView() {

    }

    @Override
    public int getContextView() {
        return R.layout.activity_selected_contact;
    }

    @Override
    public int setTitle() {
        return R.string.calendar_contact;
    }

    /**
     * Merged display list that the adapter is built over.
     */
    private List<ContactEntity> mList = new ArrayList<>();
    /**
     * Entities removed in this session; an empty list means confirm returns no result.
     */
    private List<ContactEntity> mDelContactList = new ArrayList<>();


    /**
     * 电话权限
     */
    private final int REQUEST_CODE_PERMISSION_CALL_PHONE = 2;

    @OnClick({R.id.btn_title_right})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_title_right:
                confirm();
                break;
        }

    }

    /**
     * 确定
     */
    private void confirm() {
        // With no deletions the screen closes without setResult, so the caller receives no data.
        if (mDelContactList.size() != 0) {
            setResultData();
            Bundle bundle = new Bundle();
            // The pruned source lists are returned under the same keys they arrived under; a
            // missing list is sent back as null.
            bundle.putSerializable(PARAM_SELECT_CONTACT, (Serializable) mSelectContactList);
            bundle.putSerializable(PARAM_SELECT_PHONE_CONTACT, (Serializable) mSelectPhoneContactList);

            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void setResultData() {
        if (mSelectContactList != null) {
            // Walking backwards keeps indices of unvisited entries valid when one is removed;
            // entries with a null memberId are never removed.
            for (int i = mSelectContactList.size() - 1; i >= 0; i--) {
                ContactEntity contactEntity = mSelectContactList.get(i);
                for (ContactEntity contact : mDelContactList) {
                    // Matches by memberId and type: a phone contact's id may equal an employee's.
                    if (contactEntity != null && contactEntity.getMemberId() != null && contactEntity.getMemberId().equals(contact.getMemberId())
                            && contactEntity.getType() == contact.getType()) {
                        // remove(Object) removes the first element equal to contactEntity; for
                        // example, deleting memberId "7" with type 1 removes that employee entry
                        // but keeps a type 2 entry with the same id.
                        mSelectContactList.remove(contactEntity);
                    }
                }
            }
        }
        // Same rule for phone contacts: an entry is dropped only when both memberId and type match
        // a deleted entity.
        if (mSelectPhoneContactList != null) {
            for (int i = mSelectPhoneContactList.size() - 1; i >= 0; i--) {
                ContactEntity contactEntity = mSelectPhoneContactList.get(i);
                for (ContactEntity contact : mDelContactList) {
                    if (contactEntity != null && contactEntity.getMemberId() != null && contactEntity.getMemberId().equals(contact.getMemberId())
                            && contactEntity.getType() == contact.getType()) {
                        mSelectPhoneContactList.remove(contactEntity);
                    }
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void callPhone(String phoneNum) {
        //实现拨打电话的功能
        Intent intent = new Intent(Intent.ACTION_CALL);
        //url:统一资源定位符
        //uri:统一资源标示符（更广）
        Uri data = Uri.parse("tel:" + phoneNum);
        //设置intent要加载的数据
        intent.setData(data);
        startActivity(intent);
    }

    public void sendSmsWithBody(Context context, String phoneNum, String message) {
        // 发送指定的消息内容
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        // The smsto scheme with ACTION_SENDTO targets messaging apps, and sms_body prefills the
        // text.
        Uri data = Uri.parse("smsto:" + phoneNum);
        sendIntent.setData(data);
        sendIntent.putExtra("sms_body", message);
        context.startActivity(sendIntent);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes are ignored here.
        if (requestCode == REQUEST_CODE_PERMISSION_CALL_PHONE) {
            PermissionUtils.onRequestMorePermissionsResult(this, permissions,
                    new PermissionUtils.PermissionCheckCallBack() {
                        @Override
                        public void onHasPermission() {
                            if (requestCode == REQUEST_CODE_PERMISSION_CALL_PHONE) {
                                // Uses the number stored by requestCallPermissions, since the
                                // callback receives no number.
                                callPhone(mPhoneNum);
                            }
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {
                            // A plain refusal closes the whole screen, not just the dialog.
                            finish();
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            // When the user has refused and chosen not to be asked again, the app
                            // can only point them to the app settings.
                            showToAppSettingDialog();
                        }
                    });
        }


    }
}
