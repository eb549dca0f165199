/*
 * Binds each schedule participant into a list row showing a name, a second line, an initials
 * label, an optional rounded avatar and a delete icon. The name suffix and the second line depend
 * on the contact type. The delete icon's visibility and its click forwarding follow an edit flag
 * set through setEditMode, which only affects rows bound after the call.
 */
package com.telsaria.quickacting.view.adapter.calendar;

import android.text.TextUtils;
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
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.utils.StringUtil;

import java.util.List;

/**
 * @description :日程参与人列表适配器
 */

public class CalendarContactAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {

    /**
     * Read on every bind, so changing it does not redraw rows already on screen until they are
     * bound again.
     */
    private boolean mEditMode;

    public CalendarContactAdapter(int layoutResId, @Nullable List<ContactEntity> data) {
        super(layoutResId, data);
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ContactEntity item) {
        String name = item.getName();
        // Type 1 shows the position as the second line; any other type is labelled as a phone
        // contact and shows the mobile number instead.
        if (item.getType() == 1) {
            helper.setText(R.id.tv_time, item.getPosition());
        } else {
            name = name + "（手机联系人）";
            helper.setText(R.id.tv_time, item.getMobile());
        }
        helper.setText(R.id.tv_name, name);
        String avatar = item.getAvatar();
        TextView tvIcon = helper.getView(R.id.tv_icon);
        // Initials come from the raw name, before the phone-contact suffix is appended to the
        // displayed name.
        tvIcon.setText(StringUtil.getLastTwoChar(item.getName()));
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        if (!TextUtils.isEmpty(avatar)) {
            // The corner radius is 2dp, converted to pixels for the device density.
            RoundedCorners roundedCorners = new RoundedCorners(ConvertUtils.dp2px(2.0F));
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            Glide.with(mContext).load(avatar).apply(options).into(ivIcon);
        } else {
            // A reused row must not keep another contact's avatar over the initials.
            Glide.with(mContext).clear(ivIcon);
        }
        if (mEditMode) {
            helper.setVisible(R.id.iv_del, true);
            // Registering the child click lets the host's item-child-click listener receive taps
            // on the delete icon.
            helper.addOnClickListener(R.id.iv_del);
        } else {
            helper.setVisible(R.id.iv_del, false);
        }
    }
}
