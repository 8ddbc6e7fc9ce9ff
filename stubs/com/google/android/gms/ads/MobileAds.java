// Stand-in for the ad service's MobileAds, which is not served: the app starts without ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * This ignores both the context and the app id, while the library starts the ad SDK with them.
     */
    public static void initialize(Context context, String appId) {
    }
}
