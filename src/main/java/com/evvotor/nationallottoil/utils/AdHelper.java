/*
 * Loads and shows Google Mobile Ads banner, interstitial and native ads for one context, and also
 * turns on Firebase and Facebook tracking, logs analytics events, shows a rating prompt and
 * records the first launch. Setters supply ad ids, flags, containers and the AdHelperCallback
 * before loadAds runs, because every async ad result goes through mCallback. A banner is built in
 * loadBannerAd but attached only when its listener reports a load. The interstitial is loaded
 * ahead and shown later by showInterstitialAd. Native ads need setNativeAds to build adLoader
 * before loadNativeAds can request them. First-launch state lives in default SharedPreferences
 * under "pref_first_run_long", which is_first_run writes and ad_free_trial reads.
 */
package com.evvotor.nationallottoil.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evvotor.nationallottoil.BuildConfig;
import com.evvotor.nationallottoil.R;
import com.facebook.FacebookSdk;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mikhaellopez.ratebottomsheet.AskRateBottomSheet;
import com.mikhaellopez.ratebottomsheet.RateBottomSheet;
import com.mikhaellopez.ratebottomsheet.RateBottomSheetManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AdHelper {
    /**
     * Interstitial results report true only after a shown ad is dismissed, and false on a missing
     * or uninitialized ad, a failed load or a failed show. Native results pass the ad list and
     * then false on success, or just true on failure.
     */
    public interface AdHelperCallback {
        void onInterstitialAdComplete(boolean shown);
        void onNativeAdsLoaded(boolean failed);
        void onNativeAdsLoaded(List<UnifiedNativeAd> nativeAds);
    }

    // region declarations
    private FrameLayout adContainer;

    private AdHelperCallback mCallback;
    private View containerView;
    private Context context;
    /**
     * Set to true only in the instance whose is_first_run stored the timestamp, so later calls on
     * that same instance keep reporting a first run.
     */
    private boolean isfirstrun=false;

    private String interstitialAdId   = "";
    private String bannerAdId         = "";
    private String nativeAdId         = "";

    /**
     * Filled by the native loader callback and handed whole to onNativeAdsLoaded(List).
     */
    private final List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    private AdLoader adLoader;
    /**
     * Cast to int when passed to adLoader.loadAds.
     */
    private long  numberOfAds = 1;
    private boolean loadBanner = false;
    private boolean loadInterstitial = false;
    private boolean loadNative = false;
    private long nativeAdSize = 0;

    private InterstitialAd interstitialAd = null;
    private AdView adView                 = null;

    /**
     * Set by showBannerAd when it cannot request yet; loadAds checks it after building adView so
     * the request then goes ahead.
     */
    private boolean showBannerAdOnLoad = false;
    // endregion

    public AdHelper(Context mContext) {
        this.context  = mContext;
    }

    public void setCallback(AdHelperCallback mCallback) {
        this.mCallback = mCallback;
    }

    public void setLoadBanner(boolean loadBanner) {
        this.loadBanner = loadBanner;
    }

    public void setLoadInterstitial(boolean loadInterstitial) {
        this.loadInterstitial = loadInterstitial;
    }

    public void setLoadNative(boolean loadNative) {
        this.loadNative = loadNative;
    }

    public void enableTracking() {
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true);
        FirebaseAnalytics.getInstance(context).setUserProperty("app_version", String.valueOf(BuildConfig.VERSION_CODE));
    }

    public void loadAds() {
        // Nothing loads on the very first launch or while adsNotInitialized() reports true,
        // meaning getInitializationStatus threw.
        if(this.is_first_run()) return;
        if(this.adsNotInitialized()) return;
        if(loadInterstitial)
            this.loadInterstitialAd();
        // Each call builds a fresh AdView; the result is null when the banner id is empty or no
        // container is set.
        if(loadBanner)
            this.adView = this.loadBannerAd();
        if(loadNative)
            this.loadNativeAds();

        if(this.showBannerAdOnLoad)
            this.showBannerAd();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setParentContainer(View view) {
        this.containerView = view;
    }

    public void setAdContainer(FrameLayout adContainer) {
        this.adContainer = adContainer;
    }

    // Returns true when the ad network has not been initialized yet
    private boolean adsNotInitialized() {
        try {
            // Any exception here is taken to mean the SDK is not ready.
            MobileAds.getInitializationStatus();
            return false;
        } catch (Exception ignored) {
            return true;
        }
    }

    /**
     * Defers by setting showBannerAdOnLoad while the view is missing or adsNotInitialized() is
     * true. Otherwise it only starts the request, and the view is attached to the container in
     * onAdLoaded.
     */
    public void showBannerAd() {
        if(this.adsNotInitialized()) {
            showBannerAdOnLoad = true;
            return;
        }
        if (adView == null){
            showBannerAdOnLoad = true;
            return;
        }
        adView.loadAd(this.adRequest());
    }

    public void showInterstitialAd() {
        // mCallback must be set, since the caller is told false at once so it can carry on without
        // an ad.
        if(interstitialAd == null) { mCallback.onInterstitialAdComplete(false); return; }
        if(adsNotInitialized()) { mCallback.onInterstitialAdComplete(false); return; }
        // The context must be an Activity, or the cast throws.
        this.interstitialAd.show((Activity) context);
    }

    public void askForRating() {
        // No prompt during the first day after the stored first launch.
        if(ad_free_trial()) return;

        try {
            // monitor records this launch for the library's conditions; any exception, such as a
            // context that is not an AppCompatActivity, is swallowed.
            new RateBottomSheetManager(context.getApplicationContext()).setShowAskBottomSheet(true).monitor();
            RateBottomSheet.Companion.showRateBottomSheetIfMeetsConditions((AppCompatActivity) context, new AskRateBottomSheet.ActionListener() {
                @Override
                public void onRateClickListener() {}

                @Override
                public void onNoClickListener() {}

                @Override
                public void onDislikeClickListener() {}
            });
        }
        catch (Exception ignored) {}
    }

    public void setBannerId(String bannerAdId) {
        this.bannerAdId = bannerAdId;
    }

    public void setInterstitialAdId(String interstitialAdId) {
        this.interstitialAdId = interstitialAdId;
    }

    private void loadInterstitialAd() {
        // With no id, nothing loads and the callback is never called.
        if(interstitialAdId.equals("")) return;
        InterstitialAd.load(context, this.interstitialAdId, this.adRequest(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // This reference is what showInterstitialAd later shows.
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        mCallback.onInterstitialAdComplete(true);
                        Log.d("TAG", "The ad was dismissed after beeing shown.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        mCallback.onInterstitialAdComplete(false);
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        interstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Code to be executed when an ad request fails.
                interstitialAd = null;
                mCallback.onInterstitialAdComplete(false);
                Log.d("TAG", "The ad failed to load.");
            }
        });
    }

    public void removeBannerAd() {
        // containerView must also be set whenever adContainer is, because its padding is reset
        // next.
        if(adContainer == null) return;
        this.adContainer.removeAllViews();
        this.containerView.setPadding(0, 0, 0, 0);
    }

    private AdView loadBannerAd() {
        if(bannerAdId.equals("")){
            return null;
        }

        if(adContainer == null) {
            return null;
        }


        // The view is not placed in the layout here; onAdLoaded swaps it into adContainer only
        // once an ad arrives.
        AdView view = new AdView(this.context);
        view.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
               adContainer.removeAllViews();
               adContainer.addView(view);
               if(containerView != null) {
                   // Converts the banner height from dp to pixels, rounded; for example 50 dp at
                   // density 2.75 gives 137.5 + 0.5, which is 138.
                   float scale = context.getResources().getDisplayMetrics().density;
                   int   height = (int) (getAdSize(context).getHeight() * scale + 0.5f);
                   // Bottom padding equal to the banner height, so the parent's content ends above
                   // the banner.
                   containerView.setPadding(0,0,0,height);
               }
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        view.setAdUnitId(bannerAdId);
        view.setAdSize(getAdSize(context));

        return view;
    }

    private AdRequest adRequest() {
        return new AdRequest.Builder().build();
    }

    private URL getAppsPrivacyPolicy() {
        URL iubenda_url = null;
        try
        {
            iubenda_url = new URL("https://www.iubenda.com/privacy-policy/00000000/full-legal");
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }

        return iubenda_url;
    }

    private AdSize getAdSize(Context mContext){
        // The context must be an Activity for the window manager cast.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;
        // Screen width in dp; for example 1080 px at density 2.625 gives 411 after truncation.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);
    }

    /**
     * With no stored timestamp (0), stores the current time and returns true. After that it
     * returns the cached flag, so a new instance on a later launch gets false. loadAds calls this,
     * so the first loadAds of a first launch also writes the timestamp.
     */
    public boolean is_first_run(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);

        long first_run_long =  System.currentTimeMillis();
        long last_run_long  =  prefs.getLong("pref_first_run_long", 0);
        if(last_run_long != 0) return isfirstrun;
        isfirstrun=true;

        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("pref_first_run_long",first_run_long);
        edit.apply();

        return true;
    }
    public boolean ad_free_trial(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);

        long first_run_long =  System.currentTimeMillis();
        long last_run_long  =  prefs.getLong("pref_first_run_long", 0);
        // Integer division happens before the round, so the result is whole seconds truncated.
        long differedInSeconds=Math.round((first_run_long-last_run_long)/1000);

        final long limit = 60*60*24;
        // True while under 86400 seconds since the stored time; for example 10 hours gives 36000,
        // which is true. With no stored time, the difference is the full epoch time in seconds and
        // the result is false.
        return differedInSeconds < limit;
    }

    private void firebase_log_event(String event){
        FirebaseAnalytics.getInstance(this.context).logEvent(event,null);
    }
    public void firebase_log_event(String event, String key, String value){
        Bundle params = new Bundle();
        params.putString(key,value);
        FirebaseAnalytics.getInstance(this.context).logEvent(event,params);
    }
    public void log_session_type() {
        // Only sessions after the first day are logged as returning.
        if(this.ad_free_trial()) return;
        this.firebase_log_event("returning_session");
    }

    public void log_install_conversions(){
        // Runs only on a first run. The device's ANDROID_ID is appended to the uid_url resource,
        // and a response of exactly "true" logs unique_install while any other text logs
        // returning_install. Request errors are ignored.
        if(!this.is_first_run()) return;

        String app_uid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        RequestQueue mRequestQueue = Volley.newRequestQueue(this.context);
        String url = context.getString(R.string.uid_url) + app_uid;
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, url, response -> {
            if (response.equals("true"))
                this.firebase_log_event("unique_install");
                else
                this.firebase_log_event("returning_install");
            },
            error -> {});
        mRequestQueue.add(mStringRequest);
    }

    private void clearNativeAdsList() {
        if(mNativeAds.size() > 0) mNativeAds.get(0).destroy();
        mNativeAds.clear();
    }

    public void setNativeAds(long numberOfAds, String nativeAdId, long nativeAdSize) {
        // An empty id leaves adLoader as it was, null if never built, and loadNativeAds then
        // returns at once.
        if(nativeAdId.equals("")) return;
        this.nativeAdSize = nativeAdSize;
        this.numberOfAds = numberOfAds;
        adLoader = new AdLoader.Builder(this.context, nativeAdId)
                .forUnifiedNativeAd(ad -> {
                    mNativeAds.add(ad);

                    // Each ad is added as it arrives, but the callback fires only once the loader
                    // has stopped loading, so the caller gets the whole batch in one call.
                    if(!adLoader.isLoading()) {
                        mCallback.onNativeAdsLoaded(mNativeAds);
                        mCallback.onNativeAdsLoaded(false);
                    }
                    Log.e("ADS", "native ads loaded");
                    firebase_log_event("native_ads","load", "success");
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("ADS", "native ads failed:" + loadAdError.getCode());
                        firebase_log_event("native_ads", "load", "error-" + loadAdError.getCode());
                        // A failure reports true without passing the list.
                        mCallback.onNativeAdsLoaded(true);
                    }
                }).build();
    }

    public void loadNativeAds() {

        // Does nothing until setNativeAds has built a loader, while a request is still running, or
        // when native loading is off.
        if(adLoader == null) return;
        if(adLoader.isLoading()) return;
        if(!loadNative) return;

        // nativeAdSize 1 requests numberOfAds regular native ads. Any other value requests
        // numberOfAds ads with Facebook native-banner extras attached.
        if(nativeAdSize == 1) {
            adLoader.loadAds(new AdRequest.Builder().build(), (int) numberOfAds);
        } else {
            Bundle extras = new FacebookExtras().setNativeBanner(true).build();
            adLoader.loadAds(new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, extras).build(), (int) numberOfAds);
        }
    }
}
