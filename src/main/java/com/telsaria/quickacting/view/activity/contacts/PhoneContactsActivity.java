/*
 * Lists the phone's contacts in letter sections with a side index and a name filter, and lets the
 * user call or text a tapped contact. Each onResume requests READ_CONTACTS unless the
 * go-to-settings dialog is showing; init, run once the permission is reported, loads and sorts the
 * contacts and builds the adapter. Typing in the search box swaps the adapter's data between the
 * full sectioned list and a flat list of matches. The call button goes through a CALL_PHONE
 * request, with the number held in mPhoneNum until onRequestPermissionsResult runs.
 */
package com.telsaria.quickacting.view.activity.contacts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.entity.calendar.SelectContactSectionEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.utils.PermissionUtils;
import com.telsaria.quickacting.utils.PhoneContactsUtils;
import com.telsaria.quickacting.utils.SortUtil;
import com.telsaria.quickacting.view.adapter.contacts.PhoneContactsAdapter;
import com.telsaria.quickacting.view.dialog.CustomDialog;
import com.telsaria.quickacting.view.dialog.viewholder.PhoneContactsViewHolder;
import com.telsaria.quickacting.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机通讯录
 */
public class PhoneContactsActivity extends BaseActivity {

    private static final String TAG = PhoneContactsActivity.class.getSimpleName();

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sideBar)
    SideBar sideBar;

    private final int REQUEST_CODE_PERMISSION_CONTACTS = 1;
    private final int REQUEST_CODE_PERMISSION_CALL_PHONE = 2;

    /**
     * Unsorted contacts loaded in init; the search filter reads from this list.
     */
    private List<ContactEntity> mPhoneContactsList;
    /**
     * Sectioned list built from mPhoneContactsList and shown again whenever the search text is
     * cleared.
     */
    private List<SelectContactSectionEntity> mPhoneContactsSectionList;
    private PhoneContactsAdapter mPhoneContactsAdapter;
    private CustomDialog mCustomDialog;
    /**
     * Number to dial once CALL_PHONE is granted through onRequestPermissionsResult.
     */
    private String mPhoneNum;
    private SortUtil mSortUtil;

    @Override
    public int setTitle() {
        return R.string.phone_contacts;
    }

    @Override
    public int getContextView() {
        return R.layout.activity_phone_contacts;
    }

    @Override
    public void initView() {
        etSearch.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the request while the settings dialog is showing, so the screen does not ask again
        // on top of it.
        if (mToAppSettingDialog != null && mToAppSettingDialog.isShowing()) {
            return;
        }
        // Runs on every resume with init as its callback, so init can run more than once and
        // rebuilds the list and adapter each time.
        requestContactsPermissions();
    }

    private void init() {
        PhoneContactsUtils mPhoneContactUtils = new PhoneContactsUtils(this);
        mPhoneContactsList = mPhoneContactUtils.getContactsList();

        mSortUtil = new SortUtil();
        mPhoneContactsSectionList = mSortUtil.sortContactList(mPhoneContactsList);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPhoneContactsAdapter = new PhoneContactsAdapter(R.layout.item_phone_contact, R.layout.item_phone_contact_head, mPhoneContactsSectionList);
        mPhoneContactsAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            SelectContactSectionEntity entity = (SelectContactSectionEntity) adapter.getItem(position);
            // Section header rows open nothing.
            if (!entity.isHeader) {
                onItem(entity.t);
            }
        });
        recyclerView.setAdapter(mPhoneContactsAdapter);

        sideBar.setOnLetterChangedListener((position, strLetter) -> {
            // Looks up the adapter position of the touched letter's section and hands it with the
            // list to SortUtil.
            int sectionPosition = mPhoneContactsAdapter.getPositionForSection(strLetter);
            mSortUtil.onChange(sectionPosition, recyclerView);
        });
    }

    private void requestContactsPermissions() {
        PermissionUtils.checkAndRequestMorePermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                REQUEST_CODE_PERMISSION_CONTACTS, this::init);
    }

    private void requestCallPermissions(String phoneNum) {
        // Kept for onRequestPermissionsResult, whose callback has no access to the number.
        mPhoneNum = phoneNum;
        PermissionUtils.checkAndRequestMorePermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                REQUEST_CODE_PERMISSION_CALL_PHONE, () -> {
                    callPhone(phoneNum);
                });
    }

    /**
     * Case-sensitive substring match on names, in the order of mPhoneContactsList; e.g. key "an"
     * matches "Jane" but not "ANDY". Only matching contacts are added, with no section headers.
     */
    private List<SelectContactSectionEntity> getSearchList(String key) {
        List<SelectContactSectionEntity> list = new ArrayList<>();
        for (ContactEntity entity : mPhoneContactsList) {
            if (entity.getName().contains(key)) {
                list.add(new SelectContactSectionEntity(entity));
            }
        }
        return list;
    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence str, int start, int before, int count) {
            if (TextUtils.isEmpty(String.valueOf(str))) {
                mPhoneContactsAdapter.setNewData(mPhoneContactsSectionList);
            } else {
                List<SelectContactSectionEntity> mSearchList = getSearchList(String.valueOf(str));
                mPhoneContactsAdapter.setNewData(mSearchList);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private void onItem(ContactEntity entity){
        View view = View.inflate(this, R.layout.dialog_phone_contact, null);
        PhoneContactsViewHolder phoneContactsViewHolder = new PhoneContactsViewHolder(view);
        // A new dialog is built for every tapped contact and stored in mCustomDialog.
        mCustomDialog = new CustomDialog(this, view, R.style.custom_dialog, 1.0f);
        mCustomDialog.setCanceledOnTouchOutside(true);

        phoneContactsViewHolder.setOnClickListener(view1 -> {
            switch (view1.getId()) {
                case R.id.v_call:   //拨打电话
                    requestCallPermissions(entity.getMobile());
                    break;
                case R.id.v_send_msg:   //跳转系统短信
                    // Opens the messaging app addressed to the contact with an empty body; no SMS
                    // permission is requested for this.
                    sendSmsWithBody(this, entity.getMobile(), "");
                    break;
                default:
                    break;
            }
            // Any click in the dialog closes it; an exception while dismissing is ignored.
            try {
                mCustomDialog.dismiss();
            } catch (Exception e) {
            }
        });
        phoneContactsViewHolder.setTvTitle(entity.getName(), entity.getMobile());
        // Not shown once the activity is finishing.
        if (!isFinishing()) mCustomDialog.show();
    }

    /**
     * 拨打电话
     */
    @SuppressLint("MissingPermission")
    public void callPhone(String phoneNumber) {
        // ACTION_CALL dials without the dialer asking, so it is reached only through the
        // CALL_PHONE request; that is why the lint check is suppressed.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 跳转系统短信，并同时发送短信内容
     */
    public void sendSmsWithBody(Context context, String phoneNumbers, String smsBody) {
        // An smsto: URI opens a messaging app with the number filled in; sms_body pre-fills the
        // text, which the user still sends.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        Uri data = Uri.parse("smsto:" + phoneNumbers);
        sendIntent.setData(data);
        sendIntent.putExtra("sms_body", smsBody);
        context.startActivity(sendIntent);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSION_CONTACTS || requestCode == REQUEST_CODE_PERMISSION_CALL_PHONE) {
            PermissionUtils.onRequestMorePermissionsResult(this, permissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    if (requestCode == REQUEST_CODE_PERMISSION_CONTACTS) {
                        // Contacts granted builds the list; call granted dials the stored number.
                        init();
                    } else if (requestCode == REQUEST_CODE_PERMISSION_CALL_PHONE) {
                        callPhone(mPhoneNum);
                    }
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    // Refusing contacts closes the screen, which has nothing to show without them;
                    // a refused call does nothing further.
                    if (requestCode == REQUEST_CODE_PERMISSION_CONTACTS) finish();
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    // A refusal with "don't ask again" for either permission brings up the
                    // settings dialog, which onResume checks before asking again.
                    showToAppSettingDialog();
                }
            });
        }
    }
}
