/*
 * Detail screen for one calendar event. initData reads the event id from the intent, attaches the
 * presenter and requests the detail. getCalendarDetailSucc stores the entity, fills the title,
 * time range, reminder, address, participants and image grid, and parses coordinates into mLat and
 * mLng. Clicks then branch: the title-bar menu opens an edit/cancel dialog, the participant row
 * opens the selected-contacts screen, and the address row opens a map-choice dialog only once a
 * latitude has been set. Edit hands the loaded entity to NewCalendarActivity and closes this
 * screen. Cancel goes through the presenter and closes on success.
 */
package com.telsaria.quickacting.view.activity.calendar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.calendar.CalendarDetailContract;
import com.telsaria.quickacting.entity.calendar.CalendarEntity;
import com.telsaria.quickacting.entity.calendar.RequestCalendarDetail;
import com.telsaria.quickacting.entity.calendar.SelectContactEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.presenter.calendar.CalendarDetailPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.ImageActivity;
import com.telsaria.quickacting.view.adapter.calendar.NewCalendarImgAdapter;
import com.telsaria.quickacting.view.dialog.CustomDialog;
import com.telsaria.quickacting.view.dialog.viewholder.CalendarDetailViewHolder;
import com.telsaria.quickacting.view.dialog.viewholder.CalendarDetailsSelectMapViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe:日历详情界面
 */
public class CalendarDetailActivity extends BaseActivity<CalendarDetailPresenter> implements CalendarDetailContract.View {

    /**
     * Intent extra key under which callers must pass the event id.
     */
    public static final String PARAM_EVENTID = "eventId";
    //事件ID
    private String mEventId;

    @BindView(R.id.tv_calendar_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;

    @BindView(R.id.iv_contact_arrow)
    ImageView ivContactArrow;
    @BindView(R.id.iv_addr_arrow)
    ImageView ivAddrArrow;

    /**
     * Shared by both dialogs; it holds whichever dialog was built last.
     */
    private CustomDialog mCustomDialog;
    /**
     * Stays null until the detail arrives, which is why editCalendar and jumpSelectedContact check
     * it first.
     */
    private CalendarEntity mCalendarEntity;
    /**
     * Formatted participant text. It is also the gate for opening the selected-contacts screen.
     */
    private String mContact;

    @Override
    public void initView() {
        ivTitleRight.setImageResource(R.mipmap.menu_more);
        ivTitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Requires the intent to carry extras. The id is kept because the cancel and edit actions
        // reuse it.
        mEventId = getIntent().getExtras().getString(PARAM_EVENTID);
        mPresenter = new CalendarDetailPresenter();
        mPresenter.attachView(this);
        mPresenter.getCalendarDetail(new RequestCalendarDetail(mEventId));
    }

    @Override
    public int getContextView() {
        return R.layout.activity_calendar_detail;
    }

    @Override
    public int setTitle() {
        return R.string.calendar_detail;
    }

    @Override
    public void getCalendarDetailSucc(CalendarEntity entity) {
        mCalendarEntity = entity;
        tvTitle.setText(entity.getTitle());
        // Start and end are shown as they arrive, joined by a hyphen.
        tvTime.setText(entity.getStartTime() + "-" + entity.getEndTime());
        tvRemind.setText(entity.getRemindTime());
        String addr = entity.getAddress();
        tvAddr.setText(addr);
        // With no address the arrow is hidden and no coordinates are parsed, so mLat stays 0 and
        // address taps do nothing.
        if(StringUtil.isEmpty(addr)){
            ivAddrArrow.setVisibility(View.GONE);
        }else {
            String lat = entity.getLat();
            String lng = entity.getLng();
            if(!StringUtil.isEmpty(lat) && !StringUtil.isEmpty(lng)){
                try {
                    // Latitude is parsed into a local and mLat is written last. For example, lat
                    // "30.5" with lng "abc" throws on the lng parse, so neither field changes and
                    // mLat stays 0.
                    double parsedLat = Double.parseDouble(lat);
                    mLng = Double.parseDouble(lng);
                    mLat = parsedLat;
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
            }
        }
        // Both participant lists are merged into one display string.
        mContact = SelectContactEntity.formartText(entity.getJoinMemberList(), entity.getJoinPersonList());
        tvContact.setText(mContact);
        // With no participants the arrow is hidden, and jumpSelectedContact also returns early on
        // an empty mContact.
        if(StringUtil.isEmpty(mContact)){
            ivContactArrow.setVisibility(View.GONE);
        }
        //图片
        List<String> list = entity.getMediaList();
        setImgList(list);
    }

    private void setImgList(List<String> list) {
        NewCalendarImgAdapter adapter = new NewCalendarImgAdapter(R.layout.item_calendar_new_img, list);
        // Tapping an image's child view opens the image viewer with that item's URL under
        // "img_url".
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("img_url", adapter.getItem(position));
            startActivity(ImageActivity.class, bundle);
        });
        // This is a read-only view, so delete buttons on the images are turned off.
        adapter.setShowDelBtn(false);
        // Images are laid out four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getCalendarDetailFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void cancelCalendarSucc() {
        ToastUtils.showLong("取消成功");
        // Closes the detail screen once the event has been cancelled.
        finish();
    }

    @Override
    public void cancelCalendarFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @OnClick({R.id.iv_title_right,R.id.tv_label_contact, R.id.tv_contact, R.id.tv_label_addr, R.id.tv_addr})
    public void onViewClicked(View view) {
        // A tap that comes too soon after the previous one is dropped before any branch runs.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()){
            case R.id.iv_title_right:
                showDialog();
                break;
            case R.id.tv_label_contact:
            case R.id.tv_contact:
                jumpSelectedContact();
                break;
            case R.id.tv_label_addr:
            case R.id.tv_addr:
                // A latitude of 0 is the "no coordinates parsed" state left by
                // getCalendarDetailSucc, so the map dialog is skipped.
                if(mLat != 0){
                    showSelectMapDialog();
                }
                break;

        }
    }

    //调到已选联系人界面
    private void jumpSelectedContact(){
        if(!StringUtil.isEmpty(mContact)){
            if(mCalendarEntity != null){
                List<ContactEntity> memberList = mCalendarEntity.getJoinMemberList();
                List<ContactEntity> personList = mCalendarEntity.getJoinPersonList();
                // Null lists are swapped for empty ones so both bundle keys are always filled.
                if(memberList == null){
                    memberList = new ArrayList<>();
                }
                if(personList == null){
                    personList = new ArrayList<>();
                }
                // Each phone contact is set to type 2 before being passed under its own key,
                // separate from the member list.
                for(ContactEntity contact : personList){
                    contact.setType(2);
                }
                Bundle bundle = new Bundle();
                // The lists go into the bundle through a Serializable cast. A freshly created
                // ArrayList qualifies.
                bundle.putSerializable("select_contact", (Serializable) memberList);
                bundle.putSerializable("select_phone_contact", (Serializable) personList);
                startActivity(SelectedContactActivity.class, bundle);
            }
        }
    }

    /**
     * Both default to 0 and change only after both strings parse.
     */
    private double mLat;
    private double mLng;

    private void showSelectMapDialog() {
        View view = View.inflate(this, R.layout.dialog_calendar_details_select_map, null);
        CalendarDetailsSelectMapViewHolder mViewHolder = new CalendarDetailsSelectMapViewHolder(view);
        mCustomDialog = new CustomDialog(this, view, R.style.custom_dialog, 1f);
        mCustomDialog.setCanceledOnTouchOutside(true);
        // Any tap in the dialog closes it; only the map option launches navigation.
        mViewHolder.setOnClickListener(view1 -> {
            int viewId = view1.getId();
            if(viewId == R.id.v_amap){
                //高德地图
                jumpAMap();
            }
            // Any exception from dismiss is ignored.
            try {
                mCustomDialog.dismiss();
            } catch (Exception e) {

            }
        });
        // The dialog is not shown while the activity is finishing.
        if (!isFinishing()) {
            mCustomDialog.show();
        }
    }

    /**
     * 跳转到高德地图
     */
    private void jumpAMap(){
        // The map app's package must be installed; otherwise only a toast appears.
        boolean isAMapInstalled = AppUtils.isAppInstalled("com.autonavi.minimap");
        if (isAMapInstalled) {
            // Builds a route-planning URI with the destination from mLat and mLng and the
            // URI-encoded address text as its name. For example, mLat 30.5 and mLng 120.2 give
            // dlat=30.5&dlon=120.2.
            String url = String.format("amapuri://route/plan/?dlat=%s&dlon=%s&dname=%s&dev=0&t=0",
                    mLat, mLng, Uri.encode(tvAddr.getText().toString()));
            Intent intent = new Intent();
            //跳转到高德地图
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(url));
            // Limits the intent to that package, so no other app can handle it.
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), "请安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }

    private void showDialog() {
        View view = View.inflate(this, R.layout.dialog_calendar_details, null);
        CalendarDetailViewHolder mViewHolder = new CalendarDetailViewHolder(view);
        mCustomDialog = new CustomDialog(this, view, R.style.custom_dialog, 1f);
        mCustomDialog.setCanceledOnTouchOutside(true);
        // Edit or cancel is run first, and then the dialog is dismissed whichever view was tapped.
        mViewHolder.setOnClickListener(view1 -> {
            int viewId = view1.getId();
            if (viewId == R.id.v_edit_calendar) {
                editCalendar();
            } else if (viewId == R.id.v_cancel_calendar) {
                cancelCalendar();
            }
            mCustomDialog.dismiss();
        });
        if (!isFinishing()) {
            mCustomDialog.show();
        }
    }

    /**
     * 取消日历事件
     */
    private void cancelCalendar(){
        // The outcome arrives through cancelCalendarSucc or cancelCalendarFail.
        mPresenter.cancelCalendar(new RequestCalendarDetail(mEventId));
    }

    /**
     * 编辑日历事件
     */
    private void editCalendar(){
        // Nothing to edit until the detail has loaded.
        if (mCalendarEntity == null) {
            return;
        }
        // Copies the intent's event id onto the entity, so the edit screen receives it along with
        // the rest of the event.
        mCalendarEntity.setEventId(mEventId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Calendar", mCalendarEntity);
        startActivity(NewCalendarActivity.class, bundle);
        // Finishes so the detail screen is not left beneath the edit screen.
        finish();
    }
}
