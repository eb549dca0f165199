/*
 * Binds each late-arrival ranking entry to a row. A row shows its rank from the adapter position,
 * a short name text, an optional rounded avatar, the name and the position. It also shows the
 * clock-in date with a fixed suffix and the minutes late.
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
import com.telsaria.quickacting.entity.workbench.RankingListEntity;
import com.telsaria.quickacting.utils.StringUtil;

import java.util.List;

/**
 * Description：迟到
 */
public class BeLateListAdapter extends BaseQuickAdapter<RankingListEntity, BaseViewHolder> {
    public BeLateListAdapter(int layoutResId, @Nullable List<RankingListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RankingListEntity data) {
        // Java evaluates left to right, so position + 1 is added as numbers before the
        // concatenation; position 4 shows "5", not "41".
        holder.setText(R.id.tv_ranking_icon, holder.getAdapterPosition() + 1 + "");
        holder.setText(R.id.tv_icon, StringUtil.getLastTwoChar(data.getName()));
        if (!TextUtils.isEmpty(data.getAvatar())) {
            RoundedCorners roundedCorners = new RoundedCorners(ConvertUtils.dp2px(2));
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            Glide.with(mContext).load(data.getAvatar()).apply(options).into((ImageView) holder.getView(R.id.iv_icon));
        } else {
            // A recycled row must not keep the previous person's avatar.
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.iv_icon));
        }
        holder.setText(R.id.tv_name, data.getName());
        holder.setText(R.id.tv_time, data.getPosition());
        // The date is inserted before the fixed label, and a null date would print as "null".
        holder.setText(R.id.tv_date, String.format("%s 上班打卡", data.getOndate()));
        // %d requires getLatehours to return an integer type, and any other type makes
        // String.format throw; for example, 25 becomes 迟到25分钟.
        holder.setText(R.id.tv_be_late_time, String.format("迟到%d分钟", data.getLatehours()));

    }
}
