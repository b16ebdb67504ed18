/*
 * Sets up a title-less themes screen that shows a grid of themes through ThemeAdapter. On creation
 * it calls AllIntertitial's loadAds and then showAds, and fills two banner slots through
 * AllBannerAds. It also wires the back row so that it and the system back key both just finish the
 * activity.
 */
package com.garnorel.photocaller.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnorel.photocaller.Adapter.ThemeAdapter;
import com.garnorel.photocaller.AdsFlowWise.AllBannerAds;
import com.garnorel.photocaller.AdsFlowWise.AllIntertitial;
import com.garnorel.photocaller.Other.Settings;
import com.garnorel.photocaller.R;

public class ThemeActivity extends Activity {

    Settings settings;
    RelativeLayout rlBack;
    TextView txt_apply_themes;
    ThemeAdapter adapter;
    GridView list_themes;
    FrameLayout MainContainer;
    FrameLayout native_add;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; Android throws if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_themes);

        settings = Settings.getInstance(ThemeActivity.this);
        AllIntertitial.loadAds(this);
        AllIntertitial.showAds(this);

        // One call passes a container plus a square image view, the other only a container; both
        // views are looked up in activity_themes.
        AllBannerAds.Small_Banner(this,(FrameLayout)findViewById(R.id.MainContainer),(ImageView)findViewById(R.id.img_square));
        AllBannerAds.Small_Banner(this,(FrameLayout)findViewById(R.id.ban));


        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        list_themes = (GridView) findViewById(R.id.list_themes);
        // Both constructor arguments are this same activity instance.
        adapter = new ThemeAdapter(this,ThemeActivity.this);
        list_themes.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
