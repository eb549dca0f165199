package com.telsaria.quickacting.contacts;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.telsaria.quickacting.AppTest;

import org.robolectric.annotation.Config;

/**
 * What the contacts and "my" tests read off a screen besides AppTest's texts and rows: a tab's views.
 * The screen is tall enough to show the seed company's lists whole.
 */
@Config(qualifiers = "h1000dp")
abstract class ScreenTest extends AppTest {

    <T extends View> T find(Fragment fragment, int id) {
        T view = fragment.requireView().findViewById(id);
        assertNotNull(view);
        return view;
    }
}
