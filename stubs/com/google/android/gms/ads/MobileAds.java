// Stand-in for the ads SDK (see README: stubs/). No ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Empty, unlike the SDK's initialization.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
