package com.telsaria.quickacting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.db.DBService;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.preference.SharedPreferencesUtil;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;
import standin.server.Store;

/**
 * Base of the app's tests: a fresh stand-in server per test, the app pointed at it through the
 * base-URL setting, the runtime permissions granted, and helpers to log in, drive screens and wait
 * for the app's network work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;
    protected DApplication app;

    @Before
    public void startServer() throws Exception {
        app = (DApplication) RuntimeEnvironment.getApplication();
        // the app keeps these in statics, which outlive one test's application
        resetStatic(DBService.class, "instance");
        resetStatic(DBService.class, "daoSession");
        resetStatic(DBService.class, "daoMaster");
        Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        // ButterKnife re-enables clicks through a post to the main looper, which a test's end drops
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = StandInServer.start(0);
        SharedPreferencesUtil.saveData(app, ApiService.SP_BASE_URL, server.baseUrl());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
                Manifest.permission.CALL_PHONE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void resetStatic(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Logged in as the seed member with this mobile, as the app stands after a login: token and user stored. */
    protected UserEntity loginAs(String mobile) {
        JsonObject member = server.store.memberByMobile(mobile);
        assertNotNull("no member " + mobile, member);
        String token = server.store.issueToken(Store.s(member, "memberId"));
        UserEntity user = new Gson().fromJson(server.store.userJson(member, token), UserEntity.class);
        user.companyBeanToThisObj();
        app.saveToken(token);
        DBService.getInstance(app).saveUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds (the app's requests run on other threads). */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for: " + what);
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, null);
    }

    protected <T extends Activity> T launch(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(app, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next screen the activity started: checks its class and opens it with the same intent. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits until the activity starts another screen, then opens it (see follow). */
    protected <T extends Activity> T awaitScreen(Activity from, Class<T> expected) {
        waitUntil(from.getClass().getSimpleName() + " starting " + expected.getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, expected);
    }

    /** A user's tap: the click, then the main looper run. */
    protected void click(View view) {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected void type(TextView view, String text) {
        view.setText(text);
        ShadowLooper.idleMainLooper();
    }

    protected String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The newest code the server logged for this mobile (a user reads it from the server's log). */
    protected String smsCodeFromLog(String mobile) {
        for (int i = server.store.lines.size() - 1; i >= 0; i--) {
            String line = server.store.lines.get(i);
            if (line.startsWith("SMS code for " + mobile)) {
                return line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        throw new AssertionError("no SMS code logged for " + mobile);
    }
}
