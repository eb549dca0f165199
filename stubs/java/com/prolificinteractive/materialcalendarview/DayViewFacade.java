// Stand-in for material-calendarview 2.x (not served by this machine's registries): the members the app calls.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * What decorators may change on a day cell. Later decorators override earlier drawables; spans
 * add up.
 */
public class DayViewFacade {

    private final List<Object> spans = new ArrayList<>();
    private Drawable selectionDrawable;

    DayViewFacade() {
    }

    /**
     * A text span (e.g. DotSpan, ForegroundColorSpan) applied to the day's number.
     */
    public void addSpan(Object span) {
        if (span != null) {
            spans.add(span);
        }
    }

    /**
     * Drawn behind the day while it is selected. A stateful drawable (a selector) is used as is,
     * so its state_checked item shows for the selected day.
     */
    public void setSelectionDrawable(Drawable drawable) {
        selectionDrawable = drawable;
    }

    List<Object> getSpans() {
        return spans;
    }

    Drawable getSelectionDrawable() {
        return selectionDrawable;
    }
}
