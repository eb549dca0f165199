/*
 * Each test seeds the fake server's store through the ApprovalScreenTest helpers (fileApproval,
 * fileReissueCard, approve) and logs in with loginAs. It then drives the real screens with click,
 * type, pick and pickInDialog, and waits on asynchronous loads with waitUntil and awaitRows.
 * Results are read back twice: from the views, and from the rows the server stored, through
 * row(id) and server.store.table. From the ids these tests send and read back, 张明 is member "1",
 * 李华 "2", 王芳 "3" and 赵强 "4".
 */
package com.telsaria.quickacting.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.view.activity.workbench.ApprovalDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.ApprovalListActivity;
import com.telsaria.quickacting.view.activity.workbench.ApprovalReasonActivity;
import com.telsaria.quickacting.view.activity.workbench.NewApprovalActivity;
import com.telsaria.quickacting.view.activity.workbench.NewReissueCardActivity;
import com.telsaria.quickacting.view.activity.workbench.ReissueCardDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.ReissueCardReasonActivity;
import com.telsaria.quickacting.view.activity.workbench.SelectApproverOrCcActivity;
import com.telsaria.quickacting.widget.loadrecycleview.RecyclerViewStateUtils;
import com.telsaria.quickacting.widget.loadrecycleview.widget.LoadingFooter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** One test per approval job, each through the screens a user opens. */
public class ApprovalJobsTest extends ApprovalScreenTest {

    @Test
    public void listShowsATabsRowsByStatusAndLoadsTheNextPageAtTheEnd() {
        // Twelve pending leaves (type 1) for 李华 fill more than one page of the pending list.
        for (int i = 0; i < 12; i++) {
            fileApproval(LI_HUA, 1, day(1) + " 09:00", day(1) + " 10:00", "1");
        }
        // A thirteenth filing, of type 12, is approved at once, so it leaves the pending rows and
        // shows only under the second segment.
        String decided = fileApproval(LI_HUA, 12, day(2) + " 14:00", day(2) + " 16:00", "1");
        approve(ZHANG_MING, decided);

        ApprovalListActivity screen = launch(ApprovalListActivity.class);
        assertEquals("审批", text(screen, R.id.tv_title));
        RecyclerView list = tabList(screen, 0);
        // The first load brings a page of 10 rows, not all 12.
        awaitRows(list, 10);
        assertEquals("李华的请假", text(rowAt(list, 0), R.id.tv_name));
        assertEquals("审批中", text(rowAt(list, 0), R.id.tv_status));

        // Scrolling to the end asks for the next page, which adds the last 2 rows (10 + 2 = 12),
        // and the footer then reads TheEnd.
        scrollToEnd(list);
        awaitRows(list, 12);
        assertEquals(LoadingFooter.State.TheEnd, RecyclerViewStateUtils.getFooterViewState(list));

        // The segment control sits inside the view pager, and its children filter the same list by
        // status, so the list found for tab 0 reloads in place.
        ViewGroup segments = screen.findViewById(R.id.vp).findViewById(R.id.segment_control);
        click(segments.getChildAt(1));
        awaitRows(list, 1);
        assertEquals("李华的外出", text(rowAt(list, 0), R.id.tv_name));
        assertEquals("已通过", text(rowAt(list, 0), R.id.tv_status));
    }

    /** The row that showed 李华's avatar, shown again for 王芳's approval, drops the avatar (she has none). */
    @Test
    public void aRowShownAgainForAnApplicantWithoutAvatarDropsThePreviousOne() throws IOException {
        // Gives member "2" (李华) an avatar picture on disk, while 王芳 keeps none.
        server.store.members.get("2").addProperty("avatar", picture(new File(app.getCacheDir(), "avatar.jpg")).getPath());
        fileApproval(LI_HUA, 1, day(1) + " 09:00", day(1) + " 10:00", "1");
        approve(ZHANG_MING, fileApproval(WANG_FANG, 12, day(2) + " 14:00", day(2) + " 16:00", "1"));
        ApprovalListActivity screen = launch(ApprovalListActivity.class);
        RecyclerView list = tabList(screen, 0);
        awaitRows(list, 1);
        ImageView icon = rowAt(list, 0).findViewById(R.id.iv_icon);
        // The avatar loads asynchronously, so the test waits for it before switching segments, or
        // the row would have nothing to drop.
        waitUntil("李华's avatar", () -> icon.getDrawable() != null);

        // The second segment reuses the row view that showed 李华's avatar for 王芳's approved filing.
        click(((ViewGroup) screen.findViewById(R.id.vp).findViewById(R.id.segment_control)).getChildAt(1));
        awaitText(list, "王芳的外出");
        // The reused row must clear its image, not keep 李华's picture.
        assertNull(((ImageView) rowAt(list, 0).findViewById(R.id.iv_icon)).getDrawable());
    }

    @Test
    public void approverOpensALeaveFromTheListAndApprovesIt() {
        // Approver "1" (张明) and cc "3" (王芳) are filed with the leave, which is why the details
        // show 王芳 as the cc.
        String id = fileApproval(LI_HUA, 2, day(1) + " 09:00", day(1) + " 17:30", "1", "3");
        loginAs(ZHANG_MING);
        ApprovalListActivity screen = launch(ApprovalListActivity.class);
        RecyclerView list = tabList(screen, 0);
        awaitRows(list, 1);
        click(rowAt(list, 0));

        ApprovalDetailsActivity details = follow(screen, ApprovalDetailsActivity.class);
        waitUntil("the details", () -> !text(details, R.id.tv_start_time).isEmpty());
        assertEquals("请假", text(details, R.id.tv_title));
        assertEquals("年假", text(details, R.id.tv_type));
        assertEquals(day(1) + " 17:30", text(details, R.id.tv_end_time));
        // The leave length is in hours: 09:00 to 17:30 on the same day gives 8.5.
        assertEquals("8.5", text(details, R.id.tv_leave_time));
        assertEquals("家里有事", text(details, R.id.tv_reason));
        assertEquals("王芳", text(details, R.id.tv_cc));
        // 张明, as approver, gets the approve button and no withdraw button.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_approve).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.btn_withdraw).getVisibility());

        click(details.findViewById(R.id.btn_approve));
        waitUntil("the approval done", details::isFinishing);
        assertEquals("批准成功", latestToast());
        // The stored status moves from 1 (pending) to 3 once approved.
        assertEquals(3, row(id).get("status").getAsInt());
    }

    @Test
    public void approvedReissueCardFillsTheMissedPunch() {
        fileReissueCard(LI_HUA, day(-1) + " 08:55", "1");
        loginAs(ZHANG_MING);
        ApprovalListActivity screen = launch(ApprovalListActivity.class);
        RecyclerView list = tabList(screen, 0);
        awaitRows(list, 1);
        assertEquals("李华的补卡", text(rowAt(list, 0), R.id.tv_name));
        click(rowAt(list, 0));

        ReissueCardDetailsActivity details = follow(screen, ReissueCardDetailsActivity.class);
        waitUntil("the details", () -> !text(details, R.id.tv_start_time).isEmpty());
        assertEquals(day(-1) + " 08:55", text(details, R.id.tv_start_time));
        assertEquals("忘记打卡", text(details, R.id.tv_reason));
        click(details.findViewById(R.id.btn_approve));
        waitUntil("the approval done", details::isFinishing);

        // Approving a reissue card writes exactly one punch for 李华 (member "2") on the missed day.
        // The minute time 08:55 is stored with seconds as 08:55:00, as kind "in" with status 8.
        List<JsonObject> punches = server.store.table("punches");
        assertEquals(1, punches.size());
        JsonObject punch = punches.get(0);
        assertEquals("2", punch.get("memberId").getAsString());
        assertEquals(day(-1), punch.get("day").getAsString());
        assertEquals("08:55:00", punch.get("time").getAsString());
        assertEquals("in", punch.get("kind").getAsString());
        assertEquals(8, punch.get("status").getAsInt());
    }

    @Test
    public void approverTransfersAndTheNewApproverTurnsItDownWithAReason() {
        String id = fileApproval(LI_HUA, 13, day(0) + " 18:00", day(0) + " 21:00", "1");
        loginAs(ZHANG_MING);
        // The filing is opened straight on its details screen as 张明, without going through the
        // list.
        ApprovalDetailsActivity details = openDetails(ApprovalDetailsActivity.class, id, 1);
        // Transfer picks 王芳 as the next approver, then asks for an optional reason on a separate
        // screen.
        pick(details, R.id.btn_transfer, "王芳");
        ApprovalReasonActivity transfer = follow(details, ApprovalReasonActivity.class);
        assertEquals("转交", text(transfer, R.id.tv_title));
        assertEquals("请输入转交原因（非必填）", ((EditText) transfer.findViewById(R.id.et_reason)).getHint().toString());
        type(transfer.findViewById(R.id.et_reason), "请王芳处理");
        click(transfer.findViewById(R.id.btn_title_right));
        waitUntil("the transfer done", transfer::isFinishing);
        assertEquals("转交成功", latestToast());
        // After the transfer, the row's operator becomes "3", 王芳's id.
        assertEquals("3", row(id).get("opertor").getAsString());

        loginAs(WANG_FANG);
        ApprovalDetailsActivity hers = openDetails(ApprovalDetailsActivity.class, id, 1);
        // The progress list gets its adapter only once the details arrive, so the test waits for
        // that before counting rows.
        waitUntil("the progress", () -> ((RecyclerView) hers.findViewById(R.id.rv_speed)).getAdapter() != null);
        RecyclerView progress = hers.findViewById(R.id.rv_speed);
        // Three progress steps by now, the third being 王芳's, still pending.
        awaitRows(progress, 3);
        assertEquals("王芳", text(rowAt(progress, 2), R.id.tv_name));
        assertEquals("审批中", text(rowAt(progress, 2), R.id.tv_status));
        click(hers.findViewById(R.id.btn_turn_down));
        ApprovalReasonActivity turnDown = follow(hers, ApprovalReasonActivity.class);
        assertEquals("驳回原因", text(turnDown, R.id.tv_title));
        type(turnDown.findViewById(R.id.et_reason), "时间冲突");
        click(turnDown.findViewById(R.id.btn_title_right));
        waitUntil("the turn-down done", turnDown::isFinishing);
        assertEquals("驳回成功", latestToast());
        JsonObject row = row(id);
        // Turning down sets the stored status to 2 and records checknode 2 and the typed reason on
        // the third step of applyList.
        assertEquals(2, row.get("status").getAsInt());
        JsonArray steps = row.getAsJsonArray("applyList");
        assertEquals(2, steps.get(2).getAsJsonObject().get("checknode").getAsInt());
        assertEquals("时间冲突", steps.get(2).getAsJsonObject().get("reason").getAsString());
    }

    @Test
    public void authorWithdrawsAReissueCardWithAReason() {
        // No loginAs here, so the base class's default login files and views this card; as author
        // it is found under tab 1, not the approver's tab 0.
        String id = fileReissueCard(LI_HUA, day(-2) + " 18:05", "1");
        ApprovalListActivity screen = launch(ApprovalListActivity.class);
        RecyclerView list = tabList(screen, 1);
        awaitRows(list, 1);
        click(rowAt(list, 0));
        ReissueCardDetailsActivity details = follow(screen, ReissueCardDetailsActivity.class);
        // The withdraw button appears only after the details load. The author gets it, while
        // approve stays hidden.
        waitUntil("the details", () -> details.findViewById(R.id.btn_withdraw).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.btn_approve).getVisibility());

        click(details.findViewById(R.id.btn_withdraw));
        ReissueCardReasonActivity withdraw = follow(details, ReissueCardReasonActivity.class);
        assertEquals("撤回原因", text(withdraw, R.id.tv_title));
        type(withdraw.findViewById(R.id.et_reason), "已经补打");
        click(withdraw.findViewById(R.id.btn_title_right));
        waitUntil("the withdrawal done", withdraw::isFinishing);
        assertEquals("撤回成功", latestToast());
        // Withdrawal sets status 5, and since the card was never approved, no punch is written.
        assertEquals(5, row(id).get("status").getAsInt());
        assertTrue(server.store.table("punches").isEmpty());
    }

    @Test
    public void employeeFilesALeaveWithTypeTimesApproverCcAndAPhoto() throws Exception {
        NewApprovalActivity form = leaveForm();
        assertEquals("请假事由", text(form, R.id.tv_label_reason));

        click(form.findViewById(R.id.tv_label_type));
        // Leave kinds are picked by wheel index: index 3 shows 带薪假 and is stored as checktype 4
        // (index + 1, as checktype 10 for index 9 also shows).
        pickInDialog(3);
        assertEquals("带薪假", text(form, R.id.tv_type));
        click(form.findViewById(R.id.tv_label_start_time));
        // The day wheel index is 30 plus the day offset, so 31 is day(1) and 32 is day(2); the
        // other two wheels are hour and minute.
        pickInDialog(31, 9, 0);
        click(form.findViewById(R.id.tv_label_end_time));
        pickInDialog(32, 12, 30);
        assertEquals(day(2) + " 12:30", text(form, R.id.tv_end_time));
        type(form.findViewById(R.id.tv_reason), "回老家");
        pick(form, R.id.tv_label_approver, "张明");
        pick(form, R.id.tv_label_cc, "王芳", "赵强");
        assertEquals("张明", text(form, R.id.tv_approver));

        // The image list starts with a single add slot; one camera photo makes it two rows and
        // uploads one media file.
        RecyclerView images = form.findViewById(R.id.rv_img);
        click(rowAt(images, 0).findViewById(R.id.iv_image));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.v_camera));
        photoFromCamera(form);
        awaitRows(images, 2);

        assertTrue(form.findViewById(R.id.btn_submit).isEnabled());
        click(form.findViewById(R.id.btn_submit));
        waitUntil("the approval filed", form::isFinishing);
        assertEquals("提交成功", latestToast());
        JsonObject row = server.store.table("approvals").get(0);
        // From day(1) 09:00 to day(2) 12:30 is 24 + 3.5 = 27.5 hours, the stored leavehour.
        assertEquals(4, row.get("checktype").getAsInt());
        assertEquals("请假", row.get("type").getAsString());
        assertEquals(day(1) + " 09:00", row.get("startTime").getAsString());
        assertEquals(27.5, row.get("leavehour").getAsDouble(), 0.001);
        assertEquals("1", row.get("opertor").getAsString());
        // The two cc picks are sent as the ids of 王芳 ("3") and 赵强 ("4"), in the order picked.
        assertEquals("[\"3\",\"4\"]", row.get("copyerList").toString());
        assertEquals(1, row.getAsJsonArray("mediaList").size());
        assertTrue(row.getAsJsonArray("mediaList").get(0).getAsString().endsWith(".jpg"));
    }

    @Test
    public void employeeFilesAReissueCardForAMissedPunch() {
        loginAs(LI_HUA);
        NewReissueCardActivity form = launch(NewReissueCardActivity.class);
        assertEquals("补卡", text(form, R.id.tv_title));
        click(form.findViewById(R.id.tv_label_time));
        // Day index 29 is day(-1), the day before today, at 18:05.
        pickInDialog(29, 18, 5);
        assertEquals(day(-1) + " 18:05", text(form, R.id.tv_time));
        type(form.findViewById(R.id.tv_reason), "下班忘记打卡");
        // Time and reason alone leave submit disabled until an approver is picked.
        assertTrue(!form.findViewById(R.id.btn_submit).isEnabled());
        pick(form, R.id.tv_label_approver, "张明");

        click(form.findViewById(R.id.btn_submit));
        waitUntil("the reissue card filed", form::isFinishing);
        assertEquals("提交成功", latestToast());
        JsonObject row = server.store.table("approvals").get(0);
        assertEquals("reissue", row.get("kind").getAsString());
        assertEquals("补卡", row.get("type").getAsString());
        // A reissue card stores its kind as "reissue" and its single time as checkDate, pending
        // with status 1.
        assertEquals(day(-1) + " 18:05", row.get("checkDate").getAsString());
        assertEquals("下班忘记打卡", row.get("reason").getAsString());
        assertEquals(1, row.get("status").getAsInt());
    }

    @Test
    public void pickerChoosesOneApproverOrSeveralCcsFoundBySearch() {
        loginAs(LI_HUA);
        Bundle approver = new Bundle();
        // Type 1 opens the picker for one approver, type 2 below opens it for several ccs.
        approver.putInt("type", 1);
        SelectApproverOrCcActivity one = launch(SelectApproverOrCcActivity.class, approver);
        assertEquals("选择审批人", text(one, R.id.tv_title));
        RecyclerView list = one.findViewById(R.id.recyclerView);
        waitUntil("the people", () -> list.getAdapter() != null);
        click(rowAt(list, positionOf(list, "王芳")));
        // In approver mode a second pick replaces the first, so only 赵强 comes back.
        click(rowAt(list, positionOf(list, "赵强")));
        click(one.findViewById(R.id.btn_title_right));
        assertEquals(Activity.RESULT_OK, shadowOf(one).getResultCode());
        assertEquals("赵强", names(shadowOf(one).getResultIntent(), "select_approver"));

        Bundle cc = new Bundle();
        cc.putInt("type", 2);
        SelectApproverOrCcActivity several = launch(SelectApproverOrCcActivity.class, cc);
        assertEquals("选择抄送人", text(several, R.id.tv_title));
        RecyclerView people = several.findViewById(R.id.recyclerView);
        waitUntil("the people", () -> people.getAdapter() != null);
        // Searching for 王 narrows the list to the single matching row.
        type(several.findViewById(R.id.et_search), "王");
        awaitRows(people, 1);
        click(rowAt(people, 0));
        // Clearing the search brings the full list back while keeping 王芳 picked, so both picks
        // return in the order made.
        type(several.findViewById(R.id.et_search), "");
        click(rowAt(people, positionOf(people, "Alice Chen")));
        click(several.findViewById(R.id.btn_title_right));
        assertEquals("王芳,Alice Chen", names(shadowOf(several).getResultIntent(), "select_cc"));
    }

    @SuppressWarnings("unchecked")
    static String names(Intent result, String key) {
        StringBuilder out = new StringBuilder();
        for (ContactEntity contact : (List<ContactEntity>) result.getSerializableExtra(key)) {
            out.append(out.length() == 0 ? "" : ",").append(contact.getName());
        }
        return out.toString();
    }
}
