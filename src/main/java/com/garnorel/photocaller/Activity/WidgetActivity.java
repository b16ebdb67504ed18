/*
 * Shows the add-widget layout with a back row. It runs the same AllIntertitial load-then-show
 * calls and the same two AllBannerAds slots as the themes screen, and both back paths finish the
 * activity.
 */
package com.garnorel.photocaller.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.garnorel.photocaller.AdsFlowWise.AllBannerAds;
import com.garnorel.photocaller.AdsFlowWise.AllIntertitial;
import com.garnorel.photocaller.R;

public class WidgetActivity extends AppCompatActivity {

    RelativeLayout rlBack;
    FrameLayout MainContainer;
    FrameLayout native_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_addwidget);

        AllIntertitial.loadAds(this);
        AllIntertitial.showAds(this);

        // These views are looked up in activity_addwidget, so that layout has to define
        // MainContainer, img_square and ban; otherwise findViewById returns null here.
        AllBannerAds.Small_Banner(this,(FrameLayout)findViewById(R.id.MainContainer),(ImageView)findViewById(R.id.img_square));
        AllBannerAds.Small_Banner(this,(FrameLayout)findViewById(R.id.ban));


        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
