// Stand-in for the AdMob SDK's entry point: keeps the request configuration and whether
// initialize ran. No ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static boolean initialized = false;
    private static RequestConfiguration requestConfiguration;

    public static void initialize(Context context) {
        initialized = true;
    }

    /** Throws until initialize has run, as the SDK does. */
    public static void getInitializationStatus() {
        if (!initialized) throw new IllegalStateException("MobileAds.initialize has not run");
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
