// Stand-in for the app's banner ad service (com.garnorel.photocaller.AdsFlowWise): a plain
// stand-in that serves no banner, so the ad container and its placeholder image stay hidden.
package com.garnorel.photocaller.AdsFlowWise;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AllBannerAds {

    public static void Small_Banner(Activity activity, FrameLayout container, ImageView placeholder) {
        hide(container);
        hide(placeholder);
    }

    public static void Small_Banner(Activity activity, FrameLayout container) {
        hide(container);
    }

    public static void Large_Banner(Activity activity, FrameLayout container, ImageView placeholder) {
        hide(container);
        hide(placeholder);
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
