// Stand-in for the rating library's manager: counts the app's launches and keeps whether the prompt
// may be shown, in SharedPreferences.
package com.mikhaellopez.ratebottomsheet;

import android.content.Context;
import android.content.SharedPreferences;

public class RateBottomSheetManager {
    static final String PREFS = "rate_bottom_sheet";
    static final String LAUNCHES = "launches";
    static final String SHOW_ASK = "show_ask";
    static final String ANSWERED = "answered";

    private final SharedPreferences prefs;

    public RateBottomSheetManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public RateBottomSheetManager setShowAskBottomSheet(boolean show) {
        prefs.edit().putBoolean(SHOW_ASK, show).apply();
        return this;
    }

    public void monitor() {
        prefs.edit().putInt(LAUNCHES, prefs.getInt(LAUNCHES, 0) + 1).apply();
    }
}
