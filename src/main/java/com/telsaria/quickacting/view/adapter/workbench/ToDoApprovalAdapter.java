/*
 * Binds approval items to rows that show a two-character badge from the applicant's name, the
 * avatar through Glide (or a cleared image), the title, the creation time and a status label.
 * getStatusText maps the status code string to the label shown.
 */
package com.telsaria.quickacting.view.adapter.workbench;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.workbench.ApprovalDetails;
import com.telsaria.quickacting.utils.StringUtil;

import java.util.List;

/**
 * 待我审批数据
 */
public class ToDoApprovalAdapter extends BaseQuickAdapter<ApprovalDetails, BaseViewHolder> {

    public ToDoApprovalAdapter(int layoutResId, @Nullable List<ApprovalDetails> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ApprovalDetails item) {

        // The person's name only feeds this badge. tv_name further down gets the title instead.
        helper.setText(R.id.tv_icon, StringUtil.getLastTwoChar(item.getName()));
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        if (!StringUtil.isEmpty(item.getAvatar())) {
            Glide.with(mContext).load(item.getAvatar()).into(ivIcon);
        } else {
            // a reused row must not keep another person's avatar
            Glide.with(mContext).clear(ivIcon);
        }
        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_time,item.getCreatetime());
        helper.setText(R.id.tv_status,getStatusText(item.getStatus()));
    }

    /**
     * The codes are compared as exact strings, so "01" or " 1" do not match. Any value outside the
     * four codes, including null, empty and 4, gives an empty label.
     */
    private String getStatusText(String status) {
        if (!StringUtil.isEmpty(status)) {
            // 状态，1=审批中 2=被拒绝 3=已通过 5=已撤销
            if (status.equals("1")) {
                return "审批中";
            } else if (status.equals("2")) {
                return "被拒绝";
            } else if (status.equals("3")) {
                return "已通过";
            } else if (status.equals("5")) {
                return "已撤销";
            }
        }

        return "";
    }
}
