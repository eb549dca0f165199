/*
 * Serves pages to a ViewPager from a list filled by addFragment in call order, so position i
 * returns the i-th fragment added.
 */
package com.telsaria.quickacting.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的页面适配器。
 * 使用 setUserVisibleHint 通知可见性，懒加载的 Fragment 依赖它
 */
public class BottomAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * The one-argument constructor selects the legacy setUserVisibleHint behaviour, which is why
     * its deprecation warning is suppressed.
     */
    @SuppressWarnings("deprecation")
    public BottomAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Call this before the adapter is set on the pager; a page added later is not seen until
     * notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
