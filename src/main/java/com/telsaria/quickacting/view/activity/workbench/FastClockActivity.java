/*
 * Lets the user switch fast clocking on or off and pick four times: clock-in start, clock-in end,
 * clock-out start and clock-out end. initData restores the last saved values from shared
 * preferences into the switch and the four text views. Any toggle, and any confirmed picker
 * choice, calls submit, which sends the current on-screen values to the presenter. Only
 * updateFastClockSucc writes those values back to preferences, so what is stored is what the last
 * successful update accepted. The labels open their own picker, which is built on the first tap
 * and reused after that.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.workbench.FastClockContract;
import com.telsaria.quickacting.entity.workbench.FastClockEntity;
import com.telsaria.quickacting.preference.SharedPreferencesUtil;
import com.telsaria.quickacting.presenter.workbench.FastClockPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.utils.ToastUtils;

import java.util.Arrays;

/**
 * 高速打卡
 */

public class FastClockActivity extends BaseActivity<FastClockPresenter> implements FastClockContract.View {

    @BindView(R.id.switch_clock)
    Switch switchClock;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_start_time2)
    TextView tvStartTime2;
    @BindView(R.id.tv_end_time2)
    TextView tvEndTime2;

    //选项选择器
    private OptionsPickerView<Object> mPvStartTime;
    /**
     * Like mPvStartTime above, each picker stays null until its label is first tapped. It is then
     * built once and shown again on later taps.
     */
    private OptionsPickerView<Object> mPvEndTime;
    private OptionsPickerView<Object> mPvStartTime2;
    private OptionsPickerView<Object> mPvEndTime2;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The presenter must exist before the switch listener is attached below, because submit
        // calls it without a null check.
        mPresenter = new FastClockPresenter();
        mPresenter.attachView(this);

        // The switch is stored as the string "1" for on and "0" for off. A missing key counts as
        // off.
        String fastClockSwitch = (String) SharedPreferencesUtil.getData(DApplication.getInstance(), "SP_FAST_CLOCK", "0");
        boolean onClock = "1".equals(fastClockSwitch);
        switchClock.setChecked(onClock);

        // An empty saved time leaves the text the layout gives the view, and submit later sends
        // that text as it is.
        String inStartTime = (String) SharedPreferencesUtil.getData(DApplication.getInstance(), "FAST_CLOCK_IN_START_TIME", "");
        if(!StringUtil.isEmpty(inStartTime)){
            tvStartTime.setText(inStartTime);
        }

        String inEndTime = (String) SharedPreferencesUtil.getData(DApplication.getInstance(), "FAST_CLOCK_IN_END_TIME", "");
        if(!StringUtil.isEmpty(inEndTime)){
            tvEndTime.setText(inEndTime);
        }

        String outStartTime = (String) SharedPreferencesUtil.getData(DApplication.getInstance(), "FAST_CLOCK_OUT_START_TIME", "");
        if(!StringUtil.isEmpty(outStartTime)){
            tvStartTime2.setText(outStartTime);
        }

        String outEndTime = (String) SharedPreferencesUtil.getData(DApplication.getInstance(), "FAST_CLOCK_OUT_END_TIME", "");
        if(!StringUtil.isEmpty(outEndTime)){
            tvEndTime2.setText(outEndTime);
        }

        // The listener is attached only after setChecked above, so restoring the saved state does
        // not trigger a submit.
        switchClock.setOnCheckedChangeListener((compoundButton, b) -> {
            submit();
        });

    }

    @Override
    public int getContextView() {
        return R.layout.activity_fast_clock;
    }

    @Override
    public int setTitle() {
        return R.string.high_speed_clock;
    }

    private void showStartTimePicker(){
        if (mPvStartTime == null) {
            // Picker entries come from a string-array resource, and the chosen entry's text is
            // what gets shown and submitted.
            final String[] arrStartTime = getResources().getStringArray(R.array.arr_auto_punch_clock_in_start_time);
            // options1 is the index of the chosen entry in arrStartTime. The view text is updated
            // before submit, because submit reads the values back from the views.
            mPvStartTime = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                tvStartTime.setText(arrStartTime[options1]);
                submit();
            })
                    .setLayoutRes(R.layout.dialog_company_scale, v -> {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        // returnData runs the selection callback above, which updates the text and
                        // submits; the picker is then closed.
                        tvFinish.setOnClickListener(v1 -> {
                            mPvStartTime.returnData();
                            mPvStartTime.dismiss();
                        });

                        // Cancel only dismisses, so the shown time and the server stay unchanged.
                        tvCancel.setOnClickListener(v2 -> mPvStartTime.dismiss());
                    })
                    .setContentTextSize(14)
                    .setDividerColor(Color.TRANSPARENT)
                    .setSelectOptions(3)
                    .isDialog(true)
                    .setOutSideCancelable(false)
                    .build();
            // The picker opens at index 3, the fourth entry of the array, as set by
            // setSelectOptions in the builder above. It does not open at the time currently shown.
            // setupWindow runs once, right after the picker is built.
            mPvStartTime.setPicker(Arrays.asList(arrStartTime));
            setupWindow(mPvStartTime);
        }

        mPvStartTime.show();
    }

    private void showEndTimePicker(){
        if (mPvEndTime == null) {
            final String[] arrEndTime = getResources().getStringArray(R.array.arr_auto_punch_clock_in_end_time);
            // Works like the start picker, but for the clock-in end time and its own array.
            mPvEndTime = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                tvEndTime.setText(arrEndTime[options1]);
                submit();
            })
                    .setLayoutRes(R.layout.dialog_company_scale, v -> {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(v1 -> {
                            mPvEndTime.returnData();
                            mPvEndTime.dismiss();
                        });

                        tvCancel.setOnClickListener(v2 -> mPvEndTime.dismiss());
                    })
                    .setContentTextSize(14)
                    .setDividerColor(Color.TRANSPARENT)
                    .setSelectOptions(3)
                    .isDialog(true)
                    .setOutSideCancelable(false)
                    .build();
            mPvEndTime.setPicker(Arrays.asList(arrEndTime));
            setupWindow(mPvEndTime);
        }

        mPvEndTime.show();
    }

    private void showStartTimePicker2(){
        if (mPvStartTime2 == null) {
            final String[] arrStartTime2 = getResources().getStringArray(R.array.arr_auto_punch_clock_out_start_time);
            // Works like the start picker, but for the clock-out start time.
            mPvStartTime2 = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                tvStartTime2.setText(arrStartTime2[options1]);
                submit();
            })
                    .setLayoutRes(R.layout.dialog_company_scale, v -> {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(v1 -> {
                            mPvStartTime2.returnData();
                            mPvStartTime2.dismiss();
                        });

                        tvCancel.setOnClickListener(v2 -> mPvStartTime2.dismiss());
                    })
                    .setContentTextSize(14)
                    .setDividerColor(Color.TRANSPARENT)
                    .setSelectOptions(3)
                    .isDialog(true)
                    .setOutSideCancelable(false)
                    .build();
            mPvStartTime2.setPicker(Arrays.asList(arrStartTime2));
            setupWindow(mPvStartTime2);
        }

        mPvStartTime2.show();
    }

    private void showEndTimePicker2(){
        if (mPvEndTime2 == null) {
            final String[] arrEndTime2 = getResources().getStringArray(R.array.arr_auto_punch_clock_out_end_time);
            // Works like the start picker, but for the clock-out end time.
            mPvEndTime2 = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                tvEndTime2.setText(arrEndTime2[options1]);
                submit();
            })
                    .setLayoutRes(R.layout.dialog_company_scale, v -> {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(v1 -> {
                            mPvEndTime2.returnData();
                            mPvEndTime2.dismiss();
                        });

                        tvCancel.setOnClickListener(v2 -> mPvEndTime2.dismiss());
                    })
                    .setContentTextSize(14)
                    .setDividerColor(Color.TRANSPARENT)
                    .setSelectOptions(3)
                    .isDialog(true)
                    .setOutSideCancelable(false)
                    .build();
            mPvEndTime2.setPicker(Arrays.asList(arrEndTime2));
            setupWindow(mPvEndTime2);
        }

        mPvEndTime2.show();
    }

    /**
     * Turns the dialog-mode picker into a full-width bottom sheet. The content container is set to
     * match the parent's width at the bottom with no side margins, and the window is then given
     * the same width and gravity.
     */
    private void setupWindow(OptionsPickerView optionsPickerView){
        //自定义选项选择器的弹窗参数
        Dialog dialog = optionsPickerView.getDialog();
        // getDialog is expected to be null unless the picker was built with isDialog(true); in
        // that case the layout is left as it is.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            optionsPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                //修改动画样式
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                dialogWindow.setGravity(Gravity.BOTTOM);
                // A light dim of 0.1 on the scale from 0 (none) to 1 (fully dark).
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }


    @OnClick({R.id.tv_label_start_time,
            R.id.tv_label_end_time,
            R.id.tv_label_start_time2,
            R.id.tv_label_end_time2})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped here, so a picker is not shown twice for one gesture.
        if(NoDoubleClickUtils.isDoubleClick()){
            return;
        }

        // Each label opens the picker for the time shown next to it.
        switch (view.getId()) {
            case R.id.tv_label_start_time://上班打卡
                showStartTimePicker();
                break;
            case R.id.tv_label_end_time:
                showEndTimePicker();
                break;
            case R.id.tv_label_start_time2://下班打卡
                showStartTimePicker2();
                break;
            case R.id.tv_label_end_time2:
                showEndTimePicker2();
                break;
            default:
                break;
        }
    }

    @Override
    public void updateFastClockFail(String msg) {
        // Preferences are not written on failure, so the screen keeps the rejected values until it
        // is reopened, which then shows the last saved ones.
        ToastUtils.showLong(msg);
    }

    @Override
    public void updateFastClockSucc() {
        // Reads the values from the views again rather than from the sent entity. It saves them
        // under the same five keys that initData reads, with the switch again stored as "1" or
        // "0".
        String fastClockSwitch;
        if(switchClock.isChecked()){
            fastClockSwitch = "1";
        }else{
            fastClockSwitch = "0";
        }
        String inStartTime = tvStartTime.getText().toString();
        String inEndTime = tvEndTime.getText().toString();
        String outStartTime = tvStartTime2.getText().toString();
        String outEndTime = tvEndTime2.getText().toString();

        SharedPreferencesUtil.saveData(DApplication.getInstance(), "SP_FAST_CLOCK", fastClockSwitch);
        SharedPreferencesUtil.saveData(DApplication.getInstance(), "FAST_CLOCK_IN_START_TIME", inStartTime);
        SharedPreferencesUtil.saveData(DApplication.getInstance(), "FAST_CLOCK_IN_END_TIME", inEndTime);
        SharedPreferencesUtil.saveData(DApplication.getInstance(), "FAST_CLOCK_OUT_START_TIME", outStartTime);
        SharedPreferencesUtil.saveData(DApplication.getInstance(), "FAST_CLOCK_OUT_END_TIME", outEndTime);
    }

    /**
     * 提交
     */
    private void submit(){
        // Builds the update from the current switch state and the four shown texts. All five
        // values are sent each time, even when only one of them changed.
        String fastClockSwitch;
        if(switchClock.isChecked()){
            fastClockSwitch = "1";
        }else{
            fastClockSwitch = "0";
        }
        String inStartTime = tvStartTime.getText().toString();
        String inEndTime = tvEndTime.getText().toString();
        String outStartTime = tvStartTime2.getText().toString();
        String outEndTime = tvEndTime2.getText().toString();

        FastClockEntity fastClockEntity = new FastClockEntity(fastClockSwitch, inStartTime, inEndTime, outStartTime, outEndTime);
        // The result returns through updateFastClockSucc or updateFastClockFail.
        mPresenter.updateFastClock(fastClockEntity);
    }
}
