/*
 * Lists contact search results, each row with the contact's name and position, and either the
 * avatar image or a two-character badge when there is no avatar URL.
 */
package com.telsaria.quickacting.view.adapter.contacts;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.utils.StringUtil;

import java.util.List;

public class SearchContactsAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {

    public SearchContactsAdapter(int layoutResId, @Nullable List<ContactEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ContactEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        // The position text goes into the view with id tv_time, the same id the sectioned contacts
        // list uses for it.
        helper.setText(R.id.tv_time, item.getPosition());

        String avatar = item.getAvatar();
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvIcon = helper.getView(R.id.tv_icon);

        // Both visibilities are set on every bind, so a reused row never shows both or neither,
        // and the hidden image stays INVISIBLE so it keeps its space.
        if (TextUtils.isEmpty(avatar)) {
            ivIcon.setVisibility(View.INVISIBLE);
            tvIcon.setVisibility(View.VISIBLE);
            tvIcon.setText(StringUtil.getLastTwoChar(item.getName()));
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            tvIcon.setVisibility(View.GONE);
            Glide.with(mContext).load(avatar).into(ivIcon);
        }
    }
}
