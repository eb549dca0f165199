package com.telsaria.quickacting.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.amap.api.location.APSService;
import com.google.gson.JsonObject;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.view.activity.calendar.LocationActivity;
import com.telsaria.quickacting.view.activity.calendar.NewCalendarActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.server.Store;

/** K9: the event's place, located by GPS on the map and named by the user. */
public class CalendarLocationTest extends CalendarScreenTest {

    private NewCalendarActivity form;

    @Before
    public void openForm() {
        // the location SDK's service, bound in-process as Android would bind it
        APSService service = Robolectric.buildService(APSService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, APSService.class),
                service.onBind(new Intent(app, APSService.class)));
        loginAs(ADMIN);
        form = newForm();
    }

    /**
     * The device's GPS reports 30°N 120°E, once a second, until the screen shows a spot (the SDK's
     * own threads run in real time: a second of the main looper's clock per quarter second).
     */
    private void gpsFixAt30N120E(LocationActivity place) throws InterruptedException {
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        for (int i = 0; i < 40 && !text(place, R.id.tv_lat_lng).matches("[0-9.]+, [0-9.]+"); i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(30);
            fix.setLongitude(120);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(fix);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(250);
        }
    }

    @Test
    public void theLocatedSpotAndItsNameAreSavedWithTheEvent() throws InterruptedException {
        click(form.findViewById(R.id.tv_label_addr));
        LocationActivity place = open(form, LocationActivity.class);
        gpsFixAt30N120E(place);
        // the SDK turns the GPS fix into the map's coordinates (GCJ-02)
        assertTrue(text(place, R.id.tv_lat_lng), text(place, R.id.tv_lat_lng).startsWith("29.99"));

        type((EditText) place.findViewById(R.id.et_addr), "西湖文化广场");
        click(place.findViewById(R.id.btn_title_right));
        returnTo(form, place);
        assertEquals("西湖文化广场", text(form, R.id.tv_addr));

        click(form.findViewById(R.id.btn_title_right));
        waitUntil("the save", () -> "新建成功".equals(latestToast()));
        JsonObject event = lastEvent();
        assertEquals("西湖文化广场", Store.s(event, "address"));
        assertEquals(30, Double.parseDouble(Store.s(event, "lat")), 0.01);
        assertEquals(120, Double.parseDouble(Store.s(event, "lng")), 0.01);
    }

    @Test
    public void aPlaceNeedsAName() {
        click(form.findViewById(R.id.tv_label_addr));
        LocationActivity place = open(form, LocationActivity.class);
        click(place.findViewById(R.id.btn_title_right));
        assertEquals("请输入地点", latestToast());
        assertFalse(place.isFinishing());
    }
}
