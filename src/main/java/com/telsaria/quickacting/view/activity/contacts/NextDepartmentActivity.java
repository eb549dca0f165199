/*
 * Shows one department level at a time in fl_content, with a breadcrumb trail of the levels above
 * it. initData reads the title, sections and company from the intent and opens the starting
 * department. nextDepartment pushes a level by adding its crumb and a new NextDepartmentFragment.
 * The first fragment replaces the container and later ones go on the back stack, so tapping a
 * crumb or pressing back pops fragments and drops crumbs together.
 */
package com.telsaria.quickacting.view.activity.contacts;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.entity.contacts.DepartmentEntity;
import com.telsaria.quickacting.entity.contacts.DepartmentSectionEntity;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.view.adapter.contacts.DepartmentNameAdapter;
import com.telsaria.quickacting.view.fragment.contacts.NextDepartmentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 下一级部门
 */
public class NextDepartmentActivity extends BaseActivity {

    public static final String PARAM_LIST = "list";
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_COMPANY = "company";
    public static final String PARAM_DEPARTMENTID = "departmentId";
    public static final String PARAM_TOP_DEPARTMENT = "top_department";

    /**
     * Taken from the PARAM_LIST extra; initData removes its first entry and this class reads it no
     * further.
     */
    public List<DepartmentSectionEntity> mTopDepartmentSectionList;
    public CompanyEntity mCompanyEntity;
    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;
    /**
     * True until the first fragment is shown, and again after onItem pops past it; nextDepartment
     * uses it to choose between replace and add-to-back-stack.
     */
    private boolean mIsFirst = true;

    @BindView(R.id.rv_department_name)
    RecyclerView rvDepartmentName;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private DepartmentNameAdapter mDepartmentNameAdapter;
    /**
     * Breadcrumb trail from the outermost level inward; passed to the adapter and changed in place
     * by addDepartmentName, onItem and onBackPressed.
     */
    private List<DepartmentEntity> mDepartmentNameList = new ArrayList<>();

    @Override
    public int setTitle() {
        // The title text comes from the PARAM_TITLE extra in initData instead.
        return 0;
    }

    @Override
    public int getContextView() {
        return R.layout.activity_next_department;
    }

    @Override
    public void initView() {
        btnTitleRight.setVisibility(View.VISIBLE);
        btnTitleRight.setText("关闭");
        // Routes the back button through onBackPressed so the last crumb goes with its level.
        btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        tvTitle.setText(bundle.getString(PARAM_TITLE));

        mTopDepartmentSectionList = (List<DepartmentSectionEntity>) getIntent().getExtras().getSerializable(PARAM_LIST);
        mCompanyEntity = getIntent().getExtras().getParcelable(PARAM_COMPANY);

        // With no sections nothing is opened and the trail stays empty.
        if (mTopDepartmentSectionList == null || mTopDepartmentSectionList.size() == 0) return;
        mTopDepartmentSectionList.remove(0);

        DepartmentEntity topDepartment = (DepartmentEntity) getIntent().getExtras().getSerializable(PARAM_TOP_DEPARTMENT);

        // Crumb for the company itself, with an empty department id and the company's name.
        DepartmentEntity defaultDepartment = new DepartmentEntity();
        defaultDepartment.setDepartmentId("");
        defaultDepartment.setDepartmentName(mCompanyEntity.getCompanyName());
        // Without a top department the company crumb is the starting level; with one, the company
        // crumb sits first and the top department opens after it.
        if (topDepartment == null) {
            topDepartment = defaultDepartment;
        } else {
            mDepartmentNameList.add(defaultDepartment);
        }
        nextDepartment(topDepartment);
    }

    public void nextDepartment(DepartmentEntity department) {
        addDepartmentName(department);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_DEPARTMENTID, department.getDepartmentId());
        NextDepartmentFragment fragment = new NextDepartmentFragment();
        fragment.setArguments(bundle);
        // Only the first level skips the back stack, so each later level adds exactly one entry.
        if (mIsFirst) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
            mIsFirst = false;
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).addToBackStack(null).commit();
        }

    }

    /**
     * Selects the crumb whose id equals the entity's and appends the entity only when none
     * matches; e.g. with crumbs [company, d1], id d1 selects index 1 and adds nothing, while id d2
     * is appended at index 2.
     */
    private void addDepartmentName(DepartmentEntity entity) {
        if (entity == null) return;
        int position = 0;
        boolean hadAdd = false;
        for (int i = 0; i < mDepartmentNameList.size(); i++) {
            DepartmentEntity departmentEntity = mDepartmentNameList.get(i);
            if(departmentEntity.getDepartmentId()!=null&&departmentEntity.getDepartmentId().equals(entity.getDepartmentId())) {
                position = i;
                hadAdd = true;
                break;
            }
        }
        if (!hadAdd) {
            mDepartmentNameList.add(entity);
            position = mDepartmentNameList.size() - 1;
        }
        refreshDepartmentsName(position);
    }

    /**
     * Builds the horizontal crumb adapter on first use; later calls move the selection, reload the
     * same list and scroll to it.
     */
    private void refreshDepartmentsName(int pos) {
        if (mDepartmentNameAdapter == null) {
            mDepartmentNameAdapter = new DepartmentNameAdapter(R.layout.item_department_name, mDepartmentNameList);
            mDepartmentNameAdapter.setSelectPos(pos);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);

            rvDepartmentName.setLayoutManager(manager);
            rvDepartmentName.setAdapter(mDepartmentNameAdapter);
        } else {
            mDepartmentNameAdapter.setSelectPos(pos);
            mDepartmentNameAdapter.setNewData(mDepartmentNameList);
            rvDepartmentName.scrollToPosition(pos);
        }
        // Set again on every refresh, replacing the previous listener.
        mDepartmentNameAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            onItem(mDepartmentNameList,position);
        });
    }

    /**
     * Trims the trail back to the tapped crumb, popping one back-stack entry per removed crumb.
     * Example: trail [company, top, d1] with d1 stacked; tapping index 0 removes d1 (pop
     * succeeds), then top (pop fails, mIsFirst becomes true), so the company level is opened again
     * by replacement.
     */
    private void onItem(List<DepartmentEntity> list, int position) {
        for (int i = list.size() - 1; i > position; i--) {
            list.remove(i);
            // Each deeper level is on the back stack, except the first one opened: it is replaced.
            if (!getSupportFragmentManager().popBackStackImmediate()) {
                mIsFirst = true;
            }
        }
        // Once the first fragment is gone the tapped level needs a new fragment, and
        // addDepartmentName reuses its crumb instead of duplicating it; otherwise its fragment is
        // already on top and only the selection moves.
        if (mIsFirst) {
            nextDepartment(list.get(position));
        } else {
            refreshDepartmentsName(position);
        }
    }

    @Override
    public void onBackPressed() {
        // Going back one level drops its crumb too.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Removed before super runs; with an empty back stack no crumb is removed.
            mDepartmentNameList.remove(mDepartmentNameList.size() - 1);
            refreshDepartmentsName(mDepartmentNameList.size() - 1);
        }
        super.onBackPressed();
    }

    @OnClick({R.id.btn_title_right,R.id.btn_back,R.id.et_search})
    public void onViewClicked(View view) {
        //在双击间隔内
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_title_right:
                //关闭
                finish();
                // Closes every level at once, unlike the back button.
                break;
            case R.id.btn_back:
                //返回上一级
                onKeyDown(KeyEvent.KEYCODE_BACK,null);
                break;
            case R.id.et_search:
                //搜索
                startActivity(SearchContactsActivity.class);
                break;
        }
    }
}
