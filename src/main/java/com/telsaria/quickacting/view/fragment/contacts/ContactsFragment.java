/*
 * Shows the contacts tab for the current user's company: a header row naming the company, followed
 * by the leader and department rows that DepartmentPresenter loads. initData reads the user and
 * requests the company's departments. The presenter answers through showDepartmentsConvertResult,
 * which puts the header first and then fills or refreshes the list adapter. A CheckinCompanyEvent
 * that arrives between initView and onDestroyView reloads the tab for the new company. Taps open
 * the search, group chat, phone contacts or join-team screens, and list taps open an employee or
 * the next department level.
 */
package com.telsaria.quickacting.view.fragment.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rongcloud.im.ui.activity.GroupListActivity;

import com.blankj.utilcode.util.BarUtils;
import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseFragment;
import com.telsaria.quickacting.contract.contacts.DepartmentContract;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.entity.contacts.DepartmentEntity;
import com.telsaria.quickacting.entity.contacts.DepartmentSectionEntity;
import com.telsaria.quickacting.entity.contacts.RequestDepartments;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.entity.my.CheckinCompanyEvent;
import com.telsaria.quickacting.presenter.contacts.DepartmentPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.view.activity.contacts.EmployeeActivity;
import com.telsaria.quickacting.view.activity.contacts.JoinTeamActivity;
import com.telsaria.quickacting.view.activity.contacts.NextDepartmentActivity;
import com.telsaria.quickacting.view.activity.contacts.PhoneContactsActivity;
import com.telsaria.quickacting.view.activity.contacts.SearchContactsActivity;
import com.telsaria.quickacting.view.adapter.contacts.ContactsAdapter;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 概 述:通讯录 tab
 */

public class ContactsFragment extends BaseFragment<DepartmentPresenter> implements DepartmentContract.View {

    @BindView(R.id.zw_tv_contacts)
    TextView zwTvContacts;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.group_join_team)
    Group groupJoinTeam;

    /**
     * Created by the first result and reused after that; it stays null until then, which is why
     * checkinCompany checks it before touching the header.
     */
    private ContactsAdapter mContactsAdapter;


    /**
     * Supplies the company name for the header row and the company bean passed on a list tap; set
     * in initData and refreshed on each company switch.
     */
    private UserEntity mUserEntity;

    @Override
    public void initView(View mContextView) {
        BarUtils.addMarginTopEqualStatusBarHeight(zwTvContacts);
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its views exist.
        EventBus.getDefault().register(this);
        // The join-team entry keeps its layout visibility (hidden) unless the user is an admin.
        if (DApplication.getInstance().isAdmin()) {
            groupJoinTeam.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run when the view is torn down, because the subscriber touches groupJoinTeam and
        // the adapter, which belong to that view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // Read before the request is sent, since showDepartmentsConvertResult needs mUserEntity
        // for the header name.
        mUserEntity = DApplication.getInstance().getCurrentUser();
        mPresenter = new DepartmentPresenter();
        // The view is attached before the request so the presenter has somewhere to deliver its
        // result.
        mPresenter.attachView(this);
        //获取当前公司的部门
        mPresenter.getDepartmentsConvertResult(true, new RequestDepartments(true, mUserEntity.getCompanyId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkinCompany(CheckinCompanyEvent event) {
        // Events without a company id are ignored completely: no reload, no visibility change and
        // no user refresh.
        if (event != null && !StringUtil.isEmpty(event.getCompanyId())) {
            mPresenter.getDepartmentsConvertResult(true, new RequestDepartments(true, event.getCompanyId()));
            // Unlike initView, this both shows and hides the entry, because admin rights are
            // checked again after the company changes.
            groupJoinTeam.setVisibility(DApplication.getInstance().isAdmin() ? View.VISIBLE : View.GONE);
            if (mContactsAdapter != null) {
                // Writes the new company name into position 0 at once, so the old header does not
                // stay on screen until the reload's result replaces the list.
                DepartmentSectionEntity headerEntity = new DepartmentSectionEntity(true, event.getCompanyName());
                mContactsAdapter.setData(0, headerEntity);
            }
            // Refreshed here so that headers built from later results, and the company bean sent
            // on list taps, follow the new company.
            mUserEntity = DApplication.getInstance().getCurrentUser();
        }
    }

    @OnClick({R.id.tv_search, R.id.btn_group_chat, R.id.btn_phone_contact, R.id.v_join_team})
    public void onViewClicked(View view) {

        // Drops repeated taps using NoDoubleClickUtils' own timing, on top of the debounce in the
        // binding class.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(SearchContactsActivity.class);
                break;
            case R.id.btn_group_chat:
                Intent intent = new Intent(getActivity(), GroupListActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_phone_contact:
                startActivity(PhoneContactsActivity.class);
                break;
            case R.id.v_join_team:
                //加入部门
                startActivity(JoinTeamActivity.class);
                break;
        }
    }

    @Override
    public int getContextView() {
        return R.layout.fragment_contacts;
    }


    @Override
    public void showDepartmentsConvertResult(List<DepartmentSectionEntity> list) {
        // Each result gets its own header, and the presenter's list is changed in place: a reply
        // of [leader, deptA] becomes [header, leader, deptA], so adapter positions match list
        // indices.
        DepartmentSectionEntity headerEntity = new DepartmentSectionEntity(true, mUserEntity.getCompanyName());

        list.add(0, headerEntity);


        // The adapter, its row layouts and the layout manager are set up once; later results only
        // swap the data.
        if (mContactsAdapter == null) {
            mContactsAdapter = new ContactsAdapter(R.layout.item_contacts_head, list);
            mContactsAdapter.addItemType(DepartmentSectionEntity.TYPE_LEADER, R.layout.item_contacts_leader);
            mContactsAdapter.addItemType(DepartmentSectionEntity.TYPE_DEPARTMENT, R.layout.item_contacts_department);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(mContactsAdapter);
        } else {
            mContactsAdapter.setNewData(list);
        }
        // Set again on every result so the listener indexes into the list the adapter now shows,
        // not an earlier one.
        mContactsAdapter.setOnItemClickListener((adapter, view, position) -> {

            onItem(list, position);
        });

    }

    @Override
    public void showDepartments(List<DepartmentEntity> list) {

    }

    private void onItem(List<DepartmentSectionEntity> list, int position) {
        // The row kind comes from the adapter, while the payload comes from list at the same
        // position; both rely on list being the adapter's data.
        int type = mContactsAdapter.getItemViewType(position);
        Bundle bundle = new Bundle();
        String title = "";
        DepartmentEntity departmentEntity = null;
        switch (type) {
            case DepartmentSectionEntity.TYPE_LEADER:
                // A leader row whose payload is missing or is not a contact does nothing.
                if (list.get(position).t == null || !(list.get(position).t instanceof ContactEntity))
                    return;
                bundle.putSerializable("employee", (ContactEntity) list.get(position).t);
                startActivity(EmployeeActivity.class, bundle);
                return;
            case DepartmentSectionEntity.TYPE_DEPARTMENT:
                // A department row without a DepartmentEntity payload still opens the next screen,
                // but with an empty title and no top department.
                if (list.get(position).t != null && list.get(position).t instanceof DepartmentEntity) {
                    departmentEntity = ((DepartmentEntity) list.get(position).t);
                    title = departmentEntity.getDepartmentName();
                }
                break;
            default:
                // Any other kind, such as the header at position 0, opens the next screen titled
                // with the company name.
                title = mUserEntity.getCompanyName();
                break;

        }
        // The whole section list is passed on with an empty departmentId, and
        // NextDepartmentFragment skips its presenter request when that argument is empty. For
        // example, tapping position 2 of [header, leader, deptA] sends deptA's name as title and
        // deptA as top_department.
        bundle.putSerializable("list", (Serializable) list);
        bundle.putParcelable("company", mUserEntity.getCompanyBean());
        bundle.putString("title", title);
        bundle.putString("departmentId", "");
        if (departmentEntity != null)
            bundle.putSerializable("top_department", departmentEntity);
        startActivity(NextDepartmentActivity.class, bundle);
    }


}
