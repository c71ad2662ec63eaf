// Stand-in for the Facebook SDK's settings: there are no app events to log here.
package com.facebook;

public class FacebookSdk {
    public static void setAutoLogAppEventsEnabled(boolean enabled) {
    }
}
