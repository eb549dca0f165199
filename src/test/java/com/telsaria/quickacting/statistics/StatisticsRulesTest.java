/*
 * Checks two things on the statistics screens. The first test binds one avatar-carrying row and
 * one avatar-less row in each of eight list adapters. It then keeps only the second person and
 * checks the reused row shows no picture. The second test punches in today for seed person 2, logs
 * in as that employee and walks the calendar of the personal statistics fragment. It checks that
 * yesterday, today and tomorrow each get their own status and panel visibility.
 */
package com.telsaria.quickacting.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.workbench.AttendanceDetailsEntity;
import com.telsaria.quickacting.entity.workbench.DailyStatisticsDetailsEntity;
import com.telsaria.quickacting.entity.workbench.ExceptionInfoEntity;
import com.telsaria.quickacting.entity.workbench.IndexDetailsEntity;
import com.telsaria.quickacting.entity.workbench.MonthlyStatisticsDetailsEntity;
import com.telsaria.quickacting.entity.workbench.OvertimeListEntity;
import com.telsaria.quickacting.entity.workbench.RankingListEntity;
import com.telsaria.quickacting.view.activity.workbench.StatisticsActivity;
import com.telsaria.quickacting.view.adapter.workbench.AttendanceDetailsAdapter;
import com.telsaria.quickacting.view.adapter.workbench.BeLateListAdapter;
import com.telsaria.quickacting.view.adapter.workbench.DailyStatisticsDetailsAdapter;
import com.telsaria.quickacting.view.adapter.workbench.EarlyArrivalListAdapter;
import com.telsaria.quickacting.view.adapter.workbench.ExceptionDetailsAdapter;
import com.telsaria.quickacting.view.adapter.workbench.IndexDetailsAdapter;
import com.telsaria.quickacting.view.adapter.workbench.MonthlyStatisticsDetailsAdapter;
import com.telsaria.quickacting.view.adapter.workbench.OvertimeListAdapter;
import com.telsaria.quickacting.view.fragment.workbench.MyStatisticsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The picked day of my attendance reaching the day panel; the avatars of the statistics lists' rows. */
public class StatisticsRulesTest extends StatisticsScreenTest {

    /** 李华 with this avatar, then 王芳 with none. */
    private static <T> List<T> people(Class<T> entity, String avatar) {
        // Gson reads the unquoted keys and single-quoted strings because fromJson parses
        // leniently. One template fills each entity class by its name and avatar fields.
        Gson gson = new Gson();
        // The list is copied into an ArrayList because Arrays.asList is fixed-size, so the adapter
        // gets a list it can change.
        return new ArrayList<>(Arrays.asList(gson.fromJson("{name:'李华',avatar:'" + avatar + "'}", entity),
                gson.fromJson("{name:'王芳',avatar:''}", entity)));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aRowShownAgainForSomeoneWithoutAvatarDropsThePreviousOne() throws IOException {
        // The avatar is the path of a picture file in the app's cache directory, so the image
        // loads locally without a network.
        String avatar = picture(new File(app.getCacheDir(), "avatar.jpg")).getPath();
        ExceptionDetailsAdapter exceptions = new ExceptionDetailsAdapter(R.layout.item_exception_details, people(ExceptionInfoEntity.class, avatar));
        // Only the exception adapter takes a time format, and it is set before any row binds.
        exceptions.setTimeFormat("%s");
        List<BaseQuickAdapter> adapters = Arrays.asList(exceptions,
                new AttendanceDetailsAdapter(R.layout.item_attendance_details, people(AttendanceDetailsEntity.class, avatar)),
                new BeLateListAdapter(R.layout.item_be_late_list, people(RankingListEntity.class, avatar)),
                new DailyStatisticsDetailsAdapter(R.layout.item_daily_statistics_details, people(DailyStatisticsDetailsEntity.class, avatar)),
                new EarlyArrivalListAdapter(R.layout.item_early_arrival_list, people(RankingListEntity.class, avatar)),
                new IndexDetailsAdapter(R.layout.item_index_details, people(IndexDetailsEntity.class, avatar)),
                new MonthlyStatisticsDetailsAdapter(R.layout.item_attendance_details, people(MonthlyStatisticsDetailsEntity.class, avatar)),
                new OvertimeListAdapter(R.layout.item_overtime_list, people(OvertimeListEntity.class, avatar)));
        // One bare activity hosts every list in turn, and each setContentView replaces the
        // previous list.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        for (BaseQuickAdapter adapter : adapters) {
            RecyclerView list = new RecyclerView(screen);
            list.setLayoutManager(new LinearLayoutManager(screen));
            list.setAdapter(adapter);
            screen.setContentView(list);
            ImageView icon = rowAt(list, 0).findViewById(R.id.iv_icon);
            // The wait proves the first person's avatar actually reached the row before the data
            // changes. Otherwise a missing drawable later would prove nothing.
            waitUntil("李华's avatar", () -> icon.getDrawable() != null);
            // the list now holds only 王芳: her row is the one that showed 李华
            adapter.setNewData(new ArrayList<>(adapter.getData().subList(1, 2)));
            // The row's text must include the second person's name before the check. This shows
            // the same row was rebound, not just that an old bind was still running.
            waitUntil("王芳's row", () -> texts(rowAt(list, 0)).contains("王芳|"));
            // The adapter's class name is the failure message, so a failing run names which of the
            // eight lists kept the old picture.
            assertNull(adapter.getClass().getSimpleName(), ((ImageView) rowAt(list, 0).findViewById(R.id.iv_icon)).getDrawable());
        }
    }

    @Test
    public void myDayPanelShowsOnlyThePickedDay() {
        // Today has a punch-in for person 2, so the day panel should report the normal status once
        // it loads.
        addPunch("2", TODAY, "08:50:00", "in", 8);
        loginAs(EMPLOYEE);
        StatisticsActivity hub = launch(StatisticsActivity.class);
        View my = fragment(hub, MyStatisticsFragment.class).getView();
        waitUntil("today", () -> text(my, R.id.tv_clock_in_status).equals("正常"));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        // The calendar opens on the current month. When yesterday falls in the previous month, the
        // arrow must be pressed first or its day number is not on screen.
        if (yesterday.getMonthValue() != LocalDate.now().getMonthValue()) {
            click(my.findViewById(R.id.iv_pre_month));
        }
        // The day is picked by its number as text, taking the first visible match under the
        // calendar in depth-first order.
        click(findText(my.findViewById(R.id.calendarView), String.valueOf(yesterday.getDayOfMonth())));
        waitUntil("yesterday", () -> text(my, R.id.tv_clock_in_status).equals("缺卡"));
        // A day without a punch shows the group for handling it and hides the clock-in address.
        assertEquals(View.VISIBLE, my.findViewById(R.id.group_to_handle).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.tv_clock_in_addr).getVisibility());

        // This returns to the current month before today is picked, undoing the earlier step back.
        if (yesterday.getMonthValue() != LocalDate.now().getMonthValue()) {
            click(my.findViewById(R.id.iv_next_month));
        }
        click(findText(my.findViewById(R.id.calendarView), String.valueOf(LocalDate.now().getDayOfMonth())));
        waitUntil("today again", () -> text(my, R.id.tv_clock_in_status).equals("正常"));
        assertEquals(View.GONE, my.findViewById(R.id.group_to_handle).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_clock_in_addr).getVisibility());
        assertEquals("文三路 100 号", text(my, R.id.tv_clock_in_addr));

        // a later day has no punch yet: not a missing card
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // Tomorrow may fall in the next month, which needs the forward arrow first.
        if (tomorrow.getMonthValue() != LocalDate.now().getMonthValue()) {
            click(my.findViewById(R.id.iv_next_month));
        }
        click(findText(my.findViewById(R.id.calendarView), String.valueOf(tomorrow.getDayOfMonth())));
        // The wait only requires the status to leave the normal value, since a future day has no
        // status of its own to match.
        waitUntil("tomorrow", () -> !text(my, R.id.tv_clock_in_status).equals("正常"));
        // For a future day the clock-in block stays laid out but is hidden, and nothing is offered
        // for handling.
        assertEquals(View.INVISIBLE, my.findViewById(R.id.cl_clock_in).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.group_to_handle).getVisibility());
    }
}
