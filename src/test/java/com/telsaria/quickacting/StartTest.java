/*
 * Tests two entry screens by driving them through the launch, follow and click helpers inherited
 * from AppTest.
 */
package com.telsaria.quickacting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.telsaria.quickacting.view.activity.ImageActivity;
import com.telsaria.quickacting.view.activity.LoginActivity;
import com.telsaria.quickacting.view.activity.WelcomeActivity;

import org.junit.Test;

/** The start with no stored token, and the image viewer. */
public class StartTest extends AppTest {

    @Test
    public void launcherWithoutTokenOpensLogin() {
        // With no token stored, the WelcomeActivity started here must lead on to LoginActivity,
        // which follow is asked to reach from it.
        follow(launch(WelcomeActivity.class), LoginActivity.class);
    }

    @Test
    public void imageViewerShowsTheImageAndClosesOnTap() {
        Bundle extras = new Bundle();
        // The viewer takes the image address from this extra.
        extras.putString(ImageActivity.PARAM_IMG_URL, "file:///sdcard/a.jpg");
        ImageActivity viewer = launch(ImageActivity.class, extras);
        assertFalse(viewer.isFinishing());

        // A tap on the photo view closes the viewer.
        click(viewer.findViewById(R.id.photo_view));
        assertTrue(viewer.isFinishing());
        // Started with no image extra at all, the viewer is already finishing right after launch.
        assertEquals(true, launch(ImageActivity.class).isFinishing());
    }
}
