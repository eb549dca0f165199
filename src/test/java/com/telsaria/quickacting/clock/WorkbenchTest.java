/*
 * Exercises the workbench tab of the main screen for an employee and for an admin. Tests seed the
 * store with punches, approvals and company memberships, log in, open tab 2, and wait on views
 * that fill asynchronously. They then check the figures, the lists and the intents that taps
 * start. Several tests interleave store changes with a refresh, a pause and resume, or a company
 * switch, to check that the chosen day, the list tab and the company survive the reload.
 */
package com.telsaria.quickacting.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarDataSet;
import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.api.Constant;
import com.telsaria.quickacting.db.DBService;
import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.entity.workbench.ApprovalDetails;
import com.telsaria.quickacting.view.activity.MainActivity;
import com.telsaria.quickacting.view.activity.my.WebViewActivity;
import com.telsaria.quickacting.view.activity.workbench.ApprovalDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.ApprovalListActivity;
import com.telsaria.quickacting.view.activity.workbench.ExceptionDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.NewApprovalActivity;
import com.telsaria.quickacting.view.activity.workbench.NewReissueCardActivity;
import com.telsaria.quickacting.view.activity.workbench.PunchTheClockActivity;
import com.telsaria.quickacting.view.activity.workbench.RankingListActivity;
import com.telsaria.quickacting.view.activity.workbench.ReissueCardDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.StatisticsActivity;
import com.telsaria.quickacting.view.fragment.workbench.WorkbenchAdminFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The employee home, the admin home, the menu, to-do approvals, and switching the company. */
public class WorkbenchTest extends ClockScreenTest {

    @Test
    public void employeeHomeShowsIndicesLeadersAndLinks() {
        // Member 3 arrives at 08:30 and leaves at 19:30, and member 4 is late at 09:40. Members 3
        // and 4 lead the early-arrival and overtime rows, and member 4 leads the late row.
        addPunch("3", day(0), "08:30:00", "in", 8);
        addPunch("4", day(0), "09:40:00", "in", 10);
        addPunch("3", day(0), "19:30:00", "out", 8);
        loginAs("13800000002");
        MainActivity main = launch(MainActivity.class);
        View home = tab(main, 2).getView();
        waitUntil("the workbench summary", () -> text(home, R.id.tv_early_arrival).length() > 0);

        assertEquals("示例科技有限公司", text(home, R.id.tv_company_name));
        assertEquals("王芳", text(home, R.id.tv_early_arrival));
        assertEquals("赵强", text(home, R.id.tv_be_late));
        assertEquals("王芳", text(home, R.id.tv_overtime));
        // own company's early-arrival index: one of two check-ins on time
        RadarDataSet own = (RadarDataSet) ((RadarChart) home.findViewById(R.id.radarChart)).getData().getDataSets().get(1);
        // Data set 1 belongs to the own company, and entry 3 is the early-arrival axis.
        assertEquals(500f, own.getEntryForIndex(3).getValue(), 0f);

        click(home.findViewById(R.id.tv_rule));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Constant.INDEX_RULE_URL, web.getStringExtra("URL"));
        assertEquals("指数规则", web.getStringExtra("WEB_TITLE"));
        click(home.findViewById(R.id.v_be_late));
        Intent ranking = shadowOf(main).getNextStartedActivity();
        assertEquals(RankingListActivity.class.getName(), ranking.getComponent().getClassName());
        // Tapping the late figure opens the ranking screen on tab 1.
        assertEquals(1, ranking.getIntExtra("select_tab_index", -1));
    }

    @Test
    public void adminHomeCountsTheDayAndKeepsAPickedDayOnRefresh() {
        // With the server at 10:00, member 2's 09:40 check-in (status 10) counts as late and
        // member 3's 09:05 check-in (status 7) counts as field.
        serverAt(10, 0);
        addPunch("2", day(0), "09:40:00", "in", 10);
        addPunch("3", day(0), "09:05:00", "in", 7);
        Calendar workday = lastWorkday();
        addPunch("2", ymd(workday), "08:55:00", "in", 8);
        // Member 1 also joins company 101. This makes the company switch at the end of the test
        // possible.
        joinCompany("1", "101");
        loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        WorkbenchAdminFragment fragment = (WorkbenchAdminFragment) tab(main, 2);
        View home = fragment.getView();
        RecyclerView nums = home.findViewById(R.id.rv_num);
        ArcProgress arc = home.findViewById(R.id.arc_progress);
        // The adapter can be null until the first summary arrives. The arc reads 40 while two
        // members have punched today.
        waitUntil("today's numbers", () -> nums.getAdapter() != null && arc.getProgress() == 40);
        // field, leave, late, early, absent, missing
        assertEquals("1|外勤|", texts(rowAt(nums, 0)));
        assertEquals("1|迟到|", texts(rowAt(nums, 2)));

        click(home.findViewById(R.id.tv_change_date));
        View finish = pickDate(main.getWindow().getDecorView(), workday);
        // a refresh (today's summary) still under way while the day is picked
        addApproval("900", "2", "1", "请假", 1, "2024-05-06 10:00:00");
        // The refresh starts before the picked day is confirmed, so its reply for today arrives
        // after the pick. Waiting for both the new total and the picked day's arc of 20 checks
        // that the late reply does not overwrite the day.
        fragment.onRefresh();
        finish.performClick();
        waitUntil("the refreshed summary and that day's numbers",
                () -> text(home, R.id.tv_to_do_approval_total).equals("共1条") && arc.getProgress() == 20);
        assertEquals(new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(workday.getTime()), text(home, R.id.tv_change_date));
        assertEquals("0|迟到|", texts(rowAt(nums, 2)));
        // The picked weekday has one check-in and no check-out. That gives one missing punch, four
        // absent members, and an arc that falls to 20.
        assertEquals("4|旷工|", texts(rowAt(nums, 4)));
        assertEquals("1|缺卡|", texts(rowAt(nums, 5)));
        click(arc);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ExceptionDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The detail screen opens on the picked day, passed as yyyy-MM-dd, not on today.
        assertEquals(ymd(workday), details.getStringExtra("date_str"));

        // a company switch loads the picked day for the new company, which has no punches (no figures)
        click(home.findViewById(R.id.tv_company_name));
        // Option 1 is company 101, which was joined above. It has no punches, so the arc drops to
        // 0 and nobody counts as absent.
        pickInDialog(1);
        waitUntil("the new company's day", () -> arc.getProgress() == 0);
        assertEquals("0|旷工|", texts(rowAt(nums, 4)));
    }

    @Test
    public void menuOpensEachScreen() {
        loginAs("13800000002");
        MainActivity main = launch(MainActivity.class);
        RecyclerView menu = tab(main, 2).getView().findViewById(R.id.rv_workbench);
        // Each row holds the label, the screen it opens, the "type" extra and the "title" string
        // resource. A 0 means the extra is not set, because getIntExtra falls back to 0.
        Object[][] expected = {
                {"打卡", PunchTheClockActivity.class, 0, 0},
                {"统计", StatisticsActivity.class, 0, 0},
                {"审批单", ApprovalListActivity.class, 0, 0},
                {"外出", NewApprovalActivity.class, 12, R.string.go_out},
                {"请假", NewApprovalActivity.class, 10, R.string.ask_for_leave},
                {"补卡", NewReissueCardActivity.class, 0, 0},
                {"加班", NewApprovalActivity.class, 13, R.string.overtime_a}};
        assertEquals(expected.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            View item = rowAt(menu, i);
            assertEquals(expected[i][0] + "|", texts(item));
            click(item);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) expected[i][1]).getName(), intent.getComponent().getClassName());
            assertEquals(expected[i][2], intent.getIntExtra("type", 0));
            assertEquals(expected[i][3], intent.getIntExtra("title", 0));
        }
    }

    @Test
    public void toDoApprovalsListWhatWaitsAndWhatIApplied() throws IOException {
        // Only member 2 gets an avatar file, so only that member's row can load an icon.
        server.store.members.get("2").addProperty("avatar", picture(new File(app.getCacheDir(), "avatar.jpg")).getPath());
        // Approvals 900 and 901 wait on member 1, while 902 was made by member 1. For the admin,
        // the first tab therefore lists two rows and the second tab lists one.
        addApproval("900", "2", "1", "请假", 1, "2024-05-06 10:00:00");
        addApproval("901", "3", "1", "补卡", 0, "2024-05-06 11:00:00");
        addApproval("902", "1", "2", "外出", 12, "2024-05-06 12:00:00");
        loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        View home = tab(main, 2).getView();
        RecyclerView list = home.findViewById(R.id.rv_to_do_approval);
        awaitRows(list, 2);
        assertEquals("共2条", text(home, R.id.tv_to_do_approval_total));
        assertTrue(texts(rowAt(list, 0)).contains("李华的请假|2024-05-06 10:00:00|审批中|"));
        ImageView icon = rowAt(list, 0).findViewById(R.id.iv_icon);
        waitUntil("李华's avatar", () -> icon.getDrawable() != null);

        click(rowAt(list, 1));
        Intent reissue = shadowOf(main).getNextStartedActivity();
        assertEquals(ReissueCardDetailsActivity.class.getName(), reissue.getComponent().getClassName());
        assertEquals("901", ((ApprovalDetails) reissue.getSerializableExtra("approval_detail")).getDataId());
        // A to-do detail opens with type 1. One of the admin's own applications opens with type 2
        // further down.
        assertEquals(1, reissue.getIntExtra("type", 0));

        ViewGroup segments = home.findViewById(R.id.segment_control);
        click(segments.getChildAt(1));
        assertEquals("共1条", text(home, R.id.tv_to_do_approval_total));
        assertTrue(texts(rowAt(list, 0)).contains("张明的外出|"));
        // the row that showed 李华's avatar shows 张明's application, who has none
        assertNull(((ImageView) rowAt(list, 0).findViewById(R.id.iv_icon)).getDrawable());
        click(rowAt(list, 0));
        Intent mine = shadowOf(main).getNextStartedActivity();
        assertEquals(ApprovalDetailsActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(2, mine.getIntExtra("type", 0));

        // a refresh keeps the tab's list: my applications, with the one made meanwhile
        addApproval("903", "1", "3", "请假", 10, "2024-05-06 13:00:00");
        ((WorkbenchAdminFragment) tab(main, 2)).onRefresh();
        // The refresh must keep the second tab. It picks up 903 and counts two of the admin's
        // applications.
        awaitText(list, "张明的请假");
        assertEquals("共2条", text(home, R.id.tv_to_do_approval_total));
    }

    /** Back on the employee home from an application's detail, the tab still lists my applications. */
    @Test
    public void myApplicationsStayListedAfterReturningFromADetail() {
        addApproval("902", "2", "1", "外出", 12, "2024-05-06 12:00:00");
        loginAs("13800000002");
        // The controller is kept so that the test can pause, stop, start and resume the same
        // activity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View home = tab(main.get(), 2).getView();
        waitUntil("the workbench summary", () -> text(home, R.id.tv_to_do_approval_total).length() > 0);
        click(((ViewGroup) home.findViewById(R.id.segment_control)).getChildAt(1));
        RecyclerView list = home.findViewById(R.id.rv_to_do_approval);
        click(rowAt(list, 0));
        assertEquals(2, shadowOf(main.get()).getNextStartedActivity().getIntExtra("type", 0));

        // The approval is stored while the screen is stopped. Only the resume can bring it into
        // the list.
        main.pause().stop();
        addApproval("903", "2", "1", "请假", 10, "2024-05-06 13:00:00");
        main.start().resume();
        awaitText(list, "李华的请假");
        assertEquals("共2条", text(home, R.id.tv_to_do_approval_total));
    }

    @Test
    public void switchingTheCompanyReloadsTheHome() {
        joinCompany("2", "101");
        loginAs("13800000002");
        MainActivity main = launch(MainActivity.class);
        View home = tab(main, 2).getView();
        // The picker reads the companies cached in the local database, so the test waits until
        // both are stored before opening it.
        waitUntil("the company list cached", () -> {
            List<CompanyEntity> cached = DBService.getInstance(app).getCompanyList(app.getCurrentUser());
            return cached != null && cached.size() == 2;
        });

        click(home.findViewById(R.id.tv_company_name));
        pickInDialog(1);
        waitUntil("the new company's name", () -> text(home, R.id.tv_company_name).equals("云帆网络科技有限公司"));
        // The switch must update both the local current user and the member's company on the
        // server.
        assertEquals("101", DApplication.getInstance().getCurrentUser().getCompanyId());
        assertEquals("101", server.store.members.get("2").get("companyId").getAsString());
    }
}
