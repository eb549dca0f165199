package com.telsaria.quickacting.contacts;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.quickacting.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * What the contacts and "my" tests read off a screen: the texts shown, a list's rows, a tab's fragment.
 * The screen is tall enough to show the seed company's lists whole.
 */
@Config(qualifiers = "h1000dp")
abstract class ScreenTest extends AppTest {

    /**
     * The screens of a test are never destroyed, so their fragments stay subscribed to the one
     * EventBus of the test JVM: without this, a later test's event reaches them too.
     */
    @After
    @SuppressWarnings("unchecked")
    public void unsubscribeTheScreens() throws Exception {
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<Object, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** The texts of the visible TextViews under the view, in order, joined by "|". */
    static String texts(View view) {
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
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until the list holds this many rows, then lets it lay them out. */
    void awaitRows(RecyclerView list, int count) {
        waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Waits until the view shows this text (joined as texts() joins them). */
    void awaitText(View view, String text) {
        waitUntil(text, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return texts(view).contains(text);
        });
    }

    /** The shown row of the list that shows this text. */
    static View row(RecyclerView list, String text) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text + "|")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row showing " + text + " in " + texts(list));
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    <T extends View> T find(Fragment fragment, int id) {
        T view = fragment.requireView().findViewById(id);
        assertNotNull(view);
        return view;
    }
}
