/*
 * Collects a company name, an industry type, a company scale and the applicant's real name, then
 * sends them to CreateCompanyPresenter. initData creates the presenter, attaches this view and
 * asks for the industry types. The presenter answers through initCompanyTypePicker or
 * getCompanyTypeError. Every edit or picker choice reruns verify(false), which keeps the create
 * button's enabled state in step with the input. Tapping create reruns verify with a toast and, if
 * it passes, wraps a RequestCreateCompany in a BaseRequest. On success the screen shows a message
 * and closes.
 */
package com.telsaria.quickacting.view.activity.company;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.company.CreateCompanyContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.company.CompanyTypeEntity;
import com.telsaria.quickacting.entity.company.RequestCreateCompany;
import com.telsaria.quickacting.presenter.company.CreateCompanyPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;

/**
 * @desc   创建公司
 */
public class CreateCompanyActivity extends BaseActivity<CreateCompanyPresenter> implements CreateCompanyContract.View {

    /**
     * These view fields are assigned by CreateCompanyActivity_ViewBinding, and its unbind sets
     * them back to null.
     */
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.btn_create)
    Button btnCreate;

    @BindView(R.id.tv_company_scale) TextView tvCompanyScale;
    /**
     * tvCompanyType carries two values. Its text is for display, such as "A > B". Its tag holds
     * the value that is sent, such as "A,B".
     */
    @BindView(R.id.tv_company_type) TextView tvCompanyType;


    //行业类型弹窗
    private OptionsPickerView mPvCompanyType;

    //公司规模弹窗
    private OptionsPickerView<String> mPvCompanyScale;

    /**
     * Created and attached in initData, so it is null before that runs.
     */
    private CreateCompanyPresenter mPresenter;

    /**
     * Only afterTextChanged does any work. It validates without a toast, so typing only enables or
     * disables the create button and never pops messages.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            verify(false);
        }
    };

    @Override
    public int getContextView() {
        return R.layout.activity_create_company;
    }

    @Override
    public int setTitle() {
        return R.string.company_create;
    }

    @Override
    public void initView() {
        // Both fields share one watcher, because verify checks every field no matter which one
        // changed.
        etCompanyName.addTextChangedListener(mTextWatcher);
        etRealName.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void initData() {
        mPresenter = new CreateCompanyPresenter();
        // The view is attached before the type request goes out. The result comes back through
        // initCompanyTypePicker or getCompanyTypeError.
        mPresenter.attachView(this);
        mPresenter.getCompanyType();
    }

    @OnClick({R.id.tv_company_type, R.id.tv_company_scale, R.id.btn_create})
    public void onClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        switch (view.getId()) {
            case R.id.tv_company_scale:
                //公司规模选择
                initCompanyScalePicker();
                break;
            case R.id.tv_company_type:
                //公司行业选择
                if (mPvCompanyType != null) mPvCompanyType.show();
                else mPresenter.getCompanyType();
                break;
            case R.id.btn_create:
                //创建公司
                createCompany();
                break;
        }
    }


    /**
     * 创建公司
     */
    private void createCompany() {
        // verify(true) toasts the message for the last failing field and disables the button. In
        // that case nothing is sent.
        if (verify(true)) {
            // The type argument is the tag, the comma-joined value, not the " > " display text.
            // The tag is written together with the text in the type picker's select callback. The
            // scale argument is the displayed array entry itself.
            RequestCreateCompany createCompany = new RequestCreateCompany(
                    etCompanyName.getText().toString(),
                    tvCompanyType.getTag().toString(),
                    tvCompanyScale.getText().toString(),
                    etRealName.getText().toString());
            mPresenter.createCompany(new BaseRequest<RequestCreateCompany>().setData(createCompany));
        }
    }

    /**
     * 选择公司规模
     */
    private void initCompanyScalePicker() {
        // The scale picker is built on the first tap only, and later taps reuse the same instance.
        if (mPvCompanyScale == null) {
            final String[] companyScaleArr = getResources().getStringArray(R.array.arr_company_scale);

            // The picker is fed the same array, so options1 indexes companyScaleArr directly. Only
            // the first wheel is used.
            mPvCompanyScale = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    tvCompanyScale.setText(companyScaleArr[options1]);
                    verify(false);
                }
            })
                    .setLayoutRes(R.layout.dialog_company_scale, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView tvFinish = v.findViewById(R.id.tv_finish);
                            TextView tvCancel = v.findViewById(R.id.tv_cancel);
                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPvCompanyScale.returnData();
                                    mPvCompanyScale.dismiss();
                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPvCompanyScale.dismiss();
                                }
                            });
                        }
                    })
                    .setContentTextSize(14)
                    .setDividerColor(Color.TRANSPARENT)
                    .setSelectOptions(3)
                    .isDialog(true)
                    .setOutSideCancelable(false)
                    .build();
            mPvCompanyScale.setPicker(Arrays.asList(companyScaleArr));
            // The window is set up once, after build and before the first show.
            setupWindow(mPvCompanyScale);
        }
        mPvCompanyScale.show();
    }

    /**
     * 弹窗位置
     * @param pvOptions
     */
    private void setupWindow(OptionsPickerView pvOptions) {
        // getDialog is checked for null before use. Both pickers here are built with
        // isDialog(true).
        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {
            // Makes the picker's container full width with no side margins and anchors it to the
            // bottom of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            // Gives the dialog window a slide animation, full width, bottom gravity and a light
            // dim behind it.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);//设置背景暗度
            }
        }
    }


    /**
     * 获取公司类型失败
     * @param msg
     */
    @Override
    public void getCompanyTypeError(String msg) {
        // The message is shown as given. mPvCompanyType is not touched, so a later tap on the type
        // field retries the fetch.
        ToastUtils.showLong(msg);
    }

    /**
     * 公司行业picker
     * @param optionsList
     * @param options2List
     */
    @Override
    public void initCompanyTypePicker(List<CompanyTypeEntity> optionsList, List<List<CompanyTypeEntity.ChildrenBean>> options2List) {
        // The picker is built only when both lists are non-empty. Otherwise mPvCompanyType keeps
        // its old value, which is null on the first fetch.
        if (optionsList != null && optionsList.size() != 0 && options2List != null && options2List.size() != 0) {

            // Each successful fetch builds a new picker that replaces the previous one.
            mPvCompanyType = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // If a lookup throws, its text stays null and the second lookup is skipped.
                    // Example: parent 0 "A" with child 1 "B" gives the tag "A,B" and the text "A >
                    // B". If the child lookup fails, the tag and the text are both "A".
                    String opt1Text = null;
                    String opt2Text = null;
                    try {
                        opt1Text = optionsList.get(options1).getPickerViewText();
                        opt2Text = options2List.get(options1).get(options2).getPickerViewText();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvCompanyType.setTag(opt1Text + (opt2Text == null ? "" : ("," + opt2Text)));
                    tvCompanyType.setText(opt1Text + (opt2Text != null ? (" > " + opt2Text) : ""));
                    verify(false);
                }
            })
                    .setLayoutRes(R.layout.dialog_company_scale, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView tvFinish = v.findViewById(R.id.tv_finish);
                            TextView tvCancel = v.findViewById(R.id.tv_cancel);
                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPvCompanyType.returnData();
                                    mPvCompanyType.dismiss();
                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPvCompanyType.dismiss();
                                }
                            });
                        }
                    })
                    .setContentTextSize(14)
                    .setDividerColor(Color.TRANSPARENT)
                    .isDialog(true)
                    .setOutSideCancelable(false)
                    .build();
            // This is a linked two-level picker. options2List.get(i) must be the children of
            // optionsList.get(i), so the two lists have to be index-aligned.
            mPvCompanyType.setPicker(optionsList, options2List);
            setupWindow(mPvCompanyType);
        }
    }

    /**
     * 创建公司成功回调
     */
    @Override
    public void createCompanySuccess() {
        // Closes the screen on success. The previous screen's onResume can then reload its data.
        ToastUtils.showLong(R.string.company_create_succ);
        finish();
    }

    /**
     * 创建公司失败回调
     * @param msg
     */
    @Override
    public void createCompanyError(String msg) {
        // Shows the server message. The form and the button state are left as they are.
        ToastUtils.showLong(msg);
    }

    /**
     * 验证数据合法性
     * @param showToast
     * @return
     */
    private boolean verify(boolean showToast) {
        // Checks run in the order name, type, scale, real name, and each failure overwrites
        // msgResId. Only the last failing field's message is shown. For example, an empty name
        // plus an empty scale shows the scale message.
        boolean isOk = true;
        // A value of 0 means no check failed, and the toast below only fires when it is non-zero.
        int msgResId = 0;

        String companyName = etCompanyName.getText().toString();
        if (companyName.equals("")) {
            msgResId = R.string.company_please_fill_in_the_name;
            isOk = false;
        } else if (companyName.length() < 3 || companyName.length() > 50) {
            msgResId = R.string.company_name_is_wrong;
            isOk = false;
        }

        // The type and scale checks look only at the displayed text, which the pickers' select
        // callbacks set.
        if (tvCompanyType.getText().toString().equals("")) {
            msgResId = R.string.company_please_select_a_type;
            isOk = false;
        }

        if (tvCompanyScale.getText().toString().equals("")) {
            msgResId = R.string.company_please_select_scale;
            isOk = false;
        }

        String realName = etRealName.getText().toString();
        if (realName.equals("")) {
            msgResId = R.string.company_please_fill_in_the_real_name;
            isOk = false;
        } else if (realName.length() < 1 || realName.length() > 50) {
            msgResId = R.string.company_real_name_is_wrong;
            isOk = false;
        }

        if (showToast && msgResId != 0) {
            ToastUtils.showLong(msgResId);
        }

        // The button is enabled exactly when every check passes. Each call therefore re-decides
        // the state, with or without a toast.
        if (isOk) {
            btnCreate.setEnabled(true);
        } else {
            btnCreate.setEnabled(false);
        }

        return isOk;
    }

}
