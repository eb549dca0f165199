/*
 * Supplies only the phone-contact selection layout; its view and data hooks do nothing, and it
 * extends BaseFragment without a presenter type.
 */
package com.telsaria.quickacting.view.fragment.calendar;

import android.view.View;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseFragment;

public class SelectPhoneContactFragment extends BaseFragment {
    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getContextView() {
        return R.layout.fragment_select_phone_contact;
    }
}
