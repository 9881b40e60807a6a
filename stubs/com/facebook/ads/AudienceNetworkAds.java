// Stand-in for Meta's Audience Network SDK, which no registry here serves: only what the app calls.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
