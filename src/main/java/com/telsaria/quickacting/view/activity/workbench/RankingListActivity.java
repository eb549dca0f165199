/*
 * Hosts three ranking pages in a ViewPager, with a tab strip above it that both follows the page
 * and moves it. initData fills a BottomAdapter with two RankingListFragment pages, for early
 * arrival and lateness, and one OvertimeListFragment page. It then builds a CommonNavigator whose
 * titles come from a parallel array, so the order of the pages and the order of the titles must
 * stay the same. Both ranking pages receive their type and the caller's date_str through their
 * argument bundle, and the launching intent also chooses which page opens first.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.view.adapter.BottomAdapter;
import com.telsaria.quickacting.view.fragment.workbench.OvertimeListFragment;
import com.telsaria.quickacting.view.fragment.workbench.RankingListFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 排行榜：早到、迟到、加班三页。
 * 可选参数 select_tab_index（0 早到，1 迟到，2 加班）选中打开的页；date_str（yyyy-MM-dd）为早到 / 迟到的日期，缺省为今天。
 */
public class RankingListActivity extends BaseActivity {
    public static final String PARAM_SELECT_TAB_INDEX = "select_tab_index";
    public static final String PARAM_DATE_STR = "date_str";

    @Override
    public int getContextView() {
        // The layout must contain views with the ids vp and tab_navigation, because initData looks
        // them up and uses them without a null check.
        return R.layout.activity_ranking_list;
    }

    @Override
    public int setTitle() {
        return R.string.ranking_list;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        ViewPager viewPager = findViewById(R.id.vp);
        MagicIndicator tabNavigation = findViewById(R.id.tab_navigation);
        BottomAdapter bottomAdapter = new BottomAdapter(getSupportFragmentManager());
        bottomAdapter.addFragment(rankingList(RankingListFragment.TYPE_EARLY_ARRIVAL));
        bottomAdapter.addFragment(rankingList(RankingListFragment.TYPE_BE_LATE));
        bottomAdapter.addFragment(new OvertimeListFragment());
        viewPager.setAdapter(bottomAdapter);

        // Entry i titles page i of bottomAdapter: 0 early arrival, 1 late, 2 overtime. Adding a
        // page means adding its title here as well; otherwise getCount no longer matches the
        // adapter.
        final int[] textTabs = {R.string.early_arrival_list, R.string.be_late_list, R.string.overtime_list};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the width of the strip instead of
        // letting the strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return textTabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // The title colour blends between the normal and selected colours as the pager
                // scrolls toward or away from this tab.
                titleView.setNormalColor(Color.parseColor("#ff999999"));
                titleView.setSelectedColor(Color.parseColor("#ff2b3239"));
                titleView.setText(textTabs[index]);
                titleView.setTextSize(16);
                // Tapping a title only moves the pager; the strip then follows through the
                // ViewPagerHelper binding set up below.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is as wide as the title text and 3 dp tall, converted to pixels
                // for the current screen.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#ff0079fe"));
                return indicator;
            }
        });
        tabNavigation.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the strip, so the underline and the
        // title colours track swipes.
        ViewPagerHelper.bind(tabNavigation, viewPager);
        // With no extra the first page opens; ViewPager clamps an index below 0 or above 2 to the
        // nearest valid page.
        viewPager.setCurrentItem(getIntent().getIntExtra(PARAM_SELECT_TAB_INDEX, 0));
    }

    /**
     * Builds one ranking page. The type chooses early arrival or lateness, and the intent's
     * date_str is copied under the same key, as null when the caller passed none, so the fragment
     * reads it from its own arguments.
     */
    private RankingListFragment rankingList(int type) {
        RankingListFragment fragment = new RankingListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RankingListFragment.PARAM_TYPE, type);
        bundle.putString(PARAM_DATE_STR, getIntent().getStringExtra(PARAM_DATE_STR));
        fragment.setArguments(bundle);
        return fragment;
    }
}
