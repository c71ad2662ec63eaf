package com.evvotor.nationallottoil;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evvotor.nationallottoil.utils.AdHelper;
import com.evvotor.nationallottoil.utils.CommonUtils;
import com.evvotor.nationallottoil.utils.SettingsActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the latest draw of each game (game id 0) or one game's draws, with native ads mixed in, a
 * banner below and the notification settings in the options menu.
 */
public class MainActivity extends AppCompatActivity implements LottoAdapter.Callback, AdHelper.AdHelperCallback {

    /**
     * One native ad stands after every AD_INTERVAL draws, while there are ads and draws after it.
     */
    private static final int AD_INTERVAL = 3;

    private final List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    private List<Draw> mDraws = new ArrayList<>();
    private List<Object> mLottoItems = new ArrayList<>();
    private LottoFragment mFragment;
    private AdHelper adHelper;
    private RequestQueue mRequestQueue;
    private int mGameId = 0;
    /**
     * The game whose draws open once the interstitial is done; null while no row was tapped.
     */
    private Integer mPendingGameId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        mRequestQueue = Volley.newRequestQueue(this);

        adHelper = new AdHelper(this);
        adHelper.setCallback(this);
        adHelper.setAdContainer(findViewById(R.id.ad_container));
        adHelper.setParentContainer(findViewById(R.id.fragment_container));
        adHelper.setBannerId(getString(R.string.banner_ad_id));
        adHelper.setInterstitialAdId(getString(R.string.interstitial_ad_id));
        adHelper.setLoadBanner(true);
        adHelper.setLoadInterstitial(true);
        adHelper.setLoadNative(true);
        adHelper.setNativeAds(1, getString(R.string.native_ad_id), getAdSize());
        adHelper.enableTracking();
        // The very first launch asks which games to be notified of.
        if (adHelper.is_first_run()) {
            startActivity(new Intent(this, SettingsActivity.class).putExtra("is_first_run", true));
        }
        adHelper.log_install_conversions();
        adHelper.log_session_type();
        adHelper.loadAds();
        adHelper.showBannerAd();
        adHelper.askForRating();

        requestJsonObject(true, false, getIntent().getIntExtra("game_id", 0));
    }

    @Override
    protected void onDestroy() {
        adHelper.removeBannerAd();
        super.onDestroy();
    }

    public List<Object> getLottoItems() {
        return mLottoItems;
    }

    public int getGameId() {
        return mGameId;
    }

    public int getAdSize() {
        return getResources().getInteger(R.integer.native_template_size);
    }

    /**
     * Loads the draws of gameId (0: the latest of each game) and shows them in a new LottoFragment.
     * The loading dialog shows while showLoading is set; reloadAds loads the ads again (the
     * interstitial is used up once shown) under AdHelper's checks.
     */
    public void requestJsonObject(boolean showLoading, boolean reloadAds, int gameId) {
        if (showLoading) CommonUtils.showLoading(this);
        if (reloadAds) adHelper.loadAds();
        String url = getString(R.string.results_url) + "?gameId=" + gameId;
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            mDraws = Arrays.asList(new Gson().fromJson(response, Draw[].class));
            mGameId = gameId;
            CommonUtils.hideLoading();
            showLottoItems();
        }, error -> {
            CommonUtils.hideLoading();
            if (mFragment != null) mFragment.setRefreshing(false);
            Toast.makeText(this, R.string.load_error, Toast.LENGTH_LONG).show();
        });
        mRequestQueue.add(request);
    }

    private void showLottoItems() {
        List<Object> items = new ArrayList<>(mDraws);
        for (int i = 0; i < mNativeAds.size(); i++) {
            int position = (i + 1) * (AD_INTERVAL + 1) - 1;
            if (position >= items.size()) break;
            items.add(position, mNativeAds.get(i));
        }
        mLottoItems = items;
        if (mFragment != null) mFragment.setRefreshing(false);
        mFragment = new LottoFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, mFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onGameClick(Integer gameId) {
        mPendingGameId = gameId;
        adHelper.showInterstitialAd();
    }

    @Override
    public void onInterstitialAdComplete(boolean shown) {
        // A failed interstitial load also lands here, with no row tapped.
        if (mPendingGameId == null) return;
        int gameId = mPendingGameId;
        mPendingGameId = null;
        requestJsonObject(true, true, gameId);
    }

    @Override
    public void onNativeAdsLoaded(boolean failed) {
        // The list never waits for native ads, so there is nothing to do when their loading ends.
    }

    @Override
    public void onNativeAdsLoaded(List<UnifiedNativeAd> nativeAds) {
        mNativeAds.clear();
        mNativeAds.addAll(nativeAds);
        if (mFragment != null) showLottoItems();
    }

    @Override
    public void onBackPressed() {
        // Back from one game's draws returns to the latest draw of each game.
        if (mGameId > 0) {
            requestJsonObject(true, false, 0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
