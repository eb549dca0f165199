/*
 * Drives the "my" tab and the screens it opens the way a user would: it logs in as one seeded
 * member, clicks real views and then checks both the UI and the records the test server stored.
 * The helpers myTab and openFromMenu chain login, a MainActivity launch, the tab click and a
 * menu-row click, and they leave that activity in main for later result and finishing checks.
 * awaitAnswer only works if it runs right after the action that opened a loading dialog. me()
 * reads the member record the saves are checked against.
 */
package com.telsaria.quickacting.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseViewHolder;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.api.Constant;
import com.telsaria.quickacting.db.DBService;
import com.telsaria.quickacting.preference.SharedPreferencesUtil;
import com.telsaria.quickacting.view.activity.LoginActivity;
import com.telsaria.quickacting.view.activity.MainActivity;
import com.telsaria.quickacting.view.activity.company.CreateOrJoinActivity;
import com.telsaria.quickacting.view.activity.my.BindNewPhoneNumActivity;
import com.telsaria.quickacting.view.activity.my.FaceRecognitionActivity;
import com.telsaria.quickacting.view.activity.my.FeedbackActivity;
import com.telsaria.quickacting.view.activity.my.SettingActivity;
import com.telsaria.quickacting.view.activity.my.UserInfoActivity;
import com.telsaria.quickacting.view.activity.my.VerifyPhoneNumActivity;
import com.telsaria.quickacting.view.activity.my.WebViewActivity;
import com.telsaria.quickacting.view.adapter.my.FeedbackAdapter;
import com.telsaria.quickacting.view.fragment.my.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import standin.server.Store;

/** The "my" tab, face registration, feedback, profile, settings, phone change, web page. */
public class MyTest extends ScreenTest {

    /**
     * Number logged in by the tests. me() reads member "1", and the assertions on the verify
     * screen and on the profile treat that record as this number's member.
     */
    private static final String ME = "13800000001";
    /**
     * Set by myTab, and directly by the company-picker test. It stays null until one of them runs,
     * so openFromMenu and the finishing and result checks depend on that order.
     */
    private MainActivity main;

    /**
     * Each call logs in again and launches a new MainActivity. It returns the MyFragment found
     * after the tab click.
     */
    private MyFragment myTab() {
        loginAs(ME);
        main = launch(MainActivity.class);
        click(main.findViewById(R.id.tab_my));
        return fragment(main, MyFragment.class);
    }

    /**
     * Matches the menu row by its text and returns the activity that the click started from main.
     * Because it goes through myTab, every call begins on a fresh home screen.
     */
    private <T extends Activity> T openFromMenu(String item, Class<T> screen) {
        RecyclerView menu = find(myTab(), R.id.recyclerView);
        click(row(menu, item));
        return follow(main, screen);
    }

    /**
     * Returns the server's live JSON record, not a copy taken when it is called, so reads made
     * after a waitUntil see the app's saves.
     */
    private JsonObject me() {
        return server.store.members.get("1");
    }

    /** Waits until the app's request of this screen has its answer (its loading dialog closes). */
    private void awaitAnswer() {
        // Captured once, so the wait keeps watching this dialog even if another dialog opens
        // meanwhile.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil("the answer", () -> !loading.isShowing());
    }

    /** Picks a picture from the album the screen opened. */
    private void pickFromAlbum(Activity screen) throws IOException {
        // getNextStartedActivity removes the intent from the queue, so a later check of started
        // activities does not see the album request again.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = picture(new File(app.getCacheDir(), "album/a.jpg"));
        // Delivers RESULT_OK with the file's URI as data, which is what the screen's
        // activity-result handling reads as the chosen picture.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void myTabShowsTheUserAndOpensTheMenuScreens() {
        MyFragment tab = myTab();
        assertEquals("张明", text(tab.requireView(), R.id.tv_name));
        assertEquals("示例科技有限公司", text(tab.requireView(), R.id.tv_company_name));
        RecyclerView menu = find(tab, R.id.recyclerView);
        // texts puts a "|" after each text, so the four menu entries end in four separators.
        assertEquals("人脸识别|加入企业|意见反馈|设置|", texts(menu));

        click(row(menu, "设置"));
        follow(main, SettingActivity.class);
    }

    @Test
    public void aCompanyJoinedMeanwhileIsOfferedByTheCompanyPicker() {
        // Joined before login, so the app's start-up sync should already find two companies.
        joinCompany("1", "101");
        loginAs(ME);
        // Built through a controller instead of launch so that the test can pause and resume this
        // activity itself.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        click(main.findViewById(R.id.tab_my));
        MyFragment tab = fragment(main, MyFragment.class);
        waitUntil("two companies stored", () -> DBService.getInstance(app).getCompanyList(app.getCurrentUser()).size() == 2);
        // Opens the company picker and cancels it while only two companies are stored.
        click(find(tab, R.id.tv_company_name));
        click(dialog().findViewById(R.id.tv_cancel));

        click(row(find(tab, R.id.recyclerView), "加入企业"));
        follow(main, CreateOrJoinActivity.class);
        // The pause and resume mimic leaving for the join screen and coming back. The company
        // joined in between must be picked up on resume and show as a third picker entry.
        home.pause();
        joinCompany("1", "102"); // the application was agreed to meanwhile
        home.resume();
        waitUntil("three companies stored", () -> DBService.getInstance(app).getCompanyList(app.getCurrentUser()).size() == 3);
        click(find(tab, R.id.tv_company_name));
        WheelView companies = dialog().findViewById(R.id.options1);
        assertEquals("[示例科技有限公司, 云帆网络科技有限公司, 东方机械制造有限公司]", Arrays.toString(companies.getDisplayedValues()));
    }

    /** Takes the slot's photo with the camera the screen opened. */
    private void takePhoto(FaceRecognitionActivity face, int slot) throws IOException {
        // The click opens the camera, photoFromCamera answers it with a photo, and awaitAnswer
        // waits for the request the photo triggers.
        click(face.findViewById(slot));
        photoFromCamera(face);
        awaitAnswer();
    }

    @Test
    public void faceRegistrationUploadsTheThreePhotos() throws IOException {
        FaceRecognitionActivity face = openFromMenu("人脸识别", FaceRecognitionActivity.class);
        // Waits for the screen's first request before any slot is used.
        awaitAnswer();
        takePhoto(face, R.id.iv_face_recognition_1);
        takePhoto(face, R.id.iv_face_recognition_2);
        assertFalse(face.findViewById(R.id.btn_upload).isEnabled());
        takePhoto(face, R.id.iv_face_recognition_3);
        assertTrue(face.findViewById(R.id.btn_upload).isEnabled());

        click(face.findViewById(R.id.btn_upload));
        // The success dialog is recognised by its confirm button, which the loading dialog lacks.
        waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        JsonObject row = server.store.table("faces").get(0);
        assertEquals("1", Store.s(row, "memberId"));
        // Three media entries, one for each slot.
        assertEquals(3, row.getAsJsonArray("mediaList").size());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertTrue(face.isFinishing());
    }

    @Test
    public void retakingOneSlotDoesNotEnableTheUpload() throws IOException {
        loginAs(ME);
        FaceRecognitionActivity face = launch(FaceRecognitionActivity.class);
        awaitAnswer();
        // Three photos all go into the same slot. Upload stays disabled, so the button follows
        // filled slots, not the number of photos taken.
        for (int i = 0; i < 3; i++) {
            takePhoto(face, R.id.iv_face_recognition_2);
        }
        assertFalse(face.findViewById(R.id.btn_upload).isEnabled());
    }

    @Test
    public void feedbackWithAnImageIsStored() throws IOException {
        FeedbackActivity feedback = openFromMenu("意见反馈", FeedbackActivity.class);
        // Submit stays disabled while the content field is empty, and typing enables it.
        assertFalse(feedback.findViewById(R.id.btn_submit).isEnabled());
        type(feedback.findViewById(R.id.et_content), "打卡页面加载慢");
        assertTrue(feedback.findViewById(R.id.btn_submit).isEnabled());

        click(feedback.findViewById(R.id.iv_camera));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.v_photo_album));
        pickFromAlbum(feedback);
        // One pick gives one image cell.
        assertEquals(1, ((RecyclerView) feedback.findViewById(R.id.rv_img)).getAdapter().getItemCount());

        click(feedback.findViewById(R.id.btn_submit));
        waitUntil("the screen closing", feedback::isFinishing);
        assertEquals("反馈成功", latestToast());
        JsonObject row = server.store.table("feedback").get(0);
        assertEquals("打卡页面加载慢", Store.s(row, "content"));
        assertEquals(1, row.getAsJsonArray("mediaList").size());
    }

    @Test
    public void anEmptyFeedbackCellDropsThePictureItsViewShowed() throws IOException {
        loginAs(ME);
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        click(feedback.findViewById(R.id.iv_camera));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.v_photo_album));
        pickFromAlbum(feedback);
        RecyclerView cells = feedback.findViewById(R.id.rv_img);
        BaseViewHolder cell = (BaseViewHolder) cells.getChildViewHolder(rowAt(cells, 0));
        ImageView image = cell.getView(R.id.iv_image);
        // The picture loads into the cell asynchronously, so the test waits before it compares.
        waitUntil("the picture", () -> image.getDrawable() != null);

        FeedbackAdapter adapter = (FeedbackAdapter) cells.getAdapter();
        // Binds an empty item into the holder that already shows a picture, as a recycled view
        // would be. The old drawable must be cleared.
        adapter.addData("");
        adapter.onBindViewHolder(cell, 1);
        assertNull(image.getDrawable());
    }

    @Test
    public void profileChangesNameAndAvatarAndTheMyTabFollows() throws IOException {
        MyFragment tab = myTab();
        click(find(tab, R.id.iv_head_portrait));
        // peek leaves the intent queued so that follow can still open the profile. The intent is
        // kept so its result can be delivered to main at the end.
        Intent opened = shadowOf(main).peekNextStartedActivity();
        UserInfoActivity info = follow(main, UserInfoActivity.class);
        TextView name = info.findViewById(R.id.et_name);
        // The profile is filled from the server, so the test waits for the name before typing over
        // it.
        waitUntil("the profile", () -> "张明".equals(name.getText().toString()));
        // The window's texts must contain phone, company, department and position labels with
        // their values, in that order.
        assertTrue(texts(info.getWindow().getDecorView()).contains("13800000001|企业|示例科技有限公司|部门|总经办|职位|总经理|"));

        type(name, "张明远");
        click(info.findViewById(R.id.btn_title_right));
        waitUntil("the save", () -> "保存成功".equals(latestToast()));
        assertEquals("张明远", Store.s(me(), "name"));
        // The profile sets this result code on itself so its caller can refresh.
        assertEquals(Constant.RESULT_CODE_USER_INFO, shadowOf(info).getResultCode());
        click(info.findViewById(R.id.iv_head_portrait));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.v_photo_album));
        pickFromAlbum(info);
        // String.valueOf turns a null avatar into "null", which keeps the wait from throwing
        // before the upload answers.
        waitUntil("the avatar", () -> String.valueOf(app.getCurrentUser().getAvatar()).endsWith(".jpg"));
        assertEquals(app.getCurrentUser().getAvatar(), Store.s(me(), "avatar"));

        // Hands main the result the profile set, as if the profile had closed. The tab must then
        // show the new name.
        shadowOf(main).receiveResult(opened, Constant.RESULT_CODE_USER_INFO, null);
        assertEquals("张明远", text(tab.requireView(), R.id.tv_name));
    }

    @Test
    public void anExpiredLoginOnTheProfileIsToldNotCrashed() {
        loginAs(ME);
        // With no tokens left, the server rejects the profile request's token.
        server.store.tokens.clear();
        UserInfoActivity info = launch(UserInfoActivity.class);
        waitUntil("the message", () -> "登录已失效，请重新登录".equals(latestToast()));
        assertFalse(info.isFinishing());
    }

    private SettingActivity settings() {
        SettingActivity screen = openFromMenu("设置", SettingActivity.class);
        // The WeChat label is filled by the screen's first load, so a non-empty label means the
        // settings tests start from a loaded screen.
        waitUntil("the WeChat state", () -> ((TextView) screen.findViewById(R.id.tv_wechat)).getText().length() > 0);
        return screen;
    }

    /**
     * Clicks the positive button of the latest dialog. That dialog must be an androidx
     * AlertDialog, or the cast throws.
     */
    private static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void settingsBindAndUnbindWechat() {
        // These system properties supply the openid and the nickname that the binding is expected
        // to store and show.
        System.setProperty("standin.wechat.openid", "wx-zhangming");
        System.setProperty("standin.wechat.name", "阿明");
        SettingActivity screen = settings();
        TextView wechat = screen.findViewById(R.id.tv_wechat);
        assertEquals("未绑定", wechat.getText().toString());

        click(screen.findViewById(R.id.v_wechat));
        waitUntil("bound", () -> "已绑定（阿明）".equals(wechat.getText().toString()));
        assertEquals("wx-zhangming", Store.s(me(), "openid"));

        click(screen.findViewById(R.id.v_wechat));
        confirm();
        waitUntil("unbound", () -> "未绑定".equals(wechat.getText().toString()));
        assertNull(Store.s(me(), "openid"));
    }

    @Test
    public void wechatBindingNeedsWechat() {
        // This test sets no WeChat properties, and the click is expected only to show the install
        // prompt.
        SettingActivity screen = settings();
        click(screen.findViewById(R.id.v_wechat));
        assertEquals("请先安装微信客户端", latestToast());
    }

    @Test
    public void settingsVoiceReminderIsStoredOnBothSides() {
        SettingActivity screen = settings();
        Switch voice = screen.findViewById(R.id.switch_voice);
        assertTrue(voice.isChecked());

        click(voice);
        // The default -1 separates a missing reminder field from a stored 0.
        waitUntil("the reminder off", () -> Store.i(me(), "reminder", -1) == 0);
        // The reminder must also be saved in the app's local preferences, not only on the server.
        waitUntil("stored on the phone", () -> Integer.valueOf(0).equals(SharedPreferencesUtil.getData(app, "SP_VOICE_REMINDER", -1)));
        assertEquals(0, app.getCurrentUser().getReminder());
    }

    @Test
    public void logoutEndsTheTokenAndOpensTheLogin() {
        SettingActivity screen = settings();
        String token = app.getToken();
        click(screen.findViewById(R.id.btn_logout));
        confirm();
        // After confirming, the login screen opens, main finishes, the app's token is emptied and
        // the server no longer maps the old token to a member.
        awaitScreen(screen, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("", app.getToken());
        assertNull(server.store.memberByToken(token));
    }

    @Test
    public void changePhoneVerifiesTheOldNumberThenBindsTheNewOne() {
        SettingActivity screen = settings();
        click(screen.findViewById(R.id.v_change_phone));
        VerifyPhoneNumActivity verify = follow(screen, VerifyPhoneNumActivity.class);
        // Pauses settings by hand, as it would be behind the verify screen. The later resume
        // relies on it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        assertEquals(ME, text(verify, R.id.tv_phone_num));
        click(verify.findViewById(R.id.btn_code));
        waitUntil("the code sent", () -> "验证码已发送".equals(latestToast()));
        type(verify.findViewById(R.id.et_code), smsCodeFromLog(ME));
        click(verify.findViewById(R.id.btn_next));

        // A correct code moves on to the bind screen.
        BindNewPhoneNumActivity bind = awaitScreen(verify, BindNewPhoneNumActivity.class);
        type(bind.findViewById(R.id.et_phone_num), "13900000001");
        click(bind.findViewById(R.id.btn_code));
        // The code button turns disabled once the code is sent, so the test waits on that.
        waitUntil("the code sent", () -> !bind.findViewById(R.id.btn_code).isEnabled());
        type(bind.findViewById(R.id.et_code), smsCodeFromLog("13900000001"));
        click(bind.findViewById(R.id.btn_confirm));
        waitUntil("the screen closing", bind::isFinishing);
        assertEquals("手机号已更换", latestToast());
        assertEquals("13900000001", Store.s(me(), "mobile"));
        assertEquals("13900000001", app.getCurrentUser().getMobile());
        // back on the settings screen
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        // The resume must refresh the shown number from the changed user.
        assertEquals("13900000001", text(screen, R.id.tv_phone_num));
    }

    @Test
    public void theAgreementOpensInTheWebPage() {
        SettingActivity screen = settings();
        click(screen.findViewById(R.id.v_agreement));
        WebViewActivity web = follow(screen, WebViewActivity.class);
        assertEquals("用户协议", text(web, R.id.tv_title));
        assertEquals(Constant.USER_AGREEMENT_URL, shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
