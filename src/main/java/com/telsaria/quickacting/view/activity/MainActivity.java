/*
 * Hosts the main screen: a ViewPager with five fragment pages and a row of five tab TextViews kept
 * in step with it. initData fills the pager that initView found. Tab clicks switch pages without
 * animation, and page changes mark which tab is selected. The activity stays registered on the
 * default EventBus from view setup until onDestroy, so a LogoutEvent closes it.
 */
package com.telsaria.quickacting.view.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.entity.my.LogoutEvent;
import com.telsaria.quickacting.view.adapter.BottomAdapter;
import com.telsaria.quickacting.view.fragment.calendar.CalendarFragment;
import com.telsaria.quickacting.view.fragment.contacts.ContactsFragment;
import com.telsaria.quickacting.view.fragment.im.MessageFragment;
import com.telsaria.quickacting.view.fragment.my.MyFragment;
import com.telsaria.quickacting.view.fragment.workbench.WorkbenchAdminFragment;
import com.telsaria.quickacting.view.fragment.workbench.WorkbenchFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：消息、通讯录、工作台（管理员 / 员工）、日历、我的 五个 tab
 */
public class MainActivity extends BaseActivity {

    /**
     * Index of the message page, the first page added in initData and the one shown at start.
     */
    public static final int TAB_MESSAGE = 0;

    private ViewPager mViewPager;
    /**
     * Ordered like the pages added in initData, so a tab's index equals its page position.
     */
    private TextView[] mTabs;

    @Override
    public int getContextView() {
        return R.layout.activity_main;
    }

    @Override
    public int setTitle() {
        return 0;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so a logout that arrives at any point
        // after view setup closes the screen.
        EventBus.getDefault().register(this);
        mViewPager = findViewById(R.id.view_pager);
        mTabs = new TextView[]{findViewById(R.id.tab_message), findViewById(R.id.tab_contacts),
                findViewById(R.id.tab_workbench), findViewById(R.id.tab_calendar), findViewById(R.id.tab_my)};
        for (int i = 0; i < mTabs.length; i++) {
            final int position = i;
            // position is copied into a final local so that each lambda keeps its own index; false
            // skips the page-scroll animation.
            mTabs[i].setOnClickListener(v -> mViewPager.setCurrentItem(position, false));
        }
    }

    @Override
    public void initData() {
        BottomAdapter adapter = new BottomAdapter(getSupportFragmentManager());
        adapter.addFragment(new MessageFragment());
        adapter.addFragment(new ContactsFragment());
        // The third page is chosen from the admin flag as it stands when initData runs; it is not
        // swapped if that flag changes later.
        adapter.addFragment(workbenchFragment());
        adapter.addFragment(new CalendarFragment());
        adapter.addFragment(new MyFragment());
        // 所有 tab 都保留，切换时不重建
        mViewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The page listener fires only on changes, so the starting page has to be marked selected
        // here by hand.
        selectTab(TAB_MESSAGE);
    }

    /**
     * 管理员看管理工作台，其他人看员工工作台
     */
    private Fragment workbenchFragment() {
        if (DApplication.getInstance().isAdmin()) {
            return new WorkbenchAdminFragment();
        }
        return new WorkbenchFragment();
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            // At most one tab ends up selected; a position outside 0 to 4 leaves every tab
            // unselected.
            mTabs[i].setSelected(i == position);
        }
    }

    /**
     * 退出登录后关闭主页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        // ThreadMode.MAIN delivers the event on the UI thread, so finish can be called directly.
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
