/*
 * Shows one level of the department tree inside NextDepartmentActivity as leader and department
 * rows. initData either asks DepartmentPresenter for one department's children or, when the
 * departmentId argument is empty, shows the section list the host activity already holds. Tapping
 * a leader opens the employee screen. Tapping a department hands it back to the host activity,
 * which decides how to show the next level. Unlike ContactsFragment, this fragment adds no header
 * row of its own.
 */
package com.telsaria.quickacting.view.fragment.contacts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseFragment;
import com.telsaria.quickacting.contract.contacts.DepartmentContract;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.entity.contacts.DepartmentEntity;
import com.telsaria.quickacting.entity.contacts.DepartmentSectionEntity;
import com.telsaria.quickacting.entity.contacts.RequestDepartments;
import com.telsaria.quickacting.presenter.contacts.DepartmentPresenter;
import com.telsaria.quickacting.view.activity.contacts.EmployeeActivity;
import com.telsaria.quickacting.view.activity.contacts.NextDepartmentActivity;
import com.telsaria.quickacting.view.adapter.contacts.ContactsAdapter;

import java.util.List;

public class NextDepartmentFragment extends BaseFragment<DepartmentPresenter> implements DepartmentContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView rvDepartment;

    /**
     * Created on the first result; later results reuse it.
     */
    private ContactsAdapter mContactsAdapter;


    @Override
    public void initData() {
        mPresenter = new DepartmentPresenter();
        mPresenter.attachView(this);
        // getArguments() is read without a null check, so the fragment must be created with an
        // arguments bundle.
        String departmentId = getArguments().getString("departmentId");
        if (!TextUtils.isEmpty(departmentId)) {
            // Passes false in both places where ContactsFragment passes true for its company-level
            // request.
            mPresenter.getDepartmentsConvertResult(false, new RequestDepartments(false, departmentId));
        } else {
            // Shown directly, without the presenter; the host must be a NextDepartmentActivity or
            // this cast fails.
            List<DepartmentSectionEntity> mTopDepartmentSectionList = ((NextDepartmentActivity) activity).mTopDepartmentSectionList;
            showDepartmentsConvertResult(mTopDepartmentSectionList);
        }

    }

    @Override
    public int getContextView() {
        return R.layout.fragment_next_department;
    }

    @Override
    public void initView(View mContextView) {


    }


    @Override
    public void showDepartmentsConvertResult(List<DepartmentSectionEntity> list) {
        if (mContactsAdapter == null) {
            mContactsAdapter = new ContactsAdapter(R.layout.item_contacts_head, list);
            mContactsAdapter.addItemType(DepartmentSectionEntity.TYPE_LEADER, R.layout.item_contacts_leader);
            mContactsAdapter.addItemType(DepartmentSectionEntity.TYPE_DEPARTMENT, R.layout.item_contacts_department);
            rvDepartment.setLayoutManager(new LinearLayoutManager(getContext()));
            rvDepartment.setAdapter(mContactsAdapter);
        } else {
            mContactsAdapter.setNewData(list);
        }
        // Set again on each result so clicks index into the current list.
        mContactsAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItem(list, position);
        });
    }

    @Override
    public void showDepartments(List<DepartmentEntity> list) {

    }

    private void onItem(List<DepartmentSectionEntity> list, int position) {
        int type = mContactsAdapter.getItemViewType(position);
        Bundle bundle = new Bundle();
        switch (type) {
            case DepartmentSectionEntity.TYPE_LEADER:
                // The payload is cast without a type check, so leader rows must carry a
                // ContactEntity.
                bundle.putSerializable("employee", (ContactEntity) list.get(position).t);
                startActivity(EmployeeActivity.class, bundle);
                return;
            case DepartmentSectionEntity.TYPE_DEPARTMENT:
                // Moving to a deeper department is left to the host activity.
                DepartmentEntity departmentEntity = ((DepartmentEntity) list.get(position).t);
                ((NextDepartmentActivity) activity).nextDepartment(departmentEntity);
                break;
            default:
                // Header rows and any other kinds are ignored here.
                break;
        }
    }


}
