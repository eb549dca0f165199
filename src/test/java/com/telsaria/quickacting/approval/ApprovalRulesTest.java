/*
 * Checks the edge rules of the leave and reissue forms and of the approver picker, using the same
 * screen helpers and fake server as the job tests. It covers times picked out of order, when
 * submit is enabled, reopened pickers, repeated toggles, a picture file that does not exist, a
 * camera result arriving after the activity was recreated, and a people list that failed to load.
 */
package com.telsaria.quickacting.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.api.Constant;
import com.telsaria.quickacting.view.activity.workbench.ApprovalDetailsActivity;
import com.telsaria.quickacting.view.activity.workbench.NewApprovalActivity;
import com.telsaria.quickacting.view.activity.workbench.NewReissueCardActivity;
import com.telsaria.quickacting.view.activity.workbench.SelectApproverOrCcActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The rules of the approval forms and the approver picker. */
public class ApprovalRulesTest extends ApprovalScreenTest {

    @Test
    public void leaveFormRefusesAnEndBeforeTheStartAndWaitsForEveryField() {
        NewApprovalActivity form = leaveForm();
        View submit = form.findViewById(R.id.btn_submit);
        click(form.findViewById(R.id.tv_label_start_time));
        // Start is day(1) 18:00. An end of 09:00 the same day comes before it, so it is refused
        // with a toast and the end field stays empty.
        pickInDialog(31, 18, 0);
        click(form.findViewById(R.id.tv_label_end_time));
        pickInDialog(31, 9, 0);
        assertEquals("开始时间不能晚于结束时间", latestToast());
        assertEquals("", text(form, R.id.tv_end_time));
        click(form.findViewById(R.id.tv_label_end_time));
        pickInDialog(31, 20, 0);
        // The reverse case: with the end at 20:00, a start of 21:00 is refused and the start keeps
        // its earlier 18:00.
        click(form.findViewById(R.id.tv_label_start_time));
        pickInDialog(31, 21, 0);
        assertEquals("开始时间不能晚于结束时间", latestToast());
        assertEquals(day(1) + " 18:00", text(form, R.id.tv_start_time));

        pick(form, R.id.tv_label_approver, "张明");
        // Approver and times alone do not enable submit; it also needs a leave kind and a reason.
        assertFalse("no leave kind, no reason", submit.isEnabled());
        click(form.findViewById(R.id.tv_label_type));
        pickInDialog(1);
        assertFalse("no reason", submit.isEnabled());
        type(form.findViewById(R.id.tv_reason), "看病");
        assertTrue(submit.isEnabled());
        // Clearing the reason disables submit again, so the check runs on every edit.
        type(form.findViewById(R.id.tv_reason), "");
        assertFalse(submit.isEnabled());
    }

    @Test
    public void leaveFormSendsTheLastPickedKindAndReopensATimeWhereItWas() {
        NewApprovalActivity form = leaveForm();
        click(form.findViewById(R.id.tv_label_type));
        pickInDialog(1);
        click(form.findViewById(R.id.tv_label_type));
        // Picking a kind twice keeps only the last: index 9, 哺乳假, later stored as checktype 10.
        pickInDialog(9);
        assertEquals("哺乳假", text(form, R.id.tv_type));
        click(form.findViewById(R.id.tv_label_start_time));
        pickInDialog(33, 8, 45);
        click(form.findViewById(R.id.tv_label_start_time));
        // Reopening the start picker must show the wheels where the last pick left them: day index
        // 33, hour 8, minute 45.
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(33, ((WheelView) picker.findViewById(R.id.options1)).getCurrentItem());
        assertEquals(8, ((WheelView) picker.findViewById(R.id.options2)).getCurrentItem());
        assertEquals(45, ((WheelView) picker.findViewById(R.id.options3)).getCurrentItem());
        // Cancelling leaves the start time unchanged.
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
        // From 08:45 to 12:00 is 3.25 hours, which the details show rounded to one decimal as 3.3.
        assertEquals("3.3", text(details, R.id.tv_leave_time));
    }

    @Test
    public void untickingTheOnlyApproverPicksNobody() {
        loginAs(LI_HUA);
        Bundle extras = new Bundle();
        extras.putInt("type", 1);
        SelectApproverOrCcActivity picker = launch(SelectApproverOrCcActivity.class, extras);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        waitUntil("the people", () -> list.getAdapter() != null);
        // Each click toggles the same row, so four clicks leave 王芳 unpicked and the picker returns
        // an empty list.
        click(rowAt(list, positionOf(list, "王芳")));
        click(rowAt(list, positionOf(list, "王芳")));
        click(rowAt(list, positionOf(list, "王芳")));
        click(rowAt(list, positionOf(list, "王芳")));
        click(picker.findViewById(R.id.btn_title_right));
        assertEquals("", ApprovalJobsTest.names(shadowOf(picker).getResultIntent(), "select_approver"));
    }

    @Test
    public void reissueFormSurvivesAPictureThatIsGoneAndTheCameraOutlivingIt() throws Exception {
        loginAs(LI_HUA);
        // The activity is built through a controller so it can be recreated later in the test.
        ActivityController<NewReissueCardActivity> screen = Robolectric.buildActivity(NewReissueCardActivity.class).setup();
        NewReissueCardActivity form = screen.get();
        click(rowAt(form.findViewById(R.id.rv_img), 0).findViewById(R.id.iv_image));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.v_photo_album));
        Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
        // The album result points at a file that is never created, so reading it fails with a
        // toast instead of adding a row.
        File gone = new File(form.getExternalCacheDir() + Constant.IMG_CACHE_DIR, "gone.jpg");
        Uri picked = FileProvider.getUriForFile(form, form.getPackageName() + ".fileprovider", gone);
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("图片读取失败", latestToast());

        click(rowAt(form.findViewById(R.id.rv_img), 0).findViewById(R.id.iv_image));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.v_camera));
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        // The form is recreated while the camera is still open. The picture is written only
        // afterwards, at the output address taken from the camera intent, and the result goes to
        // the new instance with no data intent, the photo being read from that address.
        screen.recreate();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(form.getExternalCacheDir() + Constant.IMG_CACHE_DIR, output.getLastPathSegment()));
        shadowOf(screen.get()).receiveResult(camera, Activity.RESULT_OK, null);
        // The new instance still adds the photo: the add slot plus one image gives 2 rows.
        awaitRows(screen.get().findViewById(R.id.rv_img), 2);
    }

    @Test
    public void pickerWhoseListFailedToLoadStillSearchesAndCompletes() {
        loginAs(LI_HUA);
        // With the server stopped, the people list fails to load and a toast reports it.
        server.stop();
        Bundle extras = new Bundle();
        extras.putInt("type", 2);
        SelectApproverOrCcActivity picker = launch(SelectApproverOrCcActivity.class, extras);
        waitUntil("the failure shown", () -> latestToast() != null);
        // Search and completion still work on the empty list, returning RESULT_OK with no ccs.
        type(picker.findViewById(R.id.et_search), "王");
        click(picker.findViewById(R.id.btn_title_right));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("", ApprovalJobsTest.names(shadowOf(picker).getResultIntent(), "select_cc"));
    }
}
