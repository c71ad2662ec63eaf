// Stand-in for the rating library's prompt: from the third launch on, while no answer was given,
// it asks with a small dialog and tells the listener the answer.
package com.mikhaellopez.ratebottomsheet;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks with a small AlertDialog once show-ask is set, no answer is stored and at least three
 * launches are counted, where the library shows a bottom sheet.
 */
public class RateBottomSheet {
    public static final Companion Companion = new Companion();

    private static final int MIN_LAUNCHES = 3;

    public static final class Companion {
        public void showRateBottomSheetIfMeetsConditions(AppCompatActivity activity, AskRateBottomSheet.ActionListener listener) {
            SharedPreferences prefs = activity.getSharedPreferences(RateBottomSheetManager.PREFS, Context.MODE_PRIVATE);
            if (!prefs.getBoolean(RateBottomSheetManager.SHOW_ASK, false)
                    || prefs.getBoolean(RateBottomSheetManager.ANSWERED, false)
                    || prefs.getInt(RateBottomSheetManager.LAUNCHES, 0) < MIN_LAUNCHES) return;
            Runnable answered = () -> prefs.edit().putBoolean(RateBottomSheetManager.ANSWERED, true).apply();
            new AlertDialog.Builder(activity)
                    .setTitle("Enjoying the app?")
                    .setMessage("Would you rate it?")
                    .setPositiveButton("Rate", (dialog, which) -> { answered.run(); listener.onRateClickListener(); })
                    .setNegativeButton("No, thanks", (dialog, which) -> { answered.run(); listener.onNoClickListener(); })
                    .setNeutralButton("I don't like it", (dialog, which) -> { answered.run(); listener.onDislikeClickListener(); })
                    .show();
        }
    }
}
