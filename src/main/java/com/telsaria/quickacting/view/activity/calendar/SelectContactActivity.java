/*
 * Hosts a contact-picking fragment and shows how many members are currently selected. The count
 * starts from the static member list in SelectedContactParam and is refreshed when
 * SelectedContactActivity sends a list back. Tapping the count or its arrow opens
 * SelectedContactActivity in edit mode; back and finish both simply close the screen.
 */
package com.telsaria.quickacting.view.activity.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.param.calendar.SelectedContactParam;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.view.fragment.calendar.SelectContactFragment;

import java.util.List;

public class SelectContactActivity extends BaseActivity {
    public static final int REQUEST_CODE_SELECTED_CONTACT = 1001;
    /**
     * Holds the same value as the request code, but onActivityResult compares only this result
     * code and never the request code.
     */
    public static final int RESULT_CODE_SELECTED_CONTACT = 1001;
    public static final String PARAM_SELECTED_LIST = "selected_list";

    @Override
    public void initData() {
        // The fragment fills fl_content; the initial count is read from shared static state rather
        // than from intent extras.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new SelectContactFragment()).commit();
        updateSelectedTv(SelectedContactParam.mMemberList.size());
    }

    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @Override
    public int setTitle() {
        return R.string.select_contact;
    }

    public void updateSelectedTv(int count){
        // The label is built from a fixed template with the count inserted; a count of 3 puts 3
        // into the text.
        tvSelected.setText(String.format("已选择%d人", count));
    }

    @OnClick({R.id.btn_back,R.id.tv_selected,R.id.iv_arrow,R.id.btn_finish})
    public void onViewClicked(View view) {
        // A second guard on top of the binding's debouncing: a click reported as a double click is
        // ignored entirely.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_selected:
            case R.id.iv_arrow:
                Bundle bundle = new Bundle();
                // Edit mode makes SelectedContactActivity show its confirm button and lets rows be
                // deleted.
                bundle.putBoolean(SelectedContactActivity.PARAM_EDIT_MODE, true);
                startActivityForResult(SelectedContactActivity.class, REQUEST_CODE_SELECTED_CONTACT, bundle);
                break;
            case R.id.btn_finish:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects data with a serializable List under PARAM_SELECTED_LIST, and shows its size as
        // the new count.
        if(resultCode == RESULT_CODE_SELECTED_CONTACT){
            Bundle bundle = data.getExtras();
            List list = (List) bundle.getSerializable(PARAM_SELECTED_LIST);
            updateSelectedTv(list.size());
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public int getContextView() {
        return R.layout.activity_select_contact;
    }
}
