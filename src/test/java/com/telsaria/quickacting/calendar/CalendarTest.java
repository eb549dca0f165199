/*
 * Exercises the schedule tab and the event screens end to end. Covered are the day list and
 * switching days, an event's detail and participants, cancelling, and creating and editing through
 * the form. It also covers the form's time and title rules, and two cases where a reused image row
 * must not keep an earlier picture. Events are mostly seeded with addEvent and checked on screen;
 * saves made on screen are checked in the calendarEvents table through lastEvent or storedEvent.
 */
package com.telsaria.quickacting.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.view.activity.calendar.CalendarDetailActivity;
import com.telsaria.quickacting.view.activity.calendar.NewCalendarActivity;
import com.telsaria.quickacting.view.activity.calendar.SelectedContactActivity;
import com.telsaria.quickacting.view.adapter.calendar.NewCalendarImgAdapter;
import com.telsaria.quickacting.view.fragment.calendar.CalendarFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import standin.server.Store;

/** The day list, an event's detail, cancelling, a new event, editing; the form's rules. */
public class CalendarTest extends CalendarScreenTest {

    /** Another day of this week's row (weeks start on Monday). */
    private static String otherDayThisWeek() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); adding 5 modulo 7 gives the
        // Monday-based column: Monday 2 gives 0, Wednesday 4 gives 2, Sunday 1 gives 6.
        int column = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // On Monday (column 0) tomorrow is still in this week's row; on other days, going back
        // column days lands on this row's Monday, for example day(-2) on a Wednesday.
        return column == 0 ? day(1) : day(-column);
    }

    @Test
    public void dayListShowsTheDaysEventsAndTappingADayLoadsThatDay() {
        loginAs(ADMIN);
        // The other day lies in the row the calendar shows, so its cell exists and dayCell can
        // find it.
        String other = otherDayThisWeek();
        addEvent("周会", day(0) + " 09:00", day(0) + " 10:00", null);
        addEvent("需求评审", other + " 14:00", other + " 15:30", null);
        CalendarFragment tab = calendarTab();
        RecyclerView list = list(tab);
        awaitText(list, "周会");
        // Row texts are joined with '|' in the order start, end, title.
        assertTrue(texts(list), texts(list).contains("09:00|10:00|周会|"));
        assertFalse(texts(list).contains("需求评审"));

        click(dayCell(tab, other));
        awaitText(list, "需求评审");
        assertTrue(texts(list).contains("14:00|15:30|需求评审|"));
        assertFalse(texts(list).contains("周会"));
    }

    @Test
    public void tappingAnEventShowsItsDetailAndParticipants() {
        loginAs(ADMIN);
        // Member '2' is the only participant, so the detail lists 李华 alone.
        addEvent("项目启动会", day(0) + " 09:00", day(0) + " 10:00", "文三路 100 号", "2");
        CalendarFragment tab = calendarTab();
        awaitText(list(tab), "项目启动会");
        click(row(list(tab), "项目启动会"));
        CalendarDetailActivity detail = follow(tab.requireActivity(), CalendarDetailActivity.class);
        waitUntil("the detail", () -> "项目启动会".equals(text(detail, R.id.tv_calendar_title)));

        // The detail shows start and end as full date-times joined by '-'.
        assertEquals(day(0) + " 09:00-" + day(0) + " 10:00", text(detail, R.id.tv_time));
        assertEquals("提前15分钟", text(detail, R.id.tv_remind));
        assertEquals("李华", text(detail, R.id.tv_contact));
        assertEquals("文三路 100 号", text(detail, R.id.tv_addr));

        click(detail.findViewById(R.id.tv_contact));
        SelectedContactActivity people = follow(detail, SelectedContactActivity.class);
        assertEquals("李华|李华|前端工程师|", texts(people.findViewById(R.id.recyclerView)));
    }

    @Test
    public void cancellingAnEventClosesItAndTakesItOffTheList() {
        loginAs(ADMIN);
        String id = addEvent("例会", day(0) + " 09:00", day(0) + " 10:00", null);
        CalendarDetailActivity detail = openDetail(id, "例会");

        // The title-right icon opens a menu dialog, and cancel is one of its entries.
        click(detail.findViewById(R.id.iv_title_right));
        click(dialog().findViewById(R.id.v_cancel_calendar));
        waitUntil("the cancel", () -> "取消成功".equals(latestToast()));
        assertTrue(detail.isFinishing());
        // The stored row is only flagged cancelled, not deleted, so storedEvent still finds it.
        assertTrue(storedEvent(id).get("cancelled").getAsBoolean());

        // A second event is added so the list has something to wait for: once 午餐 shows, the list
        // has loaded, and only then does the absence of 例会 mean anything.
        addEvent("午餐", day(0) + " 12:00", day(0) + " 13:00", null);
        CalendarFragment tab = calendarTab();
        awaitText(list(tab), "午餐");
        assertFalse(texts(list(tab)).contains("例会"));
    }

    @Test
    public void newEventFromTheDayListIsStoredWithItsTimesAndReminder() {
        loginAs(ADMIN);
        CalendarFragment tab = calendarTab();
        click(tab.requireView().findViewById(R.id.iv_new_schedule));
        NewCalendarActivity form = follow(tab.requireActivity(), NewCalendarActivity.class);
        assertEquals("新建日程", text(form, R.id.tv_title));

        type(form.findViewById(R.id.et_title), "客户拜访");
        click(form.findViewById(R.id.v_start_time));
        pickInDialog(30, 9, 30);
        // A start of 09:30 also sets the end one hour later, to 10:30.
        assertEquals("09:30", text(form, R.id.tv_start_time));
        assertEquals("10:30", text(form, R.id.tv_end_time));
        click(form.findViewById(R.id.tv_remind));
        pickInDialog(5);
        // The reminder picked in the dialog is shown, and later saved, as the text 提前1小时.
        assertEquals("提前1小时", text(form, R.id.tv_remind));
        click(form.findViewById(R.id.btn_title_right));
        waitUntil("the save", () -> "新建成功".equals(latestToast()));

        assertTrue(form.isFinishing());
        JsonObject event = lastEvent();
        assertEquals("客户拜访", Store.s(event, "title"));
        assertEquals(day(0) + " 09:30", Store.s(event, "startTime"));
        assertEquals(day(0) + " 10:30", Store.s(event, "endTime"));
        assertEquals("提前1小时", Store.s(event, "remindTime"));
        // creatorId is the member id of the logged-in admin, 1.
        assertEquals("1", Store.s(event, "creatorId"));
    }

    @Test
    public void editingAnEventPrefillsTheFormAndKeepsItsParticipants() {
        loginAs(ADMIN);
        // A tomorrow event with an address and member 2, so every prefilled field has a value to
        // check.
        String id = addEvent("周报", day(1) + " 16:00", day(1) + " 17:00", "会议室A", "2");
        CalendarDetailActivity detail = openDetail(id, "周报");
        click(detail.findViewById(R.id.iv_title_right));
        click(dialog().findViewById(R.id.v_edit_calendar));
        NewCalendarActivity form = follow(detail, NewCalendarActivity.class);
        // Choosing edit finishes the detail screen as it opens the form.
        assertTrue(detail.isFinishing());

        assertEquals("编辑日程", text(form, R.id.tv_title));
        assertEquals("周报", text(form, R.id.et_title));
        assertEquals("16:00", text(form, R.id.tv_start_time));
        assertEquals("17:00", text(form, R.id.tv_end_time));
        assertEquals("提前15分钟", text(form, R.id.tv_remind));
        assertEquals("李华", text(form, R.id.tv_contact));
        assertEquals("会议室A", text(form, R.id.tv_addr));

        type(form.findViewById(R.id.et_title), "周报（改）");
        click(form.findViewById(R.id.btn_title_right));
        waitUntil("the update", () -> "修改成功".equals(latestToast()));
        JsonObject event = storedEvent(id);
        assertEquals("周报（改）", Store.s(event, "title"));
        assertEquals(day(1) + " 16:00", Store.s(event, "startTime"));
        // The form never touches the participants, yet the update keeps member 2.
        assertEquals("2,", ids(event.getAsJsonArray("joinMemberList")));
        assertEquals("会议室A", Store.s(event, "address"));
    }

    @Test
    public void anEndNotAfterTheStartIsRefusedAndANewStartMovesTheEndPastMidnight() {
        loginAs(ADMIN);
        NewCalendarActivity form = newForm();
        click(form.findViewById(R.id.v_start_time));
        pickInDialog(30, 14, 0);
        // A start of 14:00 moves the end to 15:00.
        assertEquals("15:00", text(form, R.id.tv_end_time));

        click(form.findViewById(R.id.v_end_time));
        pickInDialog(30, 13, 0);
        // An end of 13:00 lies before the start and is refused with this toast.
        assertEquals("开始时间不能晚于结束时间", latestToast());
        // Reset so the next check sees a new toast rather than the one just shown, which has the
        // same text.
        ShadowToast.reset();
        click(form.findViewById(R.id.v_end_time));
        pickInDialog(30, 14, 0);
        assertEquals("开始时间不能晚于结束时间", latestToast());
        // An end equal to the start, 14:00, is refused too, and the end stays at 15:00.
        assertEquals("15:00", text(form, R.id.tv_end_time));

        click(form.findViewById(R.id.v_start_time));
        pickInDialog(30, 23, 30);
        // A start of 23:30 pushes the end one hour on, to 00:30, and the end date moves to
        // tomorrow.
        assertEquals("00:30", text(form, R.id.tv_end_time));
        assertTrue(text(form, R.id.tv_end_date).startsWith(day(1)));
        click(form.findViewById(R.id.btn_title_right));
        waitUntil("the save", () -> "新建成功".equals(latestToast()));
        assertEquals(day(0) + " 23:30", Store.s(lastEvent(), "startTime"));
        assertEquals(day(1) + " 00:30", Store.s(lastEvent(), "endTime"));
    }

    @Test
    public void anEmptyTitleIsSavedAsNoTitle() {
        loginAs(ADMIN);
        NewCalendarActivity form = newForm();
        click(form.findViewById(R.id.btn_title_right));
        waitUntil("the save", () -> "新建成功".equals(latestToast()));
        // An empty title is not refused; it is stored as (无标题).
        assertEquals("(无标题)", Store.s(lastEvent(), "title"));
    }

    /** The event was cancelled meanwhile, so its detail does not load: the menu's edit opens nothing. */
    @Test
    public void editDoesNothingWhileTheDetailIsNotLoaded() {
        loginAs(ADMIN);
        String id = addEvent("例会", day(0) + " 09:00", day(0) + " 10:00", null);
        // Flagging the stored row cancelled after it was created makes the detail load fail, with
        // the toast 日程已取消.
        storedEvent(id).addProperty("cancelled", true);
        // A null title makes openDetail skip its wait for a loaded title, which would never come.
        CalendarDetailActivity detail = openDetail(id, null);
        waitUntil("the failed load", () -> "日程已取消".equals(latestToast()));

        click(detail.findViewById(R.id.iv_title_right));
        click(dialog().findViewById(R.id.v_edit_calendar));
        // No started screen and an unfinished detail show that edit was ignored.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(detail.isFinishing());
    }

    /** A save that fails keeps the form's add tile: a photo taken then goes in front of it. */
    @Test
    public void aFailedSaveKeepsTheAddTile() throws Exception {
        loginAs(ADMIN);
        NewCalendarActivity form = newForm();
        // The server stops only after the form has opened, so just the save fails.
        server.stop();
        click(form.findViewById(R.id.btn_title_right));
        waitUntil("the failed save", () -> latestToast() != null);
        assertFalse(form.isFinishing());

        RecyclerView images = form.findViewById(R.id.rv_img);
        // One row before the photo: the add tile.
        awaitRows(images, 1);
        takePhoto(form);
        awaitRows(images, 2);
        // After the photo the add tile is item 1, whose value is '', so the photo sits at item 0
        // in front of it.
        assertEquals("", ((NewCalendarImgAdapter) images.getAdapter()).getItem(1));
    }

    /** A reused row drops the picture it showed: a participant with no avatar, the form's add tile. */
    @Test
    public void aReusedRowDropsThePictureItShowed() throws Exception {
        loginAs(ADMIN);
        // Member 2 gets a real picture file as avatar and member 3 has none, so binding row 0 to
        // item 1 must clear the avatar.
        server.store.members.get("2").addProperty("avatar", picture(new File(app.getCacheDir(), "avatar.jpg")).getPath());
        String id = addEvent("周会", day(0) + " 09:00", day(0) + " 10:00", null, "2", "3");
        CalendarDetailActivity detail = openDetail(id, "周会");
        click(detail.findViewById(R.id.tv_contact));
        SelectedContactActivity people = follow(detail, SelectedContactActivity.class);
        assertNull(rebound(people.findViewById(R.id.recyclerView), R.id.iv_icon).getDrawable());

        NewCalendarActivity form = newForm();
        takePhoto(form);
        awaitRows(form.findViewById(R.id.rv_img), 2);
        // In the form, row 0 shows the photo and item 1 is the add tile, so the rebind must show
        // the add icon instead of the photo.
        ImageView tile = rebound(form.findViewById(R.id.rv_img), R.id.iv_image);
        assertEquals(android.R.drawable.ic_input_add, shadowOf(tile.getDrawable()).getCreatedFromResId());
    }

    /** The form's add tile, then the camera's photo. */
    private void takePhoto(NewCalendarActivity form) throws IOException {
        RecyclerView images = form.findViewById(R.id.rv_img);
        // The last row is the add tile; tapping its image opens the photo-source dialog.
        click(rowAt(images, images.getAdapter().getItemCount() - 1).findViewById(R.id.iv_image));
        click(dialog().findViewById(R.id.v_camera));
        photoFromCamera(form);
    }

    /** Binds the first row, once it shows its picture, to the second item, as a scrolled list reuses a row. */
    @SuppressWarnings("unchecked")
    private ImageView rebound(RecyclerView list, int imageId) {
        ImageView image = rowAt(list, 0).findViewById(imageId);
        // Waits for a drawable other than the add icon, so the row has really shown a picture
        // before the rebind.
        waitUntil("the picture", () -> image.getDrawable() != null
                && shadowOf(image.getDrawable()).getCreatedFromResId() != android.R.drawable.ic_input_add);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
        // Returns the same ImageView, so the caller sees what the rebind left in it.
        return image;
    }
}
