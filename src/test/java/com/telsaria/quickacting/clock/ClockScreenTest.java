package com.telsaria.quickacting.clock;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.telsaria.quickacting.AppTest;
import com.telsaria.quickacting.R;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * What the workbench and clock tests share: the seed company's place, the server's clock, GPS fixes
 * through the AMap location SDK, the date picker, approvals and toasts.
 */
abstract class ClockScreenTest extends AppTest {
    /** The seed company's clock point (GCJ-02) and range. */
    static final double COMPANY_LAT = 30.2799;
    static final double COMPANY_LNG = 120.1297;
    /** The SDK turns a GPS (WGS-84) fix into GCJ-02: about this much is added near the company. */
    static final double GCJ_DLAT = -0.00247;
    static final double GCJ_DLNG = 0.00466;

    @Before
    public void wireTheLocation() {
        wireLocation();
    }

    /** Puts the server's clock at this time of today. */
    void serverAt(int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        server.store.clockOffsetMillis = at.getTimeInMillis() - System.currentTimeMillis();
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
}
