/*
 * Base class of the calendar screen tests. Events are seeded by sending the new-event request
 * through the app's own API client and are read back from the test server's calendarEvents table.
 * Helpers find the schedule tab, its list and a day's cell, and launch the detail and form screens
 * with the extras the day list uses. open and returnTo form a pair: open records the intent a
 * parent started, keyed by the child activity, and returnTo uses that record to deliver the
 * child's result, with both intents copied through a Parcel.
 */
package com.telsaria.quickacting.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.ldf.calendar.view.MonthPager;
import com.google.gson.JsonObject;
import com.telsaria.quickacting.AppTest;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.calendar.RequestNewCalendar;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.view.activity.MainActivity;
import com.telsaria.quickacting.view.activity.calendar.CalendarDetailActivity;
import com.telsaria.quickacting.view.activity.calendar.NewCalendarActivity;
import com.telsaria.quickacting.view.fragment.calendar.CalendarFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.server.Store;

/**
 * What the calendar tests share: events made through the app's own API client, the schedule tab,
 * its day cells, and the results the screens hand back.
 */
abstract class CalendarScreenTest extends AppTest {

    /**
     * Login phone of the seed admin, whose member id '1' the tests check as creatorId.
     */
    static final String ADMIN = "13800000001";

    /** An event of the logged-in member, made as the new-event form sends it; returns its id. */
    String addEvent(String title, String start, String end, String address, String... memberIds) {
        RequestNewCalendar request = new RequestNewCalendar();
        request.setTitle(title);
        request.setStartTime(start);
        request.setEndTime(end);
        request.setRemindTime("提前15分钟");
        request.setMediaList(new ArrayList<>());
        // Lat and lng are sent only together with an address, so an event without an address has
        // neither.
        if (address != null) {
            request.setAddress(address);
            request.setLat("30.2799");
            request.setLng("120.1297");
        }
        // Each id becomes a ContactEntity with only memberId set; no ids gives an empty list.
        List<ContactEntity> members = new ArrayList<>();
        for (String id : memberIds) {
            ContactEntity c = new ContactEntity();
            c.setMemberId(id);
            members.add(c);
        }
        request.setJoinMemberList(members);
        // blockingFirst waits on the calling thread for the answer, so the row already exists when
        // the table is read below.
        BaseEntity answer = ApiService.getInstance().apiInterface.newCalendar(StringUtil.objToJson(request)).blockingFirst();
        assertEquals(answer.msg, 200, answer.code);
        // The newest row is taken as this event's row, which holds as long as nothing else adds an
        // event in between.
        List<JsonObject> events = server.store.table("calendarEvents");
        return Store.s(events.get(events.size() - 1), "eventId");
    }

    JsonObject storedEvent(String eventId) {
        for (JsonObject event : server.store.table("calendarEvents")) {
            if (eventId.equals(Store.s(event, "eventId"))) {
                return event;
            }
        }
        throw new AssertionError("no event " + eventId);
    }

    JsonObject lastEvent() {
        List<JsonObject> events = server.store.table("calendarEvents");
        return events.get(events.size() - 1);
    }

    /**
     * Each element adds its memberId, or its own string when it is not an object, followed by a
     * comma: members 2 and 3 give '2,3,', and an empty array gives ''.
     */
    static String ids(JsonArray array) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < array.size(); i++) {
            out.append(array.get(i).isJsonObject() ? Store.s(array.get(i).getAsJsonObject(), "memberId") : array.get(i).getAsString()).append(',');
        }
        return out.toString();
    }

    /** The schedule tab of the main screen of the logged-in member. */
    CalendarFragment calendarTab() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tab_calendar));
        return fragment(main, CalendarFragment.class);
    }

    static RecyclerView list(CalendarFragment tab) {
        return tab.requireView().findViewById(R.id.recyclerView);
    }

    /** The day cell of the calendar pages that shows the day ("yyyy-MM-dd"). */
    static View dayCell(CalendarFragment tab, String day) {
        // Idles the main looper for 100 ms first, so the pager has built its pages and cells
        // before the search.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        String[] ymd = day.split("-");
        CalendarDate date = new CalendarDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        MonthPager pager = tab.requireView().findViewById(R.id.calendar_view);
        // Every page child of the MonthPager is searched, so a day on an adjacent page is found if
        // that page has been built; cells whose day is null are skipped.
        for (int p = 0; p < pager.getChildCount(); p++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(p);
            for (int i = 0; i < page.getChildCount(); i++) {
                DayView cell = (DayView) page.getChildAt(i);
                if (cell.getDay() != null && date.equals(cell.getDay().getDate())) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    /** The detail screen as the day list opens it. */
    CalendarDetailActivity openDetail(String eventId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("eventId", eventId);
        CalendarDetailActivity detail = launch(CalendarDetailActivity.class, bundle);
        if (title != null) {
            waitUntil("the detail of " + title, () -> title.equals(text(detail, R.id.tv_calendar_title)));
        }
        return detail;
    }

    /** The new-event form as the day list opens it, on today. */
    NewCalendarActivity newForm() {
        Bundle bundle = new Bundle();
        // Passes a new CalendarDate as the chosen day; the tests expect the form to start on
        // today.
        bundle.putSerializable("CalendarDate", new CalendarDate());
        return launch(NewCalendarActivity.class, bundle);
    }

    /**
     * Opens the screen that from started for a result; returnTo hands that screen's result back.
     * Both intents travel through a Parcel, as Android passes them between screens (the lists in
     * their extras arrive as copies).
     */
    <T extends Activity> T open(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so each started screen can be opened only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The child gets the parceled copy, so the lists in its extras are separate objects from
        // those the parent still holds.
        T child = Robolectric.buildActivity(cls, parceled(intent)).setup().get();
        // The parent's own intent is stored, because that is the intent receiveResult is later
        // given.
        started.put(child, intent);
        return child;
    }

    /**
     * Keyed by the child activity; entries are never removed, so they last as long as the test
     * instance.
     */
    private final Map<Activity, Intent> started = new HashMap<>();

    private static Intent parceled(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // Rewinds the read position to 0 after writing; without this, createFromParcel would
            // start reading at the end of the data.
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            // The test's class loader is set on the copy so that app classes in the extras, such
            // as a serialized CalendarDate, can be unmarshalled.
            copy.setExtrasClassLoader(CalendarScreenTest.class.getClassLoader());
            return copy;
        } finally {
            // Recycled in finally, so the parcel is released even when reading fails.
            parcel.recycle();
        }
    }

    void returnTo(Activity from, Activity child) {
        // Fails for a child that was not opened through open, since no request intent was recorded
        // for it.
        assertNotNull(started.get(child));
        // The result intent is parceled like the start intent; a null result intent stays null.
        shadowOf(from).receiveResult(started.get(child), shadowOf(child).getResultCode(), parceled(shadowOf(child).getResultIntent()));
        ShadowLooper.idleMainLooper();
    }
}
