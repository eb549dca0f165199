/*
 * Shows attendance details as two swipeable pages of the same fragment class, one with the punched
 * type and one with the unchecked type, under a tab bar whose titles switch the pager. initData
 * builds the tab navigator first and then the pager adapter, and ViewPagerHelper.bind keeps the
 * tab highlight in step with swipes. The date_str extra from the starting intent is passed
 * unchanged to both fragments.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.view.adapter.BottomAdapter;
import com.telsaria.quickacting.view.fragment.workbench.AttendanceDetailsFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class AttendanceDetailsActivity extends BaseActivity {
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.tab_navigation)
    MagicIndicator tabNavigation;
    private BottomAdapter mBottomAdapter;
    private CommonNavigator mCommonNavigator;
    private CommonNavigatorAdapter mCommonNavigatorAdapter;

    @Override
    public int setTitle() {
        return R.string.attendance_details;
    }

    @Override
    public int getContextView() {
        return R.layout.activity_attendance_details;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The tab order in initMagicIndicator must match the order in which setupViewPager adds
        // fragments, because a title click moves the pager to the same index.
        initMagicIndicator();
        setupViewPager(mViewPager);
    }

    /**
     * 绑定数据
     */
    private void setupViewPager(ViewPager pager) {
        mBottomAdapter = new BottomAdapter(getSupportFragmentManager());
        AttendanceDetailsFragment punchedFragment = new AttendanceDetailsFragment();
        Bundle punchedBundle = new Bundle();
        punchedBundle.putInt("type", AttendanceDetailsFragment.TYPE_PUNCHED);
        // A missing date_str extra gives null, which is passed on to the fragment as it is.
        punchedBundle.putString("date_str", getIntent().getStringExtra("date_str"));
        punchedFragment.setArguments(punchedBundle);
        mBottomAdapter.addFragment(punchedFragment);
        AttendanceDetailsFragment uncheckFragment = new AttendanceDetailsFragment();
        Bundle uncheckBundle = new Bundle();
        uncheckBundle.putInt("type", AttendanceDetailsFragment.TYPE_UNCHECK);
        uncheckBundle.putString("date_str", getIntent().getStringExtra("date_str"));
        uncheckFragment.setArguments(uncheckBundle);
        mBottomAdapter.addFragment(uncheckFragment);
        // Pages keep the order in which they were added: punched at index 0, unchecked at index 1.
        pager.setAdapter(mBottomAdapter);
    }

    /**
     * 顶部 切换
     */
    private void initMagicIndicator() {
        mCommonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles over the full bar width instead of scrolling them.
        mCommonNavigator.setAdjustMode(true);
        // Title resources in tab order; indexes 0 and 1 match the pager's pages.
        int[] textTabs = {R.string.punched, R.string.unchecked};
        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return textTabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title fades between its normal and selected color as the page scrolls, and
                // a tap selects its page.
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#ff999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ff2b3239"));
                simplePagerTitleView.setText(textTabs[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is as wide as the title text, and its height of 3 dp is converted to
                // pixels for the screen's density.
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
}
