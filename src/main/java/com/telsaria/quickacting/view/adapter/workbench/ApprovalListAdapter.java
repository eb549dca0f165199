/*
 * Binds each approval record to a list row. A row shows a short text from
 * StringUtil.getLastTwoChar of the applicant's name and a rounded avatar when a URL is present. It
 * also shows the record's title, creation time and status label. The status arrives as a string
 * code and is mapped by getStatusText.
 */
package com.telsaria.quickacting.view.adapter.workbench;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.workbench.ApprovalDetails;
import com.telsaria.quickacting.utils.StringUtil;

import java.util.List;

/**
 * Description：审批列表
 */
public class ApprovalListAdapter extends BaseQuickAdapter<ApprovalDetails, BaseViewHolder> {

    public ApprovalListAdapter(int layoutResId, @Nullable List<ApprovalDetails> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ApprovalDetails approvalDetails) {

        baseViewHolder.setText(R.id.tv_icon, StringUtil.getLastTwoChar(approvalDetails.getName()));
        if (!TextUtils.isEmpty(approvalDetails.getAvatar())) {
            // The 2 dp corner radius is converted to device pixels, so the rounding looks the same
            // across screen densities.
            RoundedCorners roundedCorners = new RoundedCorners(ConvertUtils.dp2px(2));
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            Glide.with(mContext).load(approvalDetails.getAvatar()).apply(options).into((ImageView) baseViewHolder.getView(R.id.iv_icon));
        } else {
            // a reused row must not keep another person's avatar
            Glide.with(mContext).clear((ImageView) baseViewHolder.getView(R.id.iv_icon));
        }

        // The tv_name view shows the record's title here, not the person's name.
        baseViewHolder.setText(R.id.tv_name, approvalDetails.getTitle());
        baseViewHolder.setText(R.id.tv_time, approvalDetails.getCreatetime());
        // The status string is passed on as received, so no number conversion is needed before the
        // lookup.
        baseViewHolder.setText(R.id.tv_status, getStatusText(approvalDetails.getStatus()));

    }

    /**
     * 审批状态 ：1审批中;2被拒绝;3已通过；5已撤销
     */
    private String getStatusText(String status) {
        // Unlike the progress-step mapping, "0" has no label here; it, an empty code and any other
        // value all return the empty string.
        if (!StringUtil.isEmpty(status)) {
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
