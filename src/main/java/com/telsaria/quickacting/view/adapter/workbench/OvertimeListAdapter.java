/*
 * Binds an overtime ranking list in which a row's adapter position is its rank. The first three
 * rows show medal images loaded with Glide and hide the text label. Later rows hide the image and
 * show the 1-based rank as text. Every row also shows a two-character name badge, the avatar (or a
 * cleared image), the name, the position, the date of the 下班打卡 clock-in and the overtime hours.
 */
package com.telsaria.quickacting.view.adapter.workbench;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.workbench.OvertimeListEntity;
import com.telsaria.quickacting.utils.StringUtil;

import java.util.List;

public class OvertimeListAdapter extends BaseQuickAdapter<OvertimeListEntity, BaseViewHolder> {

    public OvertimeListAdapter(int layoutResId, @Nullable List<OvertimeListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OvertimeListEntity data) {

        // The rank is taken from the position, not from any field of the entity, so it follows the
        // order of the data list.
        int position = helper.getAdapterPosition();
        ImageView ivRankingIcon = helper.getView(R.id.iv_ranking_icon);
        TextView tvRankingText = helper.getView(R.id.tv_ranking_icon);
        // Every branch sets the visibility of both views, because a recycled holder may come from
        // a row of the other kind.
        switch (position) {
            case 0:
                ivRankingIcon.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.early_arrival_list_1).into(ivRankingIcon);
                tvRankingText.setVisibility(View.GONE);
                break;
            case 1:
                ivRankingIcon.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.early_arrival_list_2).into(ivRankingIcon);
                tvRankingText.setVisibility(View.GONE);
                break;
            case 2:
                ivRankingIcon.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.early_arrival_list_3).into(ivRankingIcon);
                tvRankingText.setVisibility(View.GONE);
                break;
            default:
                // INVISIBLE, unlike GONE, keeps the image's space in the layout.
                ivRankingIcon.setVisibility(View.INVISIBLE);
                tvRankingText.setVisibility(View.VISIBLE);
                // Position 3 shows "4". Concatenating with "" turns the int into text, because
                // setText(int) would be read as a string resource id.
                tvRankingText.setText("" + (position + 1));
                break;
        }
        helper.setText(R.id.tv_icon, StringUtil.getLastTwoChar(data.getName()));
        if (!TextUtils.isEmpty(data.getAvatar())) {
            RoundedCorners roundedCorners = new RoundedCorners(ConvertUtils.dp2px(2));
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            Glide.with(mContext).load(data.getAvatar()).apply(options).into((ImageView) helper.getView(R.id.iv_icon));
        } else {
            // A recycled row must not keep the previous person's avatar.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_icon));
        }
        helper.setText(R.id.tv_name, data.getName());
        helper.setText(R.id.tv_time, data.getPosition());

        helper.setText(R.id.tv_date, String.format("%s 下班打卡", data.getOndate()));
        // With workovertimehours 3, this reads "加班3小时". %d needs an integer value.
        helper.setText(R.id.tv_overtime_time, String.format("加班%d小时", data.getWorkovertimehours()));

    }
}
