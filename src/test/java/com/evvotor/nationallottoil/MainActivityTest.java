/*
 * Runs MainActivity against ResultsServer, which setUp starts before each test, and follows the
 * app's paths end to end. These are the all-games list, opening a game and going back, recreation,
 * a returning user's ads, first-run settings, pull to refresh, opened notifications, the rating
 * prompt and the install report. TestSupport's helpers launch the activity, wait for its list and
 * make later launches behave as a returning user's. A failed load comes from stopping the server
 * and starting it again in a finally block, so later tests find it running.
 */
package com.evvotor.nationallottoil;

import static com.evvotor.nationallottoil.TestSupport.launch;
import static com.evvotor.nationallottoil.TestSupport.list;
import static com.evvotor.nationallottoil.TestSupport.pause;
import static com.evvotor.nationallottoil.TestSupport.returningUser;
import static com.evvotor.nationallottoil.TestSupport.shown;
import static com.evvotor.nationallottoil.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baoyz.widget.PullRefreshLayout;
import com.evvotor.nationallottoil.utils.CommonUtils;
import com.evvotor.nationallottoil.utils.SettingsActivity;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.ResultsServer;

/** The jobs, through MainActivity as the app starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Reads the header title of the row bound at an adapter position;
     * findViewHolderForAdapterPosition returns null for a row that is not laid out.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void startSetsUpPushAndAdsAndLaunchesMainActivity() {
        assertTrue(app instanceof App);
        assertEquals(5, MobileAds.getRequestConfiguration().getTestDeviceIds().size());
        MobileAds.getInitializationStatus();
        // The launcher intent for the package resolves to MainActivity, so the tests that build
        // MainActivity directly start the same screen the launcher does.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
    }

    @Test
    public void allGamesListShowsTheLatestDrawOfEachGameWithTheLoadingDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        // The first launch gives six rows and no native ad. The loading dialog shown for the
        // request is closed by hideLoading once the response arrives.
        RecyclerView list = shown(activity, 0, 6);
        assertFalse(loading.isShowing());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Pick 3", title(list, 0));
        assertEquals("Dec 16, 2026", ((TextView) row.findViewById(R.id.drawDate)).getText().toString());
        assertEquals("Evening", ((TextView) row.findViewById(R.id.newsTitle)).getText().toString());
        // Row 0 is a Pick 3 draw of four balls with the separator after the third, so ball 4's
        // frame and that separator show and ball 5's frame stays hidden.
        assertEquals("Show all Pick 3 results", ((TextView) row.findViewById(R.id.moreResults)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ball4_frame).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ball5_frame).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.separator_after_3).getVisibility());
    }

    @Test
    public void tappingAGameOpensItsDrawsAndBackReturnsToAllGames() {
        // On the very first launch no interstitial is loaded: the draws open all the same.
        MainActivity activity = launch(new Intent());
        RecyclerView list = shown(activity, 0, 6);
        // The click goes through onGameClick and onInterstitialAdComplete to requestJsonObject for
        // that row's game, here game 2 with three draws.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.moreResults).performClick();
        list = shown(activity, 2, 3);
        assertEquals("Pick 4", title(list, 0));
        // In a single game's list only the first row keeps its header; the second row hides it.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title).getVisibility());

        // A second Back while the first load runs leaves no loading dialog behind.
        activity.onBackPressed();
        activity.onBackPressed();
        shown(activity, 0, 6);
        // Each Back press runs requestJsonObject with showLoading, so CommonUtils.showLoading is
        // called twice before either response arrives. The check is that no dialog is still
        // showing once the list is back.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // With mGameId back at 0, onBackPressed falls through to the default, which finishes the
        // activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedScreenOpensTheTappedGameItself() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shown(controller.get(), 0, 6);
        // The new screen's own load fails, so the kept list stays on it.
        ResultsServer.stop();
        try {
            controller.recreate();
            // The recreated activity's request fails; its error branch hides the loading dialog
            // and raises the load_error toast this wait looks for.
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            ResultsServer.start();
        }
        MainActivity activity = controller.get();
        list(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.moreResults).performClick();
        // The new screen's helper is past the first launch: its interstitial comes first.
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing the interstitial completes it, and the game id the tap left pending is then
        // loaded.
        shown(activity, 2, 3);
    }

    @Test
    public void returningUserSeesTheInterstitialBannerAndNativeAds() {
        returningUser();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // One native ad after the third draw, in the medium template.
        RecyclerView list = shown(activity, 0, 7);
        // Six draws plus one ad make seven rows. showLottoItems puts ad i at (i + 1) *
        // (AD_INTERVAL + 1) - 1, so the first ad lands at (0 + 1) * 4 - 1 = 3, where view type 1
        // marks it.
        assertEquals(1, list.getAdapter().getItemViewType(3));
        View template = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.my_template);
        // getAdSize reads the native_template_size resource, and the expected 260 dp height is the
        // medium template.
        assertEquals(Math.round(260 * activity.getResources().getDisplayMetrics().density), template.getLayoutParams().height);
        FrameLayout banner = activity.findViewById(R.id.ad_container);
        assertEquals(1, banner.getChildCount());
        View content = activity.findViewById(R.id.fragment_container);
        // The banner sits in ad_container, and the list's container gets bottom padding of at
        // least 50 dp while the banner is shown.
        assertTrue(content.getPaddingBottom() >= 50 * activity.getResources().getDisplayMetrics().density);

        // The row itself opens the game too, once the interstitial is closed.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        pause();
        // While the interstitial is open the game waits in mPendingGameId, so the list is still
        // game 0.
        assertEquals(0, activity.getGameId());
        interstitial.dismiss();
        shown(activity, 4, 3);

        controller.destroy();
        // onDestroy calls removeBannerAd, which takes the banner out and clears the padding.
        assertEquals(0, banner.getChildCount());
        assertEquals(0, content.getPaddingBottom());
    }

    @Test
    public void firstLaunchShowsNoBannerAndOpensTheSettingsAsFirstRun() {
        MainActivity activity = launch(new Intent());
        // The first launch adds no banner view and no padding, and the first-run check in onCreate
        // starts SettingsActivity with is_first_run set to true.
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.ad_container)).getChildCount());
        assertEquals(0, activity.findViewById(R.id.fragment_container).getPaddingBottom());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("is_first_run", false));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The settings menu item starts SettingsActivity without the extra, so getBooleanExtra
        // returns its default, false.
        assertFalse(settings.getBooleanExtra("is_first_run", false));
    }

    @Test
    public void pullToRefreshReloadsTheListAndAFailureStopsTheSpinnerAndTellsTheUser() throws Exception {
        // game_id 5 in the intent makes onCreate request game 5 instead of the all-games list.
        MainActivity activity = launch(new Intent().putExtra("game_id", 5));
        RecyclerView list = shown(activity, 5, 3);
        PullRefreshLayout pull = activity.findViewById(R.id.pullRefreshLayout);
        pull.setRefreshing(true);
        refreshListener(pull).onRefresh();
        // showLottoItems replaces the fragment, so a new pullRefreshLayout view marks the reload;
        // before that, the old view was told to stop refreshing.
        waitUntil(() -> activity.findViewById(R.id.pullRefreshLayout) != pull);
        assertFalse(pull.isRefreshing());
        assertEquals(3, shown(activity, 5, 3).getAdapter().getItemCount());

        ResultsServer.stop();
        try {
            PullRefreshLayout failing = activity.findViewById(R.id.pullRefreshLayout);
            failing.setRefreshing(true);
            refreshListener(failing).onRefresh();
            // On failure the error branch calls setRefreshing(false) on the current fragment,
            // which stops the spinner this wait polls.
            waitUntil(() -> !failing.isRefreshing());
            assertEquals(activity.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
        } finally {
            ResultsServer.start();
        }
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout has no getter for its refresh listener, so the private mListener
        // field is read by reflection to start a refresh as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) listener.get(layout);
    }

    @Test
    public void openedNotificationShowsItsGameOrAllGamesWithoutGid() throws Exception {
        OneSignal.openNotification(new JSONObject().put("gid", 5));
        // An opened notification with gid starts MainActivity with that game_id and
        // FLAG_ACTIVITY_CLEAR_TASK set; without gid, or with no data at all, game_id is 0.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(5, opened.getIntExtra("game_id", -1));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("Powerball", title(shown(launch(opened), 5, 3), 0));

        OneSignal.openNotification(new JSONObject().put("title", "no game"));
        assertEquals(0, shadowOf(app).getNextStartedActivity().getIntExtra("game_id", -1));
        OneSignal.openNotification(null);
        assertEquals(0, shadowOf(app).getNextStartedActivity().getIntExtra("game_id", -1));
    }

    @Test
    public void ratingIsAskedOnlyAfterTheFirstDay() {
        for (int i = 0; i < 3; i++) Robolectric.buildActivity(MainActivity.class).setup();
        pause();
        // Three launches on the first day show no AlertDialog; after returningUser three more do,
        // which ratingAsked finds among every dialog shown.
        assertFalse(ratingAsked());

        returningUser();
        for (int i = 0; i < 3; i++) Robolectric.buildActivity(MainActivity.class).setup();
        pause();
        assertTrue(ratingAsked());
    }

    private static boolean ratingAsked() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof AlertDialog);
    }

    @Test
    public void firstLaunchReportsTheInstallToTheUidServer() throws Exception {
        // Each case sets its own ANDROID_ID, and uid reads back what the uid_url endpoint stored
        // for that id: "false" for the first launch and "true" for a returning one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-first-launch");
        launch(new Intent());
        pause();
        assertEquals("false", uid("device-first-launch"));

        returningUser();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-returning");
        launch(new Intent());
        pause();
        assertEquals("true", uid("device-returning"));
    }

    private static String uid(String id) throws Exception {
        // Appends the device id to uid_url and returns the whole response body as UTF-8 text;
        // try-with-resources closes the stream.
        try (InputStream in = new URL(RuntimeEnvironment.getApplication().getString(R.string.uid_url) + id).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
