/*
 * Drives a punch-the-clock screen. A continuous AMap location stream decides whether the user is
 * within the configured radius of the office; that result, together with the stored work times,
 * picks the kind of punch and restyles the big punch button, while a one-second timer shows the
 * current time. On start, the office coordinates and radius cached in SPUtils are loaded, then a
 * ClockPresenter fetches the live config, saves it back under the same keys, and chains a
 * ClockInfoPresenter request for the selected day; that answer rebuilds the record panels in
 * updateUI. Tapping the button sends a RequestClockIn built from the latest fix and the shared
 * fields mClockType, mClockMode and mRangeType; out of range, it first opens a form for a remark
 * and photos, which the permission, camera and compression steps at the end feed. A date picker
 * swaps the shown day, and onDestroy stops the timer, the location client and any sound.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.constant.ApprovalConstant;
import com.telsaria.quickacting.constant.ClockConstant;
import com.telsaria.quickacting.contract.workbench.ClockContract;
import com.telsaria.quickacting.contract.workbench.ClockInfoContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.workbench.ClockInfoEntity;
import com.telsaria.quickacting.entity.workbench.RequestClockIn;
import com.telsaria.quickacting.entity.workbench.RequestClockInfo;
import com.telsaria.quickacting.entity.workbench.ResponseClockConfig;
import com.telsaria.quickacting.manager.PhotoManager;
import com.telsaria.quickacting.preference.SharedPreferencesUtil;
import com.telsaria.quickacting.presenter.workbench.ClockInfoPresenter;
import com.telsaria.quickacting.presenter.workbench.ClockPresenter;
import com.telsaria.quickacting.utils.ConstraintUtil;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.PermissionUtils;
import com.telsaria.quickacting.view.dialog.CustomDialog;
import com.telsaria.quickacting.view.dialog.viewholder.ClockFieldViewHolder;
import com.telsaria.quickacting.view.dialog.viewholder.ClockToHandleViewHolder;
import com.telsaria.quickacting.view.dialog.viewholder.DefaultDailogViewHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 打卡
 */
public class PunchTheClockActivity extends BaseActivity<ClockPresenter> implements AMapLocationListener, ClockContract.View, ClockInfoContract.View {

    /**
     * ButterKnife assigns these views from the layout ids shown. The tick in refreshTimeView still
     * checks tvTime for null before writing to it.
     */
    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.iv_clock_in_status)
    ImageView ivOfficeClockStatus;
    @BindView(R.id.tv_clock_in_range)
    TextView tvClockInRange;
    @BindView(R.id.v_clock_in_second)
    View vClockInSecond;
    @BindView(R.id.v_clock_in)
    View vClockIn;
    @BindView(R.id.tv_clock_in)
    TextView tvClockIn;
    @BindView(R.id.tv_clock_in_addr)
    TextView tvClockInAddr;
    @BindView(R.id.tv_clock_in_time)
    TextView tvClockInTime;
    /**
     * Group ids toggle several views together, so each setVisibility call on a Group in updateUI
     * shows or hides a whole panel at once.
     */
    @BindView(R.id.group_clock_in_info)
    Group groupClockInInfo;
    @BindView(R.id.iv_office_hours_status)
    ImageView ivOfficeHoursStatus;
    @BindView(R.id.tv_office_hours)
    TextView tvOfficeHours;
    @BindView(R.id.tv_clock_in_status)
    TextView tvClockInStatus;
    @BindView(R.id.tv_clock_out_time)
    TextView tvClockOutTime;
    @BindView(R.id.tv_clock_out_addr)
    TextView tvClockOutAddr;
    @BindView(R.id.group_clock_out_info)
    Group groupClockOutInfo;
    @BindView(R.id.iv_closing_time_status)
    ImageView ivClosingTimeStatus;
    @BindView(R.id.tv_closing_time)
    TextView tvClosingTime;
    @BindView(R.id.tv_clock_out_status)
    TextView tvClockOutStatus;
    @BindView(R.id.group_to_handle)
    Group groupToHandle;
    @BindView(R.id.group_clock_out_to_handle)
    Group groupClockOutToHandle;
    @BindView(R.id.cl_clock_btn)
    View clClockBtn;
    @BindView(R.id.iv_clock_in_addr)
    ImageView ivClockInAddr;
    @BindView(R.id.group_update_clock)
    Group groupUpdateClock;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_change_date)
    TextView tvChangeDate;

    /**
     * Created in initData. The range check calls the static calculateLineDistance, so this
     * instance is not consulted there.
     */
    private CoordinateConverter mCoordinateConverter;

    /**
     * Updated on each successful fix. Until then it holds the DPoint defaults, and clockIn sends
     * those as they are.
     */
    private DPoint mCurrDPoint = new DPoint();  //当前定位经纬度
    private String mCurrAddr;     //当前地址
    private boolean mCheckInRange;    //是否在打卡范围内

    /**
     * Filled first from the SPUtils cache in initCompanyDPoint, then overwritten by the server
     * config in getClockConfigSucc.
     */
    private DPoint mCompanyDPoint = new DPoint();   //公司的经纬度
    /**
     * Allowed radius, in the same unit as calculateLineDistance returns. checkInRange adds a
     * further 100 to it.
     */
    private int mDistance; //距离

    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;
    /**
     * Handle of the clock ticker. It is disposed in onDestroy so the interval stops emitting once
     * the activity is gone.
     */
    private Disposable mRefreshTimeDisposable;

    /**
     * Set by setClockInBtn and setClockOutBtn from the day's record, and forced to 2 by the
     * update-clock confirmation. setType reads it to choose between the check-in and check-out
     * kinds.
     */
    private int mClockType = 1; //1上班，2下班
    /**
     * Derived in refreshOfficeClock from mType: 7 only when mType is CLOCK_FIELD, otherwise 8. It
     * is sent as the request's type, and 7 also routes clockIn through the field form.
     */
    private int mRangeType = 8;    //8正常 7外勤
    /**
     * Not changed anywhere in this class; sent as the card type of every punch.
     */
    private int mClockMode = 1; //打卡方式，1普通打卡（手机定位打卡）
    /**
     * One of the ClockConstant values chosen by setType. refreshOfficeClock styles the button from
     * it.
     */
    private int mType;  //1上班，2外勤，3下班，4迟到，5早退

    /**
     * Replaced by a fresh dialog on each showToHandleDialog call.
     */
    private CustomDialog mCustomDialog;

    private WifiManager mWifiManager;

    /**
     * At most one player is held at a time; playFromRawFile releases the previous one before
     * creating another.
     */
    private MediaPlayer mMediaPlayer;
    private CustomDialog mUpdateClockDialog;
    private CustomDialog mClockFieldDialog;
    /**
     * Kept after the field dialog opens so the one-second tick can update its clock and the camera
     * result can add photos to it. It stays null until the first field dialog is shown.
     */
    private ClockFieldViewHolder mClockFieldViewHolder;
    private ClockInfoPresenter mClockInfoPresenter;
    /**
     * Day whose record is shown. It defaults to today in initData and is replaced by the picker;
     * updateUI compares it with today to decide how -1 codes and the update link behave.
     */
    private Date mSelectDate;
    /**
     * Built on first use in initCustomTimePicker and reused for later taps.
     */
    private TimePickerView mPvCustomTime;
    private String[] permissions = {Manifest.permission.CAMERA};
    /**
     * Ties the camera permission request to its answer in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;
    private PhotoManager mPhotoManager;
    /**
     * Path handed to the camera in camera(), kept until the shot comes back through
     * onActivityResult.
     */
    private String mPath;

    @Override
    public int getContextView() {
        return R.layout.activity_punch_the_clock;
    }

    @Override
    public int setTitle() {
        return R.string.punch_the_clock;
    }

    @Override
    public void initView() {
        // This title icon is wired in onViewClicked to open FastClockActivity.
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageResource(R.mipmap.btn_high_speed_clock);
    }

    @Override
    public void initData() {
        // The ticker starts first, and its first emission has zero delay, so the time appears
        // without waiting a second.
        refreshTimeView();

        // The WifiManager must be set before startLocation, because checkWifiSetting reads it.
        mWifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        mCoordinateConverter = new CoordinateConverter(this);

        // Loading the cached office point and radius before the first fix lets checkInRange work
        // with the last known config while the live config has not yet arrived.
        initCompanyDPoint();

        //开始定位
        initLocation();

        startLocation();

        mPresenter = new ClockPresenter();
        mPresenter.attachView(this);

        // Both config callbacks go on to request the day's record, using mSelectDate and
        // mClockInfoPresenter, which are assigned below.
        mPresenter.getClockConfig(new BaseRequest<>());

        mSelectDate = new Date();
        tvChangeDate.setText(TimeUtils.date2String(mSelectDate, "yyyy.MM.dd"));

        mClockInfoPresenter = new ClockInfoPresenter();
        mClockInfoPresenter.attachView(this);

        mPhotoManager = new PhotoManager();
    }

    /**
     * 初始化公司经纬度
     */
    private void initCompanyDPoint() {
        //获取公司的经纬度、距离
        mCompanyDPoint.setLatitude(SPUtils.getInstance().getFloat("sp_company_lat",0f));
        // Like the latitude above, a missing key yields 0. With nothing cached, the office point
        // is (0,0) and the radius 0 until getClockConfigSucc fills them.
        mCompanyDPoint.setLongitude(SPUtils.getInstance().getFloat("sp_company_lng",0f));
        mDistance = SPUtils.getInstance().getInt("sp_clock_distance",0);
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位监听
        mlocationClient.setLocationListener(this);
    }

    /**
     * Continuous mode: with once-location off, the client reports at the 2000 ms interval, and
     * each report reaches onLocationChanged. Address data is requested because onLocationChanged
     * builds mCurrAddr from the POI name and floor.
     */
    private AMapLocationClientOption getOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);    //设置返回地址信息
        option.setGpsFirst(true);   //设置是否优先返回GPS定位结果
        option.setLocationCacheEnable(false);   //设置是否开启定位缓存机制
        option.setOnceLocation(false);  //设置是否只定位一次
        option.setOnceLocationLatest(false);
        option.setSensorEnable(true);   //设置是否使用设备传感器
        option.setInterval(2000);   //设置定位间隔
        option.setHttpTimeOut(30000);   //设置网络请求超时时间
        return option;
    }

    /**
     * The Wi-Fi prompt only asks. Location starts right after it, whether or not the user turns
     * Wi-Fi on.
     */
    private void startLocation() {
        //检查wifi是否在开启状态
        checkWifiSetting();

        // Options are applied before startLocation so the very first request already uses them.
        mlocationClient.setLocationOption(getOption());
        // 启动定位
        mlocationClient.startLocation();
    }

    /**
     * 检查wifi是否开启
     */
    private void checkWifiSetting() {
        // Prompt appears only when Wi-Fi is off. The positive button opens the system Wi-Fi
        // settings, and the negative one just closes the prompt.
        if (!mWifiManager.isWifiEnabled()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("开启WIFI模块会提升定位准确性");
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setPositiveButton("去开启", (dialog, which) -> {
                dialog.dismiss();
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            });
            builder.setNegativeButton("不了", (dialog, which) -> {
                dialog.dismiss();
            });

            AlertDialog openWifiDialog = builder.create();
            openWifiDialog.show();
        }
    }

    /**
     * 停止定位
     */
    private void destroyLocation() {
        //销毁定位客户端
        if (mlocationClient != null) {
            // Nulling the client makes a second destroyLocation call do nothing.
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    /**
     * 刷新时间View
     */
    private void refreshTimeView() {
        // interval(0, 1, SECONDS) emits at once and then every second. observeOn delivers each
        // tick on the main thread, because the handler writes to views.
        Observable.interval(0,1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mRefreshTimeDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Drops ticks that arrive while the view is not bound.
                        if (tvTime == null)
                            return;
                        tvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm:ss"));
                        // Keeps an opened field form's clock in step with the screen clock.
                        if (mClockFieldViewHolder != null) {
                            mClockFieldViewHolder.setClockTime(System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.v_clock_in, R.id.tv_office_clock_look, R.id.tv_clock_out_to_handle, R.id.tv_to_handle,
            R.id.iv_clock_out_to_handle_arrow, R.id.iv_to_handle_arrow, R.id.tv_update_clock, R.id.iv_update_clock_arrow,
            R.id.iv_title_right, R.id.iv_change_date, R.id.tv_change_date})
    public void onViewClicked(View view) {
        // A tap that NoDoubleClickUtils reports as repeated is dropped, so a quick double tap does
        // not send two punches.
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.v_clock_in:
                clockIn();
                break;
            // Hands the location screen the same office point and radius that checkInRange uses.
            case R.id.tv_office_clock_look:{
                //去考勤位置地点
                Bundle bundle = new Bundle();
                bundle.putDouble("company_lat", mCompanyDPoint.getLatitude());
                bundle.putDouble("company_lng", mCompanyDPoint.getLongitude());
                bundle.putInt("distance", mDistance);
                startActivity(ClockLoactionActivity.class, bundle);
            }
                break;
            // Four ids share the to-handle dialog.
            case R.id.tv_clock_out_to_handle:   //去处理
            case R.id.iv_clock_out_to_handle_arrow:
            case R.id.tv_to_handle:
            case R.id.iv_to_handle_arrow:
                showToHandleDialog();
                break;
            case R.id.tv_update_clock:  //更新打卡
            case R.id.iv_update_clock_arrow:
                showUpdateClockDialog();
                break;
            case R.id.iv_title_right:
                startActivity(FastClockActivity.class);
                break;
            case R.id.iv_change_date:
            case R.id.tv_change_date:
                // Builds the picker on first use and shows it on every tap.
                initCustomTimePicker();
                break;
        }
    }

    /**
     * Plays the punch sound only in normal ringer mode; silent and vibrate modes leave without
     * playing.
     */
    private void playFromRawFile(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
            case  AudioManager.RINGER_MODE_SILENT://静音模式
                break;
            case  AudioManager.RINGER_MODE_VIBRATE://震动模式
                break;
            case AudioManager.RINGER_MODE_NORMAL://正常模式
                try {
                    // The player of an earlier punch is released before a new one is made.
                    stopPlayFromRawFile();
                    mMediaPlayer = new MediaPlayer();
                    // A raw resource is read through a descriptor with an offset and a length,
                    // because the clip is a slice of the package file rather than a standalone
                    // file.
                    AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(R.raw.clock_succ);
                    try {
                        mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
                                fileDescriptor.getLength());
                        // The descriptor is closed right after setDataSource, which has already
                        // taken what it needs from it.
                        fileDescriptor.close();

                        if (!mMediaPlayer.isPlaying()){
                            // prepare() blocks until the short clip is ready, then start() plays
                            // it on this player.
                            mMediaPlayer.prepare();
                            mMediaPlayer.start();
                            mMediaPlayer.setLooping(false);	// 是否循环播放
                        }
                    } catch(IOException e){
                        // An IOException during setup or prepare releases the half-built player.
                        // Any other exception is only printed, and the player is kept.
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                } catch(Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The player is stopped while it is still playing, and released also after its clip has
     * finished. The field is cleared in every case.
     */
    private void stopPlayFromRawFile() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = null;
    }
    
    /**
     * Each call inflates a new dialog, and an outside tap closes it.
     */
    private void showToHandleDialog() {
        View view = View.inflate(this, R.layout.dialog_to_handle, null);
        ClockToHandleViewHolder viewHolder = new ClockToHandleViewHolder(view);
        mCustomDialog = new CustomDialog(this, view, R.style.custom_dialog, 1.0f);
        mCustomDialog.setCanceledOnTouchOutside(true);
        // Any tap the holder reports closes the dialog after the matching action, including a tap
        // on an id with no case.
        viewHolder.setOnClickListener(v -> {
            switch (v.getId()) {
                case R.id.v_replacement_card:   //补卡
                    startActivity(NewReissueCardActivity.class);
                    break;
                case R.id.v_leave:  //请假
                    jumpNewApproval(ApprovalConstant.TYPE_ASK_FOR_LEAVE, R.string.ask_for_leave);
                    break;
                case R.id.v_go_out: //外出
                    jumpNewApproval(ApprovalConstant.TYPE_GO_OUT, R.string.go_out);
                    break;
            }
            // A failure while dismissing is swallowed, so the click handler never throws.
            try {
                mCustomDialog.dismiss();
            } catch (Exception e) {}
        });
        // Shown only while the activity is not finishing, since showing a window for a finishing
        // activity fails.
        if (!isFinishing()) {
            mCustomDialog.show();
        }
    }

    /**
     * 跳转审批
     * @param type  10:请假, 12:外出
     * @param title 跳转标题
     */
    private void jumpNewApproval(int type, int title) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // The title is passed as a string resource id, not as text.
        bundle.putInt("title", title);
        startActivity(NewApprovalActivity.class, bundle);
    }

    /**
     * Form for out-of-range (field) punches: a remark and photos, sent through clockIn(remark,
     * imgs).
     */
    private void showClockFieldDialog() {
        View view = View.inflate(this, R.layout.dialog_clock_field, null);
        mClockFieldViewHolder = new ClockFieldViewHolder(view, new ClockFieldViewHolder.Callback() {
            @Override
            public void clockField(String content) {
                List<String> imgs = new ArrayList<>();
                // Photos are copied into a fresh list before sending. A non-null content then
                // makes clockIn attach both the remark and this list.
                imgs.addAll(mClockFieldViewHolder.getPhotos());
                clockIn(content, imgs);

                if (mClockFieldDialog != null) mClockFieldDialog.dismiss();
            }

            @Override
            public void close() {
                if (mClockFieldDialog != null) mClockFieldDialog.dismiss();
            }

            @Override
            public void addPhotos() {
                // The photo button first goes through the camera permission check in
                // requestMorePermissions.
                requestMorePermissions();
            }
        });
        // Shows the address of the latest fix, set once when the form opens.
        mClockFieldViewHolder.setClockAddr(mCurrAddr);
        mClockFieldDialog = new CustomDialog(this, view, R.style.custom_dialog, 0.74f, Gravity.CENTER);
        // Outside taps cannot close this form, so the remark and photos survive until the user
        // sends or closes it.
        mClockFieldDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            mClockFieldDialog.show();
        }
    }

    /**
     * Confirmation step before sending a check-out punch again.
     */
    private void showUpdateClockDialog() {
        View view = View.inflate(this, R.layout.dialog_default, null);
        DefaultDailogViewHolder viewHolder = new DefaultDailogViewHolder(view);
        viewHolder.setMsg("是否确认更新打卡");
        mUpdateClockDialog = new CustomDialog(this, view, R.style.custom_dialog, 0.74f, Gravity.CENTER);
        mUpdateClockDialog.setCanceledOnTouchOutside(true);
        viewHolder.setOnClickListener(v -> {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    mUpdateClockDialog.dismiss();
                    break;
                case R.id.btn_confirm:
                    // Forcing type 2 makes the resent punch a check-out. The range type stays
                    // whatever the last fix set, so out of range this goes through the field form.
                    mClockType = 2;
                    clockIn();
                    mUpdateClockDialog.dismiss();
                    break;
            }
        });
        if (!isFinishing()) {
            mUpdateClockDialog.show();
        }
    }

    /**
     * 打卡，外勤时先弹出外勤打卡对话框
     */
    private void clockIn() {
        // mRangeType comes from the latest location refresh. Before the first successful fix it
        // keeps its initial value of 8, so a tap sends a normal clock with the default
        // coordinates.
        if (mRangeType == 7) {
            showClockFieldDialog();
        } else {
            // A null remark means the request carries neither a remark nor media.
            clockIn(null, null);
        }
    }

    /**
     * 打卡
     * @param remark 外勤备注
     * @param imgs    附件列表
     */
    private void clockIn(String remark, List<String> imgs) {
        // Every value comes from fields shared with the location callback. mCurrAddr is null
        // before the first successful fix.
        RequestClockIn request = new RequestClockIn();
        request.setAddress(mCurrAddr);
        request.setLat(String.valueOf(mCurrDPoint.getLatitude()));
        request.setLng(String.valueOf(mCurrDPoint.getLongitude()));
        // The int fields are turned into strings by concatenation; for example, a punch from the
        // update dialog sends checkType "2" and cardType "1".
        request.setCheckType("" + mClockType);
        request.setCardType("" + mClockMode);
        request.setType("" + mRangeType);
        if (remark != null) {
            request.setRemark(remark);
            request.setMediaList(imgs);
        }

        // The outcome comes back through clockInSucc or clockInFail.
        mPresenter.clockIn(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the one-second ticker. The location client and media player are released next.
        if (mRefreshTimeDisposable != null) mRefreshTimeDisposable.dispose();

        destroyLocation();

        stopPlayFromRawFile();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only error code 0 updates state. A failed fix is logged and keeps the previous point,
        // address and button look.
        if (aMapLocation != null){
            if (aMapLocation.getErrorCode() == 0){
                mCurrDPoint.setLatitude(aMapLocation.getLatitude());
                mCurrDPoint.setLongitude(aMapLocation.getLongitude());
                // The address shown and sent is the POI name followed by the floor value, joined
                // without a separator.
                mCurrAddr = aMapLocation.getPoiName() + aMapLocation.getFloor();
                // Each fix reruns the range check and the type choice, so the button can switch
                // between normal and field styles as the user moves.
                mCheckInRange = checkInRange();
                setType(mCheckInRange);
                refreshOfficeClock();
            }else{
                //定位失败
                Log.e("AmapErr","定位失败," + aMapLocation.getErrorCode()+ ": " + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 设置打卡类型
     *
     * @param checkInRange  在范围内
     */
    public void setType(boolean checkInRange) {
        // Out of range always yields CLOCK_FIELD, whatever the time or mClockType.
        if (checkInRange) {
            if (mClockType == 1) {  //上班
                // Uses the stored check-in time from the config, or "" if none was cached. A true
                // result gives CLOCK_IN, false gives CLOCK_LATE.
                boolean beforeTime = com.telsaria.quickacting.utils.TimeUtils.beforeNow(SPUtils.getInstance().getString("sp_checkin_time", ""));
                if (beforeTime) {    //上班
                    mType = ClockConstant.CLOCK_IN;
                } else {    //迟到
                    mType = ClockConstant.CLOCK_LATE;
                }
            } else {    //下班
                // Same test against the stored check-out time, with the meanings reversed: true
                // gives CLOCK_LEAVE_EARLY, false gives CLOCK_OUT.
                boolean beforeTime = com.telsaria.quickacting.utils.TimeUtils.beforeNow(SPUtils.getInstance().getString("sp_checkout_time", ""));
                if (beforeTime) {    //早退
                    mType = ClockConstant.CLOCK_LEAVE_EARLY;
                } else {    //下班
                    mType = ClockConstant.CLOCK_OUT;
                }
            }
        } else {    //超出范围：外勤
            mType = ClockConstant.CLOCK_FIELD;
        }
    }

    private void refreshOfficeClock() {
        // Reset before the switch so that only the field branch leaves 7. An mType with no case
        // keeps the old views but still gets 8.
        mRangeType = 8;
        switch (mType) {
            case ClockConstant.CLOCK_IN: //上班
                ivOfficeClockStatus.setImageResource(R.mipmap.img_clock_in_range);
                tvClockInRange.setText(R.string.clock_in_range);
                vClockInSecond.setBackgroundResource(R.drawable.btn_clock_in_second);
                vClockIn.setBackgroundResource(R.drawable.btn_clock_in);
                tvClockIn.setText(R.string.clock_in);
                break;
            case ClockConstant.CLOCK_FIELD: //外勤
                ivOfficeClockStatus.setImageResource(R.mipmap.img_clock_out_range);
                tvClockInRange.setText(R.string.clock_out_range);
                vClockInSecond.setBackgroundResource(R.drawable.btn_clock_out_second);
                vClockIn.setBackgroundResource(R.drawable.btn_clock_out);
                tvClockIn.setText(R.string.clock_field);
                mRangeType = 7;
                break;
            case ClockConstant.CLOCK_OUT: //下班
                ivOfficeClockStatus.setImageResource(R.mipmap.img_clock_in_range);
                tvClockInRange.setText(R.string.clock_in_range);
                vClockInSecond.setBackgroundResource(R.drawable.btn_clock_out_second);
                vClockIn.setBackgroundResource(R.drawable.btn_clock_out);
                tvClockIn.setText(R.string.clock_out);
                break;
            case ClockConstant.CLOCK_LATE: //迟到
                ivOfficeClockStatus.setImageResource(R.mipmap.img_clock_in_range);
                tvClockInRange.setText(R.string.clock_in_range);
                vClockInSecond.setBackgroundResource(R.drawable.btn_clock_late_second);
                vClockIn.setBackgroundResource(R.drawable.btn_clock_late);
                tvClockIn.setText(R.string.clock_late);
                break;
            case ClockConstant.CLOCK_LEAVE_EARLY: //早退
                ivOfficeClockStatus.setImageResource(R.mipmap.img_clock_in_range);
                tvClockInRange.setText(R.string.clock_in_range);
                vClockInSecond.setBackgroundResource(R.drawable.btn_clock_late_second);
                vClockIn.setBackgroundResource(R.drawable.btn_clock_late);
                tvClockIn.setText(R.string.clock_leave_early);
                break;
        }
    }

    /**
     * The limit is the configured radius plus 100. Example: radius 300 and a point 380 away gives
     * 380 <= 400, so in range; at 420 the punch becomes field work.
     */
    private boolean checkInRange() {
        double distance = CoordinateConverter.calculateLineDistance(mCurrDPoint, mCompanyDPoint);
        if (distance <= mDistance + 100) { //在范围内
            return true;
        }
        return false;
    }

    @Override
    public void getClockConfigSucc(ResponseClockConfig data) {
        // The live config replaces the in-memory point and radius before anything is saved.
        mCompanyDPoint.setLatitude(data.getLat());
        mCompanyDPoint.setLongitude(data.getLng());
        mDistance = data.getRange();
        // Saved under the same keys that initCompanyDPoint and setType read, so later setType
        // calls and the next launch use this config.
        SPUtils.getInstance().put("sp_company_addr", data.getAddress());
        // Latitude and longitude are stored as float, matching the getFloat reads in
        // initCompanyDPoint.
        SPUtils.getInstance().put("sp_company_lat", (float) data.getLat());
        SPUtils.getInstance().put("sp_company_lng", (float) data.getLng());
        SPUtils.getInstance().put("sp_clock_distance", mDistance);
        SPUtils.getInstance().put("sp_checkin_time", data.getCheckInTime());
        SPUtils.getInstance().put("sp_checkout_time", data.getCheckOutTime());

        tvOfficeHours.setText(String.format("上班时间%s", data.getCheckInTime()));
        tvClosingTime.setText(String.format("下班时间%s", data.getCheckOutTime()));

        // The record is requested only after the config is stored, so the setType call in updateUI
        // reads the new check-in and check-out times.
        mClockInfoPresenter.getClockInfo(new RequestClockInfo(TimeUtils.date2String(mSelectDate, "yyyy-MM-dd")));
    }

    @Override
    public void getClockConfigFail(String err) {
        ToastUtils.showLong(err);
        // A config failure still loads the day's record, leaving setType to the cached times.
        mClockInfoPresenter.getClockInfo(new RequestClockInfo(TimeUtils.date2String(mSelectDate, "yyyy-MM-dd")));
    }

    @Override
    public void clockInSucc(ClockInfoEntity data) {
        // The punch response is drawn the same way as a fetched record, so the panels switch
        // without a second request.
        updateUI(data);
        ToastUtils.showLong("打卡成功");
        // Sound plays only when the stored reminder flag equals 1; the default of 0 keeps it
        // silent.
        if ((int) SharedPreferencesUtil.getData(this, "SP_VOICE_REMINDER", 0) == 1)
            playFromRawFile(this);
    }

    @Override
    public void clockInFail(String err) {
        ToastUtils.showLong(err);
    }

    @Override
    public void getClockInfoSucc(ClockInfoEntity data) {
        updateUI(data);
    }

    private void updateUI(ClockInfoEntity data) {
        // Null data leaves the screen as it was.
        if (data == null)
            return;
        // Code meanings as displayed below: 8 normal, 10 late, 11 early (check-out only), 7 field,
        // 9 and -1 missing. 0 is treated as no punch yet.
        int checkInRst = data.getCheckinRst();
        int checkOutRst = data.getCheckoutRst();

        // For today, -1 becomes 0 because the check-in is still open, so the button shows. For a
        // past day, -1 is kept and shown as missing. Example: yesterday with -1 shows "缺卡"; today
        // with -1 shows the check-in button.
        checkInRst = checkInRst == -1 && TimeUtils.isToday(mSelectDate) ? 0 : checkInRst;
        if (checkInRst != 0) {  //已上班打卡
            boolean isNormal = false;

            groupClockInInfo.setVisibility(View.VISIBLE);
            tvClockInTime.setText(String.format("打卡时间 %s", data.getCheckinTime()));
            tvClockInAddr.setText(data.getCheckinAddress());
            // The button is hidden once a check-in exists and is shown again further down if the
            // check-out is still open.
            clClockBtn.setVisibility(View.GONE);

            ivOfficeHoursStatus.setImageResource(R.mipmap.img_clock_status);
            // A code with no case keeps whatever status text and colours the view already had.
            switch (checkInRst) {
                case 8:
                    isNormal = true;
                    tvClockInStatus.setBackgroundResource(R.drawable.bg_clock_status_normal);
                    tvClockInStatus.setTextColor(getResources().getColor(R.color.color_clock_status_normal));
                    tvClockInStatus.setText("正常");
                    break;
                case 10:
                    tvClockInStatus.setBackgroundResource(R.drawable.bg_clock_status_late);
                    tvClockInStatus.setTextColor(getResources().getColor(R.color.color_clock_status_late));
                    tvClockInStatus.setText("迟到");
                    break;
                case 7:
                    tvClockInStatus.setBackgroundResource(R.drawable.bg_clock_status_field);
                    tvClockInStatus.setTextColor(getResources().getColor(R.color.color_clock_status_field));
                    tvClockInStatus.setText("外勤");
                    break;
                case 9:
                case -1:
                    tvClockInStatus.setBackgroundResource(R.drawable.bg_clock_status_missing);
                    tvClockInStatus.setTextColor(getResources().getColor(R.color.color_clock_status_missing));
                    tvClockInStatus.setText("缺卡");
                    tvClockInTime.setText("缺卡");
                    // A missing punch has no address, so the address text and its icon are hidden.
                    tvClockInAddr.setVisibility(View.GONE);
                    ivClockInAddr.setVisibility(View.GONE);
                    break;
            }

            // Only a normal check-in hides the to-handle link. Late, field and missing punches
            // offer reissue, leave or go-out through showToHandleDialog.
            if (!isNormal)
                groupToHandle.setVisibility(View.VISIBLE);
            else
                groupToHandle.setVisibility(View.GONE);

            //已下班打卡
            checkOutRst = checkOutRst == -1 && TimeUtils.isToday(mSelectDate) ? 0 : checkOutRst;
            // The check-out is examined only once a check-in exists, using the same -1 rule for
            // today as above.
            if (checkOutRst != 0) {
                groupClockOutInfo.setVisibility(View.VISIBLE);
                tvClockOutTime.setText(String.format("打卡时间 %s", data.getCheckoutTime()));
                tvClockOutAddr.setText(data.getCheckoutAddress());

                clClockBtn.setVisibility(View.GONE);

                ivClosingTimeStatus.setImageResource(R.mipmap.img_clock_status);
                switch (checkOutRst) {
                    case 8:
                        tvClockOutStatus.setBackgroundResource(R.drawable.bg_clock_status_normal);
                        tvClockOutStatus.setTextColor(getResources().getColor(R.color.color_clock_status_normal));
                        tvClockOutStatus.setText("正常");
                        break;
                    case 10:
                        tvClockOutStatus.setBackgroundResource(R.drawable.bg_clock_status_late);
                        tvClockOutStatus.setTextColor(getResources().getColor(R.color.color_clock_status_late));
                        tvClockOutStatus.setText("迟到");
                        break;
                    case 11:
                        tvClockOutStatus.setBackgroundResource(R.drawable.bg_clock_status_late);
                        tvClockOutStatus.setTextColor(getResources().getColor(R.color.color_clock_status_late));
                        tvClockOutStatus.setText("早退");
                        break;
                    case 7:
                        tvClockOutStatus.setBackgroundResource(R.drawable.bg_clock_status_field);
                        tvClockOutStatus.setTextColor(getResources().getColor(R.color.color_clock_status_field));
                        tvClockOutStatus.setText("外勤");
                        break;
                    case 9:
                    case -1:
                        tvClockOutStatus.setBackgroundResource(R.drawable.bg_clock_status_missing);
                        tvClockOutStatus.setTextColor(getResources().getColor(R.color.color_clock_status_missing));
                        tvClockOutStatus.setText("缺卡");
                        tvClockOutTime.setText("缺卡");
                        tvClockOutAddr.setVisibility(View.GONE);
                        break;
                }

                // Today offers updating the punch; past days offer the to-handle actions instead.
                if (TimeUtils.isToday(mSelectDate)) {
                    groupUpdateClock.setVisibility(View.VISIBLE);
                    groupClockOutToHandle.setVisibility(View.GONE);
                }else {
                    groupUpdateClock.setVisibility(View.GONE);
                    groupClockOutToHandle.setVisibility(View.VISIBLE);
                }
            } else {
                // No check-out yet: the button returns in check-out mode below the check-out
                // panel.
                groupClockOutInfo.setVisibility(View.GONE);
                clClockBtn.setVisibility(View.VISIBLE);
                setClockOutBtn();
                ivClosingTimeStatus.setImageResource(R.mipmap.img_clock_status_checked);
            }
        } else {    //未上班打卡
            // No check-in yet: check-in mode, with both record panels hidden.
            groupClockInInfo.setVisibility(View.GONE);
            clClockBtn.setVisibility(View.VISIBLE);
            setClockInBtn();
            groupClockOutInfo.setVisibility(View.GONE);

            ivOfficeHoursStatus.setImageResource(R.mipmap.img_clock_status_checked);
        }
    }

    /**
     * Switches the clock type to check-in, recomputes the kind using the last range result, and
     * restyles the button. It then moves the button between the check-in and check-out panels with
     * ConstraintUtil; commit applies all the queued changes together.
     */
    private void setClockInBtn() {
        mClockType = 1;
        setType(mCheckInRange);
        refreshOfficeClock();

        ConstraintUtil constraintUtil = new ConstraintUtil(clRoot);
        ConstraintUtil.ConstraintBegin begin = constraintUtil.begin();
        begin.clear(R.id.cl_clock_btn);
        // A target of 0 is ConstraintLayout's parent id, so the button is centred between the
        // parent's edges.
        begin.Left_toLeftOf(R.id.cl_clock_btn, 0);
        begin.Right_toRightOf(R.id.cl_clock_btn, 0);
        begin.Top_toBottomOf(R.id.cl_clock_btn, R.id.cl_clock_in);
        // 38 dp is converted to pixels, since constraint margins are in pixels.
        begin.setMarginTop(R.id.cl_clock_btn, ConvertUtils.dp2px(38));
        begin.setWidth(R.id.cl_clock_btn, ViewGroup.LayoutParams.WRAP_CONTENT);
        begin.setHeight(R.id.cl_clock_btn, ViewGroup.LayoutParams.WRAP_CONTENT);

        begin.clear(R.id.cl_clock_out);
        begin.Left_toLeftOf(R.id.cl_clock_out, 0);
        begin.Right_toRightOf(R.id.cl_clock_out, 0);
        begin.Top_toBottomOf(R.id.cl_clock_out, R.id.cl_clock_btn);
        // Width 0 is match-constraint, so the check-out panel spans between its left and right
        // parent anchors.
        begin.setWidth(R.id.cl_clock_out, 0);
        begin.setHeight(R.id.cl_clock_out, ViewGroup.LayoutParams.WRAP_CONTENT);
        begin.commit();
    }

    /**
     * Mirror of setClockInBtn in check-out mode: the check-out panel sits directly under the
     * check-in panel, and the button goes under the check-out panel with the same 38 dp margin.
     */
    private void setClockOutBtn() {
        mClockType = 2;
        setType(mCheckInRange);
        refreshOfficeClock();

        ConstraintUtil constraintUtil = new ConstraintUtil(clRoot);
        ConstraintUtil.ConstraintBegin begin = constraintUtil.begin();
        begin.clear(R.id.cl_clock_btn);
        begin.Top_toBottomOf(R.id.cl_clock_out, R.id.cl_clock_in);
        begin.setWidth(R.id.cl_clock_out, 0);
        begin.setHeight(R.id.cl_clock_out, ViewGroup.LayoutParams.WRAP_CONTENT);

        begin.clear(R.id.cl_clock_btn);
        begin.Left_toLeftOf(R.id.cl_clock_btn, 0);
        begin.Right_toRightOf(R.id.cl_clock_btn, 0);
        begin.Top_toBottomOf(R.id.cl_clock_btn, R.id.cl_clock_out);
        begin.setMarginTop(R.id.cl_clock_btn, ConvertUtils.dp2px(38));
        begin.setWidth(R.id.cl_clock_btn, ViewGroup.LayoutParams.WRAP_CONTENT);
        begin.setHeight(R.id.cl_clock_btn, ViewGroup.LayoutParams.WRAP_CONTENT);
        begin.commit();
    }

    @Override
    public void getClockInfoFail(String err) {
        // Only a toast is shown; the panels keep the previous day's content.
        ToastUtils.showLong(err);
    }

    private void initCustomTimePicker() {
        if (mPvCustomTime == null) {
            Calendar selectedDate = Calendar.getInstance();

            Calendar startDate = Calendar.getInstance();
            startDate.set(1994,Calendar.FEBRUARY,1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(2044,Calendar.DECEMBER,30);
            //时间选择器 ，自定义布局
            mPvCustomTime = new TimePickerBuilder(this, (date,v) -> {//选中事件回调
                tvChangeDate.setText(TimeUtils.date2String(date, "yyyy.MM.dd"));
                mSelectDate = date;
                mClockInfoPresenter.getClockInfo(new RequestClockInfo(TimeUtils.date2String(date, "yyyy-MM-dd")));
            })
                    .setDate(selectedDate)
                    .setRangDate(startDate,endDate)
                    .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(v1 -> {
                            // returnData fires the selection callback above with the current wheel
                            // values; cancel just closes the picker.
                            mPvCustomTime.returnData();
                            mPvCustomTime.dismiss();
                        });
                        tvCancel.setOnClickListener(v2 -> mPvCustomTime.dismiss());
                    })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年","月","日","时","分","秒")
                    .setLineSpacingMultiplier(1.2f)
                    .setTextXOffset(0, 0, 0, 40, 0, -40)
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setContentTextSize(14)
                    .setDividerColor(Color.TRANSPARENT)
                    .build();
            // Window styling runs once, together with the first build.
            setupWindow(mPvCustomTime);
        }

        mPvCustomTime.show();
    }

    /**
     * Makes the picker's dialog a full-width sheet at the bottom with a slide animation and a
     * light dim. Nothing changes when the picker has no dialog.
     */
    private void setupWindow(TimePickerView pickerView) {
        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                //修改动画样式
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                //宽度铺满
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(attributes);
                //改成Bottom,底部显示
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * 获取权限
     **/
    private void requestMorePermissions() {
        // If CAMERA is already granted, the camera opens at once; otherwise the request with code
        // 2 is answered in onRequestPermissionsResult.
        PermissionUtils.checkAndRequestMorePermissions(this, permissions, REQUEST_CODE_PERMISSIONS, () -> camera());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes are ignored. A grant opens the camera, a plain denial does nothing,
        // and a denial with "don't ask again" offers the app settings dialog.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            PermissionUtils.onRequestMorePermissionsResult(this, permissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    camera();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {}

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    showToAppSettingDialog();
                }
            });
        }
    }

    private void camera() {
        // Photos go under an imgs folder in the app's external cache; the returned path is kept in
        // mPath for the result.
        String path = getExternalCacheDir() + "/imgs/";
        mPath = mPhotoManager.camera(this, path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request with RESULT_OK continues; a cancelled shot changes nothing.
        if (requestCode == PhotoManager.REQUEST_CODE_CAMERA) {   //拍照返回
            if (resultCode == RESULT_OK) {
                try {
                    // Compressed copies go to a separate folder. On success, the compressed path
                    // is added to the field form if one has been opened.
                    String compressPath = getExternalCacheDir() + "/compress_imgs/";
                    mPhotoManager.compressImg(this, mPath, compressPath,
                            new PhotoManager.CallBack() {
                                @Override
                                public void onSucc(String newPath) {
                                    if (mPresenter != null && mClockFieldViewHolder != null)
                                        mClockFieldViewHolder.refreshPhotoView(PunchTheClockActivity.this, newPath);
                                }

                                @Override
                                public void onFailed(String msg) {
                                    ToastUtils.showLong(msg);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
