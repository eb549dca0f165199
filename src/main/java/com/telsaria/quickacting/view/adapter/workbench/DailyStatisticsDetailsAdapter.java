/*
 * Binds each entry of a daily statistics detail list to a row. A row shows a short text from
 * StringUtil.getLastTwoChar of the name, and a rounded avatar when a URL exists or a cleared image
 * otherwise. Then it shows the name, the position and the entry's time string.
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
import com.telsaria.quickacting.entity.workbench.DailyStatisticsDetailsEntity;
import com.telsaria.quickacting.utils.StringUtil;

import java.util.List;

public class DailyStatisticsDetailsAdapter extends BaseQuickAdapter<DailyStatisticsDetailsEntity, BaseViewHolder> {
    private String mType;

    public DailyStatisticsDetailsAdapter(int layoutResId, @Nullable List<DailyStatisticsDetailsEntity> data) {
        super(layoutResId, data);
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DailyStatisticsDetailsEntity data) {
        // The short name text is written on every bind, whether or not an avatar loads.
        holder.setText(R.id.tv_icon, StringUtil.getLastTwoChar(data.getName()));
        if (!TextUtils.isEmpty(data.getAvatar())) {
            // The 2 dp radius is converted to pixels for the device density before Glide applies
            // the rounding.
            RoundedCorners roundedCorners = new RoundedCorners(ConvertUtils.dp2px(2));
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            Glide.with(mContext).load(data.getAvatar()).apply(options).into((ImageView) holder.getView(R.id.iv_icon));
        } else {
            // A recycled row must not keep the previous person's avatar.
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.iv_icon));
        }

        holder.setText(R.id.tv_name, data.getName());
        // The tv_time view shows the position, while the time string goes into tv_num.
        holder.setText(R.id.tv_time, data.getPosition());
        holder.setText(R.id.tv_num, data.getTimeStr());
    }
}
