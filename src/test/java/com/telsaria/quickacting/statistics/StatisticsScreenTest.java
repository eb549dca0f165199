package com.telsaria.quickacting.statistics;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telsaria.quickacting.AppTest;
import com.telsaria.quickacting.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the statistics tests share: stored approvals, the rows of a list, finding a shown text, the date picker.
 * Seed people: 1 张明 (admin, 总经办), 2 李华 (前端组 under 研发部), 3 王芳 (后端组 under 研发部),
 * 4 赵强 (市场部), 5 Alice Chen (研发部).
 */
abstract class StatisticsScreenTest extends AppTest {
    static final String ADMIN = "13800000001";
    static final String EMPLOYEE = "13800000002";
    static final String TODAY = LocalDate.now().toString();

    /** An approved leave (checktype 1) as the approvals part stores it (ApprovalRoutes.java). */
    void approvedLeave(String authorId, String startTime, String endTime) {
        JsonObject row = new JsonObject();
        row.addProperty("dataId", server.store.newId());
        row.addProperty("companyId", "100");
        row.addProperty("kind", "approval");
        row.addProperty("checktype", 1);
        row.addProperty("authorId", authorId);
        row.addProperty("startTime", startTime);
        row.addProperty("endTime", endTime);
        row.addProperty("status", 3);
        server.store.table("approvals").add(row);
    }

    /** Waits for the list's rows, then gives each row's texts. */
    List<String> rows(RecyclerView list, int count) {
        awaitRows(list, count);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(texts(rowAt(list, i)));
        }
        return rows;
    }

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

    /** The daily page's date picker: turns the wheels to the day and taps finish. */
    void pickDay(Activity activity, View datePage, LocalDate day) {
        click(datePage.findViewById(R.id.tv_change_date));
        turn(activity.findViewById(R.id.year), day.getYear() + "年");
        turn(activity.findViewById(R.id.month), day.getMonthValue() + "月");
        turn(activity.findViewById(R.id.day), day.getDayOfMonth() + "日");
        click(activity.findViewById(R.id.tv_finish));
    }

    private static void turn(NumberPicker wheel, String item) {
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(item);
        if (index < 0) {
            throw new AssertionError("no wheel item " + item);
        }
        wheel.setValue(index);
    }
}
