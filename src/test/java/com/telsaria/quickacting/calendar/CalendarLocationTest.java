package com.telsaria.quickacting.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.view.activity.calendar.LocationActivity;
import com.telsaria.quickacting.view.activity.calendar.NewCalendarActivity;

import org.junit.Before;
import org.junit.Test;

import standin.server.Store;

/** K9: the event's place, located by GPS on the map and named by the user. */
public class CalendarLocationTest extends CalendarScreenTest {

    private NewCalendarActivity form;

    @Before
    public void openForm() {
        wireLocation();
        loginAs(ADMIN);
        form = newForm();
    }

    @Test
    public void theLocatedSpotAndItsNameAreSavedWithTheEvent() {
        click(form.findViewById(R.id.tv_label_addr));
        LocationActivity place = open(form, LocationActivity.class);
        gpsUntil(30, 120, "a located spot", () -> text(place, R.id.tv_lat_lng).matches("[0-9.]+, [0-9.]+"));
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
