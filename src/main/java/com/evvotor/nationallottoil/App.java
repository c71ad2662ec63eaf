/*
 * Sets up push notifications, the Audience Network SDK and AdMob once, when the app process
 * starts. Taps on push notifications are sent to NotificationOpenedHandler, which restarts
 * MainActivity with the notification's game id as the "game_id" extra.
 */
package com.evvotor.nationallottoil;

import android.content.Intent;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Initializes AdMob, the AudienceNetworkAds SDK and One Signal push notification
 **/
public class App extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Notifications that arrive while the app is in the foreground are still shown as system
        // notifications, and the handler below gets the tap.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationOpenedHandler(new NotificationOpenedHandler())
                .init();
        AudienceNetworkAds.initialize(this);
        // The listed devices are set as test devices in the request configuration, which is
        // applied before MobileAds.initialize so that requests from these devices get test ads.
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("A6C1FDEDB00C0123B67B1942077CD653");
        testDeviceIds.add("5C91E0124A50CA366D0D58EE9721B6FB");
        testDeviceIds.add("8569FACF8A496225779CDAA524B2B47F");
        testDeviceIds.add("64DCC1B2F6BD5203F01103CDDE38D4C5");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        MobileAds.initialize(this);
    }

    public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationPayload payload = result.notification.payload;
            JSONObject data = payload.additionalData;
            // Defaults to 0 when the payload has no additional data; optInt also returns 0 when
            // "gid" is missing or is not a number.
            int gameId = 0;
            if (data != null) {
                gameId = data.optInt("gid", 0);
            }
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
            // drops the existing task, so MainActivity starts fresh and reads the new game_id.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("game_id", gameId);
            startActivity(intent);
            // Removes every OneSignal notification still shown in the tray once one of them has
            // been opened.
            OneSignal.clearOneSignalNotifications();
        }
    }
}
