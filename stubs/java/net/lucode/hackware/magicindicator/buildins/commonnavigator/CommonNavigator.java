// Stand-in for MagicIndicator (not served by this machine's registries): the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the adapter's titles out in a row, spread evenly (adjust mode, which the app always asks for), with the
 * adapter's indicator behind them, and puts the selected title and the indicator on the selected page.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAttached;
    private int mCurrentIndex;

    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * This is an empty body in this stub, so titles are always spread evenly across the width. In
     * the library's CommonNavigator, turning adjust mode off lays the titles out at their own
     * widths in a scrollable row.
     */
    public void setAdjustMode(boolean adjustMode) {
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        mAdapter = adapter;
        if (mAttached) {
            init();
        }
    }

    private void init() {
        removeAllViews();
        mTitles.clear();
        mIndicator = null;
        mTitleContainer = null;
        if (mAdapter == null) {
            return;
        }

        FrameLayout indicatorContainer = new FrameLayout(getContext());
        addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            mTitles.add(title);
            if (title instanceof View) {
                mTitleContainer.addView((View) title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            indicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        mCurrentIndex = count == 0 ? 0 : Math.max(0, Math.min(mCurrentIndex, count - 1));
        applySelection();
    }

    private void applySelection() {
        int count = mTitles.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mTitles.get(i);
            if (title == null) {
                continue;
            }
            if (i == mCurrentIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        placeIndicator();
    }

    private void placeIndicator() {
        if (mIndicator != null && mCurrentIndex < mTitleContainer.getChildCount()) {
            View selected = mTitleContainer.getChildAt(mCurrentIndex);
            mIndicator.onSelectedTitle(selected.getLeft(), selected.getRight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer != null) {
            placeIndicator();
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        if (mAdapter == null || mTitles.isEmpty()) {
            return;
        }
        applySelection();
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAttached) {
            init();
        }
    }
}
