/*
 * Exercises the attendance statistics screens against punches seeded on the test server. Each test
 * seeds its punches and members first, then logs in and launches a screen, so the screen's
 * requests see that data. today() is the fixture most tests share: one late arrival who also left
 * two hours over, and one on-time day. The assertions compare row texts, where "|" ends each text
 * in a row. A few tests also drive page switches, the department picker, month arrows or a stopped
 * server.
 */
package com.telsaria.quickacting.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.circleprogress.ArcProgress2;
import com.google.gson.JsonObject;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.view.activity.workbench.AttendanceDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.DailyStatisticsDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.DepartmentAttendanceDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.ExceptionDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.IndexDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.MonthlyStatisticsDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.NewApprovalActivity;
import com.telsaria.quickacting.view.activity.workbench.RankingListActivity;
import com.telsaria.quickacting.view.activity.workbench.StatisticsActivity;
import com.telsaria.quickacting.view.adapter.BottomAdapter;
import com.telsaria.quickacting.view.fragment.workbench.AttendanceDetailsFragment;
import com.telsaria.quickacting.view.fragment.workbench.DailyStatisticsFragment;
import com.telsaria.quickacting.view.fragment.workbench.ExceptionDetailsFragment;
import com.telsaria.quickacting.view.fragment.workbench.IndexDetailsFragment;
import com.telsaria.quickacting.view.fragment.workbench.MonthlyStatisticsFragment;
import com.telsaria.quickacting.view.fragment.workbench.MyStatisticsFragment;
import com.telsaria.quickacting.view.fragment.workbench.OvertimeListFragment;
import com.telsaria.quickacting.view.fragment.workbench.RankingListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One test per statistics job (and the department picker), each from the screen a user opens.
 */
public class StatisticsJobsTest extends StatisticsScreenTest {

    /** Today: 李华 late 09:20 and out 20:30 (two hours over), 王芳 in 08:40 and out 18:05. */
    private void today() {
        addPunch("2", TODAY, "09:20:00", "in", 10);
        addPunch("2", TODAY, "20:30:00", "out", 8);
        addPunch("3", TODAY, "08:40:00", "in", 8);
        addPunch("3", TODAY, "18:05:00", "out", 8);
    }

    /**
     * Reads the six count rows once and drops them. Callers get the page only after that read has
     * succeeded.
     */
    private View dailyPage(StatisticsActivity hub) {
        View daily = fragment(hub, DailyStatisticsFragment.class).getView();
        rows(daily.findViewById(R.id.rv_num), 6);
        return daily;
    }

    @Test
    public void hubShowsDailyMonthlyAndMyToAnAdminAndOnlyMyToAnEmployee() {
        loginAs(ADMIN);
        StatisticsActivity hub = launch(StatisticsActivity.class);
        View tabs = hub.findViewById(R.id.tab_navigation);
        // An admin sees three tabs, and tapping the third moves the pager to index 2.
        assertEquals("日统计|月统计|我的|", texts(tabs));
        ViewPager pager = hub.findViewById(R.id.vp);
        click(findText(tabs, "我的"));
        assertEquals(2, pager.getCurrentItem());

        loginAs(EMPLOYEE);
        StatisticsActivity mine = launch(StatisticsActivity.class);
        // An employee has the tab bar hidden and a pager with one page, the personal statistics.
        assertEquals(View.GONE, mine.findViewById(R.id.tab_navigation).getVisibility());
        assertEquals(1, ((ViewPager) mine.findViewById(R.id.vp)).getAdapter().getCount());
        fragment(mine, MyStatisticsFragment.class);
    }

    @Test
    public void dailyStatisticsCountTodaysPunches() {
        today();
        loginAs(ADMIN);
        StatisticsActivity hub = launch(StatisticsActivity.class);
        View daily = dailyPage(hub);
        assertEquals(TODAY.replace('-', '.'), text(daily, R.id.tv_change_date));
        // Of today's two punchers only one was late, so the late count (the third cell) is the
        // only non-zero one.
        assertEquals(Arrays.asList("0|外勤|", "0|请假|", "1|迟到|", "0|早退|", "0|旷工|", "0|缺卡|"), rows(daily.findViewById(R.id.rv_num), 6));
        ArcProgress2 arc = daily.findViewById(R.id.arc_progress2);
        // Two members punched out of the five in the company, giving a ring of 2 over 5.
        assertEquals(2, arc.getProgress());
        assertEquals(5, arc.getMax());
        // Checked-in over headcount per department. 0/1 + 2/3 + 0/1 adds up to the ring's 2/5.
        assertEquals(Arrays.asList("总经办|0/1|", "研发部|2/3|", "市场部|0/1|"), rows(daily.findViewById(R.id.rv_department_attendance), 3));
        // the banner: on-time arrivals, earliest first (李华 was late)
        assertTrue(texts(daily.findViewById(R.id.banner)), texts(daily.findViewById(R.id.banner)).contains("王芳|后端工程师|08:40 上班打卡"));
    }

    /** More people checked in than the ring's first maximum (100): the ring still counts them all. */
    @Test
    public void dailyRingCountsMoreThanAHundredCheckedIn() {
        for (int i = 0; i < 101; i++) {
            // New ids from the store keep the added members from clashing with the seeded ones.
            String id = server.store.newId();
            JsonObject member = new JsonObject();
            member.addProperty("memberId", id);
            member.addProperty("name", "员工" + i);
            server.store.members.put(id, member);
            joinCompany(id, "100");
            addPunch(id, TODAY, "08:30:00", "in", 8);
        }
        loginAs(ADMIN);
        ArcProgress2 arc = dailyPage(launch(StatisticsActivity.class)).findViewById(R.id.arc_progress2);
        // 5 seeded members plus 101 added gives a maximum of 106. Only the added members punched
        // in this test, so progress is 101.
        assertEquals(106, arc.getMax());
        assertEquals(101, arc.getProgress());
    }

    @Test
    public void dailyCategoryListsThePeopleOfTheCount() {
        today();
        loginAs(ADMIN);
        StatisticsActivity hub = launch(StatisticsActivity.class);
        // Index 2 is the late cell, the third in the count row order.
        click(rowAt(dailyPage(hub).findViewById(R.id.rv_num), 2));
        DailyStatisticsDetailsActivity details = follow(hub, DailyStatisticsDetailsActivity.class);
        assertEquals("迟到统计", text(details, R.id.tv_title));
        assertEquals(Arrays.asList("李华|李华|前端工程师|09:20|"), rows(details.findViewById(R.id.recyclerView), 1));
    }

    @Test
    public void departmentDayListsItsPeopleWithTheirStatus() {
        today();
        loginAs(ADMIN);
        StatisticsActivity hub = launch(StatisticsActivity.class);
        // Index 1 is the second department, the one with two of three checked in.
        click(rowAt(dailyPage(hub).findViewById(R.id.rv_department_attendance), 1));
        DepartmentAttendanceDetailsActivity department = follow(hub, DepartmentAttendanceDetailsActivity.class);
        assertEquals("研发部", text(department, R.id.tv_title));
        // The member without a punch today has no status text, so that row has one field less.
        assertEquals(Arrays.asList("李华|李华|前端工程师|迟到|", "王芳|王芳|后端工程师|正常|", "en|Alice Chen|测试工程师|"),
                rows(department.findViewById(R.id.rv_attendance_details), 3));
        // The ring's maximum is the department's headcount, 3.
        assertEquals(3, ((ArcProgress2) department.findViewById(R.id.arc_progress2)).getMax());
    }

    @Test
    public void ringOpensThePunchedAndNotPunchedLists() {
        today();
        loginAs(ADMIN);
        StatisticsActivity hub = launch(StatisticsActivity.class);
        click(dailyPage(hub).findViewById(R.id.arc_progress2));
        AttendanceDetailsActivity details = follow(hub, AttendanceDetailsActivity.class);
        // Page 0 lists those who punched, with their status, and page 1 lists those who did not.
        List<AttendanceDetailsFragment> pages = Arrays.asList(
                (AttendanceDetailsFragment) details.getSupportFragmentManager().getFragments().get(0),
                (AttendanceDetailsFragment) details.getSupportFragmentManager().getFragments().get(1));
        assertEquals(Arrays.asList("李华|李华|前端工程师|迟到|", "王芳|王芳|后端工程师|正常|"),
                rows(pages.get(0).getView().findViewById(R.id.recyclerView), 2));
        assertEquals(Arrays.asList("张明|张明|总经理|", "赵强|赵强|市场专员|", "en|Alice Chen|测试工程师|"),
                rows(pages.get(1).getView().findViewById(R.id.recyclerView), 3));
    }

    @Test
    public void monthlyStatisticsFilterByThePickedDepartment() {
        today();
        // A second late arrival makes the company-wide late count 2. After picking the department
        // it drops to 1, so this member lies outside it.
        addPunch("4", TODAY, "09:40:00", "in", 10);
        loginAs(ADMIN);
        StatisticsActivity hub = launch(StatisticsActivity.class);
        View monthly = fragment(hub, MonthlyStatisticsFragment.class).getView();
        RecyclerView list = monthly.findViewById(R.id.recyclerView);
        assertEquals("迟到|2人|", rows(list, 6).get(0));

        // the department picker, 研发部 (its sub-departments count too)
        click(monthly.findViewById(R.id.tv_select_department));
        // The list's root view is the dialog's view tree, and the confirm button and breadcrumb
        // are looked up from it.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.rv_department_list).getRootView();
        RecyclerView departments = dialog.findViewById(R.id.rv_department_list);
        assertEquals(Arrays.asList("总经办|", "研发部|", "市场部|"), rows(departments, 3));
        // Picking a department that has children replaces the list with those children.
        click(rowAt(departments, 1));
        assertEquals(Arrays.asList("前端组|", "后端组|"), rows(departments, 2));
        // back through the breadcrumb: to its middle entry, then to its first (its children, none checked)
        RecyclerView trail = dialog.findViewById(R.id.rv_select_department);
        // Checks the first child, then drills into it through the breadcrumb.
        click(rowAt(departments, 0));
        click(row(trail, "前端组"));
        assertEquals("研发部|前端组|选择子部门|", texts(trail));
        click(row(trail, "研发部"));
        assertEquals("研发部|选择子部门|", texts(trail));
        // Going back to the parent clears the child's check mark.
        waitUntil("研发部's children unchecked", () -> !rowAt(departments, 0).findViewById(R.id.iv_status).isShown());
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("研发部", text(monthly, R.id.tv_select_department));
        waitUntil("研发部's month", () -> texts(list).startsWith("迟到|1人"));

        // the department stays picked when the month changes
        click(monthly.findViewById(R.id.iv_pre_month));
        // The month before has no punches, so the filtered count falls to 0. Coming back restores
        // 1, which shows the pick survived both switches.
        waitUntil("last month, nobody late", () -> texts(list).startsWith("迟到|0人"));
        click(monthly.findViewById(R.id.iv_next_month));
        waitUntil("研发部's month again", () -> texts(list).startsWith("迟到|1人"));
    }

    @Test
    public void monthlyCategoryListsEachPersonsTimes() {
        today();
        loginAs(ADMIN);
        StatisticsActivity hub = launch(StatisticsActivity.class);
        RecyclerView list = fragment(hub, MonthlyStatisticsFragment.class).getView().findViewById(R.id.recyclerView);
        rows(list, 6);
        // Row 0 is the late category, as the first-row check above shows.
        click(rowAt(list, 0));
        MonthlyStatisticsDetailsActivity details = follow(hub, MonthlyStatisticsDetailsActivity.class);
        assertEquals("迟到统计", text(details, R.id.tv_title));
        assertEquals(Arrays.asList("李华|李华|前端工程师|迟到1次|"), rows(details.findViewById(R.id.recyclerView), 1));
    }

    @Test
    public void myAttendanceShowsTheMonthAndTheDaysPunches() {
        addPunch("2", TODAY, "09:20:00", "in", 10);
        loginAs(EMPLOYEE);
        StatisticsActivity hub = launch(StatisticsActivity.class);
        View my = fragment(hub, MyStatisticsFragment.class).getView();
        assertEquals("李华 前端工程师", text(my, R.id.tv_name));
        // The single seeded punch gives one attendance day this month and a late status for the
        // day.
        waitUntil("the month", () -> text(my, R.id.tv_attendance_days).equals("出勤1天"));
        assertEquals("1|迟到|", rows(my.findViewById(R.id.rv_num), 6).get(2));
        waitUntil("the day", () -> text(my, R.id.tv_clock_in_status).equals("迟到"));
        assertEquals("上班打卡时间 09:20:00", text(my, R.id.tv_clock_in_time));
        assertEquals("文三路 100 号", text(my, R.id.tv_clock_in_addr));

        // The handle action opens a dialog, and its leave option starts a new approval with the
        // type extra checked below.
        click(my.findViewById(R.id.tv_to_handle));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.v_leave));
        Intent leave = shadowOf(hub).getNextStartedActivity();
        assertEquals(NewApprovalActivity.class.getName(), leave.getComponent().getClassName());
        assertEquals(10, leave.getIntExtra("type", 0));
    }

    @Test
    public void exceptionDetailsListFieldPunchesAndLeavingThePost() {
        addPunch("2", TODAY, "09:00:00", "in", 7);
        addPunch("4", TODAY, "16:30:00", "out", 11);
        loginAs(ADMIN);
        Bundle day = new Bundle();
        day.putString("date_str", TODAY);
        ExceptionDetailsActivity exceptions = launch(ExceptionDetailsActivity.class, day);
        // Waits on the activity's response field, which is non-null once the day's data has
        // arrived.
        waitUntil("the day's exceptions", () -> exceptions.mResponseExceptionDetails != null);
        // Lets delayed posts of up to 600 ms on the main looper run before the pages are read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ViewPager pager = exceptions.findViewById(R.id.vp);
        RecyclerView field = exceptions.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("1|李华|李华|前端工程师|外出时间：09:00|外勤打卡，无外出审批|"), rows(field, 1));

        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ExceptionDetailsFragment offDuty = (ExceptionDetailsFragment) ((BottomAdapter) pager.getAdapter()).getItem(2);
        // Left at 16:30 against an end at 18:00, which is 90 minutes away from the post.
        assertEquals(Arrays.asList("1|赵强|赵强|市场专员|离岗时间：16:30-18:00|离岗90分钟|"),
                rows(offDuty.getView().findViewById(R.id.recyclerView), 1));

        // offline, the screen shows the failure and is closed: nothing of it keeps waiting for the answer
        server.stop();
        ActivityController<ExceptionDetailsActivity> offline = Robolectric.buildActivity(ExceptionDetailsActivity.class,
                new Intent(app, ExceptionDetailsActivity.class).putExtras(day)).setup();
        waitUntil("the failure", () -> latestToast() != null);
        offline.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void indexDetailsRankTheMonthAndFollowTheMonthSwitch() {
        today();
        loginAs(ADMIN);
        IndexDetailsActivity index = launch(IndexDetailsActivity.class);
        // The first page comes from fragment(), and the second from the fragment manager's index
        // 1.
        List<IndexDetailsFragment> pages = Arrays.asList(fragment(index, IndexDetailsFragment.class),
                (IndexDetailsFragment) index.getSupportFragmentManager().getFragments().get(1));
        RecyclerView rabbits = pages.get(0).getView().findViewById(R.id.recyclerView);
        RecyclerView wolves = pages.get(1).getView().findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("王芳|王芳|后端工程师|本月准点下班1天|"), rows(rabbits, 1));
        // Punching out at 20:30 counts as two hours of overtime this month.
        assertEquals(Arrays.asList("李华|李华|前端工程师|本月加班2小时|"), rows(wolves, 1));

        click(index.findViewById(R.id.iv_pre_month));
        // The previous month has no punches, so both lists show only the empty-state text.
        waitUntil("last month, nobody", () -> texts(rabbits).equals("暂无数据|") && texts(wolves).equals("暂无数据|"));

        Bundle tab = new Bundle();
        tab.putInt("select_tab_index", 1);
        // The select_tab_index extra opens the pager on that page.
        assertEquals(1, ((ViewPager) launch(IndexDetailsActivity.class, tab).findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void rankingsOpenOnTheAskedTab() {
        today();
        loginAs(ADMIN);
        Bundle tab = new Bundle();
        tab.putInt("select_tab_index", 1);
        RankingListActivity rankings = launch(RankingListActivity.class, tab);
        ViewPager pager = rankings.findViewById(R.id.vp);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("早到榜|迟到榜|加班榜|", texts(rankings.findViewById(R.id.tab_navigation)));
        RankingListFragment late = (RankingListFragment) ((BottomAdapter) pager.getAdapter()).getItem(1);
        // The 09:20 arrival ranks first on the late list, 20 minutes late.
        assertEquals(Arrays.asList("1|李华|李华|前端工程师|09:20 上班打卡|迟到20分钟|"), rows(late.getView().findViewById(R.id.recyclerView), 1));

        click(findText(rankings.findViewById(R.id.tab_navigation), "加班榜"));
        // The overtime tab uses its own fragment class, found once that tab is clicked.
        OvertimeListFragment overtime = fragment(rankings, OvertimeListFragment.class);
        assertEquals(Arrays.asList("李华|李华|前端工程师|20:30 下班打卡|加班2小时|"), rows(overtime.getView().findViewById(R.id.recyclerView), 1));
        click(findText(rankings.findViewById(R.id.tab_navigation), "早到榜"));
        RankingListFragment early = (RankingListFragment) ((BottomAdapter) pager.getAdapter()).getItem(0);
        // The early list holds only the on-time arrival. The late arrival is absent.
        assertEquals(Arrays.asList("王芳|王芳|后端工程师|08:40 上班打卡|"), rows(early.getView().findViewById(R.id.recyclerView), 1));
    }
}
