/*
 * Shows one date's exception details as three swipeable pages with a tab bar above them. The pages
 * are the field, leave and off-duty timeout lists. initData reads the date from the launching
 * intent and, when extras are present, creates the presenter and asks it for that date's details.
 * The presenter answers through getExceptionDetailsSucc, which keeps the response in a public
 * field, or through getExceptionDetailsFail, which shows a toast. The tab titles in
 * initMagicIndicator and the fragments in setupViewPager are matched only by their order.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.workbench.ExceptionDetailsContract;
import com.telsaria.quickacting.entity.workbench.RequestWorkbenchException;
import com.telsaria.quickacting.entity.workbench.ResponseExceptionDetails;
import com.telsaria.quickacting.presenter.workbench.ExceptionDetailsPresenter;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.adapter.BottomAdapter;
import com.telsaria.quickacting.view.fragment.workbench.ExceptionDetailsFragment;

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
 * 异常详情
 */

public class ExceptionDetailsActivity extends BaseActivity<ExceptionDetailsPresenter> implements ExceptionDetailsContract.View {

    /**
     * Intent extra key for the date string; initData copies its value into mDateStr, and
     * refreshData sends that value as the request.
     */
    public static final String PARAM_DATE_STR = "date_str";

    @BindView(R.id.tab_navigation)
    MagicIndicator tabNavigation;

    @BindView(R.id.vp)
    ViewPager mViewPager;

    private BottomAdapter mBottomAdapter;

    private CommonNavigator mCommonNavigator;
    private CommonNavigatorAdapter mCommonNavigatorAdapter;

    private String mDateStr;
    /**
     * Null until the first successful response; each later success replaces it.
     */
    public ResponseExceptionDetails mResponseExceptionDetails;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // When the intent has no extras, no presenter is created here, and refreshData then sends
        // nothing while mPresenter stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mDateStr = bundle.getString(PARAM_DATE_STR);

            mPresenter = new ExceptionDetailsPresenter();
            mPresenter.attachView(this);

            refreshData();
        }

        // The tab bar is built before the pager has an adapter, because its tab count comes from
        // its own title array and not from the pager.
        initMagicIndicator();
        setupViewPager(mViewPager);
    }

    /**
     * Sends a new request for the same mDateStr each time it is called. The request is skipped
     * without error when no presenter exists.
     */
    public void refreshData() {
        if(mPresenter != null){
            mPresenter.getExceptionDetails(new RequestWorkbenchException(mDateStr));
        }
    }

    @Override
    public int getContextView() {
        return R.layout.activity_exception_details;
    }

    @Override
    public int setTitle() {
        return R.string.exception_info;
    }

    /**
     * Adds one ExceptionDetailsFragment per timeout type, each with its type under the "type"
     * argument key. Pager position 0 is field timeout, 1 is leave timeout and 2 is off-duty
     * timeout.
     */
    private void setupViewPager(ViewPager viewPager) {
        mBottomAdapter = new BottomAdapter(getSupportFragmentManager());

        ExceptionDetailsFragment fieldTimeoutFragment = new ExceptionDetailsFragment();
        Bundle fieldTimeoutBundle = new Bundle();
        fieldTimeoutBundle.putInt("type", ExceptionDetailsFragment.TYPE_FIELD_TIMEOUT);
        fieldTimeoutFragment.setArguments(fieldTimeoutBundle);
        mBottomAdapter.addFragment(fieldTimeoutFragment);

        ExceptionDetailsFragment leaveTimeoutFragment = new ExceptionDetailsFragment();
        Bundle leaveTimeoutBundle = new Bundle();
        leaveTimeoutBundle.putInt("type", ExceptionDetailsFragment.TYPE_LEAVE_TIMEOUT);
        leaveTimeoutFragment.setArguments(leaveTimeoutBundle);
        mBottomAdapter.addFragment(leaveTimeoutFragment);

        ExceptionDetailsFragment offDutyTimeoutFragment = new ExceptionDetailsFragment();
        Bundle offDutyTimeoutBundle = new Bundle();
        offDutyTimeoutBundle.putInt("type", ExceptionDetailsFragment.TYPE_OFF_DUTY_TIMEOUT);
        offDutyTimeoutFragment.setArguments(offDutyTimeoutBundle);
        mBottomAdapter.addFragment(offDutyTimeoutFragment);

        viewPager.setAdapter(mBottomAdapter);
    }

    /**
     * MagicIndicator初始化
     */
    private void initMagicIndicator() {
        mCommonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the bar's width instead of scrolling.
        mCommonNavigator.setAdjustMode(true);
        // The order must match the fragment order in setupViewPager, so that tab index i selects
        // page i.
        final int[] textTabs = {R.string.field_timeout, R.string.leave_timeout, R.string.off_duty_timeout};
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
                // The captured index makes each title switch the pager to its own page.
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    //切换ViewPager
                    mViewPager.setCurrentItem(index);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // The line height is 3dp converted to pixels, so on a screen with density 2.0 it
                // is 6 px.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#ff0079fe"));
                return indicator;
            }
        };
        mCommonNavigator.setAdapter(mCommonNavigatorAdapter);
        tabNavigation.setNavigator(mCommonNavigator);
        // Keeps the indicator and the pager in step, so swiping moves the underline and a tapped
        // title's page change is reflected in the bar.
        ViewPagerHelper.bind(tabNavigation, mViewPager);
    }

    @Override
    public void getExceptionDetailsSucc(ResponseExceptionDetails responseExceptionDetails) {
        // Only the response is stored; this method makes no other change.
        mResponseExceptionDetails = responseExceptionDetails;
    }

    @Override
    public void getExceptionDetailsFail(String msg) {
        // The presenter's failure message is shown as it is.
        ToastUtils.showLong(msg);
    }
}
