/*
 * Renders a sectioned contacts list in which each section header shows a company name and each
 * item is either a contact or a department. Item layouts are registered per item type through
 * addItemType. convertHead fills the headers and convert fills the items, choosing the branch by
 * the runtime class of the wrapped value.
 */
package com.telsaria.quickacting.view.adapter.contacts;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.entity.contacts.DepartmentEntity;
import com.telsaria.quickacting.entity.contacts.DepartmentSectionEntity;
import com.telsaria.quickacting.utils.StringUtil;

import java.util.List;

/**
 * 联系人列表
 */
public class ContactsAdapter extends BaseSectionMultiItemQuickAdapter<DepartmentSectionEntity, BaseViewHolder> {

    public ContactsAdapter(int layoutResId, List<DepartmentSectionEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Only delegates to the base class, and each item type needs a layout registered here before
     * its rows are bound.
     */
    @Override
    public void addItemType(int type, int layoutResId) {
        super.addItemType(type, layoutResId);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DepartmentSectionEntity item) {
        helper.setText(R.id.tv_company_name, item.header);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, DepartmentSectionEntity item) {

        // A wrapped value of any other type leaves the row exactly as the layout inflated it.
        if (item.t instanceof ContactEntity) {//联系人
            ContactEntity entity = (ContactEntity) item.t;
            String avatar = entity.getAvatar();
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            TextView tvIcon = helper.getView(R.id.tv_icon);

            // Without an avatar URL, the image is hidden but keeps its space, and the text badge
            // shows the last two characters of the name from StringUtil.getLastTwoChar. With a
            // URL, the badge is removed and Glide loads the image. Both branches set both
            // visibilities, so a reused row is always reset.
            if (TextUtils.isEmpty(avatar)) {
                ivIcon.setVisibility(View.INVISIBLE);
                tvIcon.setVisibility(View.VISIBLE);
                tvIcon.setText(StringUtil.getLastTwoChar(entity.getName()));
            } else {
                ivIcon.setVisibility(View.VISIBLE);
                tvIcon.setVisibility(View.GONE);
                Glide.with(mContext).load(avatar).into(ivIcon);
            }

            helper.setText(R.id.tv_name, entity.getName());
            helper.setText(R.id.tv_time, entity.getPosition());

        } else if (item.t instanceof DepartmentEntity) {//部门
            DepartmentEntity entity = (DepartmentEntity) item.t;

            helper.setText(R.id.tv_department_name, entity.getDepartmentName());
            // The member count is wrapped in brackets, so 12 becomes (12).
            helper.setText(R.id.tv_count, String.format("(%s)", entity.getItems()));

            // The divider is hidden only on the row whose adapter position equals the last index
            // of the data list.
            helper.setVisible(R.id.v_line_1, helper.getAdapterPosition() != getData().size() - 1);
        }
    }

}
