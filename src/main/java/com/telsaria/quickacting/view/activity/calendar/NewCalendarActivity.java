/*
 * Creates a calendar event or edits an existing one, chosen by which extra the launching intent
 * carries. initData fills the start and end Calendar fields, the labels, the participants, the
 * reminder and the address, either from a CalendarEntity or from a tapped CalendarDate, and then
 * sets up the image grid. Form state lives in fields, and mRequestNewCalendar collects
 * participants and address as the contact and location screens return results. The title-bar
 * button copies the remaining fields into that request and passes it to the presenter's
 * newCalendar or updateCalendar according to mType. Images come from the gallery or the camera,
 * are compressed by PhotoManager and are inserted into the grid ahead of its trailing add tile.
 */
package com.telsaria.quickacting.view.activity.calendar;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.UriUtils;
import com.ldf.calendar.model.CalendarDate;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.constant.TimeConstant;
import com.telsaria.quickacting.contract.calendar.NewCalendarContract;
import com.telsaria.quickacting.entity.calendar.CalendarEntity;
import com.telsaria.quickacting.entity.calendar.OptionsSelectDateEntity;
import com.telsaria.quickacting.entity.calendar.RemindEntity;
import com.telsaria.quickacting.entity.calendar.RequestNewCalendar;
import com.telsaria.quickacting.entity.calendar.SelectContactEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.manager.PhotoManager;
import com.telsaria.quickacting.presenter.calendar.NewCalendarPresenter;
import com.telsaria.quickacting.utils.DateUtils;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.PermissionUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.utils.TimeUtils;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.ImageActivity;
import com.telsaria.quickacting.view.adapter.calendar.NewCalendarImgAdapter;
import com.telsaria.quickacting.view.dialog.CustomDialog;
import com.telsaria.quickacting.view.dialog.viewholder.UserInfoViewHolder;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * 新建日程
 */

public class NewCalendarActivity extends BaseActivity<NewCalendarPresenter> implements NewCalendarContract.View {

    /**
     * Request codes that onActivityResult switches on, together with
     * PhotoManager.REQUEST_CODE_CAMERA. They must differ from each other and from that camera
     * code, because equal constant case labels in one switch do not compile.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final int REQUEST_CODE_LOCATION = 24;
    private static final int REQUEST_CODE_SELECT_CONTACT = 25;
    /**
     * Extra keys. PARAM_CALENDAR carries a CalendarEntity to edit, and PARAM_CALENDARDATE carries
     * the CalendarDate of a new event; initData checks PARAM_CALENDAR first. The two contact keys
     * both send the current selection to CalendarSelectContactActivity and read its result back.
     */
    public static final String PARAM_CALENDARDATE = "CalendarDate";
    public static final String PARAM_CALENDAR = "Calendar";
    public static final String PARAM_SELECT_CONTACT = "select_contact";
    public static final String PARAM_SELECT_PHONE_CONTACT = "select_phone_contact";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_addr)
    TextView tvAddr;

    private NewCalendarImgAdapter mNewCalendarImgAdapter;
    /**
     * Permission checked before the camera opens. REQUEST_CODE_PERMISSIONS links that request to
     * onRequestPermissionsResult.
     */
    private String[] permissions = {Manifest.permission.CAMERA};
    private final int REQUEST_CODE_PERMISSIONS = 2;
    /**
     * mPath is the image that compressImgAndUpload reads: the picked gallery file, or the output
     * path camera() got from PhotoManager. It is saved in the instance state so a camera result
     * still finds it after recreation.
     */
    private String mUrl;
    private CustomDialog mCustomDialog;
    private String mPath;
    private PhotoManager mPhotoManager;
    /**
     * Backing list of the image adapter. It holds uploaded image paths followed by one empty
     * add-tile entry.
     */
    private List<String> imgsList = new ArrayList<>();
    /**
     * Start and end of the event. The end check in onTimeOptionsSelect compares them in
     * milliseconds, which is why each assignment clears seconds and milliseconds.
     */
    private Calendar mStartDate = Calendar.getInstance();
    private Calendar mEndDate = Calendar.getInstance();
    /**
     * Tells the shared time picker which row opened it. initTimePicker reads it for the
     * preselection, and the select callback reads it again at confirm time.
     */
    private boolean isStartTime;
    /**
     * Request body built up over the screen's life. Participants and address are set when their
     * results arrive, and title, times, reminder and media are set at submit.
     */
    private RequestNewCalendar mRequestNewCalendar;
    /**
     * The two participant lists, sent to the contact picker as its preselection and replaced by
     * its result. Either one may be null.
     */
    private List<ContactEntity> mSelectContactList;
    private List<ContactEntity> mSelectPhoneContactList;

    /**
     * Reminder picker, built on first use and reused afterwards, so it keeps its last position.
     */
    private OptionsPickerView<Object> mPvRemind;
    /**
     * Index into arr_calendar_remind of the chosen reminder. The request gets the label shown in
     * tvRemind, not this index.
     */
    private int mRemindType = 1;

    /**
     * Time picker shared by the start and end rows. Its 60-day date column is fixed when it is
     * first built.
     */
    private OptionsPickerView<Object> mPvTime;

    /**
     * mType starts as a new event and switches to update only when initData finds a CalendarEntity
     * extra.
     */
    private final int TYPE_NEW_CALENDAR = 1;
    private final int TYPE_UPDATE_CALENDAR = 2;
    private int mType = TYPE_NEW_CALENDAR;
    private String mEventId;

    @Override
    public int setTitle() {
        return R.string.new_schedule;
    }

    @Override
    public int getContextView() {
        return R.layout.activity_new_calendar;
    }

    @Override
    public void initView() {
        btnTitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The presenter is attached here, before any click can reach newOrUpdateCalendar.
        mPresenter = new NewCalendarPresenter();
        mPresenter.attachView(this);

        mRequestNewCalendar = new RequestNewCalendar();

        // A CalendarEntity extra means edit mode. getExtras() is dereferenced in both branches, so
        // the intent must carry extras.
        CalendarEntity calendar = (CalendarEntity) getIntent().getExtras().getSerializable(PARAM_CALENDAR);
        if (calendar != null) {
            mType = TYPE_UPDATE_CALENDAR;
            //编辑日程
            mEventId = calendar.getEventId();
            imgsList = calendar.getMediaList();
            try {
                // If parsing throws, the Calendar that failed keeps the current time from
                // Calendar.getInstance(). A failure on the end time alone leaves the parsed start
                // in place.
                mStartDate.setTime(TimeConstant.YMDHM_DATE_FORMAT.parse(calendar.getStartTime()));
                mEndDate.setTime(TimeConstant.YMDHM_DATE_FORMAT.parse(calendar.getEndTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            etTitle.setText(calendar.getTitle());
            // formartText joins the member and phone-contact lists into one label, and "选择" is
            // shown when the result is empty.
            String contactStr = SelectContactEntity.formartText(calendar.getJoinMemberList(), calendar.getJoinPersonList());
            tvContact.setText(StringUtil.isEmpty(contactStr) ? "选择" : contactStr);
            // The event's participants stay on the update and are preselected in the picker.
            mSelectContactList = calendar.getJoinMemberList();
            mSelectPhoneContactList = calendar.getJoinPersonList();
            mRequestNewCalendar.setJoinMemberList(mSelectContactList);
            mRequestNewCalendar.setJoinPersonList(mSelectPhoneContactList);
            tvAddr.setText(calendar.getAddress());

            tvTitle.setText(R.string.edit_schedule);

            String[] remindArray = getResources().getStringArray(R.array.arr_calendar_remind);
            // dateToShowText derives a reminder index from the start and remind times. The index
            // is used directly on the resource array, so it must lie within that array's bounds.
            mRemindType = RemindEntity.dateToShowText(calendar.getStartTime(), calendar.getRemindTime());

            tvRemind.setText(String.valueOf(remindArray[mRemindType]));

            // Address and coordinates are copied into the request so an update keeps them unless a
            // new location is picked.
            mRequestNewCalendar.setAddress(calendar.getAddress());
            mRequestNewCalendar.setLat(calendar.getLat());
            mRequestNewCalendar.setLng(calendar.getLng());
        } else {
            //点击时间进入日程
            CalendarDate date = (CalendarDate) getIntent().getExtras().getSerializable(PARAM_CALENDARDATE);
            // CalendarDate months are 1-based and Calendar months are 0-based, hence the -1. The
            // start hour comes from TimeUtils.getOffsetH(1) and the end hour from getOffsetH(2).
            mStartDate.set(date.getYear(), date.getMonth() - 1, date.getDay(), TimeUtils.getOffsetH(1), 0);
            mEndDate.set(date.getYear(), date.getMonth() - 1, date.getDay(), TimeUtils.getOffsetH(2), 0);
            // set(year, month, day, hour, minute) keeps the seconds of the moment getInstance()
            // ran, so they are cleared to make both times whole minutes.
            clearSeconds(mStartDate);
            clearSeconds(mEndDate);

            tvTitle.setText(R.string.new_schedule);
        }

        // In both modes the four labels are refreshed from the Calendar fields, with Calendar's
        // 0-based month passed to getOffsetDateAndWeek.
        tvStartDate.setText(DateUtils.getOffsetDateAndWeek(mStartDate.get(Calendar.YEAR), mStartDate.get(Calendar.MONTH), mStartDate.get(Calendar.DATE), 0));
        tvStartTime.setText(TimeConstant.HM_DATE_FORMAT.format(mStartDate.getTime()));
        tvEndDate.setText(DateUtils.getOffsetDateAndWeek(mEndDate.get(Calendar.YEAR), mEndDate.get(Calendar.MONTH), mEndDate.get(Calendar.DATE), 0));
        tvEndTime.setText(TimeConstant.HM_DATE_FORMAT.format(mEndDate.getTime()));


        // An empty string is the trailing "add image" tile. onItemChild treats an empty item as
        // "open the add dialog", uploads are inserted in front of it, and submission leaves it out.
        // The media list taken from an edited entity must be non-null and accept additions.
        imgsList.add("");
        // The adapter works on imgsList, so its addData and remove calls change that list.
        mNewCalendarImgAdapter = new NewCalendarImgAdapter(R.layout.item_calendar_new_img, imgsList);
        mNewCalendarImgAdapter.setOnItemChildClickListener(((adapter, view, position) -> onItemChild(view, position)));
        // Images are laid out in a four-column grid.
        rvImg.setLayoutManager(new GridLayoutManager(this, 4));
        rvImg.setAdapter(mNewCalendarImgAdapter);
    }

    /**
     * Tapping the image of the empty add tile opens the source dialog, and tapping a real image
     * opens ImageActivity with its path under "img_url". Tapping delete removes that position from
     * the adapter.
     */
    private void onItemChild(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_image:
                if (StringUtil.isEmpty(mNewCalendarImgAdapter.getItem(position))) {
                    showAddImgDialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("img_url", mNewCalendarImgAdapter.getItem(position));
                    startActivity(ImageActivity.class, bundle);
                }
                break;
            case R.id.iv_del:
                mNewCalendarImgAdapter.remove(position);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_title_right, R.id.v_start_time, R.id.v_end_time, R.id.tv_label_contact, R.id.tv_remind, R.id.tv_label_addr})
    public void onViewClicked(View view) {
        // When isDoubleClick reports a repeated tap, the click is dropped. This keeps a quick
        // double tap on the submit button from sending the request twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_title_right:
                newOrUpdateCalendar();
                break;
            case R.id.v_start_time:
                // The flag is set before initTimePicker because the preselection and the later
                // confirm callback both depend on it.
                isStartTime = true;
                initTimePicker();
                break;
            case R.id.v_end_time:
                isStartTime = false;
                initTimePicker();
                break;
            case R.id.tv_label_contact:
                //选择联系人
                selectContact();
                break;
            case R.id.tv_remind:
                //提醒设置
                initRemindPicker();
                break;
            case R.id.tv_label_addr:
                //添加地址
                startActivityForResult(LocationActivity.class, REQUEST_CODE_LOCATION);
                break;
            default:
                break;
        }
    }

    private void selectContact() {
        Bundle bundle = new Bundle();
        // The lists go through the casts as they are, so a null list is passed along as null.
        bundle.putSerializable(PARAM_SELECT_CONTACT, (Serializable) mSelectContactList);
        bundle.putSerializable(PARAM_SELECT_PHONE_CONTACT, (Serializable) mSelectPhoneContactList);
        startActivityForResult(CalendarSelectContactActivity.class, REQUEST_CODE_SELECT_CONTACT, bundle);
    }

    /**
     * Empty entries are the "add image" placeholder and must not be sent as media. They are
     * removed from a copy of the list returned by getData before it is attached to the request,
     * so the grid keeps its "add" tile if the request fails.
     */
    private void newOrUpdateCalendar() {
        List<String> data = new ArrayList<>(mNewCalendarImgAdapter.getData());
        Iterator<String> iterator = data.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.isEmpty(iterator.next())) {
                iterator.remove();
            }
        }
        String title = etTitle.getText().toString();
        // A blank title is replaced with the placeholder "(无标题)" before it is set on the request.
        title = StringUtil.isEmpty(title) ? "(无标题)" : title;
        mRequestNewCalendar.setTitle(title);

        // The reminder is sent as the text currently shown in tvRemind.
        mRequestNewCalendar.setRemindTime(tvRemind.getText().toString());
        mRequestNewCalendar.setStartTime(TimeUtils.date2String(mStartDate.getTime()));
        mRequestNewCalendar.setEndTime(TimeUtils.date2String(mEndDate.getTime()));

        mRequestNewCalendar.setMediaList(data);

        switch (mType) {
            case TYPE_NEW_CALENDAR:
                mPresenter.newCalendar(mRequestNewCalendar);
                break;
            case TYPE_UPDATE_CALENDAR:
                //修改日程
                mRequestNewCalendar.setEventId(mEventId);
                mPresenter.updateCalendar(mRequestNewCalendar);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化选择提醒
     */
    private void initRemindPicker() {
        // The picker is built only once. Later taps reuse it and open at the row the user last
        // confirmed.
        if (null == mPvRemind) {
            final Object[] remindArray = getResources().getStringArray(R.array.arr_calendar_remind);

            //条件选择器初始化
            mPvRemind = new OptionsPickerBuilder(this, (options1, options2, option3, v) -> {
                mRemindType = options1;
                tvRemind.setText(String.valueOf(remindArray[options1]));
            }).setLayoutRes(R.layout.dialog_company_scale, v -> {
                TextView tvFinish = v.findViewById(R.id.tv_finish);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);


                tvFinish.setOnClickListener(v1 -> {
                    mPvRemind.returnData();
                    mPvRemind.dismiss();
                });
                tvCancel.setOnClickListener(v2 -> {
                    mPvRemind.dismiss();
                });
            })
                    .setContentTextSize(15)
                    .setDividerColor(Color.TRANSPARENT)
                    .setSelectOptions(2)
                    .isDialog(true)
                    .setOutSideCancelable(false)
                    .build();

            // The single-column list is the resource array wrapped by Arrays.asList.
            mPvRemind.setPicker(Arrays.asList(remindArray));
            setupWindow(mPvRemind);
        }

        mPvRemind.show();
    }


    private void initTimePicker() {
        if (null == mPvTime) {
            // Builds the 60-row date column. The first loop adds offsets -30 to -1 at indices 0 to
            // 29, and the second adds offsets 0 to 29 at indices 30 to 59, so today sits at index
            // 30.
            List<Object> optionsItems = new ArrayList<>();
            for (int i = 30; i > 0; i--) {
                optionsItems.add(DateUtils.getOffsetDateAndWeek(-i));
            }
            for (int i = 0; i < 30; i++) {
                optionsItems.add(DateUtils.getOffsetDateAndWeek(i));
            }
            // Hour and minute labels from resources. The preselection below uses the parsed hour
            // and minute directly as row indices, so each array's index has to equal its value
            // (09:30 selects row 9 and row 30).
            final Object[] hours = getResources().getStringArray(R.array.arr_hours);
            final Object[] minutes = getResources().getStringArray(R.array.arr_minutes);

            //条件选择器初始化
            mPvTime = new OptionsPickerBuilder(this, (options1, options2, option3, v) -> {

                // isStartTime is passed as it stands when Finish is pressed, and that is the value
                // set by the row that opened the picker.
                onTimeOptionsSelect(isStartTime, optionsItems, hours, minutes, options1, options2, option3);
            }).setLayoutRes(R.layout.dialog_time_picker, v -> {
                TextView tvFinish = v.findViewById(R.id.tv_finish);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);

                tvFinish.setOnClickListener(v1 -> {
                    mPvTime.returnData();
                    mPvTime.dismiss();
                });
                tvCancel.setOnClickListener(v2 -> {
                    mPvTime.dismiss();
                });
            })
                    .setContentTextSize(15)
                    .setDividerColor(Color.TRANSPARENT)
                    .isDialog(true)
                    .setOutSideCancelable(false)
                    .build();

            // setNPicker makes the three columns independent, so any date can be combined with any
            // hour and minute.
            mPvTime.setNPicker(optionsItems, Arrays.asList(hours), Arrays.asList(minutes));
            setupWindow(mPvTime);
        }

        // The preselection comes from the label of the row being edited, so the picker opens at
        // the time currently shown.
        String timeStr;
        if (isStartTime) {
            timeStr = tvStartTime.getText().toString();
        } else {
            timeStr = tvEndTime.getText().toString();
        }
        int h = TimeUtils.getHourByHM(timeStr);
        int m = TimeUtils.getMinuteByHM(timeStr);
        // The date row is computed from the Calendar itself, because its label cannot be matched
        // back to a row.
        mPvTime.setSelectOptions(getDateIndex(isStartTime ? mStartDate : mEndDate), h, m);
        mPvTime.show();
    }


    private void onTimeOptionsSelect(boolean isStartTime, List<Object> optionsItems, Object[] hours, Object[] minutes, int options1, int options2, int option3) {

        if (!isStartTime) {
            //判断结束时间是否晚于起始时间
            String timeStr = hours[options2] + ":" + minutes[option3];

            OptionsSelectDateEntity optionsSelectDateEntity = (OptionsSelectDateEntity) optionsItems.get(options1);



            // set(year, month, day, hour, minute) keeps the current seconds, so they are cleared
            // as on mStartDate: both compare by the minute.
            Calendar endCalendar = Calendar.getInstance();
            // The hour and minute labels must parse as integers. A non-numeric entry makes
            // Integer.parseInt throw.
            int hour = Integer.parseInt(hours[options2] + "");
            int minute = Integer.parseInt(minutes[option3] + "");
            endCalendar.set(optionsSelectDateEntity.getDate().get(Calendar.YEAR), optionsSelectDateEntity.getDate().get(Calendar.MONTH), optionsSelectDateEntity.getDate().get(Calendar.DATE), hour, minute);
            clearSeconds(endCalendar);
            // getTimeSpan returns (first - second) in the given unit, so a negative value means
            // the start is earlier. Start 09:00 and end 10:00 gives -3600000, which is accepted;
            // equal times give 0, which is rejected.
            long timeSpan = com.blankj.utilcode.util.TimeUtils.getTimeSpan(mStartDate.getTimeInMillis(), endCalendar.getTimeInMillis(), TimeConstants.MSEC);
            if (timeSpan < 0) {
                mEndDate = endCalendar;
                tvEndDate.setText(optionsSelectDateEntity.getPickerViewText());
                tvEndTime.setText(timeStr);
            } else {
                // A rejected end leaves mEndDate and both end labels as they were.
                ToastUtils.showLong("开始时间不能晚于结束时间");
            }
        } else {
            OptionsSelectDateEntity optionsSelectDateEntity = (OptionsSelectDateEntity) optionsItems.get(options1);
            // A fresh Calendar is used. The date is set first and then hour and minute, and the
            // seconds left over from getInstance() are cleared after that.
            mStartDate = Calendar.getInstance();
            mStartDate.set(optionsSelectDateEntity.getDate().get(Calendar.YEAR), optionsSelectDateEntity.getDate().get(Calendar.MONTH), optionsSelectDateEntity.getDate().get(Calendar.DATE));

            int hour = Integer.parseInt(hours[options2] + "");
            int minute = Integer.parseInt(minutes[option3] + "");
            mStartDate.set(Calendar.HOUR_OF_DAY, hour);
            mStartDate.set(Calendar.MINUTE, minute);
            clearSeconds(mStartDate);
            tvStartDate.setText(optionsSelectDateEntity.getPickerViewText());
            tvStartTime.setText(hours[options2] + ":" + minutes[option3]);
            // Picking a start moves the end to one hour after it, past midnight into the next day
            // when needed. For example, 09:30 gives 10:30 and 23:30 gives 00:30 of the next day.
            mEndDate = (Calendar) mStartDate.clone();
            mEndDate.add(Calendar.HOUR_OF_DAY, 1);
            tvEndDate.setText(DateUtils.getOffsetDateAndWeek(mEndDate.get(Calendar.YEAR), mEndDate.get(Calendar.MONTH), mEndDate.get(Calendar.DATE), 0));
            tvEndTime.setText(TimeConstant.HM_DATE_FORMAT.format(mEndDate.getTime()));
        }
    }


    /**
     * Zeroes seconds and milliseconds so times compare and display by the minute. It is used by
     * initData, both picker branches and getDateIndex.
     */
    private static void clearSeconds(Calendar calendar) {
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * The position of the day of date in the picker's date column (30 is today), kept inside the
     * column's 60 days.
     */
    private static int getDateIndex(Calendar date) {
        // The clone leaves the caller's Calendar untouched, and is then truncated to midnight.
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        clearSeconds(day);
        long today = DateUtils.getOffsetDateAndWeek(0).getDate().getTimeInMillis();
        // Dividing by a day in milliseconds and rounding absorbs days that are not exactly 24
        // hours long. For example, a 23-hour day gives 0.96, which rounds to 1. A date two days
        // ahead maps to row 32, and one 40 days back is clamped to row 0.
        int offset = Math.round((day.getTimeInMillis() - today) / (24 * 60 * 60 * 1000f));
        return Math.max(0, Math.min(59, 30 + offset));
    }

    /**
     * getDialog is non-null here because both pickers are built with isDialog(true). The content
     * and the window are stretched to full width, anchored to the bottom and given a slide
     * animation with a light dim.
     */
    private void setupWindow(OptionsPickerView optionsPickerView) {
        Dialog dialog = optionsPickerView.getDialog();
        if (null != dialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            );

            params.leftMargin = 0;
            params.rightMargin = 0;
            optionsPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (null != dialogWindow) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * A new dialog is made on each call. Either choice closes it, and an exception from dismiss is
     * ignored.
     */
    private void showAddImgDialog() {
        View view = View.inflate(this, R.layout.dialog_user_info, null);
        UserInfoViewHolder viewHolder = new UserInfoViewHolder(view);
        mCustomDialog = new CustomDialog(this, view, R.style.custom_dialog, 1);
        mCustomDialog.setCanceledOnTouchOutside(true);
        viewHolder.setOnClickListener(v -> {
            switch (v.getId()) {
                case R.id.v_photo_album:
                    photoAlbum();
                    break;
                case R.id.v_camera:
                    requestMorePermissions();
                    break;
                default:
                    break;
            }
            try {
                mCustomDialog.dismiss();
            } catch (Exception e) {

            }
        });
        // The dialog is shown only while the activity is not finishing.
        if (!isFinishing()) {
            mCustomDialog.show();
        }
    }

    private void photoAlbum() {
        // Opens an image picker on external media, and the result arrives under
        // REQUEST_CODE_CHOOSE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");//相片类型
        startActivityForResult(intent, REQUEST_CODE_CHOOSE);
    }

    private void camera() {
        if (null == mPhotoManager) {
            mPhotoManager = new PhotoManager();
        }
        // PhotoManager.camera is given an output directory under the external cache and returns
        // the capture path, which is kept in mPath.
        mPath = mPhotoManager.camera(this, getExternalCacheDir() + "/imgs/");
    }

    /**
     * The system may destroy this screen while the camera is open; the capture path is kept for
     * the camera result that comes back to the new one.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", mPath);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // mPhotoManager is recreated along with the path because compressImgAndUpload uses it on
        // the camera result without a null check.
        mPath = savedInstanceState.getString("path");
        mPhotoManager = new PhotoManager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker changes nothing. For the gallery,
        // contact and location results, data is dereferenced without a check.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE:
                    // A URI that resolves to no file is reported as unreadable.
                    File file = UriUtils.uri2File(data.getData());
                    if (file == null) {
                        ToastUtils.showLong("图片读取失败");
                        break;
                    }
                    mPath = file.getAbsolutePath();
                    if (null == mPhotoManager) {
                        mPhotoManager = new PhotoManager();
                    }
                    compressImgAndUpload();
                    break;
                // The camera capture comes back under PhotoManager.REQUEST_CODE_CAMERA.
                // compressImgAndUpload then reads the output path that camera() stored in mPath.
                case PhotoManager.REQUEST_CODE_CAMERA:
                    //拍照返回
                    compressImgAndUpload();
                    break;
                case REQUEST_CODE_SELECT_CONTACT:
                    // Both lists and the request are replaced by the picker's result. The label
                    // combines members first and then phone contacts, or falls back to "选择" when
                    // both are null or empty.
                    mSelectContactList = (List<ContactEntity>) data.getExtras().getSerializable(PARAM_SELECT_CONTACT);
                    mSelectPhoneContactList = (List<ContactEntity>) data.getExtras().getSerializable(PARAM_SELECT_PHONE_CONTACT);
                    mRequestNewCalendar.setJoinMemberList(mSelectContactList);
                    mRequestNewCalendar.setJoinPersonList(mSelectPhoneContactList);
                    if ((null != mSelectContactList && mSelectContactList.size() > 0)
                            || (null != mSelectPhoneContactList && mSelectPhoneContactList.size() > 0)) {
                        List<ContactEntity> contactEntities = new ArrayList<>();
                        if (null != mSelectContactList) {
                            contactEntities.addAll(mSelectContactList);
                        }
                        if (null != mSelectPhoneContactList) {
                            contactEntities.addAll(mSelectPhoneContactList);
                        }
                        tvContact.setText(SelectContactEntity.formartText(contactEntities));
                    } else {
                        tvContact.setText("选择");
                    }
                    break;
                case REQUEST_CODE_LOCATION:
                    // The address label and the request get the same "addr" value along with its
                    // coordinates. The case then falls through to default, which only breaks.
                    Bundle bundle = data.getExtras();
                    tvAddr.setText(bundle.getString("addr"));
                    mRequestNewCalendar.setAddress(bundle.getString("addr"));
                    mRequestNewCalendar.setLat(bundle.getString("lat"));
                    mRequestNewCalendar.setLng(bundle.getString("lng"));
                default:
                    break;

            }
        }
    }

    /**
     * Compresses mPath into a cache folder. On success the new path is inserted at size - 1, just
     * before the add tile: ["a", ""] becomes ["a", "new", ""]. The insert happens only while
     * mPresenter is still set.
     */
    private void compressImgAndUpload() {
        final String outDir = getExternalCacheDir() + "/compress_imgs/";
        mPhotoManager.compressImg(this, mPath, outDir, new PhotoManager.CallBack() {
            @Override
            public void onSucc(String path) {
                if (null != mPresenter) {
                    mUrl = path;

                    mNewCalendarImgAdapter.addData(mNewCalendarImgAdapter.getData().size() - 1, path);
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showLong(msg);
            }
        });
    }

    private void requestMorePermissions() {
        // If the permission is already held, the callback opens the camera at once; otherwise the
        // answer comes back through onRequestPermissionsResult.
        PermissionUtils.checkAndRequestMorePermissions(this, permissions, REQUEST_CODE_PERMISSIONS, () -> camera());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // Granted leads to the camera, denied with "don't ask again" leads to the app-settings
            // dialog, and a plain denial does nothing.
            PermissionUtils.onRequestMorePermissionsResult(this, permissions,
                    new PermissionUtils.PermissionCheckCallBack() {
                        @Override
                        public void onHasPermission() {
                            camera();
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            showToAppSettingDialog();
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {
                        }
                    });
        }
    }

    @Override
    public void newCalendarSucc() {
        // Both success callbacks show a toast and close the screen, while the failure callbacks
        // only show the message, leaving the form as it was.
        ToastUtils.showLong("新建成功");
        finish();
    }

    @Override
    public void newCalendarFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void updateCalendarSucc() {
        ToastUtils.showLong("修改成功");
        finish();
    }

    @Override
    public void updateCalendarFail(String msg) {
        ToastUtils.showLong(msg);
    }


}
