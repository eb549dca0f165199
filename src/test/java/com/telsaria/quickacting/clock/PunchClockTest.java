/*
 * Drives the punch-clock screen end to end against the test server's store. It moves the server's
 * clock with serverAt, feeds GPS fixes through openAt, taps the screen's buttons and dialogs, and
 * then checks both the labels shown and the rows written to the store's punches table. Several
 * tests chain steps on one screen: check-in, then check-out, then an updated check-out. Those
 * steps rely on the order of calls, because each click punches whatever the button currently
 * offers.
 */
package com.telsaria.quickacting.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.location.DPoint;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.preference.SharedPreferencesUtil;
import com.telsaria.quickacting.view.activity.workbench.ClockLoactionActivity;
import com.telsaria.quickacting.view.activity.workbench.FastClockActivity;
import com.telsaria.quickacting.view.activity.workbench.NewReissueCardActivity;
import com.telsaria.quickacting.view.activity.workbench.PunchTheClockActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

/** Punching the clock (in range, late / early / update, field, a past day), the range map, fast clock. */
public class PunchClockTest extends ClockScreenTest {

    @Test
    public void punchInRangeRecordsANormalCheckIn() {
        // At 08:50 the punch falls before the 09:00 start that openAt waits for, so the check-in
        // counts as normal.
        serverAt(8, 50);
        loginAs("13800000002");
        // Adding 0.001 degrees of latitude moves the fix about 111 m north of the clock point,
        // which stays inside the 300 m range that the range-map test reads.
        PunchTheClockActivity screen = openAt(COMPANY_LAT + 0.001, COMPANY_LNG, "已进入考勤范围");

        click(screen.findViewById(R.id.v_clock_in));
        waitUntil("the check-in shown", () -> visible(screen, R.id.group_clock_in_info));
        // The toast is awaited separately from the info block, since the two can appear on
        // different passes of the main looper.
        waitUntil("the toast", () -> "打卡成功".equals(toast()));
        assertEquals("正常", text(screen, R.id.tv_clock_in_status));
        assertTrue(text(screen, R.id.tv_clock_in_time).startsWith("打卡时间 08:50:"));
        assertEquals("杭州市西湖区文三路 100 号", text(screen, R.id.tv_clock_in_addr));
        List<JsonObject> rows = punches("2");
        assertEquals(1, rows.size());
        assertEquals("in", rows.get(0).get("kind").getAsString());
        // The store records a normal in-range check-in with status 8. The field test below expects
        // 7 for a field punch.
        assertEquals(8, rows.get(0).get("status").getAsInt());
        // the button now punches the check-out
        assertTrue(visible(screen, R.id.cl_clock_btn));
        // The label depends on whether the server's clock is already past the end of the working
        // day, so either text is accepted.
        assertTrue(text(screen, R.id.tv_clock_in).matches("下班|早退打卡"));
    }

    @Test
    public void lateCheckInEarlyCheckOutAndAnUpdatedCheckOut() {
        // A check-in at 09:30 is after the 09:00 start, so the screen marks it late and shows the
        // to-handle group.
        serverAt(9, 30);
        loginAs("13800000002");
        PunchTheClockActivity screen = openAt(COMPANY_LAT, COMPANY_LNG, "已进入考勤范围");
        click(screen.findViewById(R.id.v_clock_in));
        waitUntil("the check-in shown", () -> visible(screen, R.id.group_clock_in_info));
        assertEquals("迟到", text(screen, R.id.tv_clock_in_status));
        assertTrue(visible(screen, R.id.group_to_handle));
        click(screen.findViewById(R.id.tv_to_handle));
        // The to-handle dialog's reissue entry must start the reissue screen. Only the started
        // intent is checked; the activity itself is not followed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.v_replacement_card));
        assertEquals(NewReissueCardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Moving the server's clock to 17:00 makes the same button punch a check-out, which comes
        // too early.
        serverAt(17, 0);
        click(screen.findViewById(R.id.v_clock_in));
        waitUntil("the check-out shown", () -> visible(screen, R.id.group_clock_out_info));
        assertEquals("早退", text(screen, R.id.tv_clock_out_status));

        // Updating the check-out at 18:10 must replace the early one, not add a second row. The
        // single "out" row asserted below proves this.
        serverAt(18, 10);
        click(screen.findViewById(R.id.tv_update_clock));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitUntil("the updated check-out", () -> text(screen, R.id.tv_clock_out_status).equals("正常"));
        List<JsonObject> outs = punches("2").stream().filter(r -> r.get("kind").getAsString().equals("out")).collect(Collectors.toList());
        assertEquals(1, outs.size());
        assertTrue(outs.get(0).get("time").getAsString().startsWith("18:10"));
    }

    @Test
    public void outOfRangeTakesAFieldPunchWithRemarkAndPhoto() throws Exception {
        loginAs("13800000002");
        // Adding 0.05 degrees of latitude puts the fix roughly 5.5 km away. That is far outside
        // the range, so the button turns into a field punch.
        PunchTheClockActivity screen = openAt(COMPANY_LAT + 0.05, COMPANY_LNG, "不在考勤范围内");
        assertEquals("外勤打卡", text(screen, R.id.tv_clock_in));

        click(screen.findViewById(R.id.v_clock_in));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type((EditText) dialog.findViewById(R.id.et_remark), "拜访客户");
        click(dialog.findViewById(R.id.v_add_photo));
        // The camera result is delivered back to the activity, and the dialog adds one photo view
        // for it.
        photoFromCamera(screen);
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.ll_photos)).getChildCount());

        click(dialog.findViewById(R.id.btn_clock_field));
        waitUntil("the field punch shown", () -> visible(screen, R.id.group_clock_in_info));
        assertEquals("外勤", text(screen, R.id.tv_clock_in_status));
        JsonObject row = punches("2").get(0);
        // Status 7 marks a field punch. The remark and the saved .jpg path travel with the row.
        assertEquals(7, row.get("status").getAsInt());
        assertEquals("拜访客户", row.get("remark").getAsString());
        assertEquals(1, row.getAsJsonArray("imgs").size());
        assertTrue(row.getAsJsonArray("imgs").get(0).getAsString().endsWith(".jpg"));
    }

    @Test
    public void aPastWorkdayShowsItsMissingCheckOut() {
        // Only a check-in is stored for the last weekday. lastWorkday skips Saturday and Sunday,
        // so the screen expects a check-out that day and reports it missing.
        addPunch("2", ymd(lastWorkday()), "08:55:00", "in", 8);
        loginAs("13800000002");
        PunchTheClockActivity screen = openAt(COMPANY_LAT, COMPANY_LNG, "已进入考勤范围");

        click(screen.findViewById(R.id.tv_change_date));
        // pickDate only turns the wheels and returns the finish button, so clicking it is what
        // loads the chosen day.
        click(pickDate(screen.getWindow().getDecorView(), lastWorkday()));
        waitUntil("that day's punches", () -> visible(screen, R.id.group_clock_out_info));
        assertEquals("打卡时间 08:55:00", text(screen, R.id.tv_clock_in_time));
        assertEquals("缺卡", text(screen, R.id.tv_clock_out_status));
        assertTrue(visible(screen, R.id.group_clock_out_to_handle));
    }

    /** Today's check-in puts the button below the check-out block; a day without one puts it back. */
    @Test
    public void aDayWithoutCheckInPutsTheButtonBackBelowTheCheckIn() {
        // day(0) stands for today. Having this check-in is what moves the button below the
        // check-out block.
        addPunch("2", day(0), "08:55:00", "in", 8);
        loginAs("13800000002");
        PunchTheClockActivity screen = launch(PunchTheClockActivity.class);
        waitUntil("today's check-in", () -> visible(screen, R.id.group_clock_in_info));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        click(screen.findViewById(R.id.tv_change_date));
        click(pickDate(screen.getWindow().getDecorView(), tomorrow));
        // Tomorrow has no punches, so the check-in info hides and the button must be anchored
        // again under cl_clock_in.
        waitUntil("tomorrow's button", () -> !visible(screen, R.id.group_clock_in_info));
        ConstraintLayout.LayoutParams button = (ConstraintLayout.LayoutParams) screen.findViewById(R.id.cl_clock_btn).getLayoutParams();
        assertEquals(R.id.cl_clock_in, button.topToBottom);
    }

    @Test
    public void rangeMapShowsTheCompanyAndItsRange() throws Exception {
        loginAs("13800000002");
        PunchTheClockActivity screen = launch(PunchTheClockActivity.class);
        waitUntil("the attendance rules", () -> text(screen, R.id.tv_office_hours).equals("上班时间09:00"));

        click(screen.findViewById(R.id.tv_office_clock_look));
        Intent intent = shadowOf(screen).peekNextStartedActivity();
        // The range screen receives the rule's radius as the "distance" extra. peek leaves the
        // intent in place so that follow can still start it.
        assertEquals(300, intent.getIntExtra("distance", 0));
        ClockLoactionActivity map = follow(screen, ClockLoactionActivity.class);
        assertEquals("查看范围", text(map, R.id.tv_title));
        // The company marker is read through reflection from a private field. It must sit on the
        // GCJ-02 clock point itself, within 1e-6 degrees.
        Marker company = ReflectionHelpers.getField(map, "mCompanyMarker");
        assertEquals(COMPANY_LAT, company.getPosition().latitude, 1e-6);
        assertEquals(COMPANY_LNG, company.getPosition().longitude, 1e-6);
    }

    @Test
    public void fastClockSavesItsWindowToTheServerAndThePreferences() {
        loginAs("13800000002");
        PunchTheClockActivity screen = launch(PunchTheClockActivity.class);
        click(screen.findViewById(R.id.iv_title_right));
        FastClockActivity fast = follow(screen, FastClockActivity.class);
        // A fresh member starts with a window of one hour before work.
        assertEquals("上班前1小时", text(fast, R.id.tv_start_time));

        click(fast.findViewById(R.id.switch_clock));
        // Turning the switch stores "1" under SP_FAST_CLOCK, where the default is "0".
        waitUntil("the switch saved", () -> "1".equals(SharedPreferencesUtil.getData(app, "SP_FAST_CLOCK", "0")));
        click(fast.findViewById(R.id.tv_label_start_time));
        // The first option of the dialog is the two-hour window. The label changes at once, and
        // the preference is written afterwards.
        pickInDialog(0);
        assertEquals("上班前2小时", text(fast, R.id.tv_start_time));
        waitUntil("the window saved", () -> "上班前2小时".equals(SharedPreferencesUtil.getData(app, "FAST_CLOCK_IN_START_TIME", "")));

        // The server keeps the whole fast-clock setting in member 2's user JSON. The leave end was
        // not touched, so it keeps its one-hour default.
        JsonObject saved = server.store.userJson(server.store.members.get("2"), "t").getAsJsonObject("fastClockBean");
        assertEquals("1", saved.get("fastSign").getAsString());
        assertEquals("上班前2小时", saved.get("signStarttime").getAsString());
        assertEquals("下班后1小时", saved.get("leaveEndtime").getAsString());
    }

    /**
     * Launches the screen, waits for the rules to load, then sends GPS fixes until the range
     * header matches and mCurrDPoint holds a non-zero latitude. Each fix is the wanted GCJ-02
     * point minus the SDK's shift, because the SDK adds the shift back. For example, a wanted
     * latitude of 30.2809 is sent as 30.28337, and the SDK returns about 30.2809.
     */
    private PunchTheClockActivity openAt(double lat, double lng, String header) {
        PunchTheClockActivity screen = launch(PunchTheClockActivity.class);
        waitUntil("the attendance rules", () -> text(screen, R.id.tv_office_hours).equals("上班时间09:00"));
        // the screen says "out of range" before any fix too: wait for the point a punch sends
        gpsUntil(lat - GCJ_DLAT, lng - GCJ_DLNG, header, () -> text(screen, R.id.tv_clock_in_range).equals(header)
                && ReflectionHelpers.<DPoint>getField(screen, "mCurrDPoint").getLatitude() != 0);
        return screen;
    }

    /**
     * Filters the shared punches table down to one member's rows. Rows keep the order in which the
     * table holds them.
     */
    private List<JsonObject> punches(String memberId) {
        return server.store.table("punches").stream()
                .filter(r -> memberId.equals(r.get("memberId").getAsString())).collect(Collectors.toList());
    }

    /**
     * Counts only VISIBLE, so INVISIBLE and GONE both read as hidden.
     */
    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
