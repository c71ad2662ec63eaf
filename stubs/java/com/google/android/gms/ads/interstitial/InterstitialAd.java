// Stand-in for an AdMob interstitial: load answers with an ad on the main thread; show puts a plain
// full-screen "Ad" over the activity, reports it shown, and reports it dismissed once it is closed
// (a tap or Back).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Dialog ad = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        AdView.showAsAd(text);
        text.setOnClickListener(v -> ad.dismiss());
        ad.setContentView(text);
        ad.setOnDismissListener(dialog -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        ad.show();
        if (callback != null) callback.onAdShowedFullScreenContent();
    }
}
