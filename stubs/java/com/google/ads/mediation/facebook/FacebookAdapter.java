// Stand-in for AdMob's Facebook mediation adapter: only its class is used, as the key of the
// network extras in an ad request.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
