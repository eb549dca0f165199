/*
 * Checks that a place chosen on the location screen ends up in the saved event. The form opens the
 * location screen, the test waits until a GPS fix given as 30, 120 has produced coordinates on
 * that screen, and the typed place name is handed back to the form. The save is then checked
 * against the last stored calendar event.
 */
package com.telsaria.quickacting.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.view.activity.calendar.LocationActivity;
import com.telsaria.quickacting.view.activity.calendar.NewCalendarActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import standin.server.Store;

/** The event's place, located by GPS on the map and named by the user. */
public class CalendarLocationTest extends CalendarScreenTest {

    private NewCalendarActivity form;

    @Before
    public void openForm() {
        // Runs before login and newForm, so what it sets up is in place before any screen of this
        // test starts.
        wireLocation();
        loginAs(ADMIN);
        form = newForm();
    }

    @Test
    public void theLocatedSpotAndItsNameAreSavedWithTheEvent() {
        click(form.findViewById(R.id.tv_label_addr));
        LocationActivity place = open(form, LocationActivity.class);
        // mLatLng is read by reflection; the wait ends as soon as the screen holds any coordinate.
        gpsUntil(30, 120, "a located spot", () -> ReflectionHelpers.getField(place, "mLatLng") != null);
        // the SDK turns the GPS fix into the map's coordinates (GCJ-02)
        LatLng spot = ReflectionHelpers.getField(place, "mLatLng");
        // Only the prefix 29.99 is compared, because the converted latitude lies just below the 30
        // of the fix, so an exact match with 30 would fail.
        assertTrue(String.valueOf(spot.latitude), String.valueOf(spot.latitude).startsWith("29.99"));

        type((EditText) place.findViewById(R.id.et_addr), "西湖文化广场");
        click(place.findViewById(R.id.btn_title_right));
        // Without returnTo the form never receives the location screen's result, and tv_addr keeps
        // its old text.
        returnTo(form, place);
        assertEquals("西湖文化广场", text(form, R.id.tv_addr));

        click(form.findViewById(R.id.btn_title_right));
        waitUntil("the save", () -> "新建成功".equals(latestToast()));
        JsonObject event = lastEvent();
        assertEquals("西湖文化广场", Store.s(event, "address"));
        // The 0.01 tolerance accepts the shifted map coordinates; for example, a stored 29.995
        // differs from 30 by 0.005.
        assertEquals(30, Double.parseDouble(Store.s(event, "lat")), 0.01);
        assertEquals(120, Double.parseDouble(Store.s(event, "lng")), 0.01);
    }
}
