/*
 * Checks against the app's default preferences that only the AdHelper which first sees the launch
 * reports a first run, and that the first day starts with that run and ends once the stored
 * pref_first_run_long is more than 24 hours old.
 */
package com.evvotor.nationallottoil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.evvotor.nationallottoil.utils.AdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first-launch and first-day checks that hold the ads, the rating prompt and the tracking. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void onlyTheHelperOfTheVeryFirstLaunchSeesAFirstRun() {
        AdHelper first = new AdHelper(context);
        // The same helper keeps answering true on a second call, but a new helper over the same
        // preferences answers false.
        assertTrue(first.is_first_run());
        assertTrue(first.is_first_run());
        assertFalse(new AdHelper(context).is_first_run());
    }

    @Test
    public void theFirstDayLastsTwentyFourHoursFromTheFirstRun() {
        AdHelper helper = new AdHelper(context);
        assertFalse(helper.ad_free_trial());
        helper.is_first_run();
        assertTrue(helper.ad_free_trial());
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("pref_first_run_long", System.currentTimeMillis() - 24 * 60 * 60 * 1000L - 1000).apply();
        assertFalse(helper.ad_free_trial());
    }
}
