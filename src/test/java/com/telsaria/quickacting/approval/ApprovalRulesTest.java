package com.telsaria.quickacting.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.ApprovalDetails;
import com.telsaria.quickacting.entity.workbench.RequestApprovalDetails;
import com.telsaria.quickacting.entity.workbench.RequestApprovalList;
import com.telsaria.quickacting.entity.workbench.RequestApprovalReason;
import com.telsaria.quickacting.entity.workbench.ResponseApprovalList;
import com.telsaria.quickacting.model.workbench.ApprovalDetailsModel;
import com.telsaria.quickacting.model.workbench.ApprovalListModel;
import com.telsaria.quickacting.model.workbench.ApprovalReasonModel;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.view.activity.workbench.ApprovalDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.NewApprovalActivity;
import com.telsaria.quickacting.view.activity.workbench.NewReissueCardActivity;
import com.telsaria.quickacting.view.activity.workbench.SelectApproverOrCcActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The rules and error paths the approval jobs rest on. */
public class ApprovalRulesTest extends ApprovalScreenTest {

    @Test
    public void leaveFormRefusesAnEndBeforeTheStartAndWaitsForEveryField() {
        NewApprovalActivity form = leaveForm();
        View submit = form.findViewById(R.id.btn_submit);
        click(form.findViewById(R.id.tv_label_start_time));
        pickInDialog(31, 18, 0);
        click(form.findViewById(R.id.tv_label_end_time));
        pickInDialog(31, 9, 0);
        assertEquals("开始时间不能晚于结束时间", latestToast());
        assertEquals("", text(form, R.id.tv_end_time));
        click(form.findViewById(R.id.tv_label_end_time));
        pickInDialog(31, 20, 0);
        click(form.findViewById(R.id.tv_label_start_time));
        pickInDialog(31, 21, 0);
        assertEquals("开始时间不能晚于结束时间", latestToast());
        assertEquals(day(1) + " 18:00", text(form, R.id.tv_start_time));

        pick(form, R.id.tv_label_approver, "张明");
        assertFalse("no leave kind, no reason", submit.isEnabled());
        click(form.findViewById(R.id.tv_label_type));
        pickInDialog(1);
        assertFalse("no reason", submit.isEnabled());
        type(form.findViewById(R.id.tv_reason), "看病");
        assertTrue(submit.isEnabled());
        type(form.findViewById(R.id.tv_reason), "");
        assertFalse(submit.isEnabled());
    }

    @Test
    public void leaveFormSendsTheLastPickedKindAndReopensATimeWhereItWas() {
        NewApprovalActivity form = leaveForm();
        click(form.findViewById(R.id.tv_label_type));
        pickInDialog(1);
        click(form.findViewById(R.id.tv_label_type));
        pickInDialog(9);
        assertEquals("哺乳假", text(form, R.id.tv_type));
        click(form.findViewById(R.id.tv_label_start_time));
        pickInDialog(33, 8, 45);
        click(form.findViewById(R.id.tv_label_start_time));
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(33, ((WheelView) picker.findViewById(R.id.options1)).getCurrentItem());
        assertEquals(8, ((WheelView) picker.findViewById(R.id.options2)).getCurrentItem());
        assertEquals(45, ((WheelView) picker.findViewById(R.id.options3)).getCurrentItem());
        picker.findViewById(R.id.tv_cancel).performClick();
        click(form.findViewById(R.id.tv_label_end_time));
        pickInDialog(33, 12, 0);
        type(form.findViewById(R.id.tv_reason), "哺乳");
        pick(form, R.id.tv_label_approver, "张明");
        click(form.findViewById(R.id.btn_submit));
        waitUntil("the approval filed", form::isFinishing);

        JsonObject row = server.store.table("approvals").get(0);
        assertEquals(10, row.get("checktype").getAsInt());
        loginAs(ZHANG_MING);
        ApprovalDetailsActivity details = openDetails(ApprovalDetailsActivity.class, row.get("dataId").getAsString(), 1);
        waitUntil("the details", () -> !text(details, R.id.tv_start_time).isEmpty());
        assertEquals("哺乳假", text(details, R.id.tv_type));
        assertEquals("3.3", text(details, R.id.tv_leave_time));
    }

    @Test
    public void onlyTheCurrentApproverDecidesAndOnlyWhileUnderReview() {
        String id = fileApproval(LI_HUA, 1, day(1) + " 09:00", day(1) + " 18:00", "1");
        loginAs(ZHANG_MING);
        ApprovalDetailsActivity stale = openDetails(ApprovalDetailsActivity.class, id, 1);
        waitUntil("the details", () -> !text(stale, R.id.tv_start_time).isEmpty());
        assertEquals(200, answer(new ApprovalReasonModel().transferApproval(
                StringUtil.objToJson(new RequestApprovalReason(id, "", "3")))).code);

        click(stale.findViewById(R.id.btn_approve));
        waitUntil("the refusal", () -> "您不是该审批的当前审批人".equals(latestToast()));
        assertFalse(stale.isFinishing());
        assertEquals(1, row(id).get("status").getAsInt());

        loginAs(WANG_FANG);
        assertEquals("只有申请人可以撤回", answer(new ApprovalReasonModel().withdrawApproval(
                StringUtil.objToJson(new RequestApprovalReason(id, "")))).msg);
        ApprovalDetailsActivity hers = openDetails(ApprovalDetailsActivity.class, id, 1);
        waitUntil("the details", () -> !text(hers, R.id.tv_start_time).isEmpty());
        loginAs(LI_HUA);
        assertEquals(200, answer(new ApprovalReasonModel().withdrawApproval(
                StringUtil.objToJson(new RequestApprovalReason(id, "不去了")))).code);
        loginAs(WANG_FANG);
        click(hers.findViewById(R.id.btn_approve));
        waitUntil("the refusal", () -> "该审批已撤回".equals(latestToast()));
        assertEquals(5, row(id).get("status").getAsInt());
        JsonArray steps = row(id).getAsJsonArray("applyList");
        assertEquals("[0,4,5]", nodes(steps));
    }

    @Test
    public void eachTabListsItsOwnRowsAndOnlyThoseInvolvedSeeTheDetails() {
        String approved = fileApproval(LI_HUA, 1, day(1) + " 09:00", day(1) + " 12:00", "1", "3");
        String turnedDown = fileApproval(LI_HUA, 13, day(0) + " 18:00", day(0) + " 20:00", "1");
        String withdrawn = fileApproval(LI_HUA, 12, day(2) + " 09:00", day(2) + " 11:00", "1");
        String pending = fileApproval(ZHAO_QIANG, 3, day(3) + " 09:00", day(3) + " 18:00", "3");
        approve(ZHANG_MING, approved);
        answer(new ApprovalReasonModel().turnDownApproval(StringUtil.objToJson(new RequestApprovalReason(turnedDown, "不批"))));
        loginAs(LI_HUA);
        answer(new ApprovalReasonModel().withdrawApproval(StringUtil.objToJson(new RequestApprovalReason(withdrawn, ""))));

        loginAs(ZHANG_MING);
        assertEquals("", ids(1, 1));
        assertEquals(turnedDown + "," + approved, ids(1, 23));
        assertEquals(withdrawn, ids(1, 5));
        loginAs(LI_HUA);
        assertEquals(turnedDown + "," + approved, ids(2, 23));
        loginAs(WANG_FANG);
        assertEquals(pending, ids(1, 1));
        assertEquals(approved, ids(3, 23));
        assertEquals("", ids(2, 1));

        loginAs(ZHAO_QIANG);
        assertEquals("无权查看该审批", answer(new ApprovalDetailsModel().getApprovalDetails(
                StringUtil.objToJson(new RequestApprovalDetails(approved)))).msg);
    }

    @Test
    public void reissueCardIsOnlyForAMissedPunchInThePast() {
        addPunch("2", day(-1), "08:50:00", "in", 8);
        addPunch("2", day(-1), "18:10:00", "out", 8);
        loginAs(LI_HUA);
        NewReissueCardActivity form = launch(NewReissueCardActivity.class);
        type(form.findViewById(R.id.tv_reason), "忘记打卡");
        pick(form, R.id.tv_label_approver, "张明");
        click(form.findViewById(R.id.tv_label_time));
        pickInDialog(29, 9, 0);
        click(form.findViewById(R.id.btn_submit));
        waitUntil("the refusal", () -> "当天打卡记录完整，无需补卡".equals(latestToast()));

        click(form.findViewById(R.id.tv_label_time));
        pickInDialog(31, 9, 0);
        click(form.findViewById(R.id.btn_submit));
        waitUntil("the refusal", () -> "补卡时间不能晚于当前时间".equals(latestToast()));
        assertFalse(form.isFinishing());
        assertTrue(server.store.table("approvals").isEmpty());
    }

    @Test
    public void untickingTheOnlyApproverPicksNobody() {
        loginAs(LI_HUA);
        Bundle extras = new Bundle();
        extras.putInt("type", 1);
        SelectApproverOrCcActivity picker = launch(SelectApproverOrCcActivity.class, extras);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        waitUntil("the people", () -> list.getAdapter() != null);
        click(rowAt(list, positionOf(list, "王芳")));
        click(rowAt(list, positionOf(list, "王芳")));
        click(rowAt(list, positionOf(list, "王芳")));
        click(rowAt(list, positionOf(list, "王芳")));
        click(picker.findViewById(R.id.btn_title_right));
        assertEquals("", ApprovalJobsTest.names(shadowOf(picker).getResultIntent(), "select_approver"));
    }

    /** The dataIds a tab (1 我审批的, 2 我发起的, 3 抄送我的) lists under the status filter, in list order. */
    private String ids(int tab, int status) {
        String request = StringUtil.objToJson(new RequestApprovalList(1, status));
        ApprovalListModel model = new ApprovalListModel();
        BaseEntity<ResponseApprovalList> answer = answer(tab == 1 ? model.getIApprovedList(request)
                : tab == 2 ? model.getIInitiatedList(request) : model.getCcMyApprovalList(request));
        assertEquals(answer.msg, 200, answer.code);
        List<String> ids = new ArrayList<>();
        for (ApprovalDetails row : answer.data.getRows()) {
            ids.add(row.getDataId());
        }
        return String.join(",", ids);
    }

    private static String nodes(JsonArray steps) {
        JsonArray nodes = new JsonArray();
        for (int i = 0; i < steps.size(); i++) {
            nodes.add(steps.get(i).getAsJsonObject().get("checknode").getAsInt());
        }
        return nodes.toString();
    }
}
