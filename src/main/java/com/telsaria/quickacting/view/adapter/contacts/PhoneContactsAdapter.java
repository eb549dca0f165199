/*
 * Shows device contacts in sections. Each header shows its title, and each item shows a name, a
 * phone number, and either the contact's photo from the system contacts provider or a
 * two-character text badge. Photos are read synchronously while binding, with the member id parsed
 * as the contact row id. getPositionForSection lets callers find the row of the header whose title
 * matches a given string.
 */
package com.telsaria.quickacting.view.adapter.contacts;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.calendar.SelectContactSectionEntity;
import com.telsaria.quickacting.utils.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PhoneContactsAdapter extends BaseSectionQuickAdapter<SelectContactSectionEntity, BaseViewHolder> {

    public PhoneContactsAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void convertHead(BaseViewHolder helper, SelectContactSectionEntity item) {
        helper.setText(R.id.tv_head, item.header);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectContactSectionEntity item) {
        // The member id is taken as the numeric contact id, and anything that cannot be parsed
        // falls back to 0, which is then used as the id for the photo lookup.
        String phoneId = item.t.getMemberId();
        long contactId = 0;
        try {
            contactId = Long.parseLong(phoneId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            contactId = 0;
        }
        // A null bitmap means no photo could be read, and that selects the text badge.
        Bitmap bitmap = getContactsLogo(contactId);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvIcon = helper.getView(R.id.tv_icon);

        if (bitmap == null) {
            ivIcon.setVisibility(View.INVISIBLE);
            tvIcon.setVisibility(View.VISIBLE);
            tvIcon.setText(StringUtil.getLastTwoChar(item.t.getName()));
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            tvIcon.setVisibility(View.GONE);
            Glide.with(mContext).load(bitmap).into(ivIcon);
        }
        helper.setText(R.id.tv_name, item.t.getName());
        // The company line of the shared row layout is hidden for phone contacts.
        helper.getView(R.id.tv_company_name).setVisibility(View.GONE);
        helper.setText(R.id.tv_phone_num, item.t.getMobile());
    }

    private Bitmap getContactsLogo(long contactId){
        // openContactPhotoInputStream returns null when the contact has no photo, and decodeStream
        // on a null stream also returns null, so this case ends in the text badge.
        InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(mContext.getContentResolver(),
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId));
        Bitmap bitmap = BitmapFactory.decodeStream(input);
        // The stream is closed after decoding, and a failure to close is only logged.
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 获取对应section标题的positon
     */
    public int getPositionForSection(String section) {
        // Scans linearly from the top, and the first header whose title equals section wins. With
        // headers A at 0 and B at 5, "B" gives 5 and "Z" gives -1.
        for (int i = 0; i < getItemCount(); i++) {
            if (mData.get(i).isHeader && mData.get(i).header.equals(section)) {
                return i;
            }
        }
        return -1;
    }


}
