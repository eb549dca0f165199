/*
 * Builds the "my" tab, which shows the current user's header (name, company, avatar), a fixed menu
 * that opens other screens, and a picker for switching the company the user is checked in to.
 * initData builds the menu, fills the header from the application's stored user, attaches the
 * presenter and requests the company list. onResume requests the list again and drops the picker.
 * The picker reads the list through getCompanyListByDB when it opens. Confirming a company calls
 * checkinCompany. On success a CheckinCompanyEvent is posted and the header refreshed, and on
 * failure the old company name is restored. The fragment also listens for that event on EventBus
 * between initView and onDestroyView.
 */
package com.telsaria.quickacting.view.fragment.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.api.Constant;
import com.telsaria.quickacting.base.BaseFragment;
import com.telsaria.quickacting.contract.company.CompanyListContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.entity.company.RequestCheckinCompany;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.entity.my.CheckinCompanyEvent;
import com.telsaria.quickacting.presenter.company.CompanyListPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.company.CreateOrJoinActivity;
import com.telsaria.quickacting.view.activity.my.FaceRecognitionActivity;
import com.telsaria.quickacting.view.activity.my.FeedbackActivity;
import com.telsaria.quickacting.view.activity.my.SettingActivity;
import com.telsaria.quickacting.view.activity.my.UserInfoActivity;
import com.telsaria.quickacting.view.adapter.my.MyAdapter;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<CompanyListPresenter> implements CompanyListContract.View {
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Null means the picker has to be built on the next open; it is set back to null in onResume.
     */
    private OptionsPickerView<CompanyEntity> mPvCompany;
    /**
     * The user read by the last updateHeadPortrait call; the picker's starting row and
     * checkinCompanyFailed both rely on it being set.
     */
    private UserEntity mUserEntity;
    /**
     * Menu entries as string resource ids, in display order; onItem switches on mData[position],
     * so reordering needs no other change, but a new id needs its own case there.
     */
    private Integer[] mData = {R.string.face_identification, R.string.join_company, R.string.feedback, R.string.setting};
    /**
     * Index of the row the picker last returned; the finish button reads it right after returnData
     * fills it.
     */
    private int mCheckinOptions1;

    @Override
    public int getContextView() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView(View view) {
        // Paired with unregister in onDestroyView, so each created view registers exactly once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Arrays.asList keeps mData's order, so an adapter position maps straight back to
        // mData[position] in onItem.
        MyAdapter myAdapter = new MyAdapter(R.layout.item_my, Arrays.asList(mData));
        myAdapter.setOnItemClickListener((adapter, view, position) -> onItem(position));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(myAdapter);

        // Must run before any picker opens, since the picker compares companies against
        // mUserEntity.
        updateHeadPortrait();
        mPresenter = new CompanyListPresenter();
        mPresenter.attachView(this);
        // Nothing reads this call's result here; the picker later takes its list from
        // getCompanyListByDB.
        mPresenter.getCompanyList(new BaseRequest<>());
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return, e.g. from joining a company through the menu, the stored list is refreshed
        // and the picker is built anew from it on the next open.
        mPvCompany = null;
        mPresenter.getCompanyList(new BaseRequest<>());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates views; events without a company id are ignored.
     * This fragment posts the same event in checkinCompanySucc, so a successful switch refreshes
     * the header twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkinCompany(CheckinCompanyEvent event) {
        if (event != null && !StringUtil.isEmpty(event.getCompanyId())) {
            updateHeadPortrait();
        }
    }

    /**
     * Re-reads the user from the application on every call instead of trusting the parameter of
     * the caller. An empty avatar skips loading and leaves whatever image was shown before. The
     * 4dp corner radius is converted to pixels, e.g. 12px at a density of 3.
     */
    private void updateHeadPortrait() {
        mUserEntity = DApplication.getInstance().getCurrentUser();
        tvName.setText(mUserEntity.getName());
        tvCompanyName.setText(mUserEntity.getCompanyName());
        if (!TextUtils.isEmpty(mUserEntity.getAvatar())) {
            RoundedCorners roundedCorners = new RoundedCorners(ConvertUtils.dp2px(4));
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            Glide.with(this).load(mUserEntity.getAvatar())
                    .apply(options)
                    .into(ivHeadPortrait);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from UserInfoActivity, started with REQUEST_CODE_MY and ending with
        // RESULT_CODE_USER_INFO, refreshes the header; every other result is ignored.
        if (requestCode == Constant.REQUEST_CODE_MY && Constant.RESULT_CODE_USER_INFO == resultCode) {
            updateHeadPortrait();
        }
    }

    private void onItem(int position) {
        // An id with no matching case does nothing.
        switch (mData[position]) {
            case R.string.face_identification:
                startActivity(FaceRecognitionActivity.class);
                break;
            case R.string.join_company:
                Bundle bundle = new Bundle();
                // Passes the simple class name "MyFragment" under the key "source".
                bundle.putString("source", MyFragment.class.getSimpleName());
                startActivity(CreateOrJoinActivity.class, bundle);
                break;
            case R.string.feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.string.setting:
                startActivity(SettingActivity.class);
                break;
        }
    }

    @OnClick({R.id.iv_head_portrait, R.id.tv_company_name, R.id.iv_select_company})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps, in addition to the debouncing listeners set by the view
        // binding.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_head_portrait:
                // The request code is what lets onActivityResult recognise this return.
                startActivityForResult(UserInfoActivity.class, Constant.REQUEST_CODE_MY);
                break;
            case R.id.tv_company_name:
            case R.id.iv_select_company:
                showCompanyPicker();
                break;
        }
    }

    private void showCompanyPicker() {
        // The picker is built on the first open after each resume and reused until the next one,
        // so it shows the company list stored by then.
        if (mPvCompany == null) {
            List<CompanyEntity> companyList = mPresenter.getCompanyListByDB();
            // With zero or one company there is nothing to switch to. No picker is built,
            // mPvCompany stays null, and the next tap reads the list again.
            if (companyList == null || companyList.size() <= 1) {
                return;
            }
            // The picker opens on the current company.
            int current = 0;
            // The last matching id wins, and with no match the wheel starts at 0; e.g. list [A, B,
            // C] with the user in B gives current = 1.
            for (int i = 0; i < companyList.size(); i++) {
                if (companyList.get(i).getCompanyId().equals(mUserEntity.getCompanyId())) current = i;
            }
            mPvCompany = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
                // The header shows the picked name before the server confirms;
                // checkinCompanyFailed puts the old name back.
                mCheckinOptions1 = options1;
                tvCompanyName.setText(companyList.get(options1).getCompanyName());
            }).setLayoutRes(R.layout.dialog_company, v -> {
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                final TextView tvCancel = v.findViewById(R.id.tv_cancel);

                tvFinish.setOnClickListener(view -> {
                    // returnData fires the select listener above, which sets mCheckinOptions1
                    // before the next line reads it. Reversing these two lines would check in to
                    // the previously picked company.
                    mPvCompany.returnData();
                    // The dialog closes at once; the outcome arrives later in checkinCompanySucc
                    // or checkinCompanyFailed.
                    mPresenter.checkinCompany(new RequestCheckinCompany(companyList.get(mCheckinOptions1).getCompanyId()));
                    mPvCompany.dismiss();
                });
                // Cancel skips returnData, so neither the header nor mCheckinOptions1 changes.
                tvCancel.setOnClickListener(view -> mPvCompany.dismiss());
            })
                    .setContentTextSize(15)
                    .setDividerColor(0)
                    .setSelectOptions(current)
                    .isDialog(true)
                    .setOutSideCancelable(false)
                    .build();
            mPvCompany.setPicker(companyList);
            setupWindow(mPvCompany);
        }
        mPvCompany.show();
    }

    private void setupWindow(OptionsPickerView optionsPickerView) {
        Dialog mDialog = optionsPickerView.getDialog();
        // Without a dialog the picker keeps its default layout.
        if (mDialog != null) {
            // Full width, bottom gravity and zero side margins make the picker sit along the
            // bottom edge across the whole screen.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            optionsPickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
                WindowManager.LayoutParams wl = dialogWindow.getAttributes();
                // Widens the dialog window itself to the screen, matching the container's
                // MATCH_PARENT.
                wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(wl);
            }
        }
    }

    @Override
    public void checkinCompanySucc(UserEntity userEntity) {
        // Other subscribers get the new company id and name; this fragment receives the event too.
        EventBus.getDefault().post(new CheckinCompanyEvent(userEntity.getCompanyId(), userEntity.getCompanyName()));
        // The header is filled from the application's current user, not from userEntity, so it
        // shows the new company only if that stored user has been updated by now.
        updateHeadPortrait();
    }

    @Override
    public void checkinCompanyFailed(String msg) {
        // The header had taken the picked company's name; the user stays in the current one.
        tvCompanyName.setText(mUserEntity.getCompanyName());
        // The message from the failure is shown unchanged.
        ToastUtils.showLong(msg);
    }
}
