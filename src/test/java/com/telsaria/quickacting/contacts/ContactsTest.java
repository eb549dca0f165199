/*
 * Drives the contacts tab and the screens opened from it against company 100's seeded org chart.
 * It covers department drill-down with breadcrumbs, people search, the employee card, the device
 * address book and the handling of join requests. `texts(...)` joins every visible text with "|",
 * so a whole list is compared as one string, and `row(list, text)` finds a row by a text it shows.
 * Several tests finish by checking the server's store, for application status, refusal reason and
 * membership, and not only the screen.
 */
package com.telsaria.quickacting.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.view.activity.MainActivity;
import com.telsaria.quickacting.view.activity.contacts.EmployeeActivity;
import com.telsaria.quickacting.view.activity.contacts.JoinTeamActivity;
import com.telsaria.quickacting.view.activity.contacts.NextDepartmentActivity;
import com.telsaria.quickacting.view.activity.contacts.PhoneContactsActivity;
import com.telsaria.quickacting.view.activity.contacts.RefuseJoinTeamActivity;
import com.telsaria.quickacting.view.activity.contacts.SearchContactsActivity;
import com.telsaria.quickacting.view.adapter.contacts.JoinTeamAdapter;
import com.telsaria.quickacting.view.fragment.contacts.ContactsFragment;
import com.telsaria.quickacting.view.fragment.contacts.NextDepartmentFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.Store;

/** The contacts tab, drill-down, search, phone book, join requests, employee card. */
public class ContactsTest extends ScreenTest {

    /**
     * Member 1's mobile, the admin of company 100.
     */
    private static final String ADMIN = "13800000001";
    /** The device's address book: two contacts. */
    private static final String[][] PHONE_BOOK = {{"11", "张三", "138 0000 1111"}, {"12", "Bob", "139-0000-2222"}};

    /**
     * Four rows are the company header plus its three top departments, which is what the tab shows
     * once loaded.
     */
    private ContactsFragment contactsTab(String mobile) {
        loginAs(mobile);
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tab_contacts));
        ContactsFragment tab = fragment(main, ContactsFragment.class);
        awaitRows(find(tab, R.id.recyclerView), 4);
        return tab;
    }

    @Test
    public void contactsTabShowsTheCompanyAndItsTopDepartments() {
        ContactsFragment tab = contactsTab(ADMIN);

        assertEquals("示例科技有限公司|总经办|(1)|研发部|(3)|市场部|(1)|", texts(find(tab, R.id.recyclerView)));
        // The join-requests entry is visible to the admin.
        assertEquals(View.VISIBLE, find(tab, R.id.v_join_team).getVisibility());
    }

    @Test
    public void anEmployeeNeitherSeesNorCanOpenTheJoinRequests() {
        ContactsFragment tab = contactsTab("13800000002");
        assertEquals(View.GONE, find(tab, R.id.v_join_team).getVisibility());

        // Even when opened directly, the join-requests screen refuses an employee with a toast.
        launch(JoinTeamActivity.class);
        waitUntil("the refusal", () -> "只有管理员可以处理加入申请".equals(latestToast()));
    }

    @Test
    public void drillDownOpensSubDepartmentsAndTheirPeople() {
        ContactsFragment tab = contactsTab(ADMIN);
        click(row(find(tab, R.id.recyclerView), "研发部"));
        NextDepartmentActivity next = follow(tab.requireActivity(), NextDepartmentActivity.class);
        assertEquals("研发部", text(next, R.id.tv_title));
        // The first level under the department shows one person followed by two sub-groups, three
        // rows in all.
        awaitRows(level(next), 3);
        assertEquals("en|Alice Chen|测试工程师|前端组|(1)|后端组|(1)|", texts(level(next)));

        click(row(level(next), "前端组"));
        awaitRows(level(next), 1);
        assertEquals("李华|李华|前端工程师|", texts(level(next)));
        // The breadcrumb row lists the root and each opened level, separated by "›".
        assertEquals("示例科技有限公司|›|研发部|›|前端组|", texts(next.findViewById(R.id.rv_department_name)));
    }

    @Test
    public void backAndBreadcrumbTapsKeepTheCrumbsAndTheLevelInStep() {
        ContactsFragment tab = contactsTab(ADMIN);
        click(row(find(tab, R.id.recyclerView), "研发部"));
        NextDepartmentActivity next = follow(tab.requireActivity(), NextDepartmentActivity.class);
        awaitRows(level(next), 3);
        click(row(level(next), "后端组"));
        awaitRows(level(next), 1);

        // Back removes one level, and the crumbs shrink with it.
        click(next.findViewById(R.id.btn_back));
        assertEquals("示例科技有限公司|›|研发部|", texts(next.findViewById(R.id.rv_department_name)));
        assertTrue(texts(level(next)).contains("Alice Chen|"));

        // Tapping the root crumb jumps straight back to the top level and drops the other crumbs;
        // back then finishes the screen because no level is left.
        click(row(next.findViewById(R.id.rv_department_name), "示例科技有限公司"));
        awaitRows(level(next), 3);
        assertEquals("示例科技有限公司|", texts(next.findViewById(R.id.rv_department_name)));
        assertEquals("总经办|(1)|研发部|(3)|市场部|(1)|", texts(level(next)));
        click(next.findViewById(R.id.btn_back));
        assertTrue(next.isFinishing());
    }

    /** The list of the level on top. */
    private static RecyclerView level(NextDepartmentActivity next) {
        // Each drill-down adds a fragment, so the last one in the manager is the level on top.
        List<androidx.fragment.app.Fragment> fragments = next.getSupportFragmentManager().getFragments();
        NextDepartmentFragment top = (NextDepartmentFragment) fragments.get(fragments.size() - 1);
        return top.requireView().findViewById(R.id.recyclerView);
    }

    private SearchContactsActivity search(SearchContactsActivity screen, String key) {
        type(screen.findViewById(R.id.et_search), key);
        click(screen.findViewById(R.id.tv_search));
        return screen;
    }

    @Test
    public void searchFindsPeopleByDepartmentAndByName() {
        ContactsFragment tab = contactsTab(ADMIN);
        click(find(tab, R.id.tv_search));
        SearchContactsActivity screen = follow(tab.requireActivity(), SearchContactsActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        search(screen, "研发");
        awaitRows(list, 1);
        // The department keyword finds only the person placed directly in that department, not
        // those in its sub-groups.
        assertEquals("en|Alice Chen|测试工程师|", texts(list));
        search(screen, "李");
        // The row count stays 1 from the last search, so the test waits for the new text instead
        // of the count.
        awaitText(list, "李华|李华|前端工程师");
    }

    @Test
    public void employeeCardShowsThePersonAndDialsThem() {
        loginAs(ADMIN);
        SearchContactsActivity screen = search(launch(SearchContactsActivity.class), "王芳");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        awaitRows(list, 1);
        click(row(list, "王芳"));
        EmployeeActivity card = follow(screen, EmployeeActivity.class);

        assertTrue(texts(card.getWindow().getDecorView()).contains("王芳|后端工程师|13800000003|"));
        // The call button starts ACTION_DIAL with the member's number, which needs no call
        // permission.
        click(card.findViewById(R.id.btn_call));
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());
    }

    @Test
    public void phoneBookListsTheDeviceContactsByLetterFiltersAndTexts() {
        phoneBook(PHONE_BOOK);
        ContactsFragment tab = contactsTab(ADMIN);
        click(find(tab, R.id.btn_phone_contact));
        PhoneContactsActivity book = follow(tab.requireActivity(), PhoneContactsActivity.class);
        RecyclerView list = book.findViewById(R.id.recyclerView);
        awaitRows(list, 4);
        // Rows are grouped under letter headers, two headers plus two contacts making four; the
        // Chinese name files under Z, and numbers lose their separators.
        assertEquals("B|Bob|13900002222|Z|张三|13800001111|", texts(list));

        type(book.findViewById(R.id.et_search), "张");
        awaitRows(list, 1);
        click(row(list, "张三"));
        // Tapping a contact opens a dialog, and its send-message entry starts an SMS intent to the
        // cleaned number.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.v_send_msg));
        Intent sms = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800001111", sms.getDataString());
    }

    @Test
    public void aDeniedCallKeepsThePhoneBookOpen() {
        phoneBook(PHONE_BOOK);
        // CALL_PHONE is denied, with the rationale flag set, so the call entry has to ask for the
        // permission.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        loginAs(ADMIN);
        PhoneContactsActivity book = launch(PhoneContactsActivity.class);
        RecyclerView list = book.findViewById(R.id.recyclerView);
        awaitRows(list, 4);

        click(row(list, "Bob"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.v_call));
        String[] asked = shadowOf(book).getLastRequestedPermission().requestedPermissions;
        // The denial is delivered by hand with request code 2 and the permissions the screen asked
        // for.
        book.onRequestPermissionsResult(2, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(book.isFinishing());
        // Drains every started intent to show that none of them placed a call.
        for (Intent started; (started = shadowOf(book).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, started.getAction());
        }
    }

    @Test
    public void agreeingLetsTheApplicantJoinTheCompany() {
        server.store.members.get("6").addProperty("name", "0006"); // as the stand-in names a new member
        ContactsFragment tab = contactsTab(ADMIN);
        click(find(tab, R.id.v_join_team));
        JoinTeamActivity screen = follow(tab.requireActivity(), JoinTeamActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Two pending applications are listed for company 100.
        awaitRows(list, 2);
        assertTrue(texts(row(list, "陈静")).contains("示例科技有限公司|朋友推荐，想加入研发部|同意|拒绝|"));

        click(row(list, "陈静").findViewById(R.id.btn_agree));
        waitUntil("the agreement", () -> "操作成功".equals(latestToast()));
        // Agreeing sets application 510 to status 8 and gives member 6 a membership in company
        // 100.
        assertEquals(8, Store.i(application("510"), "status", 0));
        assertNotNull(server.store.membership("6", "100"));
        awaitText(list, "已同意");
        // The answered row shows the agreed label with a disabled button, while the other
        // applicant's row still offers both buttons.
        assertFalse(row(list, "陈静").findViewById(R.id.btn_agree).isEnabled());
        assertTrue(texts(row(list, "孙丽")).contains("同意|拒绝|"));
        // a scrolled list shows 孙丽's pending application in the row that showed 陈静's answer
        BaseViewHolder reused = (BaseViewHolder) list.getChildViewHolder(row(list, "陈静"));
        ((JoinTeamAdapter) list.getAdapter()).onBindViewHolder(reused, list.getChildAdapterPosition(row(list, "孙丽")));
        assertTrue(texts(reused.itemView), texts(reused.itemView).contains("孙丽|") && texts(reused.itemView).contains("同意|拒绝|"));
        // After rebinding, the reused row must enable the agree button again instead of keeping
        // the disabled state.
        assertTrue(reused.getView(R.id.btn_agree).isEnabled());
        // in contacts under the real name typed in the application
        awaitText(search(launch(SearchContactsActivity.class), "陈").findViewById(R.id.recyclerView), "陈静");
    }

    /**
     * Unlike CompanyTest's lookup, a missing application fails the test at once, since every
     * caller here expects the record to exist.
     */
    private JsonObject application(String applyId) {
        for (JsonObject a : server.store.table("applications")) {
            if (applyId.equals(Store.s(a, "applyId"))) {
                return a;
            }
        }
        throw new AssertionError("no application " + applyId);
    }

    private RefuseJoinTeamActivity refuseScreen() {
        loginAs(ADMIN);
        JoinTeamActivity screen = launch(JoinTeamActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        awaitRows(list, 2);
        // The refusal screen is opened from the second applicant's row, application 511.
        click(row(list, "孙丽").findViewById(R.id.btn_Refuse));
        return follow(screen, RefuseJoinTeamActivity.class);
    }

    @Test
    public void refusingStoresTheReason() {
        RefuseJoinTeamActivity refuse = refuseScreen();
        TextView submit = refuse.findViewById(R.id.btn_title_right);
        assertEquals("提交", submit.getText().toString());

        type(refuse.findViewById(R.id.et_cause), "岗位已满");
        click(submit);
        waitUntil("the screen closing", refuse::isFinishing);
        // Refusing sets status 4, stores the typed reason as the approval text and adds no
        // membership for member 9.
        assertEquals(4, Store.i(application("511"), "status", 0));
        assertEquals("岗位已满", Store.s(application("511"), "approvecontent"));
        assertNull(server.store.membership("9", "100"));
    }
}
