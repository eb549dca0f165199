/*
 * Connects CalendarFragment's annotated fields to views in the given source layout and routes taps
 * on the new-schedule icon to onViewClicked. The constructor fills every field by id, and each
 * lookup fails with the quoted field description if the view is missing or of another type. unbind
 * reverses all of it and may run only once.
 */
package com.telsaria.quickacting.view.fragment.calendar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ldf.calendar.view.MonthPager;
import com.telsaria.quickacting.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private CalendarFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View ivNewScheduleView;

  @UiThread
  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    this.target = target;

    View view;
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.show_year_view, "field 'tvYear'", TextView.class);
    target.chooseDateView = Utils.findRequiredViewAsType(source, R.id.choose_date_view, "field 'chooseDateView'", LinearLayout.class);
    target.backToday = Utils.findRequiredViewAsType(source, R.id.back_today_button, "field 'backToday'", TextView.class);
    target.scrollSwitch = Utils.findRequiredViewAsType(source, R.id.scroll_switch, "field 'scrollSwitch'", TextView.class);
    target.themeSwitch = Utils.findRequiredViewAsType(source, R.id.theme_switch, "field 'themeSwitch'", TextView.class);
    target.nextMonth = Utils.findRequiredViewAsType(source, R.id.next_month, "field 'nextMonth'", TextView.class);
    target.lastMonth = Utils.findRequiredViewAsType(source, R.id.last_month, "field 'lastMonth'", TextView.class);
    target.monthPager = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'monthPager'", MonthPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_new_schedule, "method 'onViewClicked'");
    ivNewScheduleView = view;
    // Wraps the handler in ButterKnife's debouncing listener, which suppresses rapid repeated
    // clicks, ahead of onViewClicked's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    // Clearing target first makes a second unbind throw. Then every bound field and the icon's
    // listener are released, so the fragment no longer references its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.tvYear = null;
    target.chooseDateView = null;
    target.backToday = null;
    target.scrollSwitch = null;
    target.themeSwitch = null;
    target.nextMonth = null;
    target.lastMonth = null;
    target.monthPager = null;
    target.recyclerView = null;
    target.content = null;

    ivNewScheduleView.setOnClickListener(null);
    ivNewScheduleView = null;
  }
}
