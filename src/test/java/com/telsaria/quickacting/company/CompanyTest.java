/*
 * Drives the company screens in Robolectric against a local server, checking both what the screens
 * show and what `server.store` holds afterwards. Every test calls `loginAs` first, then launches a
 * screen or follows one opened by a click. It waits for asynchronous replies by polling toasts or
 * list row counts, and idles the main looper so UI work posted by a reply has run before the
 * asserts. Some tests edit the store beforehand or stop the server partway through to reach the
 * refusal and error paths. The private helpers at the end build the parcel the apply screen reads,
 * find a stored application, confirm a picker dialog and check a list row.
 */
package com.telsaria.quickacting.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telsaria.quickacting.AppTest;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.db.DBService;
import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.view.activity.LoginActivity;
import com.telsaria.quickacting.view.activity.MainActivity;
import com.telsaria.quickacting.view.activity.WelcomeActivity;
import com.telsaria.quickacting.view.activity.company.ApplyCompanyActivity;
import com.telsaria.quickacting.view.activity.company.CreateCompanyActivity;
import com.telsaria.quickacting.view.activity.company.CreateOrJoinActivity;
import com.telsaria.quickacting.view.activity.company.SearchCompanyActivity;
import com.telsaria.quickacting.view.adapter.company.CompanyAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.Store;

/**
 * The create-or-join hub, apply, status / cancel / re-apply, create company, search,
 * company list sync and switch. Seed (seed-company.json): member 60 (刘洋, no company) has an application under
 * review at 云帆 (101, applyId 500) and a refused one at 东方 (102, applyId 501).
 */
public class CompanyTest extends AppTest {

    // ---- the create-or-join hub ----

    @Test
    public void hubListsMyApplicationsWithTheirStatus() {
        // Member 60 belongs to no company and has two seeded applications, so the hub should show
        // exactly two rows.
        loginAs("13800000060");
        CreateOrJoinActivity hub = launch(CreateOrJoinActivity.class);
        RecyclerView list = hub.findViewById(R.id.rv_under_view);
        // Applications arrive asynchronously, so the row count is polled instead of read straight
        // after launch.
        awaitRows(list, 2);

        // The under-review row keeps its button enabled so the application can be opened, while
        // the refused row's button is disabled.
        assertRow(rowAt(list, 0), "云帆网络科技有限公司", "审核中", true);
        assertRow(rowAt(list, 1), "东方机械制造有限公司", "已拒绝", false);

        // Tapping the row itself, not only its button, opens the apply screen with the whole
        // entity under the "company" extra, and applyId 500 identifies the application at company
        // 101.
        click(rowAt(list, 0));
        ApplyCompanyActivity apply = follow(hub, ApplyCompanyActivity.class);
        assertEquals("500", ((CompanyEntity) apply.getIntent().getParcelableExtra("company")).getApplyId());
    }

    /**
     * The hub's back button depends on where it was opened from, which `PARAM_SOURCE` tells it.
     */
    @Test
    public void hubBackGoesToLoginFromStartAndClosesFromMyTab() {
        loginAs("13800000060");
        // No source extra is given, so the hub counts as the start of the flow: back opens login
        // and finishes the hub.
        CreateOrJoinActivity fromStart = launch(CreateOrJoinActivity.class);
        click(fromStart.findViewById(R.id.btn_back));
        follow(fromStart, LoginActivity.class);
        assertTrue(fromStart.isFinishing());

        // With the source set to "MyFragment", back only finishes the screen and starts nothing,
        // as the null next-started activity shows.
        Bundle extras = new Bundle();
        extras.putString(CreateOrJoinActivity.PARAM_SOURCE, "MyFragment");
        CreateOrJoinActivity fromMy = launch(CreateOrJoinActivity.class, extras);
        click(fromMy.findViewById(R.id.btn_back));
        assertTrue(fromMy.isFinishing());
        assertNull(shadowOf(fromMy).getNextStartedActivity());
    }

    // ---- apply ----

    @Test
    public void applyingStoresTheApplicationAndShowsItUnderReview() {
        loginAs("13800000060");
        // Status 0 with a null applyId stands for a company not yet applied to, so the screen
        // opens on the empty form.
        ApplyCompanyActivity apply = launch(ApplyCompanyActivity.class, companyExtra("100", "示例科技有限公司", 0, null));
        TextView phone = apply.findViewById(R.id.et_phone);
        Button submit = apply.findViewById(R.id.btn_submit);
        // The phone field is filled with the logged-in member's mobile and cannot be edited.
        assertEquals("13800000060", phone.getText().toString());
        assertFalse(phone.isEnabled());
        // Submit stays disabled until the real-name field holds an accepted value.
        assertFalse(submit.isEnabled());

        type(apply.findViewById(R.id.et_real_name), "刘洋");
        type(apply.findViewById(R.id.tv_reason), "做前端开发");
        assertTrue(submit.isEnabled());
        click(submit);

        // `waitUntil` polls for the success toast, and idling the looper afterwards lets the
        // screen switch to its under-review state before the labels are read.
        waitUntil("applied", () -> "申请成功".equals(latestToast()));
        ShadowLooper.idleMainLooper();
        assertEquals("审核中", text(apply, R.id.tv_explain));
        assertEquals("取消申请", text(apply, R.id.btn_submit));
        // The stored application holds status 3, the code that appears with the under-review page,
        // plus the typed name and reason.
        JsonObject stored = application("60", "100");
        assertEquals(3, Store.i(stored, "status", 0));
        assertEquals("刘洋", Store.s(stored, "realName"));
        assertEquals("做前端开发", Store.s(stored, "applycontent"));
    }

    @Test
    public void realNameRulesGateTheSubmitButton() {
        loginAs("13800000060");
        ApplyCompanyActivity apply = launch(ApplyCompanyActivity.class, companyExtra("100", "示例科技有限公司", 0, null));
        Button submit = apply.findViewById(R.id.btn_submit);
        // Fifty-one characters is refused and the fifty-character `substring(1)` is accepted, so
        // 50 is the largest allowed length; an empty name disables submit again.
        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 51; i++) {
            tooLong.append('名');
        }
        type(apply.findViewById(R.id.et_real_name), tooLong.toString());
        assertFalse(submit.isEnabled());
        type(apply.findViewById(R.id.et_real_name), tooLong.substring(1));
        assertTrue(submit.isEnabled());
        type(apply.findViewById(R.id.et_real_name), "");
        assertFalse(submit.isEnabled());
    }

    @Test
    public void applicationRefusedByTheServerShowsTheFailedPage() {
        // Member 1's current company is 100 (see LoginTest), so the server refuses this
        // application with its already-a-member message.
        loginAs("13800000001");
        ApplyCompanyActivity apply = launch(ApplyCompanyActivity.class, companyExtra("100", "示例科技有限公司", 8, null));
        type(apply.findViewById(R.id.et_real_name), "张明");
        click(apply.findViewById(R.id.btn_submit));

        waitUntil("refusal", () -> "您已是该企业的成员".equals(latestToast()));
        ShadowLooper.idleMainLooper();
        assertEquals("审核失败", text(apply, R.id.tv_explain));
        assertEquals("再次申请", text(apply, R.id.btn_submit));
        // A refusal stores nothing, so no application exists for member 1 at company 100.
        assertNull(application("1", "100"));

        // sent again while the server cannot be reached: the failed page again
        click(apply.findViewById(R.id.btn_submit));
        // The first click on the failed page only turns it back into the form, which is why the
        // name is typed again before the second send.
        ShadowLooper.idleMainLooper();
        type(apply.findViewById(R.id.et_real_name), "张明");
        // With the server stopped, the send fails with the server-error toast and the screen falls
        // back to the failed page instead of staying on the form.
        server.stop();
        click(apply.findViewById(R.id.btn_submit));
        waitUntil("the failure", () -> "服务器错误".equals(latestToast()));
        ShadowLooper.idleMainLooper();
        assertEquals("审核失败", text(apply, R.id.tv_explain));
    }

    // ---- status / cancel / re-apply ----

    @Test
    public void cancellingTheLastApplicationEmptiesTheHub() {
        loginAs("13800000060");
        // Removing the refused application leaves only the one at company 101, so cancelling it
        // should leave the hub empty.
        server.store.table("applications").remove(application("60", "102"));
        // The controller is built by hand so the hub's lifecycle can be stepped through while the
        // status screen is on top.
        ActivityController<CreateOrJoinActivity> controller = Robolectric.buildActivity(CreateOrJoinActivity.class).setup();
        CreateOrJoinActivity hub = controller.get();
        RecyclerView list = hub.findViewById(R.id.rv_under_view);
        awaitRows(list, 1);
        // This time the row's button, not the row, opens the status screen.
        click(rowAt(list, 0).findViewById(R.id.btn_join));

        ApplyCompanyActivity status = follow(hub, ApplyCompanyActivity.class);
        // Pausing and stopping the hub mimics it going to the background behind the status screen.
        controller.pause().stop();
        assertEquals("审核中", text(status, R.id.tv_explain));
        // The refusal-reason line is hidden while the application is under review.
        assertEquals(View.GONE, status.findViewById(R.id.tv_error_info).getVisibility());
        click(status.findViewById(R.id.btn_submit));
        waitUntil("cancelled", () -> "取消成功".equals(latestToast()));
        assertTrue(status.isFinishing());
        // Cancelling deletes the application from the server instead of changing its status.
        assertNull(application("60", "101"));

        // Bringing the hub back to the foreground makes it load its list again, which now has zero
        // rows.
        controller.restart().start().resume();
        awaitRows(list, 0);
    }

    @Test
    public void refusedApplicationShowsTheReasonAndCanBeSentAgain() {
        loginAs("13800000060");
        CreateOrJoinActivity hub = launch(CreateOrJoinActivity.class);
        RecyclerView list = hub.findViewById(R.id.rv_under_view);
        awaitRows(list, 2);
        // Row 1 is the refused application 501 at company 102; its reason line is built from the
        // stored approval text.
        click(rowAt(list, 1));
        ApplyCompanyActivity apply = follow(hub, ApplyCompanyActivity.class);
        assertEquals("审核失败", text(apply, R.id.tv_explain));
        assertEquals("审核失败原因：暂不招聘", text(apply, R.id.tv_error_info));

        // The first click turns the failed page back into the form and the second sends it.
        click(apply.findViewById(R.id.btn_submit));
        ShadowLooper.idleMainLooper();
        type(apply.findViewById(R.id.et_real_name), "刘洋");
        click(apply.findViewById(R.id.btn_submit));

        waitUntil("applied again", () -> "申请成功".equals(latestToast()));
        JsonObject stored = application("60", "102");
        // Re-applying reuses applyId 501, sets status back to 3 and clears the old refusal text to
        // an empty string.
        assertEquals("501", Store.s(stored, "applyId"));
        assertEquals(3, Store.i(stored, "status", 0));
        assertEquals("", Store.s(stored, "approvecontent"));
    }

    // ---- create company ----

    @Test
    public void createdCompanyMakesTheCreatorItsAdminAndCurrentCompany() {
        server.store.members.get("60").addProperty("name", "0060"); // as the stand-in names a new member
        loginAs("13800000060");
        CreateOrJoinActivity hub = launch(CreateOrJoinActivity.class);
        click(hub.findViewById(R.id.v_create_bg));
        CreateCompanyActivity create = follow(hub, CreateCompanyActivity.class);
        // The screen loads company types as it opens; the test treats the latest dialog having
        // shown and then closed as that load being done.
        waitUntil("the company types", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        Button createButton = create.findViewById(R.id.btn_create);

        type(create.findViewById(R.id.et_company_name), "星河文化传媒");
        type(create.findViewById(R.id.et_real_name), "刘洋");
        assertFalse(createButton.isEnabled());
        // `pick` confirms whatever the picker shows first, so the asserted type and scale are the
        // pickers' first entries.
        pick(create, R.id.tv_company_type);
        assertEquals("互联网 > 软件开发", text(create, R.id.tv_company_type));
        pick(create, R.id.tv_company_scale);
        assertEquals("500-999人", text(create, R.id.tv_company_scale));
        // Create becomes enabled only once company name, real name, type and scale are all set,
        // and here the scale is the last of the four.
        assertTrue("the last pick enables create", createButton.isEnabled());
        click(createButton);

        waitUntil("created", () -> "企业创建成功".equals(latestToast()));
        assertTrue(create.isFinishing());
        JsonObject member = server.store.members.get("60");
        JsonObject company = server.store.companies.get(Store.s(member, "companyId"));
        assertEquals("星河文化传媒", Store.s(company, "companyName"));
        // The type is shown as "A > B" but stored joined by a comma.
        assertEquals("互联网,软件开发", Store.s(company, "type"));
        assertEquals("500-999人", Store.s(company, "scale"));
        // The creator's membership of the new company gets role 1, the same role member 1 holds as
        // admin in LoginTest.
        assertEquals(1, Store.i(server.store.membership("60", Store.s(company, "companyId")), "role", 0));
        // opened again, the app shows him under the real name he typed
        MainActivity main = awaitScreen(launch(WelcomeActivity.class), MainActivity.class);
        click(main.findViewById(R.id.tab_my));
        // Tab 4 is the My tab; its name line shows the real name typed on the create form.
        assertEquals("刘洋", text(tab(main, 4).getView(), R.id.tv_name));
    }

    @Test
    public void createRulesGateTheButtonAndTheServerRefusesATakenName() {
        loginAs("13800000060");
        CreateCompanyActivity create = launch(CreateCompanyActivity.class);
        waitUntil("the company types", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        Button createButton = create.findViewById(R.id.btn_create);
        // Fields are filled in a different order than before, with type last, to show that every
        // field gates the button on its own.
        pick(create, R.id.tv_company_scale);
        type(create.findViewById(R.id.et_real_name), "刘洋");
        type(create.findViewById(R.id.et_company_name), "示例科技有限公司");
        assertFalse("no type yet", createButton.isEnabled());
        pick(create, R.id.tv_company_type);
        assertTrue("the last pick enables create", createButton.isEnabled());
        // A two-character name disables create, so at least three characters are needed.
        type(create.findViewById(R.id.et_company_name), "示例");
        assertFalse("a name needs 3 characters", createButton.isEnabled());

        type(create.findViewById(R.id.et_company_name), "示例科技有限公司");
        assertTrue(createButton.isEnabled());
        click(createButton);
        waitUntil("refusal", () -> "该企业名称已存在".equals(latestToast()));
        assertFalse(create.isFinishing());
        // A refused name leaves the member with an empty companyId, meaning no company was created
        // or assigned.
        assertEquals("", Store.s(server.store.members.get("60"), "companyId"));

        // the server cannot be reached: the creation failed, not the company types
        server.stop();
        click(createButton);
        // Create uses its own error toast, not the server-error toast the apply screen showed.
        waitUntil("the failure", () -> "createCompany error".equals(latestToast()));
        assertFalse(create.isFinishing());
    }

    // ---- search ----

    @Test
    public void searchListsMatchingCompaniesAndOpensTheApplyForm() {
        loginAs("13800000060");
        CreateOrJoinActivity hub = launch(CreateOrJoinActivity.class);
        click(hub.findViewById(R.id.v_join_bg));
        SearchCompanyActivity search = follow(hub, SearchCompanyActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_company);

        // The keyword matches two companies: company 100, not yet applied to, offers an enabled
        // apply button, and company 101 shows its pending application.
        type(search.findViewById(R.id.et_search), "科技");
        click(search.findViewById(R.id.tv_search));
        awaitRows(list, 2);
        assertRow(rowAt(list, 0), "示例科技有限公司", "申请加入", true);
        assertRow(rowAt(list, 1), "云帆网络科技有限公司", "审核中", true);
        // a row reused for a company without a logo shows the default picture, not the last logo
        RecyclerView.ViewHolder reused = list.findViewHolderForAdapterPosition(1);
        ImageView icon = reused.itemView.findViewById(R.id.iv_icon);
        // A bitmap is put into the row's icon and the row is bound again for position 1, whose
        // company has no logo; the assert checks the default mipmap replaced it.
        icon.setImageBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ((CompanyAdapter) list.getAdapter()).onBindViewHolder(reused, 1);
        assertEquals(R.mipmap.img_company_default, shadowOf(icon.getDrawable()).getCreatedFromResId());

        click(rowAt(list, 0));
        ApplyCompanyActivity apply = follow(search, ApplyCompanyActivity.class);
        assertEquals("示例科技有限公司", text(apply, R.id.tv_company_name));
    }

    @Test
    public void anEmptyKeywordIsNotSent() {
        loginAs("13800000060");
        SearchCompanyActivity search = launch(SearchCompanyActivity.class);
        // With nothing typed, search only shows the enter-a-name toast; the test checks just that
        // toast.
        click(search.findViewById(R.id.tv_search));
        assertEquals("请输入企业名称", latestToast());
    }

    // ---- company list sync and switch ----

    @Test
    public void companyListIsSyncedAndTheMyTabSwitchesTheCurrentCompany() {
        // `joinCompany` gives member 1 a second membership, in company 101, so the synced list
        // should hold two companies.
        joinCompany("1", "101").addProperty("position", "顾问");
        loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        // The company list is read from the local database, which is filled by the sync started
        // from the main screen.
        waitUntil("the company list in the database",
                () -> DBService.getInstance(app).getCompanyList(app.getCurrentUser()).size() == 2);

        click(main.findViewById(R.id.tab_my));
        TextView companyName = tab(main, 4).getView().findViewById(R.id.tv_company_name);
        click(companyName);
        // Entry 1 of the picker dialog is company 101, the second company in the list.
        pickInDialog(1);

        // The switch updates both the local current user and the member's companyId on the server,
        // and the role follows the membership in 101, so it reads 2 instead of the 1 held in 100.
        waitUntil("switched", () -> "101".equals(app.getCurrentUser().getCompanyId()));
        assertEquals("101", Store.s(server.store.members.get("1"), "companyId"));
        assertEquals(2, app.getCurrentUser().getRole());
        assertEquals("云帆网络科技有限公司", companyName.getText().toString());
    }

    // ---- helpers ----

    private static Bundle companyExtra(String companyId, String name, int status, String applyId) {
        // Builds the parcel stored under the "company" key, the key ApplyCompanyActivity's intent
        // is read with.
        CompanyEntity company = new CompanyEntity();
        company.setCompanyId(companyId);
        company.setCompanyName(name);
        company.setStatus(status);
        company.setApplyId(applyId);
        Bundle extras = new Bundle();
        extras.putParcelable("company", company);
        return extras;
    }

    private JsonObject application(String memberId, String companyId) {
        // A linear scan of the applications table that returns the first record matching both ids;
        // null means the application does not exist, which tests assert after refusals and
        // cancellations.
        for (JsonObject a : server.store.table("applications")) {
            if (memberId.equals(Store.s(a, "memberId")) && companyId.equals(Store.s(a, "companyId"))) {
                return a;
            }
        }
        return null;
    }

    /** Opens the picker of the field and confirms what it shows. */
    private void pick(CreateCompanyActivity create, int field) {
        // The picker shown by tapping the field must be open, and confirming it must close it.
        click(create.findViewById(field));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        click(picker.findViewById(R.id.tv_finish));
        assertFalse(picker.isShowing());
    }

    private static void assertRow(View row, String name, String button, boolean enabled) {
        // Checks a row's company name, its button label and whether that button is enabled, which
        // is how the rows show application status.
        assertEquals(name, text(row, R.id.tv_name));
        Button join = row.findViewById(R.id.btn_join);
        assertEquals(button, join.getText().toString());
        assertEquals(enabled, join.isEnabled());
    }
}
