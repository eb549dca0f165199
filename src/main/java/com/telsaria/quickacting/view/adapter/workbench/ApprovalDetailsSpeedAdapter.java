/*
 * Binds each step of an approval's progress list to a row. Each row gets a short text from
 * StringUtil.getLastTwoChar of the person's name, an optional rounded avatar, the name, the check
 * date and a status label derived from the step's check node. The status view of the final row is
 * marked selected. That check compares the adapter position with getData().size(), so it depends
 * on getData() being the list the rows come from.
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
import com.telsaria.quickacting.entity.workbench.ResponseApprovalDetails;
import com.telsaria.quickacting.utils.StringUtil;

import java.util.List;

/**
 * Description：进度
 */
public class ApprovalDetailsSpeedAdapter extends BaseQuickAdapter<ResponseApprovalDetails.ApplyListBean, BaseViewHolder> {

    public ApprovalDetailsSpeedAdapter(int layoutResId, @Nullable List<ResponseApprovalDetails.ApplyListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ResponseApprovalDetails.ApplyListBean data) {
        // The short name text is set on every bind, whether or not an avatar URL exists.
        baseViewHolder.setText(R.id.tv_icon, StringUtil.getLastTwoChar(data.getName()));
        if (!TextUtils.isEmpty(data.getAvatar())) {
            // 2 dp is converted to pixels for the current screen density before Glide rounds the
            // avatar's corners by that radius.
            RoundedCorners roundedCorners = new RoundedCorners(ConvertUtils.dp2px(2));
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            Glide.with(mContext).load(data.getAvatar()).apply(options).into((ImageView) baseViewHolder.getView(R.id.iv_icon));
        } else {
            // a reused row must not keep another person's avatar
            Glide.with(mContext).clear((ImageView) baseViewHolder.getView(R.id.iv_icon));
        }

        baseViewHolder.setText(R.id.tv_name, data.getName());
        baseViewHolder.setText(R.id.tv_time, data.getCheckdate());
        // The check node is turned into text first because getStatusText compares string codes;
        // for example, a node of 3 becomes "3" and shows 已通过.
        baseViewHolder.setText(R.id.tv_status, getStatusText(String.valueOf(data.getChecknode())));

        // The selected state is set only on the last row, which marks the latest step in the
        // progress list; a reused row that is no longer last loses it.
        baseViewHolder.getView(R.id.tv_status).setSelected(baseViewHolder.getAdapterPosition() == getData().size()-1);
    }

    /**
     * 审批状态 ：0提交审批;1审批中;2被拒绝;3已通过；5已撤销
     */
    private String getStatusText(String status) {
        // Any code outside 0, 1, 2, 3 and 5, such as "4", falls through to the empty string, and
        // so does an empty status; either one clears the label.
        if (!StringUtil.isEmpty(status)) {
            if (status.equals("0")) {
                return "提交审批";
            } else if (status.equals("1")) {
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
