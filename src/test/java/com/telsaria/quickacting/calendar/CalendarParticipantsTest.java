/*
 * Drives the participant picker of the event form: the employee list and its search, a phone
 * contact picked on a nested address-book screen, the screen listing who is picked, and what the
 * saved event carries. Each test starts from a fresh new-event form of the admin, with an address
 * book of one entry. Every child screen closed with a button has its result handed back to its
 * parent through returnTo; without that step the parent would not show the change.
 */
package com.telsaria.quickacting.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.view.activity.calendar.CalendarSelectContactActivity;
import com.telsaria.quickacting.view.activity.calendar.CalendarSelectPhoneContactActivity;
import com.telsaria.quickacting.view.activity.calendar.NewCalendarActivity;
import com.telsaria.quickacting.view.activity.calendar.SelectedContactActivity;

import org.junit.Before;
import org.junit.Test;

import standin.server.Store;

/** Picking employees and phone contacts for an event, and the list of the picked ones. */
public class CalendarParticipantsTest extends CalendarScreenTest {

    private NewCalendarActivity form;

    @Before
    public void openForm() {
        // the device's address book: one contact, whose id is also an employee's memberId
        phoneBook(new String[]{"2", "张三", "138 0000 1111"});
        // Login comes before newForm, so the form and the pickers it opens load as the admin.
        loginAs(ADMIN);
        form = newForm();
    }

    private CalendarSelectContactActivity openPicker() {
        click(form.findViewById(R.id.tv_label_contact));
        CalendarSelectContactActivity picker = open(form, CalendarSelectContactActivity.class);
        // Waits until 李华 is listed, so callers that tap employee rows find the rows loaded.
        awaitText(employees(picker), "李华");
        return picker;
    }

    private static RecyclerView employees(CalendarSelectContactActivity picker) {
        return picker.findViewById(R.id.recyclerView);
    }

    /**
     * Taps the row with the given name and confirms with the title button. The address book's
     * result then goes back to picker, whose selection count includes the contact from then on.
     */
    private CalendarSelectPhoneContactActivity pickPhoneContact(CalendarSelectContactActivity picker, String name) {
        click(picker.findViewById(R.id.v_phone_contact));
        CalendarSelectPhoneContactActivity book = open(picker, CalendarSelectPhoneContactActivity.class);
        RecyclerView list = book.findViewById(R.id.recyclerView);
        awaitText(list, name);
        click(row(list, name));
        click(book.findViewById(R.id.btn_title_right));
        returnTo(picker, book);
        return book;
    }

    /**
     * Closes the picker with its finish button and delivers its result to the form, which fills
     * tv_contact from it.
     */
    private void finish(CalendarSelectContactActivity picker) {
        click(picker.findViewById(R.id.btn_finish));
        returnTo(form, picker);
    }

    private JsonObject save() {
        click(form.findViewById(R.id.btn_title_right));
        waitUntil("the save", () -> "新建成功".equals(latestToast()));
        return lastEvent();
    }

    @Test
    public void searchShowsOnlyTheMatchingNames() {
        CalendarSelectContactActivity picker = openPicker();
        type((EditText) picker.findViewById(R.id.et_search), "Alice");
        // The list's texts, each followed by '|', make up a single employee's row, so every other
        // employee has been filtered out by the search.
        assertEquals("en|Alice Chen|测试工程师|", texts(employees(picker)));
    }

    @Test
    public void pickedPhoneContactsAreCountedWithTheEmployeesAndSaved() {
        CalendarSelectContactActivity picker = openPicker();
        click(row(employees(picker), "李华"));
        pickPhoneContact(picker, "张三");
        // One employee plus one phone contact gives a count of 2.
        assertEquals("已选择2人", text(picker, R.id.tv_selected));
        finish(picker);

        // Names are joined with '、' in pick order, the employee first.
        assertEquals("李华、张三", text(form, R.id.tv_contact));
        JsonObject person = save().getAsJsonArray("joinPersonList").get(0).getAsJsonObject();
        assertEquals("张三", Store.s(person, "name"));
        // The saved mobile has lost the spaces of the address-book number '138 0000 1111'.
        assertEquals("13800001111", Store.s(person, "mobile"));
    }

    /** The employee list does not load (no server): the search box and finish keep what was picked. */
    @Test
    public void withoutTheEmployeesSearchAndFinishKeepThePickedPhoneContact() {
        // Stopping the server before the picker opens makes the employee load fail; the toast
        // shows that the failure has arrived.
        server.stop();
        click(form.findViewById(R.id.tv_label_contact));
        CalendarSelectContactActivity picker = open(form, CalendarSelectContactActivity.class);
        waitUntil("the failed load", () -> latestToast() != null);
        // A search typed while no employees are loaded must not drop the phone contact picked
        // afterwards.
        type((EditText) picker.findViewById(R.id.et_search), "李");
        pickPhoneContact(picker, "张三");
        finish(picker);
        assertEquals("张三", text(form, R.id.tv_contact));
    }

    /** The phone contact's id equals an employee's: deleting it keeps the employee. */
    @Test
    public void deletingOnTheSelectedListRemovesOnlyThatPerson() {
        CalendarSelectContactActivity picker = openPicker();
        click(row(employees(picker), "李华"));
        pickPhoneContact(picker, "张三");

        click(picker.findViewById(R.id.tv_selected));
        SelectedContactActivity selected = open(picker, SelectedContactActivity.class);
        RecyclerView list = selected.findViewById(R.id.recyclerView);
        // The phone contact's row carries the （手机联系人） suffix, which sets it apart from 李华 although
        // both have id 2.
        awaitText(list, "张三（手机联系人）");
        assertEquals("李华|李华|前端工程师|删除|张三|张三（手机联系人）|13800001111|删除|", texts(list));
        // Deletes through the suffixed row, so only the phone contact is targeted.
        click(row(list, "张三（手机联系人）").findViewById(R.id.iv_del));
        click(selected.findViewById(R.id.btn_title_right));
        returnTo(picker, selected);

        assertEquals("已选择1人", text(picker, R.id.tv_selected));
        finish(picker);
        assertEquals("李华", text(form, R.id.tv_contact));
        JsonObject event = save();
        // joinMemberList still holds '2,', so removing the contact with the shared id 2 did not
        // remove 李华 as well.
        assertEquals("2,", ids(event.getAsJsonArray("joinMemberList")));
        assertFalse(event.getAsJsonArray("joinPersonList").size() > 0);
    }
}
