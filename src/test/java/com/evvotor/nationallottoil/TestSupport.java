package com.evvotor.nationallottoil;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvotor.nationallottoil.utils.CommonUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.ResultsServer;

/** Starts the stand-in server, launches MainActivity and waits for what the main looper shows. */
final class TestSupport {
    private TestSupport() {
    }

    static void startServer() throws Exception {
        ResultsServer.start();
    }

    /** A user whose first launch was two days ago: past the first-launch and first-day checks. */
    static void returningUser() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("pref_first_run_long", System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L).apply();
    }

    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Runs the main looper for a second, for answers that leave nothing on the screen. */
    static void pause() {
        int[] rounds = {0};
        waitUntil(() -> ++rounds[0] == 40);
    }

    static MainActivity launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitUntil(() -> list(activity) != null && !CommonUtils.isLoading());
        return activity;
    }

    static RecyclerView list(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return list == null || list.getChildCount() == 0 ? null : list;
    }

    /** Waits until the list of gameId is shown with count rows and returns it. */
    static RecyclerView shown(MainActivity activity, int gameId, int count) {
        waitUntil(() -> activity.getGameId() == gameId && list(activity) != null
                && list(activity).getAdapter().getItemCount() == count && !CommonUtils.isLoading());
        return list(activity);
    }
}
