// Stand-in for ldf SuperCalendar (not served by this machine's registries): the members the app calls.
package com.ldf.calendar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.calendar.view.MonthPager;

import java.util.Map;
import java.util.WeakHashMap;

public final class Utils {

    private static final Map<View, ValueAnimator> RUNNING = new WeakHashMap<>();

    private Utils() {
    }

    public static int dpi2px(Context context, float dpi) {
        return (int) (dpi * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Moves the list so that its top sits y pixels below the top of the MonthPager (a direct child
     * of parent; the parent's top if there is none), i.e. below the visible calendar rows. The
     * move is done through the list's top margin, animated over duration ms once the list has
     * been laid out, and immediately before that.
     */
    public static void scrollTo(CoordinatorLayout parent, RecyclerView child, int y, int duration) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) params;
        int target = pagerTop(parent) + y;

        ValueAnimator running = RUNNING.remove(child);
        if (running != null) {
            running.cancel();
        }
        if (duration <= 0 || !ViewCompat.isLaidOut(child) || lp.topMargin == target) {
            lp.topMargin = target;
            child.setLayoutParams(lp);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(lp.topMargin, target);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            lp.topMargin = (int) a.getAnimatedValue();
            child.setLayoutParams(lp);
        });
        RUNNING.put(child, animator);
        animator.start();
    }

    private static int pagerTop(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view instanceof MonthPager) {
                if (ViewCompat.isLaidOut(view)) {
                    return view.getTop();
                }
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                return lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).topMargin : 0;
            }
        }
        return 0;
    }
}
