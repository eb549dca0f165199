/*
 * Lists applications to join a company. Each row shows the applicant's name and reason, an avatar
 * or initials, the company name, and Agree and Refuse buttons. Button taps are registered as child
 * clicks, so the owning screen handles them through the adapter's child click listener along with
 * the row position. The company name is one value shared by all rows and set through
 * setCompanyName.
 */
package com.telsaria.quickacting.view.adapter.contacts;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.contacts.ApplyCompanyEntity;
import com.telsaria.quickacting.utils.StringUtil;

import java.util.List;

public class JoinTeamAdapter extends BaseQuickAdapter<ApplyCompanyEntity, BaseViewHolder> {

    /**
     * Shown on every row, and rows bound before a change keep the old text until they are bound
     * again.
     */
    private String mCompanyName;

    public JoinTeamAdapter(int layoutResId, @Nullable List<ApplyCompanyEntity> data) {
        super(layoutResId, data);
    }

    public void setCompanyName(String companyName) {
        this.mCompanyName = companyName;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ApplyCompanyEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        // Registering these two ids makes their taps reach the adapter's child click listener
        // rather than the row click.
        helper.addOnClickListener(R.id.btn_agree);
        helper.addOnClickListener(R.id.btn_Refuse);

        // Status 3 shows both buttons (a recycled row may have had them changed). 4 and 8 hide
        // Refuse and turn Agree into a disabled result label. Other values change nothing.
        switch (item.getStatus()){
            case 3:
                helper.setVisible(R.id.btn_Refuse, true);
                helper.getView(R.id.btn_agree).setEnabled(true);
                helper.setText(R.id.btn_agree, R.string.agree);
                break;
            case 4://已拒绝
                helper.setVisible(R.id.btn_Refuse, false);
                helper.getView(R.id.btn_agree).setEnabled(false);
                helper.setText(R.id.btn_agree, "已拒绝");
                break;
            case 8://已同意
                helper.setVisible(R.id.btn_Refuse, false);
                helper.getView(R.id.btn_agree).setEnabled(false);
                helper.setText(R.id.btn_agree, "已同意");
                break;
        }

        // Uses the same fallback as the other contact rows: the hidden image keeps its space and
        // the badge shows the last two characters of the name.
        if (TextUtils.isEmpty(item.getAvatar())) {
            helper.getView(R.id.iv_icon).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_icon).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_icon, StringUtil.getLastTwoChar(item.getName()));
        } else {
            helper.getView(R.id.iv_icon).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_icon).setVisibility(View.GONE);
            Glide.with(mContext).load(item.getAvatar()).into((ImageView) helper.getView(R.id.iv_icon));
        }

        helper.setText(R.id.tv_company_name, mCompanyName);
        helper.setText(R.id.tv_reason, item.getApplycontent());
    }


}
