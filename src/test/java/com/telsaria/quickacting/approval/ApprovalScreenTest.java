package com.telsaria.quickacting.approval;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telsaria.quickacting.AppTest;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.calendar.SelectContactSectionEntity;
import com.telsaria.quickacting.entity.workbench.ApprovalDetails;
import com.telsaria.quickacting.entity.workbench.RequestAgreeApproval;
import com.telsaria.quickacting.entity.workbench.RequestNewApproval;
import com.telsaria.quickacting.entity.workbench.RequestReissueCardApproval;
import com.telsaria.quickacting.model.workbench.ApprovalDetailsModel;
import com.telsaria.quickacting.model.workbench.NewApprovalModel;
import com.telsaria.quickacting.model.workbench.NewReissueCardModel;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.view.activity.workbench.NewApprovalActivity;
import com.telsaria.quickacting.view.activity.workbench.SelectApproverOrCcActivity;
import com.telsaria.quickacting.view.adapter.BottomAdapter;
import com.telsaria.quickacting.view.adapter.workbench.SelectApproverAdapter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * What the approval tests share: the seed people, filing approvals the way the app sends them, the
 * approval lists and the approver / CC picker.
 */
abstract class ApprovalScreenTest extends AppTest {
    /** Seed members: 张明 (id 1, admin), 李华 (2), 王芳 (3), 赵强 (4). */
    static final String ZHANG_MING = "13800000001";
    static final String LI_HUA = "13800000002";
    static final String WANG_FANG = "13800000003";
    static final String ZHAO_QIANG = "13800000004";

    /** The author files a leave / go-out / overtime approval as the new-approval form sends it; its dataId. */
    String fileApproval(String author, int checktype, String start, String end, String approverId, String... ccIds) {
        loginAs(author);
        RequestNewApproval request = new RequestNewApproval();
        request.setChecktype(checktype);
        request.setOpertor(approverId);
        request.setStartTime(start);
        request.setEndTime(end);
        request.setReason("家里有事");
        request.setCopyerList(Arrays.asList(ccIds));
        request.setMediaType("1");
        request.setMediaList(new ArrayList<>());
        return sent(new NewApprovalModel().newApproval(StringUtil.objToJson(request)));
    }

    /** The author files a reissue card as the reissue form sends it; its dataId. */
    String fileReissueCard(String author, String checkDate, String approverId) {
        loginAs(author);
        RequestReissueCardApproval request = new RequestReissueCardApproval();
        request.setOpertor(approverId);
        request.setCheckDate(checkDate);
        request.setReason("忘记打卡");
        request.setCopyerList(new ArrayList<>());
        request.setMediaType("1");
        request.setMediaList(new ArrayList<>());
        return sent(new NewReissueCardModel().reissueCard(StringUtil.objToJson(request)));
    }

    /** The approver approves through the app's details model. */
    void approve(String approver, String dataId) {
        loginAs(approver);
        sent(new ApprovalDetailsModel().agreeApproval(StringUtil.objToJson(new RequestAgreeApproval(dataId))));
    }

    /** The server's answer to a request the app's model sends. */
    static <T extends BaseEntity> T answer(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).blockingFirst();
    }

    private String sent(Observable<BaseEntity> call) {
        BaseEntity answer = answer(call);
        assertEquals(answer.msg, 200, answer.code);
        List<JsonObject> rows = server.store.table("approvals");
        return rows.isEmpty() ? null : rows.get(rows.size() - 1).get("dataId").getAsString();
    }

    JsonObject row(String dataId) {
        for (JsonObject row : server.store.table("approvals")) {
            if (row.get("dataId").getAsString().equals(dataId)) {
                return row;
            }
        }
        throw new AssertionError("no approval " + dataId);
    }

    /** 李华's leave form, as the workbench menu opens it. */
    NewApprovalActivity leaveForm() {
        loginAs(LI_HUA);
        Bundle extras = new Bundle();
        extras.putInt("type", 10);
        extras.putInt("title", R.string.ask_for_leave);
        return launch(NewApprovalActivity.class, extras);
    }

    /** Opens the details screen of an approval as a list hands it over (tab type 1: to approve, 2: mine). */
    <T extends Activity> T openDetails(Class<T> screen, String dataId, int tabType) {
        JsonObject row = row(dataId);
        JsonObject item = new JsonObject();
        item.addProperty("dataId", dataId);
        item.addProperty("name", server.store.members.get(row.get("authorId").getAsString()).get("name").getAsString());
        item.addProperty("avatar", "");
        for (String key : new String[]{"type", "title", "createtime", "status"}) {
            item.addProperty(key, row.get(key).getAsString());
        }
        Bundle extras = new Bundle();
        extras.putSerializable("approval_detail", new Gson().fromJson(item, ApprovalDetails.class));
        extras.putInt("type", tabType);
        return launch(screen, extras);
    }

    /** The list of the approval list's tab (0 我审批的, 1 我发起的, 2 抄送我的), after swiping to it. */
    static RecyclerView tabList(Activity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.vp);
        pager.setCurrentItem(tab);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Fragment fragment = ((BottomAdapter) pager.getAdapter()).getItem(tab);
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    /** A user's swipe to the end of the list (shown 1080 x 800 px). */
    static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.scrollBy(0, 100_000);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps the label that opens the approver / CC picker, ticks the people by name there, taps
     * complete and hands the picker's result back to the form.
     */
    SelectApproverOrCcActivity pick(Activity form, int label, String... names) {
        click(form.findViewById(label));
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(SelectApproverOrCcActivity.class.getName(), request.intent.getComponent().getClassName());
        SelectApproverOrCcActivity picker = Robolectric.buildActivity(SelectApproverOrCcActivity.class, request.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        waitUntil("the people to pick from", () -> list.getAdapter() != null);
        for (String name : names) {
            click(rowAt(list, positionOf(list, name)));
        }
        click(picker.findViewById(R.id.btn_title_right));
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
        return picker;
    }

    static int positionOf(RecyclerView list, String name) {
        List<SelectContactSectionEntity> rows = ((SelectApproverAdapter) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (!rows.get(i).isHeader && name.equals(rows.get(i).t.getName())) {
                return i;
            }
        }
        throw new AssertionError("no row for " + name);
    }
}
