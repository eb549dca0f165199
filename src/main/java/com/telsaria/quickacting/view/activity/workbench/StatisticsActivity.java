/*
 * Shows statistics as pages of fragments under a tab strip. Non-employees get daily, monthly and
 * personal pages, while employees get only the personal page and the strip is hidden. initView
 * builds the tab titles first and the pager adapter second. Both steps check isEmployee, so the
 * title at each index matches the fragment at the same index. ViewPagerHelper keeps the selected
 * tab and the current page in step, and initData does nothing here.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.view.adapter.BottomAdapter;
import com.telsaria.quickacting.view.fragment.workbench.DailyStatisticsFragment;
import com.telsaria.quickacting.view.fragment.workbench.MonthlyStatisticsFragment;
import com.telsaria.quickacting.view.fragment.workbench.MyStatisticsFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class StatisticsActivity extends BaseActivity {
    @BindView(R.id.tab_navigation)
    MagicIndicator tabNavigation;
    @BindView(R.id.vp)
    ViewPager mViewPager;

    private CommonNavigator mCommonNavigator;
    private CommonNavigatorAdapter mCommonNavigatorAdapter;
    private BottomAdapter mBottomAdapter;
    /**
     * String resource ids for the tab titles; each index must match the fragment at that index in
     * mBottomAdapter.
     */
    private int[] textTabs;

    @Override
    public int getContextView() {
        return R.layout.activity_statistics;
    }

    @Override
    public void initData() {

    }

    @Override
    public int setTitle() {
        return R.string.statistics;
    }

    @Override
    public void initView() {
        // The indicator is bound to mViewPager before the pager gets its adapter.
        initMagicIndicator();
        setupViewPager(mViewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        mBottomAdapter = new BottomAdapter(getSupportFragmentManager());
        // The fragments are added in the order daily, monthly, then personal, which is the same
        // order as the titles in textTabs.
        if (!DApplication.getInstance().isEmployee()) {
            mBottomAdapter.addFragment(new DailyStatisticsFragment());
            mBottomAdapter.addFragment(new MonthlyStatisticsFragment());
        }
        mBottomAdapter.addFragment(new MyStatisticsFragment());
        viewPager.setAdapter(mBottomAdapter);
    }

    private void initMagicIndicator() {
        // Three titles by default; an employee gets a single-title array instead.
        textTabs = new int[]{R.string.daily_statistics, R.string.monthly_statistics, R.string.my};
        if (DApplication.getInstance().isEmployee()) {
            textTabs = new int[]{R.string.my};
            // With only one page, the tab strip is hidden.
            tabNavigation.setVisibility(View.GONE);
        }
        mCommonNavigator = new CommonNavigator(this);
        // In adjust mode the titles share the strip's width equally instead of scrolling.
        mCommonNavigator.setAdjustMode(true);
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
                colorTransitionPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is as wide as the title text and is 3dp high, converted to pixels.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#ff0079fe"));
                return indicator;
            }
        };

        mCommonNavigator.setAdapter(mCommonNavigatorAdapter);
        tabNavigation.setNavigator(mCommonNavigator);
        // Links page scrolling and tab selection in both directions.
        ViewPagerHelper.bind(tabNavigation, mViewPager);
    }
}
