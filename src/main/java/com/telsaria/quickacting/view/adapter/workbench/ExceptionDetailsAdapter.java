/*
 * Binds each exception entry to a row. A row shows a rank number from the adapter position, a
 * short name text, an optional rounded avatar, the name and the position. It also shows a time
 * formatted with the pattern from setTimeFormat, plus the info text. setTimeFormat has to be
 * called before rows are bound, because the pattern is read on every bind.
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
import com.telsaria.quickacting.entity.workbench.ExceptionInfoEntity;
import com.telsaria.quickacting.utils.StringUtil;

import java.util.List;

public class ExceptionDetailsAdapter extends BaseQuickAdapter<ExceptionInfoEntity,BaseViewHolder> {

    /**
     * This field is null until setTimeFormat is called, and String.format with a null pattern
     * throws a NullPointerException.
     */
    String mTimeFormat;


    public ExceptionDetailsAdapter(int layoutResId, @Nullable List<ExceptionInfoEntity> data) {
        super(layoutResId, data);
    }

    public void setTimeFormat(String timeFormat){
        mTimeFormat = timeFormat;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ExceptionInfoEntity data) {


        // position + 1 is computed before the concatenation, so row 0 shows "1".
        holder.setText(R.id.tv_ranking_icon, holder.getAdapterPosition() + 1 + "");

        holder.setText(R.id.tv_icon, StringUtil.getLastTwoChar(data.getName()));
        if (!TextUtils.isEmpty(data.getAvatar())) {
            // The corner radius is 2 dp in device pixels.
            RoundedCorners roundedCorners = new RoundedCorners(ConvertUtils.dp2px(2));
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            Glide.with(mContext).load(data.getAvatar()).apply(options).into((ImageView) holder.getView(R.id.iv_icon));
        } else {
            // A recycled row must not keep the previous person's avatar.
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.iv_icon));
        }
        holder.setText(R.id.tv_name, data.getName());
        holder.setText(R.id.tv_position, data.getPosition());
        // The pattern must have a specifier that matches the type of getTime, or String.format
        // throws.
        holder.setText(R.id.tv_time, String.format(mTimeFormat, data.getTime()));
        holder.setText(R.id.tv_info, data.getInfo());
    }
}
