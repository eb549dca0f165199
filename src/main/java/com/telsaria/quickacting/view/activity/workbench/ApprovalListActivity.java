/*
 * Approval list screen with three tabs, one ApprovalListFragment per list kind, chosen by a "type"
 * argument: TYPE_I_APPROVED, TYPE_I_INITIATED and TYPE_CC_MY. initView builds the tab strip first
 * and then the pager. ViewPagerHelper.bind links the two, so swiping moves the indicator and
 * tapping a title moves the pager. Because tab titles and pages are matched only by index, the
 * order of textTabs must match the order in which fragments are added to BottomAdapter.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.constant.ApprovalConstant;
import com.telsaria.quickacting.view.adapter.BottomAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ApprovalListActivity extends BaseActivity {

    @BindView(R.id.tab_navigation)
    MagicIndicator tabNavigation;
    @BindView(R.id.vp)
    ViewPager mViewPager;

    //Tab
    private CommonNavigator mCommonNavigator;
    private CommonNavigatorAdapter mCommonNavigatorAdapter;
    private BottomAdapter mBottomAdapter;

    @Override
    public int getContextView() {
        return R.layout.activity_approval_list;
    }

    @Override
    public void initView() {
        // The indicator is bound to mViewPager here, and the pager's adapter is set in the next
        // call.
        initMagicIndicator();
        setupViewPager(mViewPager);
    }

    @Override
    public void initData() {

    }

    private void setupViewPager(ViewPager viewpager) {
        Bundle bundle1 = new Bundle();
        // The three fragments differ only in the "type" value passed in their arguments.
        bundle1.putInt("type", ApprovalConstant.TYPE_I_APPROVED);
        ApprovalListFragment iApprovedFragment = new ApprovalListFragment();
        iApprovedFragment.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", ApprovalConstant.TYPE_I_INITIATED);
        ApprovalListFragment iInitiatedFragment = new ApprovalListFragment();
        iInitiatedFragment.setArguments(bundle2);
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", ApprovalConstant.TYPE_CC_MY);
        ApprovalListFragment ccMyFragment = new ApprovalListFragment();
        ccMyFragment.setArguments(bundle3);

        // The support fragment manager is used because the pages are fragments hosted by this
        // activity.
        mBottomAdapter = new BottomAdapter(getSupportFragmentManager());
        // The order added sets the page index: 0 approved, 1 initiated, 2 cc; keep it in step with
        // textTabs.
        mBottomAdapter.addFragment(iApprovedFragment);
        mBottomAdapter.addFragment(iInitiatedFragment);
        mBottomAdapter.addFragment(ccMyFragment);

        viewpager.setAdapter(mBottomAdapter);
    }


    private void initMagicIndicator() {
        mCommonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the full width instead of letting them
        // scroll.
        mCommonNavigator.setAdjustMode(true);
        // The title order here must match the fragment order in setupViewPager.
        final int[] textTabs = {R.string.i_approved, R.string.i_initiated, R.string.cc_my};
        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return textTabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#ff999999"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ff2b3239"));
                colorTransitionPagerTitleView.setText(textTabs[index]);
                colorTransitionPagerTitleView.setTextSize(16);
                // Tapping the title at index jumps the pager to the same index, which depends on
                // the two orders matching.
                colorTransitionPagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line width follows the title text, and its 3dp height is converted to pixels
                // for this context.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#ff0079fe"));
                return indicator;
            }
        };
        mCommonNavigator.setAdapter(mCommonNavigatorAdapter);
        tabNavigation.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(tabNavigation, mViewPager);
    }

    @Override
    public int setTitle() {
        return R.string.approval;
    }
}
