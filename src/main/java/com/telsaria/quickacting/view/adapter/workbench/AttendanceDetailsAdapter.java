/*
 * Binds each person's attendance record to a row. A row shows a short text from
 * StringUtil.getLastTwoChar of the name, an optional rounded avatar, the name and the position. It
 * also shows a result label chosen from the numeric check result. Codes 7 to 14 each map to one
 * fixed label.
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
import com.telsaria.quickacting.entity.workbench.AttendanceDetailsEntity;
import com.telsaria.quickacting.utils.StringUtil;

import java.util.List;

/**
 * Description：
 * <p>
 * 7外勤8正常9缺卡10迟到11早退12旷工13补卡通过14加班
 */
public class AttendanceDetailsAdapter extends BaseQuickAdapter<AttendanceDetailsEntity, BaseViewHolder> {
    public AttendanceDetailsAdapter(int layoutResId, @Nullable List<AttendanceDetailsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, AttendanceDetailsEntity data) {
        baseViewHolder.setText(R.id.tv_icon, StringUtil.getLastTwoChar(data.getName()));
        if (!TextUtils.isEmpty(data.getAvatar())) {
            // The corner radius is 2 dp in device pixels, so the rounding scales with screen
            // density.
            RoundedCorners roundedCorners = new RoundedCorners(ConvertUtils.dp2px(2));
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            Glide.with(mContext).load(data.getAvatar()).apply(options).into((ImageView) baseViewHolder.getView(R.id.iv_icon));
        } else {
            // A recycled row must not keep the previous person's avatar.
            Glide.with(mContext).clear((ImageView) baseViewHolder.getView(R.id.iv_icon));
        }

        baseViewHolder.setText(R.id.tv_name, data.getName());
        // The tv_time view carries the person's position, not a time.
        baseViewHolder.setText(R.id.tv_time, data.getPosition());

        // Starting from the empty string means that a result code outside 7 to 14 still overwrites
        // the label a recycled row showed before.
        String status = "";
        // Each case assigns one label and breaks; for example, a check result of 10 sets 迟到, and
        // 13 sets 补卡通过.
        switch (data.getCheckRst()) {
            case 7:
                status = "外勤";
                break;
            case 8:
                status = "正常";
                break;
            case 9:
                status = "缺卡";
                break;
            case 10:
                status = "迟到";
                break;
            case 11:
                status = "早退";
                break;
            case 12:
                status = "旷工";
                break;
            case 13:
                status = "补卡通过";
                break;
            case 14:
                status = "加班";
                break;
        }
        baseViewHolder.setText(R.id.tv_num, status);
    }
}
