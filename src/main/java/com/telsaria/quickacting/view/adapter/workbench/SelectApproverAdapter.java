/*
 * Shows contacts grouped under section headers with a check box for each contact, and keeps two
 * selection records in step. CBstate, keyed by member id, drives the check marks when rows are
 * bound; mSelectList holds the chosen ContactEntity objects that callers read. Each user toggle
 * goes through CBcheckedListener into setState, which updates both records and, in radio mode,
 * unchecks the box toggled before; the outside listener is told afterward. setSelectList rebuilds
 * both records from a list of contacts and redraws.
 */
package com.telsaria.quickacting.view.adapter.workbench;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.calendar.SelectContactSectionEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择审批人
 */
public class SelectApproverAdapter extends BaseSectionQuickAdapter<SelectContactSectionEntity, BaseViewHolder> {

     /**
      * When true, setState keeps at most one contact selected. Set it before the user toggles any
      * box.
      */
     public boolean isRadio;
     /**
      * setSelectList may replace this with the caller's list, so getSelectList returns the same
      * object the adapter edits.
      */
     private List<ContactEntity> mSelectList=new ArrayList<>();

    public SelectApproverAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    public void setRadio(boolean radio) {
        isRadio = radio;
    }

    @Override
    public void convertHead(BaseViewHolder helper, SelectContactSectionEntity item) {
        helper.setText(R.id.tv_head, item.header);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectContactSectionEntity data) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvIcon = helper.getView(R.id.tv_icon);
        tvIcon.setText(StringUtil.getLastTwoChar(data.t.getName()));
        // The text badge is always filled. Without an avatar, the image is GONE and only the badge
        // shows; a recycled row that has an avatar gets VISIBLE back here.
        if (!StringUtil.isEmpty(data.t.getAvatar())) {
            ivIcon.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(data.t.getAvatar()).into(ivIcon);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_name, data.t.getName());
        // Type 1 rows show the position; any other type shows the mobile number.
        if (data.t.getType() == 1) {
            helper.setText(R.id.tv_time, data.t.getPosition());
        } else {
            helper.setText(R.id.tv_time, data.t.getMobile());
        }
        CheckBox  checkBox = helper.getView(R.id.checkBox);
        // The null check lets item layouts without a checkBox view use this adapter.
        if (checkBox != null) {
            // The old listener is detached before setChecked, so restoring a recycled row's state
            // does not fire setState or the outside listener for the wrong member.
            checkBox.setOnCheckedChangeListener(null);
            if (CBstate.containsKey(data.t.getMemberId())) {
                checkBox.setChecked(CBstate.get(data.t.getMemberId()));
            } else
                checkBox.setChecked(false);
            // A new listener is made on each bind to capture this row's member id, because the
            // holder will later show other members.
            checkBox.setOnCheckedChangeListener(new SelectApproverAdapter.CBcheckedListener(data.t.getMemberId()));
        }
    }

    /**
     * Holds the last box the user toggled; radio mode unchecks it when another box changes. It
     * refers to a view, not to a member id.
     */
    CheckBox oldCheckBox;

    /**
     * Check state per member id. A missing key binds as unchecked.
     */
    HashMap<String, Boolean> CBstate = new HashMap<>();

    class CBcheckedListener implements CompoundButton.OnCheckedChangeListener {
        String id;

        public CBcheckedListener(String id) {
            this.id = id;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // setState must run before oldCheckBox is reassigned, so that in radio mode the
            // previous box is unchecked rather than this one (never the box just toggled itself).
            if (oldCheckBox == buttonView) {
                oldCheckBox = null;
            }
            setState(id, isChecked);
            oldCheckBox = ((CheckBox) buttonView);
            // This fires after both records are updated, so the listener can read getSelectList
            // for the result.
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged();
            }
        }
    }

    /**
     * 获取当前选中的集合
     */
    public List<ContactEntity> getSelectList() {
        return mSelectList;
    }
    public void setSelectList(List<ContactEntity> selectList) {
        // A null list is treated as an empty selection.
        if (selectList==null){
            selectList=new ArrayList<>();
        }
        // Clearing before the swap also empties the list passed by the previous call, unless that
        // very list is passed again (e.g. the result of getSelectList).
        CBstate.clear();
        if (mSelectList != selectList) {
            mSelectList.clear();
        }
        mSelectList = selectList;
        // An empty list leaves every check mark cleared.
        if (selectList.size() == 0) {
        } else {
            // Only contacts in the adapter's current data are marked, so set the data before
            // calling this. The scan is rows times picks: 50 rows and 3 picks make 150
            // comparisons.
            for (int i = 0; i < getData().size(); i++) {
                SelectContactSectionEntity itemEntity = getData().get(i);
                if (!itemEntity.isHeader) {
                    for (ContactEntity contactEntity : selectList) {
                        if (itemEntity.t != null && itemEntity.t.getMemberId().equals(contactEntity.getMemberId())) {
                            // In multi mode the contact is already in mSelectList by member id, so
                            // setState records the check mark and adds nothing.
                            setState(contactEntity.getMemberId(),true);
                        }
                    }
                }
            }
        }
        // Redraws all rows so that bound check boxes pick up the rebuilt CBstate.
        notifyDataSetChanged();
    }


    /**
     * Returns the index of the first header equal to section, or -1 when no header matches.
     */
    public int getPositionForSection(String section) {
        // equals is called on the header text, so every header row needs a non-null header.
        for (int i = 0; i < getItemCount(); i++) {
            if (mData.get(i).isHeader && mData.get(i).header.equals(section)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * In radio mode, checking replaces both the state and the selection with this contact alone,
     * and unchecking drops it.
     * In multi mode, the contact is added once or removed.
     */
    public void setState(String id, Boolean state) {
        if (isRadio) {
            if (state) {
                // Clearing first drops every other member's mark, so at most one entry stays true.
                CBstate.clear();
                CBstate.put(id, state);
                ContactEntity bean = getContactEntity(id);
                // If the id is not in the current data, CBstate changes but the selection list
                // keeps its old contents.
                if (bean!=null){
                    mSelectList.clear();
                    mSelectList.add(bean);
                }

            } else {
                CBstate.remove(id);
                ContactEntity bean = getContactEntity(id);
                if (bean != null) {
                    removeSelect(bean);
                }
            }
            // If that box is still checked, unchecking it runs its own listener. That listener
            // removes its member through setState(false) and clears oldCheckBox, and the caller
            // then points oldCheckBox at the new box.
            if (oldCheckBox != null) {
                oldCheckBox.setChecked(false);
            }
        }else {
            // Multi mode keeps false entries in CBstate; they bind as unchecked, the same as
            // missing keys.
            CBstate.put(id, state);
            ContactEntity bean = getContactEntity(id);
            if (bean!=null){
                if (state) {
                    // Membership is tested by member id, so checking the same contact twice adds
                    // it only once.
                    if (!isSelected(bean)) {
                        mSelectList.add(bean);
                    }
                } else {
                    removeSelect(bean);
                }
            }

        }

    }
    /**
     * Returns the first non-header row whose member id equals id. It returns null for a null or
     * empty id, or when nothing matches. Non-header rows need a non-null member id.
     */
    private ContactEntity getContactEntity(String id){
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        for (SelectContactSectionEntity itemEntity : getData()) {
            if (!itemEntity.isHeader && itemEntity.t != null && itemEntity.t.getMemberId().equals(id)) {
                return itemEntity.t;
            }
        }
        return null;
    }
    /**
     * 判断当前条目是否已添加至选中列表
     */
    private boolean isSelected(ContactEntity contactEntity) {
        // Returns false for a null contact or an empty list. Entries with a null member id never
        // match.
        boolean isSelected = false;
        if (contactEntity != null && mSelectList != null && mSelectList.size() != 0) {
            for (ContactEntity selectEntity : mSelectList) {
                if (selectEntity != null && contactEntity != null && selectEntity.getMemberId() != null && selectEntity.getMemberId().equals(contactEntity.getMemberId())) {
                    isSelected = true;
                    break;
                }
            }
        }
        return isSelected;
    }
    /**
     * 取消当前选中
     */
    private void removeSelect(ContactEntity selectEntity) {
        // Only the first entry with the same member id is removed. Breaking right after remove
        // keeps the for-each iterator from advancing over the changed list.
        for (ContactEntity contactEntity : mSelectList) {
            if (contactEntity != null && contactEntity.getMemberId() != null && contactEntity.getMemberId().equals(selectEntity.getMemberId())) {
                mSelectList.remove(contactEntity);
                break;
            }
        }
    }

    /**
     * Called with no arguments after each user toggle; callers read getSelectList for the result.
     */
    public interface OnCheckedChangeListener{
        void onCheckedChanged();
    }
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }
}
