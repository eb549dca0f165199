/*
 * Requests every employee through SelectAllEmployeesPresenter when data setup runs, groups the
 * result into sections with SortUtil and shows them in a checkable list. The host must be
 * CalendarSelectContactActivity, since initData casts the activity to it. getAllEmployeesSucc
 * builds the adapter once and replaces its data afterwards, failures show a toast, and tapping a
 * row flips that row's checkbox.
 */
package com.telsaria.quickacting.view.fragment.calendar;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseFragment;
import com.telsaria.quickacting.contract.calendar.SelectAllEmployeesContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.calendar.SelectContactSectionEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.presenter.calendar.SelectAllEmployeesPresenter;
import com.telsaria.quickacting.utils.SortUtil;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.calendar.CalendarSelectContactActivity;
import com.telsaria.quickacting.view.adapter.calendar.SelectContactAdapter;

import java.util.List;

public class SelectContactFragment extends BaseFragment<SelectAllEmployeesPresenter> implements SelectAllEmployeesContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set by the cast in initData; any other host type makes that cast throw ClassCastException.
     */
    private CalendarSelectContactActivity mSelectContactActivity;
    private SelectContactAdapter mSelectContactAdapter;

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        mSelectContactActivity = (CalendarSelectContactActivity) activity;

        // Each initData call creates and attaches a new presenter before sending the request.
        mPresenter = new SelectAllEmployeesPresenter();
        mPresenter.attachView(this);

        mPresenter.getAllEmployees(new BaseRequest<>());
    }

    @Override
    public void getAllEmployeesSucc(List<ContactEntity> contactEntityList) {
        SortUtil sortUtil = new SortUtil();
        // SortUtil turns the flat contact list into section entities, the form
        // SelectContactAdapter takes.
        List<SelectContactSectionEntity> contactSectionEntityList = sortUtil.sortContactList(contactEntityList);

        // The first result builds the adapter with the row layout and the section-head layout.
        // Later results reuse it through setNewData.
        if (mSelectContactAdapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mSelectContactAdapter = new SelectContactAdapter(R.layout.item_select_contact, R.layout.item_phone_contact_head, contactSectionEntityList);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(mSelectContactAdapter);
        } else {
            mSelectContactAdapter.setNewData(contactSectionEntityList);
        }

        // Checkbox states are reinitialised after every load so they match the new data.
        mSelectContactAdapter.initCheckBoxStatus();
        //adapter的点击事件
        mSelectContactAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The toggle runs only while the adapter's header-as-flow flag is off, and it acts on
            // the checkbox found in the tapped row's view.
            if (!adapter.isHeaderViewAsFlow()) {
                CheckBox checkBox = view.findViewById(R.id.checkBox);
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
    }

    @Override
    public void getAllEmployeesFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public int getContextView() {
        return R.layout.fragment_select_contact;
    }

    /**
     * Receives taps on v_phone_contact and does nothing with them.
     */
    @OnClick(R.id.v_phone_contact)
    public void onViewClicked() {
    }
}
