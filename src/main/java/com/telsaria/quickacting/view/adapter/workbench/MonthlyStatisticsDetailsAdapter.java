/*
 * Binds MonthlyStatisticsDetailsEntity rows: a two-character text badge taken from the name, the
 * avatar loaded with Glide when one is given, the name, the position text and a count line. The
 * count line starts with a type label that the adapter holds, not the items, so setType has to be
 * called before rows are bound (or again, followed by a refresh) for the label to appear.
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
import com.telsaria.quickacting.entity.workbench.MonthlyStatisticsDetailsEntity;
import com.telsaria.quickacting.utils.StringUtil;

import java.util.List;

public class MonthlyStatisticsDetailsAdapter extends BaseQuickAdapter<MonthlyStatisticsDetailsEntity, BaseViewHolder> {
    /**
     * This prefix goes on every row's count. It is null until setType runs, and String.format then
     * writes "null" before the number.
     */
    private String mType;
    public MonthlyStatisticsDetailsAdapter(int layoutResId, @Nullable List<MonthlyStatisticsDetailsEntity> data) {
        super(layoutResId, data);
    }
    /**
     * This only stores the label, so rows already on screen keep the old text until the adapter is
     * notified.
     */
    public void setType(String type){
        mType=type;

    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MonthlyStatisticsDetailsEntity data) {

        helper.setText(R.id.tv_icon, StringUtil.getLastTwoChar(data.getName()));
        if (!TextUtils.isEmpty(data.getAvatar())) {
            // The 2 dp corner radius is converted to pixels for the screen's density before the
            // transform is built.
            RoundedCorners roundedCorners = new RoundedCorners(ConvertUtils.dp2px(2));
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            Glide.with(mContext).load(data.getAvatar()).apply(options).into((ImageView) helper.getView(R.id.iv_icon));
        } else {
            // A recycled row must not keep the previous person's avatar.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_icon));
        }
        helper.setText(R.id.tv_name, data.getName());
        helper.setText(R.id.tv_time, data.getPosition());
        // With mType "X" and num 3, the text is "X3次". %d needs getNum to return an integer type,
        // or format throws IllegalFormatConversionException.
        helper.setText(R.id.tv_num, String.format("%s%d次",mType, data.getNum()));

    }
}
