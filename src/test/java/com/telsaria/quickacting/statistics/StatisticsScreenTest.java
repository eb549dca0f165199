package com.telsaria.quickacting.statistics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsaria.quickacting.AppTest;

import java.time.LocalDate;

/**
 * What the statistics tests share: the seed people, today, finding a shown text.
 * Seed people: 1 张明 (admin, 总经办), 2 李华 (前端组 under 研发部), 3 王芳 (后端组 under 研发部),
 * 4 赵强 (市场部), 5 Alice Chen (研发部).
 */
abstract class StatisticsScreenTest extends AppTest {
    static final String ADMIN = "13800000001";
    static final String EMPLOYEE = "13800000002";
    static final String TODAY = LocalDate.now().toString();

    /** The visible TextView under the view that shows this text. */
    static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
