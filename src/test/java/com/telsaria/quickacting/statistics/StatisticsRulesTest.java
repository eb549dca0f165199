package com.telsaria.quickacting.statistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.view.activity.workbench.AttendanceDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.DailyStatisticsDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.DepartmentAttendanceDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.MonthlyStatisticsDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.RankingListActivity;
import com.telsaria.quickacting.view.activity.workbench.StatisticsActivity;
import com.telsaria.quickacting.view.fragment.workbench.DailyStatisticsFragment;
import com.telsaria.quickacting.view.fragment.workbench.MonthlyStatisticsFragment;
import com.telsaria.quickacting.view.fragment.workbench.MyStatisticsFragment;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;

/**
 * The rules the statistics rest on: which days count as absent or missing, the picked day and
 * month reaching the screens behind them, an empty month, the server's refusals.
 */
public class StatisticsRulesTest extends StatisticsScreenTest {
    private static final String MONDAY = "2024-03-04";

    private DailyStatisticsDetailsActivity dayCategory(String day, String label) {
        Bundle extras = new Bundle();
        extras.putString("date_str", day);
        extras.putString("type", label);
        return launch(DailyStatisticsDetailsActivity.class, extras);
    }

    private String people(DailyStatisticsDetailsActivity category, int count) {
        return String.join(" / ", rows(category.findViewById(R.id.recyclerView), count));
    }

    @Test
    public void absentAndMissingCountOnPastWorkdaysFromTheFirstPunchOn() {
        addPunch("2", MONDAY, "08:50:00", "in", 8);
        approvedLeave("5", MONDAY + " 09:00", MONDAY + " 18:00");
        loginAs(ADMIN);
        assertEquals("张明|张明|总经理|全天| / 王芳|王芳|后端工程师|全天| / 赵强|赵强|市场专员|全天|", people(dayCategory(MONDAY, "旷工"), 3));
        assertEquals("李华|李华|前端工程师|下班缺卡|", people(dayCategory(MONDAY, "缺卡"), 1));
        assertEquals("en|Alice Chen|测试工程师|03-04 09:00 ~ 03-04 18:00|", people(dayCategory(MONDAY, "请假"), 1));
        // a Saturday, and a workday before the company's first punch
        assertEquals("暂无数据|", people(dayCategory("2024-03-09", "旷工"), 1));
        assertEquals("暂无数据|", people(dayCategory("2024-03-01", "旷工"), 1));
    }

    @Test
    public void theRingAndSeeMoreShowThePickedDay() {
        addPunch("2", MONDAY, "09:10:00", "in", 10);
        addPunch("2", MONDAY, "18:00:00", "out", 8);
        addPunch("4", MONDAY, "08:30:00", "in", 8);
        addPunch("4", MONDAY, "18:00:00", "out", 8);
        loginAs(ADMIN);
        StatisticsActivity hub = launch(StatisticsActivity.class);
        View daily = fragment(hub, DailyStatisticsFragment.class).getView();
        rows(daily.findViewById(R.id.rv_num), 6);
        pickDay(hub, daily, LocalDate.parse(MONDAY));
        assertEquals("2024.03.04", text(daily, R.id.tv_change_date));
        waitUntil("Monday's counts", () -> texts(daily.findViewById(R.id.rv_num)).contains("1|迟到|0|早退|3|旷工"));

        click(daily.findViewById(R.id.arc_progress2));
        AttendanceDetailsActivity punched = follow(hub, AttendanceDetailsActivity.class);
        RecyclerView list = punched.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("李华|李华|前端工程师|迟到|", "赵强|赵强|市场专员|正常|"), rows(list, 2));

        click(daily.findViewById(R.id.tv_see_more));
        Intent rankings = shadowOf(hub).getNextStartedActivity();
        assertEquals(RankingListActivity.class.getName(), rankings.getComponent().getClassName());
        assertEquals(MONDAY, rankings.getStringExtra("date_str"));
    }

    @Test
    public void aMonthWithoutPunchesCountsNobody() {
        addPunch("2", TODAY, "09:20:00", "in", 10);
        loginAs(ADMIN);
        StatisticsActivity hub = launch(StatisticsActivity.class);
        View monthly = fragment(hub, MonthlyStatisticsFragment.class).getView();
        RecyclerView list = monthly.findViewById(R.id.recyclerView);
        assertEquals("迟到|1人|", rows(list, 6).get(0));
        click(monthly.findViewById(R.id.iv_next_month));
        waitUntil("next month", () -> texts(list).equals("迟到|0人|早退|0人|缺卡|0人|旷工|0人|外勤|0人|请假|0人|"));
        click(rowAt(list, 0));
        MonthlyStatisticsDetailsActivity details = follow(hub, MonthlyStatisticsDetailsActivity.class);
        assertEquals(Arrays.asList("暂无数据|"), rows(details.findViewById(R.id.recyclerView), 1));
    }

    @Test
    public void myDayPanelShowsOnlyThePickedDay() {
        addPunch("2", TODAY, "08:50:00", "in", 8);
        loginAs(EMPLOYEE);
        StatisticsActivity hub = launch(StatisticsActivity.class);
        View my = fragment(hub, MyStatisticsFragment.class).getView();
        waitUntil("today", () -> text(my, R.id.tv_clock_in_status).equals("正常"));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        if (yesterday.getMonthValue() != LocalDate.now().getMonthValue()) {
            click(my.findViewById(R.id.iv_pre_month));
        }
        click(findText(my.findViewById(R.id.calendarView), String.valueOf(yesterday.getDayOfMonth())));
        waitUntil("yesterday", () -> text(my, R.id.tv_clock_in_status).equals("缺卡"));
        assertEquals(View.VISIBLE, my.findViewById(R.id.group_to_handle).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.tv_clock_in_addr).getVisibility());

        if (yesterday.getMonthValue() != LocalDate.now().getMonthValue()) {
            click(my.findViewById(R.id.iv_next_month));
        }
        click(findText(my.findViewById(R.id.calendarView), String.valueOf(LocalDate.now().getDayOfMonth())));
        waitUntil("today again", () -> text(my, R.id.tv_clock_in_status).equals("正常"));
        assertEquals(View.GONE, my.findViewById(R.id.group_to_handle).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_clock_in_addr).getVisibility());
        assertEquals("文三路 100 号", text(my, R.id.tv_clock_in_addr));
    }

    @Test
    public void anUnknownDepartmentIsRefused() {
        loginAs(ADMIN);
        Bundle extras = new Bundle();
        extras.putString("date_str", TODAY);
        extras.putString("department_id", "999");
        extras.putString("department_name", "?");
        launch(DepartmentAttendanceDetailsActivity.class, extras);
        waitUntil("the refusal", () -> "部门不存在".equals(latestToast()));
    }
}
