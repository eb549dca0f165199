package com.telsaria.quickacting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.APSService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.api.Constant;
import com.telsaria.quickacting.db.DBService;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.preference.SharedPreferencesUtil;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.view.activity.MainActivity;
import com.telsaria.quickacting.view.adapter.BottomAdapter;
import com.telsaria.quickacting.widget.loadrecycleview.HeaderAndFooterRecyclerViewAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.server.StandInServer;
import standin.server.Store;

/**
 * Base of the app's tests: a fresh stand-in server per test, the app pointed at it through the
 * base-URL setting, the runtime permissions granted, and helpers to log in, drive screens, read
 * texts and rows off them, and wait for the app's network work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;
    protected DApplication app;

    @Before
    public void startServer() {
        app = (DApplication) RuntimeEnvironment.getApplication();
        // the app keeps these in statics, which outlive one test's application
        ReflectionHelpers.setStaticField(DBService.class, "instance", null);
        ReflectionHelpers.setStaticField(DBService.class, "daoSession", null);
        ReflectionHelpers.setStaticField(DBService.class, "daoMaster", null);
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        // ButterKnife re-enables clicks through a post to the main looper, which a test's end drops
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // FileProvider keeps the first test's folders in a static cache; each test has its own
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // the location SDK (its GpsLocation, com.loc.g) hands a new GPS request the last fix that any
        // client got, if its clock says that fix is under 5 s old; Robolectric restarts that clock
        // each test, so an earlier test's fix would pass for fresh
        ReflectionHelpers.setStaticField(com.loc.g.class, "j", null);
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
        // the WeChat stand-in's account, which a test may set
        System.clearProperty("standin.wechat.openid");
        System.clearProperty("standin.wechat.name");
    }

    /**
     * Ends the screens that the test left open as Android ends them, so that their onDestroy
     * releases what they hold (location clients, EventBus subscriptions, timers) before the next
     * test; then the location service, which they no longer use.
     */
    @After
    public void endTheScreens() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        ActivityLifecycleMonitor screens = ActivityLifecycleMonitorRegistry.getInstance();
        for (Stage stage : EnumSet.range(Stage.PRE_ON_CREATE, Stage.RESTARTED)) {
            for (Activity screen : screens.getActivitiesInStage(stage)) {
                if (stage == Stage.RESUMED) {
                    instrumentation.callActivityOnPause(screen);
                }
                if (EnumSet.of(Stage.STARTED, Stage.RESUMED, Stage.PAUSED, Stage.RESTARTED).contains(stage)) {
                    instrumentation.callActivityOnStop(screen);
                }
                instrumentation.callActivityOnDestroy(screen);
                // and takes its window down, so that no layout still queued runs on the ended screen
                View decor = screen.getWindow().peekDecorView();
                if (decor != null && decor.getParent() != null) {
                    screen.getWindowManager().removeViewImmediate(decor);
                }
            }
        }
        if (locationService != null) {
            locationService.destroy();
        }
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

    /** The member joins the company as the server lets one in: an employee, in no department. */
    protected JsonObject joinCompany(String memberId, String companyId) {
        JsonObject membership = new JsonObject();
        membership.addProperty("memberId", memberId);
        membership.addProperty("companyId", companyId);
        membership.addProperty("departmentId", "0");
        membership.addProperty("role", Store.ROLE_EMPLOYEE);
        server.store.memberships.add(membership);
        return membership;
    }

    /** A punch row as the server keeps it (ClockRoutes.java); status 8 normal, 10 late, 11 early, 7 field. */
    protected void addPunch(String memberId, String day, String time, String kind, int status) {
        JsonObject row = new JsonObject();
        row.addProperty("punchId", server.store.newId());
        row.addProperty("memberId", memberId);
        row.addProperty("companyId", "100");
        row.addProperty("day", day);
        row.addProperty("time", time);
        row.addProperty("millis", 0L);
        row.addProperty("kind", kind);
        row.addProperty("status", status);
        row.addProperty("lat", 30.2799);
        row.addProperty("lng", 120.1297);
        row.addProperty("addr", "文三路 100 号");
        row.addProperty("remark", "");
        row.add("imgs", new JsonArray());
        server.store.table("punches").add(row);
    }

    /** "yyyy-MM-dd" of today plus days. */
    protected static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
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

    /** The texts of the visible TextViews under the view (not a wheel's items), in order, each followed by "|". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The fragment of the main screen's tab at the position. */
    protected static Fragment tab(MainActivity main, int position) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        return ((BottomAdapter) pager.getAdapter()).getItem(position);
    }

    /** The activity's fragment of this class. */
    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Waits until the list holds this many rows (a paged list's footer and an empty list's note are
     * none), then lets it lay them out.
     */
    protected void awaitRows(RecyclerView list, int count) {
        waitUntil(count + " rows", () -> {
            RecyclerView.Adapter<?> rows = list.getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter
                    ? ((HeaderAndFooterRecyclerViewAdapter) list.getAdapter()).getInnerAdapter() : list.getAdapter();
            boolean empty = rows instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) rows).getData().isEmpty();
            return rows != null && (empty ? 0 : rows.getItemCount()) == count;
        });
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Waits for the list's rows (see awaitRows), then gives each row's texts. */
    protected List<String> rows(RecyclerView list, int count) {
        awaitRows(list, count);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(texts(rowAt(list, i)));
        }
        return rows;
    }

    /** Waits until the view shows this text (as texts() gives it, followed by "|"). */
    protected void awaitText(View view, String text) {
        waitUntil("showing " + text, () -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return texts(view).contains(text + "|");
        });
    }

    /** The shown row of the list that shows this text. */
    protected static View row(RecyclerView list, String text) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text + "|")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row showing " + text + " in " + texts(list));
    }

    /** The list's row at the position, laid out 1080 px wide and as tall as its rows. */
    protected static View rowAt(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The dialog shown last (a sheet or a picker). */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** Turns the shown picker's wheels (options1..3; null: leave) and taps its finish button. */
    protected void pickInDialog(Integer... positions) {
        Dialog picker = dialog();
        int[] wheels = {R.id.options1, R.id.options2, R.id.options3};
        for (int i = 0; i < positions.length; i++) {
            if (positions[i] != null) {
                ((WheelView) picker.findViewById(wheels[i])).setValue(positions[i]);
            }
        }
        click(picker.findViewById(R.id.tv_finish));
    }

    /** A picture on the device (a JPEG). */
    protected static File picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** The camera the screen opened takes a photo, where the screen asked for it. */
    protected static void photoFromCamera(Activity screen) throws IOException {
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(screen.getExternalCacheDir() + Constant.IMG_CACHE_DIR, output.getLastPathSegment()));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The location SDK's service that wireLocation started, which the test's end stops. */
    private ServiceController<APSService> locationService;

    /** The location SDK's service, bound in-process as Android would bind it, and the GPS on. */
    protected void wireLocation() {
        locationService = Robolectric.buildService(APSService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, APSService.class),
                locationService.get().onBind(new Intent(app, APSService.class)));
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * The device's GPS reports this (WGS-84) spot until the condition holds (the SDK's own threads
     * run in real time: a second of the main looper's clock per quarter second).
     */
    protected void gpsUntil(double lat, double lng, String what, BooleanSupplier condition) {
        LocationManager manager = app.getSystemService(LocationManager.class);
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no GPS fix reached the screen: " + what);
    }

    /** The device's address book holds these contacts ({id, name, number}), each with a photo. */
    protected static void phoneBook(String[]... contacts) {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY).contacts = contacts;
    }

    /** Android's contacts provider as the app reads it: the phone numbers and the contacts' photos. */
    public static class PhoneBook extends ContentProvider {
        String[][] contacts = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().endsWith("/" + ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)) {
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                try {
                    ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                cursor.addRow(new Object[]{jpeg.toByteArray()});
                return cursor;
            }
            for (String[] c : contacts) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case ContactsContract.CommonDataKinds.Phone.CONTACT_ID: row[i] = c[0]; break;
                        case ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME: row[i] = c[1]; break;
                        case ContactsContract.CommonDataKinds.Phone.NUMBER: row[i] = c[2]; break;
                        default: row[i] = 1;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
