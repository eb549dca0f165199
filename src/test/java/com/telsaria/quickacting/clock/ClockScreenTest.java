package com.telsaria.quickacting.clock;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.APSService;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telsaria.quickacting.AppTest;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.view.activity.MainActivity;
import com.telsaria.quickacting.view.adapter.BottomAdapter;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What the workbench and clock tests share: the seed company's place, the server's clock, GPS fixes
 * through the AMap location SDK, and reading texts and rows off a screen.
 */
abstract class ClockScreenTest extends AppTest {
    /** The seed company's clock point (GCJ-02) and range. */
    static final double COMPANY_LAT = 30.2799;
    static final double COMPANY_LNG = 120.1297;
    /** The SDK turns a GPS (WGS-84) fix into GCJ-02: about this much is added near the company. */
    static final double GCJ_DLAT = -0.00247;
    static final double GCJ_DLNG = 0.00466;

    private LocationManager locationManager;

    @Before
    public void wireLocation() {
        // the SDK binds its APSService; Robolectric hands it the service's own binder
        APSService service = Robolectric.buildService(APSService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, APSService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, APSService.class), binder);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Puts the server's clock at this time of today. */
    void serverAt(int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        server.store.clockOffsetMillis = at.getTimeInMillis() - System.currentTimeMillis();
    }

    /** Feeds GPS fixes at the point (the converted fix lands metres away) until the screen shows the condition. */
    void gpsUntil(double gcjLat, double gcjLng, String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(gcjLat - GCJ_DLAT);
            fix.setLongitude(gcjLng - GCJ_DLNG);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager).simulateLocation(fix);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no GPS fix reached the screen: " + what);
    }

    /** The last Monday-to-Friday before today (a day the statistics expect punches on). */
    static Calendar lastWorkday() {
        Calendar day = Calendar.getInstance();
        do {
            day.add(Calendar.DAY_OF_MONTH, -1);
        } while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        return day;
    }

    static String ymd(Calendar day) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    /** Turns the date wheels of the open time picker to the day and presses its finish button. */
    static View pickDate(View root, Calendar day) {
        View picker = root.findViewById(R.id.timepicker);
        ((WheelView) picker.findViewById(R.id.year)).setValue(day.get(Calendar.YEAR) - 1994);
        ((WheelView) picker.findViewById(R.id.month)).setValue(day.get(Calendar.MONTH));
        ((WheelView) picker.findViewById(R.id.day)).setValue(day.get(Calendar.DAY_OF_MONTH) - 1);
        return ((View) picker.getParent()).findViewById(R.id.tv_finish);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date());
    }

    /** A punch row as the server keeps it (ClockRoutes.java). */
    void addPunch(String memberId, String day, String time, String kind, int status) {
        JsonObject row = new JsonObject();
        row.addProperty("punchId", server.store.newId());
        row.addProperty("memberId", memberId);
        row.addProperty("companyId", "100");
        row.addProperty("day", day);
        row.addProperty("time", time);
        row.addProperty("millis", 0L);
        row.addProperty("kind", kind);
        row.addProperty("status", status);
        row.addProperty("lat", COMPANY_LAT);
        row.addProperty("lng", COMPANY_LNG);
        row.addProperty("addr", "文三路");
        row.addProperty("remark", "");
        row.add("imgs", new JsonArray());
        server.store.table("punches").add(row);
    }

    /** An approval row as the approvals part keeps it (ApprovalRoutes.java). */
    void addApproval(String dataId, String authorId, String opertor, String type, int checktype, String createtime) {
        JsonObject row = new JsonObject();
        row.addProperty("dataId", dataId);
        row.addProperty("companyId", "100");
        row.addProperty("kind", "补卡".equals(type) ? "reissue" : "approval");
        row.addProperty("checktype", checktype);
        row.addProperty("type", type);
        row.addProperty("title", Store.s(server.store.members.get(authorId), "name") + "的" + type);
        row.addProperty("authorId", authorId);
        row.addProperty("opertor", opertor);
        row.addProperty("status", 1);
        row.addProperty("createtime", createtime);
        row.addProperty("createMillis", 0L);
        server.store.table("approvals").add(row);
    }

    /** The text of the newest toast (the clock screen's toasts carry their own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The fragment of the main screen's tab. */
    static Fragment tab(MainActivity main, int position) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        return ((BottomAdapter) pager.getAdapter()).getItem(position);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the visible TextViews under the view, each followed by "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The list's laid-out row at the position. */
    static View rowAt(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
