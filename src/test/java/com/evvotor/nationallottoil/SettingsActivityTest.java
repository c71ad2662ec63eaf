/*
 * Builds SettingsActivity with or without the is_first_run extra and checks its six topic switches
 * against the tags kept by OneSignal. Each switch is found by key in the preference fragment at
 * R.id.settings. Tag reads and writes are asynchronous, so checks on them wait with waitUntil.
 */
package com.evvotor.nationallottoil;

import static com.evvotor.nationallottoil.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.evvotor.nationallottoil.utils.SettingsActivity;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.concurrent.atomic.AtomicReference;

/** The notification topics screen: its first-run and returning paths and the tag round trip. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Keys of the six notification switches; each is also a OneSignal tag name, as the toggle test
     * shows.
     */
    private static final String[] TOPICS = {"pick3", "pick4", "luckyday", "lotto", "powerball", "megamillions"};

    private static SwitchPreferenceCompat topic(SettingsActivity activity, String key) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
        return fragment.findPreference(key);
    }

    @Test
    public void firstRunShowsTheDescriptionKeepsTheSwitchesAndContinueCloses() {
        OneSignal.sendTag("powerball", "true");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent().putExtra("is_first_run", true)).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_settings_page).getVisibility());
        TestSupport.pause();
        // The powerball tag was sent first, yet on the first run its switch stays unchecked while
        // every switch is enabled; the description text shows and Continue finishes the screen.
        assertFalse(topic(activity, "powerball").isChecked());
        for (String key : TOPICS) assertTrue(topic(activity, key).isEnabled());
        activity.findViewById(R.id.button_continue).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returningUserSwitchesTakeTheStoredTagsAndAToggleSendsItsTag() throws Exception {
        OneSignal.sendTag("powerball", "true");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.button_continue).getVisibility());
        // Here the stored powerball tag does come through, after an asynchronous fetch, while
        // lotto has no tag and stays off.
        waitUntil(() -> topic(activity, "powerball").isChecked());
        assertTrue(topic(activity, "lotto").isEnabled());
        assertFalse(topic(activity, "lotto").isChecked());

        topic(activity, "lotto").performClick();
        topic(activity, "powerball").performClick();
        AtomicReference<JSONObject> tags = new AtomicReference<>();
        // Each click flips a switch and sends its tag: lotto goes from off to "true" and powerball
        // from on to "false". getTags later calls back with all tags.
        OneSignal.getTags(tags::set);
        waitUntil(() -> tags.get() != null);
        assertEquals("true", tags.get().getString("lotto"));
        assertEquals("false", tags.get().getString("powerball"));

        // The action bar's home item finishes the screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
