/*
 * Connects IndexDetailsActivity to its layout. The constructor looks up the tab strip, pager and
 * date label and stores them in the activity's fields. It also routes clicks on the previous-month
 * and next-month arrows to onViewClicked through DebouncingOnClickListener. unbind reverses this
 * by nulling the activity's fields and removing both click listeners.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndexDetailsActivity_ViewBinding implements Unbinder {
  private IndexDetailsActivity target;

  /**
   * The arrow views are kept only so that unbind can detach their listeners.
   */
  private View ivPreMonthView;

  private View ivNextMonthView;

  @UiThread
  public IndexDetailsActivity_ViewBinding(IndexDetailsActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexDetailsActivity_ViewBinding(final IndexDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from the layout or is of another type,
    // so binding fails at once instead of leaving a null field.
    target.tabNavigation = Utils.findRequiredViewAsType(source, R.id.tab_navigation, "field 'tabNavigation'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pre_month, "method 'onViewClicked'");
    ivPreMonthView = view;
    // The debouncing listener is a first filter against repeated clicks; onViewClicked applies its
    // own NoDoubleClickUtils check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_month, "method 'onViewClicked'");
    ivNextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexDetailsActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabNavigation = null;
    target.mViewPager = null;
    target.tvDate = null;

    // Detaching the listeners removes the views' references to the anonymous listeners, which hold
    // the activity.
    ivPreMonthView.setOnClickListener(null);
    ivPreMonthView = null;
    ivNextMonthView.setOnClickListener(null);
    ivNextMonthView = null;
  }
}
