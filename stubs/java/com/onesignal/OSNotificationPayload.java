// Stand-in for OneSignal's OSNotificationPayload: a notification's payload and the data it carries.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
