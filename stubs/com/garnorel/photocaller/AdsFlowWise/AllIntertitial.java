// Stand-in for the app's interstitial ad service (com.garnorel.photocaller.AdsFlowWise): a plain
// stand-in that loads and shows no ads.
package com.garnorel.photocaller.AdsFlowWise;

import android.app.Activity;

public class AllIntertitial {

    public static void loadAds(Activity activity) {
    }

    public static void showAds(Activity activity) {
    }
}
