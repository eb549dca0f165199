/*
 * Checks the tab set of the main screen for an admin and for an employee, how the bottom bar moves
 * the pager, and the empty messages tab; `tab(main, i)` gives the fragment at pager position i.
 */
package com.telsaria.quickacting.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telsaria.quickacting.AppTest;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.view.activity.MainActivity;
import com.telsaria.quickacting.view.fragment.calendar.CalendarFragment;
import com.telsaria.quickacting.view.fragment.contacts.ContactsFragment;
import com.telsaria.quickacting.view.fragment.im.MessageFragment;
import com.telsaria.quickacting.view.fragment.my.MyFragment;
import com.telsaria.quickacting.view.fragment.workbench.WorkbenchAdminFragment;
import com.telsaria.quickacting.view.fragment.workbench.WorkbenchFragment;

import org.junit.Test;

/** The main screen and its tabs, the messages tab. */
public class MainScreenTest extends AppTest {

    @Test
    public void adminGetsFiveTabsWithTheAdminWorkbenchAndSwitchesByTheBar() {
        loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.view_pager);

        // The admin gets five tabs in this order, with the admin workbench at position 2.
        Class<?>[] expected = {MessageFragment.class, ContactsFragment.class, WorkbenchAdminFragment.class,
                CalendarFragment.class, MyFragment.class};
        assertEquals(expected.length, pager.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], tab(main, i).getClass());
        }
        // The pager starts on the messages tab, and its bar item is the one marked selected.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tab_message).isSelected());

        // Clicking a bar item moves the pager and moves the selected state from the old item to
        // the new one.
        click(main.findViewById(R.id.tab_my));
        assertEquals(4, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tab_my).isSelected());
        assertFalse(main.findViewById(R.id.tab_message).isSelected());
    }

    @Test
    public void employeeGetsTheEmployeeWorkbench() {
        // Member 2 is an employee, so position 2 holds the ordinary workbench instead of the admin
        // one.
        loginAs("13800000002");
        MainActivity main = launch(MainActivity.class);
        assertEquals(WorkbenchFragment.class, tab(main, 2).getClass());
    }

    @Test
    public void messagesTabShowsTheConversationList() {
        loginAs("13800000002");
        MainActivity main = launch(MainActivity.class);
        Fragment messages = tab(main, 0);
        assertTrue(messages.isVisible());
        // Member 2 has no conversations, so the list shows only its empty-state text.
        assertTrue(texts(messages.getView()).contains("暂无会话"));
    }
}
