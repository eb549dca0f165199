/*
 * Drives a two-level department picker: a horizontal breadcrumb row of chosen departments that
 * ends in a placeholder entry, and a vertical list of departments to pick from. The constructor
 * seeds the breadcrumb with the placeholder. Each tap in the lower list, or on a breadcrumb, is
 * reported to the Callback first and then rewrites the shared breadcrumb list through
 * addSelectDepartment, which keeps the placeholder last. Confirm hands the breadcrumb list,
 * placeholder included, to the callback, and cancel only notifies it. While no Callback is set,
 * taps leave the breadcrumb unchanged.
 */
package com.telsaria.quickacting.view.dialog.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.contacts.DepartmentEntity;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.view.adapter.workbench.SelectDepartmentAdapter;
import com.telsaria.quickacting.view.adapter.workbench.SelectDepartmentTopAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectDepartmentViewHolder {
    @BindView(R.id.rv_select_department)
    RecyclerView rvSelectDepartment;
    @BindView(R.id.rv_department_list)
    RecyclerView rvDepartmentList;
    private SelectDepartmentAdapter mSelectDepartmentAdapter;
    private Context mContext;
    private SelectDepartmentTopAdapter mSelectDepartmentTopAdapter;
    /**
     * Breadcrumb list shared with the top adapter. The real selections come first, in order, and
     * the placeholder entry sits at the end.
     */
    private List<DepartmentEntity> mSelectDepartmentTopList = new ArrayList<>();
    private Callback mCallback;

    public SelectDepartmentViewHolder(Context context, View view) {
        mContext = context;
        ButterKnife.bind(this, view);
        DepartmentEntity departmentTop = new DepartmentEntity();
        departmentTop.setDepartmentName("选择部门");
        mSelectDepartmentTopList.add(departmentTop);
        // Creates the top adapter right away, so addSelectDepartment can call setSelectPos on it
        // without a null check.
        showSelectDepartments(0);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onClick(View view) {
        // Returns early when NoDoubleClickUtils reports a repeat tap, so confirm or cancel is
        // reported once per accepted click.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Passes the same list object that this holder keeps editing, still ending in the
                // placeholder.
                if (mCallback != null) mCallback.confirm(mSelectDepartmentTopList);
                break;
            case R.id.tv_cancel:
                if (mCallback != null) mCallback.cancel();
                break;
        }

    }

    /**
     * clickDepartment and clickSelectDepartment are invoked before the breadcrumb changes, so the
     * listener sees the list as it was before the tap.
     */
    public interface Callback {
        void confirm(List<DepartmentEntity> selectDepartmentTopList);

        void cancel();

        void clickDepartment(DepartmentEntity department, int position);

        void clickSelectDepartment(DepartmentEntity department, int position);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void showDepartments(List<DepartmentEntity> departments) {
        // A null or empty list leaves the previous level, and its click listener, on screen.
        if (departments == null || departments.size() == 0) return;
        if (mSelectDepartmentAdapter == null) {
            mSelectDepartmentAdapter = new SelectDepartmentAdapter(R.layout.item_select_department, departments);
            rvDepartmentList.setLayoutManager(new LinearLayoutManager(mContext));
            rvDepartmentList.setAdapter(mSelectDepartmentAdapter);
        } else {
            mSelectDepartmentAdapter.setNewData(departments);
            // Clears the highlight, because positions from the previous level don't apply to the
            // new data.
            mSelectDepartmentAdapter.setSelectPos(-1);
        }

        // Registered again on every call, so the lambda captures this call's departments list;
        // position indexes into that list.
        mSelectDepartmentAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelectDepartmentAdapter.setSelectPos(position);
            clickDepartment(departments.get(position), position);
        });
    }

    private void showSelectDepartments(int position) {
        if (mSelectDepartmentTopAdapter == null) {
            mSelectDepartmentTopAdapter = new SelectDepartmentTopAdapter(R.layout.item_select_department_top, mSelectDepartmentTopList);
            LinearLayoutManager rvLayoutManager = new LinearLayoutManager(mContext);
            rvLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSelectDepartment.setLayoutManager(rvLayoutManager);
            rvSelectDepartment.setAdapter(mSelectDepartmentTopAdapter);
        } else {
            mSelectDepartmentTopAdapter.setNewData(mSelectDepartmentTopList);
        }

        // Callers pass the last index, which keeps the placeholder in view.
        rvSelectDepartment.smoothScrollToPosition(position);
        mSelectDepartmentTopAdapter.setOnItemClickListener((adapter, view, itemPosition) -> clickSelectDepartment(mSelectDepartmentTopList.get(itemPosition), itemPosition));
    }

    private void clickSelectDepartment(DepartmentEntity department, int position) {
        // Taps on either placeholder label are ignored, so only real selections can be navigated
        // back to.
        if ("选择部门".equals(department.getDepartmentName())
                || "选择子部门".equals(department.getDepartmentName())) return;
        if (mCallback != null) {
            mCallback.clickSelectDepartment(department, position);
            // Drops the tapped entry and everything after it but the trailing placeholder, then
            // re-adds the tapped department. For example, tapping position 0 of [A, B, P] leaves [P]
            // and then adds A, giving [A, P].
            for (int i = (mSelectDepartmentTopList.size() - 2); i >= position; i--) {
                mSelectDepartmentTopList.remove(i);
            }
            addSelectDepartment(department);
        }
    }

    private void clickDepartment(DepartmentEntity department, int position) {
        if (mCallback != null) {
            mCallback.clickDepartment(department, position);
            addSelectDepartment(department);
        }
    }

    /**
     * Inserts a department just before the placeholder. If the current last real entry has the
     * same non-null preDepartmentId, it is replaced, so picking a sibling swaps the last
     * breadcrumb. Example: in [A, B, P] with B and C sharing preDepartmentId, tapping C gives top
     * = 1, removes B, then inserts C at index 1, giving [A, C, P].
     */
    private void addSelectDepartment(DepartmentEntity department) {
        int selectPos = 0;
        // With only the placeholder present, top is 0 and points at the placeholder itself, which
        // is removed only if its preDepartmentId matches.
        int top = mSelectDepartmentTopList.size() > 1 ? mSelectDepartmentTopList.size() - 2 : 0;
        DepartmentEntity selectDepartmentTop = mSelectDepartmentTopList.get(top);
        if (selectDepartmentTop.getPreDepartmentId() != null && selectDepartmentTop.getPreDepartmentId().equals(department.getPreDepartmentId())) {
            mSelectDepartmentTopList.remove(selectDepartmentTop);
        }
        mSelectDepartmentTopList.add(mSelectDepartmentTopList.size() - 1, department);
        DepartmentEntity lastDepartment = mSelectDepartmentTopList.get(mSelectDepartmentTopList.size() - 1);
        // The first real selection relabels the placeholder as the sub-department prompt, and
        // nothing here changes it back.
        if ("选择部门".equals(lastDepartment.getDepartmentName())) {
            lastDepartment.setDepartmentName("选择子部门");
        }
        // Highlights the last real entry; for example, [A, C, P] gives selectPos 1.
        if (mSelectDepartmentTopList.size() > 1)
            selectPos = mSelectDepartmentTopList.size() - 2;
        mSelectDepartmentTopAdapter.setSelectPos(selectPos);
        showSelectDepartments(mSelectDepartmentTopList.size() - 1);
    }
}
