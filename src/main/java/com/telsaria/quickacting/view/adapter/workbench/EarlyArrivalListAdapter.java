/*
 * Binds each early-arrival ranking entry to a row. The first three positions show a ranking image
 * and later ones show a rank number. Each row then shows a short name text, an optional rounded
 * avatar, the name, the position and the clock-in date. The rank comes from the holder's adapter
 * position, so it follows the order of the adapter's data.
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
import com.telsaria.quickacting.entity.workbench.RankingListEntity;
import com.telsaria.quickacting.utils.StringUtil;

import java.util.List;

/**
 * Description：早到
 */
public class EarlyArrivalListAdapter extends BaseQuickAdapter<RankingListEntity, BaseViewHolder> {

    public EarlyArrivalListAdapter(int layoutResId, @Nullable List<RankingListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RankingListEntity data) {
        // The rank is the row's place in the adapter, not a field of the entry, so the order of
        // the data decides who is ranked first.
        int position = holder.getAdapterPosition();
        ImageView iv_ranking_icon = holder.getView(R.id.iv_ranking_icon);
        TextView tv_ranking_icon = holder.getView(R.id.tv_ranking_icon);
        // Every branch sets the visibility of both rank views, so a recycled row that switches
        // between an image rank and a number rank shows only one of them.
        switch (position) {
            case 0:
                iv_ranking_icon.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.early_arrival_list_1).into(iv_ranking_icon);
                tv_ranking_icon.setVisibility(View.GONE);
                break;
            case 1:
                iv_ranking_icon.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.early_arrival_list_2).into(iv_ranking_icon);
                tv_ranking_icon.setVisibility(View.GONE);
                break;
            case 2:
                iv_ranking_icon.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.early_arrival_list_3).into(iv_ranking_icon);
                tv_ranking_icon.setVisibility(View.GONE);
                break;
            default:
                // INVISIBLE keeps the image's space in the layout, unlike the GONE used on the
                // text view in the top three.
                iv_ranking_icon.setVisibility(View.INVISIBLE);
                tv_ranking_icon.setVisibility(View.VISIBLE);
                // Position 3 shows "4", because the numbers are added before the string
                // concatenation.
                tv_ranking_icon.setText(position + 1 + "");
                break;
        }

        holder.setText(R.id.tv_icon, StringUtil.getLastTwoChar(data.getName()));
        if (!TextUtils.isEmpty(data.getAvatar())) {
            // The corner radius is 2 dp converted to device pixels.
            RoundedCorners roundedCorners = new RoundedCorners(ConvertUtils.dp2px(2));
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            Glide.with(mContext).load(data.getAvatar()).apply(options).into((ImageView) holder.getView(R.id.iv_icon));
        } else {
            // A recycled row must not keep the previous person's avatar.
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.iv_icon));
        }
        holder.setText(R.id.tv_name, data.getName());
        holder.setText(R.id.tv_time, data.getPosition());
        // The clock-in date is followed by a fixed label, and a null date prints as "null".
        holder.setText(R.id.tv_date, String.format("%s 上班打卡", data.getOndate()));

    }
}
