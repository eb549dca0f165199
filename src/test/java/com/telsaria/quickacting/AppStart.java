package com.telsaria.quickacting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telsaria.quickacting.view.activity.LoginActivity;
import com.telsaria.quickacting.view.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (README): opens the launcher, WelcomeActivity, against the stand-in server and
 * prints each screen it reaches with the texts on it. With -Dphone=NUMBER it then logs in on the
 * login screen with the SMS code that the server writes to its log, as a user would.
 * Not a test of its own (its name keeps it out of the test run).
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = launch(WelcomeActivity.class);
        print(screen);
        screen = next(screen);
        String phone = System.getProperty("phone");
        if (phone != null && !phone.isEmpty() && screen instanceof LoginActivity) {
            type((EditText) screen.findViewById(R.id.et_phone), phone);
            click(screen.findViewById(R.id.btn_code));
            waitUntil("the SMS code in the server's log", () -> server.store.lines.stream().anyMatch(l -> l.startsWith("SMS code for " + phone)));
            type((EditText) screen.findViewById(R.id.et_code), smsCodeFromLog(phone));
            print(screen);
            click(screen.findViewById(R.id.btn_login));
            screen = next(screen);
        }
        System.out.println("== reached: " + (screen == null ? "(nothing)" : screen.getClass().getSimpleName()));
    }

    /** Opens the screen the activity starts (waiting for the server's answer), and prints it. */
    private Activity next(Activity from) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return from;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
        print(screen);
        return screen;
    }

    private void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== screen " + screen.getClass().getSimpleName() + ":" + texts);
        if (latestToast() != null) {
            System.out.println("   toast: " + latestToast());
        }
    }

    private void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.append(" [").append(text).append(']');
            } else if (hint != null && hint.length() > 0) {
                texts.append(" [(").append(hint).append(")]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
