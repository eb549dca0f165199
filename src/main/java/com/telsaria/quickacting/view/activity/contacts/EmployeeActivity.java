/*
 * Shows one contact's card from the ContactEntity passed in the intent under PARAM_EMPLOYEE, with
 * dial and SMS actions for the contact's mobile number. All the work happens in initData, which
 * reads the extra, fills the views and sets the two button handlers; initView does nothing.
 */
package com.telsaria.quickacting.view.activity.contacts;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.utils.StringUtil;

/**
 * 员工名片：头像、姓名、职位、手机号，拨号和发短信
 */
public class EmployeeActivity extends BaseActivity {

    /**
     * Extra key under which callers put a Serializable ContactEntity, as SearchContactsActivity
     * does with the literal "employee".
     */
    public static final String PARAM_EMPLOYEE = "employee";

    @Override
    public int setTitle() {
        return R.string.employee_info;
    }

    @Override
    public int getContextView() {
        return R.layout.activity_employee;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        ContactEntity employee = (ContactEntity) getIntent().getSerializableExtra(PARAM_EMPLOYEE);
        ImageView ivIcon = findViewById(R.id.iv_icon);
        TextView tvIcon = findViewById(R.id.tv_icon);
        // Without an avatar URL, the image is hidden but keeps its space and the last two
        // characters of the name stand in for it. With a URL, the text view is removed and Glide
        // loads the image.
        if (TextUtils.isEmpty(employee.getAvatar())) {
            ivIcon.setVisibility(View.INVISIBLE);
            tvIcon.setText(StringUtil.getLastTwoChar(employee.getName()));
        } else {
            tvIcon.setVisibility(View.GONE);
            Glide.with(this).load(employee.getAvatar()).into(ivIcon);
        }
        ((TextView) findViewById(R.id.tv_name)).setText(employee.getName());
        ((TextView) findViewById(R.id.tv_position)).setText(employee.getPosition());
        ((TextView) findViewById(R.id.tv_phone_num)).setText(employee.getMobile());
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call.
        findViewById(R.id.btn_call).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + employee.getMobile()))));
        // smsto: opens a message draft addressed to the mobile number rather than sending
        // anything.
        findViewById(R.id.btn_send_msg).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + employee.getMobile()))));
    }
}
