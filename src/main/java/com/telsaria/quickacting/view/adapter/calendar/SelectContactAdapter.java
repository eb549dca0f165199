/*
 * Lists contacts under section headers, with a checkbox on each row for choosing schedule
 * participants. Checked state lives in CBstate, keyed by adapter position. initCheckBoxStatus
 * seeds it from the shared SelectedContactParam.mMemberList, and CBcheckedListener updates it as
 * boxes change. When an outer listener is registered, each change also adds the contact to or
 * removes it from that shared list and reports the checked count. initCheckBoxStatus has to run
 * after the data is set for earlier selections to appear ticked.
 */
package com.telsaria.quickacting.view.adapter.calendar;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.calendar.SelectContactSectionEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.param.calendar.SelectedContactParam;
import com.telsaria.quickacting.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择参与人adater
 */
public class SelectContactAdapter extends BaseSectionQuickAdapter<SelectContactSectionEntity, BaseViewHolder> {

    /**
     * Checked flag per position; getState reads positions that were never set as unchecked.
     */
    HashMap<Integer, Boolean> CBstate = new HashMap<>();
    /**
     * Listener per position, filled the first time convert binds that position, although convert
     * still attaches a new listener on every bind.
     */
    HashMap<Integer, CBcheckedListener> CBLStore = new HashMap<>();
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public SelectContactAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void convertHead(BaseViewHolder helper, SelectContactSectionEntity item) {
        helper.setText(R.id.tv_head, item.header);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectContactSectionEntity item) {

        ImageView vIcon = helper.getView(R.id.iv_icon);
        TextView tvIcon = helper.getView(R.id.tv_icon);
        // Without an avatar the initials take the image's place; INVISIBLE keeps the image's space
        // in the layout, while GONE in the other branch removes the initials view from it.
        if (TextUtils.isEmpty(item.t.getAvatar())) {
            vIcon.setVisibility(View.INVISIBLE);
            tvIcon.setVisibility(View.VISIBLE);
            tvIcon.setText(StringUtil.getLastTwoChar(item.t.getName()));
        } else {
            vIcon.setVisibility(View.VISIBLE);
            tvIcon.setVisibility(View.GONE);
            Glide.with(mContext).load(item.t.getAvatar()).into(vIcon);
        }

        helper.setText(R.id.tv_name, item.t.getName());
        helper.setText(R.id.tv_sub, item.t.getPosition());
        // This position counts section header rows too, matching the indexes of getData() that
        // CBstate and the listener use.
        int pos = helper.getAdapterPosition();
        CheckBox cbCheck = helper.getView(R.id.checkBox);
        if (getCBL(pos) == null) {
            setCBL(pos, new CBcheckedListener(pos));
        }
        // The listener is attached before setChecked, so restoring a recycled box whose previous
        // state differs fires it, which rewrites the same state for this position and syncs the
        // shared list.
        cbCheck.setOnCheckedChangeListener(new CBcheckedListener(pos));
        cbCheck.setChecked(getState(pos));
    }

    /**
     * Each position is ticked when its member id matches an entry in the shared selection list;
     * contacts with a null member id stay unchecked.
     */
    public void initCheckBoxStatus() {
        List<SelectContactSectionEntity> list = getData();
        for (int i = 0; i < list.size(); i++) {
            SelectContactSectionEntity entity = list.get(i);
            boolean isCheck = false;
            for (ContactEntity selectedEntity : SelectedContactParam.mMemberList) {
                if (entity.t.getMemberId() != null) {
                    if (entity.t.getMemberId().equals(selectedEntity.getMemberId())) {
                        isCheck = true;
                        break;
                    }
                }
            }
            // Overwrites the stored state for every position, including ones the user changed
            // earlier.
            CBstate.put(i, isCheck);
        }
    }

    /**
     * Opens the contact's photo stream from the system contacts provider and decodes it into a
     * bitmap.
     */
    private Bitmap getContactsLogo(long contactId) {
        return BitmapFactory.decodeStream(ContactsContract.Contacts.openContactPhotoInputStream(mContext.getContentResolver(),
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                        contactId)));
    }

    /**
     * Scans the rows in order and returns the position of the first header whose label equals
     * sortStr, or -1 when none does. For example, headers "A" at 0 and "B" at 5 give 5 for "B".
     */
    public int getPositionForSection(String sortStr) {
        for (int i = 0; i < getItemCount(); i++) {
            if (mData.get(i).isHeader) {
                SelectContactSectionEntity sectionEntity = mData.get(i);
                if (sectionEntity.header.equals(sortStr))
                    return i;
            }
        }
        return -1;
    }


    public void setState(int pos, Boolean tag) {
        CBstate.put(pos, tag);
    }

    public Boolean getState(int pos) {
        Boolean result = CBstate.get(pos);
        return result == null ? false : result;
    }

    public void setCBL(int pos, CBcheckedListener CBL) {
        CBLStore.put(pos, CBL);
    }

    public CBcheckedListener getCBL(int pos) {
        return CBLStore.get(pos);
    }

    /**
     * Counts positions stored as true; positions never recorded or set false are not counted.
     */
    private int getCheckedNum() {
        int num = 0;
        for (Map.Entry<Integer, Boolean> entry : CBstate.entrySet()) {
            if (entry.getValue()) {
                num++;
            }
        }
        return num;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }


    /**
     * Bound to one position and reads that row's contact from getData() when it fires.
     */
    class CBcheckedListener implements CompoundButton.OnCheckedChangeListener {
        //adpter中check的位置
        int pos = 0;

        public CBcheckedListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The state is recorded even with no outer listener, but the shared list changes only
            // when one is registered.
            setState(pos, isChecked);
            if (mOnCheckedChangeListener != null) {
                ContactEntity entity = getData().get(pos).t;
                if (isChecked) {
                    // 选中
                    boolean isExist = false;
                    // Contacts are matched by member id, so the same contact is not added twice
                    // even when the list holds a different object for it.
                    for (ContactEntity contactEntity : SelectedContactParam.mMemberList) {
                        if (TextUtils.equals(contactEntity.getMemberId(), entity.getMemberId())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        SelectedContactParam.mMemberList.add(entity);
                    }
                } else {
                    // 取消选中
                    boolean isExist = false;
                    for (ContactEntity contactEntity : SelectedContactParam.mMemberList) {
                        if (TextUtils.equals(contactEntity.getMemberId(), entity.getMemberId())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (isExist) {
                        // Removal is attempted only after a matching member id was found in the
                        // list.
                        SelectedContactParam.mMemberList.remove(entity);
                    }
                }
                // Reports the total checked count across all positions, not only this change.
                mOnCheckedChangeListener.onCheckedChanged(getCheckedNum());
            }
        }
    }

    /**
     * Implemented by the host to receive the number of checked rows after each change.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(int num);
    }
}
