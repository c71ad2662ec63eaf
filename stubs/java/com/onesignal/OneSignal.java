// Stand-in for the OneSignal push SDK and its service. Tags are kept on this device, in
// SharedPreferences, and getTags answers from them on another thread, as the service does. No push
// can arrive here, so openNotification plays a tapped notification to the registered handler.
package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Keeps tags in this device's SharedPreferences instead of sending them to OneSignal's servers;
 * init must run before any other call, as they use the context and handler it stores.
 */
public class OneSignal {
    private static final String TAGS = "onesignal_tags";

    private static Context appContext;
    private static NotificationOpenedHandler openedHandler;

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface GetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    public static Builder startInit(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static class Builder {
        private final Context context;
        private NotificationOpenedHandler handler;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * The option is ignored here, whereas OneSignal's SDK applies it to notifications arriving
         * in focus.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        /**
         * Ignored as well.
         */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            appContext = context;
            openedHandler = handler;
        }
    }

    private static SharedPreferences tags() {
        return appContext.getSharedPreferences(TAGS, Context.MODE_PRIVATE);
    }

    public static void sendTag(String key, String value) {
        tags().edit().putString(key, value).apply();
    }

    public static void getTags(GetTagsHandler handler) {
        new Thread(() -> {
            JSONObject result = new JSONObject();
            try {
                for (Map.Entry<String, ?> tag : tags().getAll().entrySet()) {
                    result.put(tag.getKey(), tag.getValue());
                }
            } catch (JSONException e) {
                result = null;
            }
            handler.tagsAvailable(result);
        }).start();
    }

    public static void clearOneSignalNotifications() {
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancelAll();
    }

    /** Plays the tap on a notification that carried additionalData. */
    public static void openNotification(JSONObject additionalData) {
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.additionalData = additionalData;
        OSNotification notification = new OSNotification();
        notification.payload = payload;
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = notification;
        openedHandler.notificationOpened(result);
    }
}
