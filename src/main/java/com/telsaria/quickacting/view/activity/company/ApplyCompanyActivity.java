/*
 * Shows one of two fragments in the fl_content container for the company passed in the intent,
 * choosing by that company's status. initData reads the "company" parcelable into mEntity, takes
 * the support fragment manager, and hands the status to changePage. Status 0 or 8 shows
 * ApplyCompanyFragment. Any other status is first written back into mEntity and then shows
 * ApplyCompanyStatusFragment.
 */
package com.telsaria.quickacting.view.activity.company;

import androidx.fragment.app.FragmentManager;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.view.fragment.company.ApplyCompanyFragment;
import com.telsaria.quickacting.view.fragment.company.ApplyCompanyStatusFragment;

/**
 * @desc   申请公司
 */
public class ApplyCompanyActivity extends BaseActivity {

    private FragmentManager mFragmentManager;

    private ApplyCompanyFragment mApplyCompanyFragment;

    private ApplyCompanyStatusFragment mApplyCompanyStatusFragment;

    /**
     * Public so code outside this activity can reach the company; it is null until initData runs.
     */
    public CompanyEntity mEntity;

    @Override
    public int getContextView() {
        return R.layout.activity_apply_company;
    }

    @Override
    public int setTitle() {
        return R.string.company_apply;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mEntity = getIntent().getParcelableExtra("company");
        mFragmentManager = getSupportFragmentManager();
        changePage(mEntity.getStatus());
    }

    /**
     * mFragmentManager must be set before this is called, which initData does first. Each fragment
     * is created once and reused by later calls. Examples: changePage(8) replaces the container
     * with the apply form. changePage(2) stores 2 in mEntity, then shows the status fragment.
     */
    public void changePage(int status) {
        if (status == 0 || status == 8) {
            if (mApplyCompanyFragment == null) mApplyCompanyFragment = new ApplyCompanyFragment();
            mFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, mApplyCompanyFragment)
                    .commit();
        } else {
            mEntity.setStatus(status);
            if (mApplyCompanyStatusFragment == null) mApplyCompanyStatusFragment = new ApplyCompanyStatusFragment();
            mFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, mApplyCompanyStatusFragment)
                    .commit();
        }
    }


}
