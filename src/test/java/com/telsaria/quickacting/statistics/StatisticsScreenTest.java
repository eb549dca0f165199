package com.telsaria.quickacting.statistics;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telsaria.quickacting.AppTest;
import com.telsaria.quickacting.R;

import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * What the statistics tests share: stored punches and approvals, and reading rows off a screen.
 * Seed people: 1 张明 (admin, 总经办), 2 李华 (前端组 under 研发部), 3 王芳 (后端组 under 研发部),
 * 4 赵强 (市场部), 5 Alice Chen (研发部).
 */
abstract class StatisticsScreenTest extends AppTest {
    static final String ADMIN = "13800000001";
    static final String EMPLOYEE = "13800000002";
    static final String TODAY = LocalDate.now().toString();

    /** A punch row as the clock part stores it (ClockRoutes.java); status 8 normal, 10 late, 11 early, 7 field. */
    void punch(String memberId, String day, String kind, String time, int status) {
        JsonObject row = new JsonObject();
        row.addProperty("punchId", server.store.newId());
        row.addProperty("memberId", memberId);
        row.addProperty("companyId", "100");
        row.addProperty("day", day);
        row.addProperty("time", time);
        row.addProperty("kind", kind);
        row.addProperty("status", status);
        row.addProperty("addr", "文三路 100 号");
        server.store.table("punches").add(row);
    }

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

    static <T extends Fragment> T page(FragmentActivity activity, Class<T> cls) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Waits for the list's rows, then gives each row's texts joined by "|". */
    List<String> rows(RecyclerView list, int count) {
        waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        layOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return rows;
    }

    void clickRow(RecyclerView list, int position) {
        layOut(list);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void layOut(View view) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The non-empty texts of the visible TextViews under the view, joined by "|". */
    static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join("|", out);
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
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

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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
