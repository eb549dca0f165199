/*
 * Shows a month picker above two swipeable tabs, each holding an IndexDetailsFragment created with
 * a different "type" argument. initData sets the month to the current date, reads the starting tab
 * from the intent, builds the MagicIndicator tab strip, fills the ViewPager, and then moves the
 * pager to that tab. The tab strip and the pager are linked both ways: tapping a title moves the
 * pager, and ViewPagerHelper passes pager scrolling back to the strip. The previous and next
 * arrows shift mSelectDate by one month, refresh the label, and post an IndexDetailsEvent on the
 * default EventBus so subscribers can reload for the new month.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.constant.TimeConstant;
import com.telsaria.quickacting.entity.workbench.IndexDetailsEvent;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.TimeUtils;
import com.telsaria.quickacting.view.adapter.BottomAdapter;
import com.telsaria.quickacting.view.fragment.workbench.IndexDetailsFragment;

import java.util.Date;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class IndexDetailsActivity extends BaseActivity {
    @BindView(R.id.tab_navigation)
    MagicIndicator tabNavigation;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.tv_date)
    TextView tvDate;
    private CommonNavigator mCommonNavigator;
    private CommonNavigatorAdapter mCommonNavigatorAdapter;
    private BottomAdapter mBottomAdapter;
    public static final String PARAM_SELECT_TAB_INDEX = "select_tab_index";
    /**
     * When the extra is absent, or the intent has no extras, this stays 0, so the first tab opens;
     * Bundle.getInt also returns 0 for a missing key.
     */
    private int mSelectTabIndex=0;//选中的tab下标
    /**
     * Only the two month arrows change this after initData; every change is mirrored in tvDate and
     * posted as an event.
     */
    private Date mSelectDate;//选中的日期

    @Override
    public int getContextView() {
        return R.layout.activity_index_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public int setTitle() {
        return R.string.index_details;
    }

    @Override
    public void initData() {
        mSelectDate = new Date();
        tvDate.setText(TimeConstant.YM_DATE_FORMAT.format(mSelectDate));
        Bundle bundle = getIntent().getExtras();
        // Guards against an activity started without extras.
        if (null != bundle) {
            mSelectTabIndex = bundle.getInt(PARAM_SELECT_TAB_INDEX);
        }
        // The indicator is built before the pager gets its adapter, and setCurrentItem runs last,
        // so both already exist when the pager jumps to the requested tab.
        initMagicIndicator();
        setupViewPager(mViewPager);
        mViewPager.setCurrentItem(mSelectTabIndex);
    }

    private void setupViewPager(ViewPager viewPager) {
        mBottomAdapter = new BottomAdapter(getSupportFragmentManager());
        // The fragments receive no date in their arguments; month changes reach listeners through
        // the IndexDetailsEvent posted by preMonth and nextMonth.
        IndexDetailsFragment whiteRabbitFragment = new IndexDetailsFragment();
        Bundle whiteRabbitBundle = new Bundle();
        whiteRabbitBundle.putInt("type", IndexDetailsFragment.TYPE_WHITE_RABBIT);
        whiteRabbitFragment.setArguments(whiteRabbitBundle);
        // The order of addFragment sets the page index: 0 is TYPE_WHITE_RABBIT and 1 is
        // TYPE_WAR_WOLF. This must stay in step with textTabs in initMagicIndicator.
        mBottomAdapter.addFragment(whiteRabbitFragment);
        IndexDetailsFragment warWolfFragment = new IndexDetailsFragment();
        Bundle warWolfBundle = new Bundle();
        warWolfBundle.putInt("type", IndexDetailsFragment.TYPE_WAR_WOLF);
        warWolfFragment.setArguments(warWolfBundle);
        mBottomAdapter.addFragment(warWolfFragment);
        viewPager.setAdapter(mBottomAdapter);
    }

    private void initMagicIndicator() {
        mCommonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the strip's width instead of letting it
        // scroll.
        mCommonNavigator.setAdjustMode(true);
        // Index i here labels pager page i, so reordering this array without reordering
        // setupViewPager would put the wrong title on a page.
        final int[] textTabs = new int[]{R.string.white_rabbit,R.string.war_wolf};
        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return textTabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#ff999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ff2b3239"));
                simplePagerTitleView.setText(textTabs[index]);
                simplePagerTitleView.setTextSize(16);
                // index is captured per title, so tapping the second title calls
                // setCurrentItem(1).
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setColors(Color.parseColor("#ff0079fe"));
                return linePagerIndicator;
            }
        };
        // Marks the requested tab as selected before the adapter is attached, so the strip starts
        // on the same tab the pager is later moved to.
        mCommonNavigator.onPageSelected(mSelectTabIndex);
        mCommonNavigator.setAdapter(mCommonNavigatorAdapter);
        tabNavigation.setNavigator(mCommonNavigator);
        // Registers the strip for the pager's page-change callbacks, which keeps the line
        // indicator and title colours following swipes.
        ViewPagerHelper.bind(tabNavigation, mViewPager);
    }

    @OnClick({R.id.iv_pre_month, R.id.iv_next_month})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped here, so one burst of taps moves the month only once.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_pre_month:
                preMonth();
                break;
            case R.id.iv_next_month:
                nextMonth();
                break;
            default:
                break;
        }
    }

    /**
     * 下个月
     */
    private void nextMonth() {
        // Uses the Date that TimeUtils returns as the new month. The label is refreshed and the
        // event is posted only after the field changes, so listeners get the same Date the label
        // shows.
        mSelectDate = TimeUtils.nextMonth(mSelectDate);
        tvDate.setText(TimeConstant.YM_DATE_FORMAT.format(mSelectDate));
        EventBus.getDefault().post(new IndexDetailsEvent(mSelectDate));
    }

    /**
     * 上个月
     */
    private void preMonth() {
        // Mirrors nextMonth in the other direction: update the field, refresh the label, post the
        // event.
        mSelectDate = TimeUtils.preMonth(mSelectDate);
        tvDate.setText(TimeConstant.YM_DATE_FORMAT.format(mSelectDate));
        EventBus.getDefault().post(new IndexDetailsEvent(mSelectDate));
    }
}
