/*
 * Main menu whose three tiles open the dialpad screen, the background settings screen and the call
 * log/contacts screen. On create it shows an interstitial and places a large banner in
 * MainContainer. The dialpad tile is guarded by canOpenDialPad, which is cleared once the dialpad
 * has been started and set again in onResume. This stops repeated taps from stacking several
 * dialpad screens.
 */
package com.garnorel.photocaller.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.garnorel.photocaller.AdsFlowWise.AllBannerAds;
import com.garnorel.photocaller.AdsFlowWise.AllIntertitial;
import com.garnorel.photocaller.R;

public class FirstMainMenuActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout rlDialPad,rlSetting,rlContact;
    FrameLayout native_add,MainContainer;
    int selectActivity=0;
    /**
     * Public static flag that is set to true just before Call_LogHistoryActivity is opened;
     * nothing here sets it back.
     */
    public static boolean fb_select_show;
    /**
     * Guards against double taps. The flag turns false after the first start and is restored only
     * when this activity resumes.
     */
    boolean canOpenDialPad=true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_main_menu);


        native_add = findViewById(R.id.native_add);
        MainContainer = findViewById(R.id.MainContainer);

        AllIntertitial.loadAds(this);
        AllIntertitial.showAds(this);

        ImageView img_square = findViewById(R.id.img_square);
        // This local variable hides the field of the same name; both refer to the view assigned on
        // the line above.
        FrameLayout MainContainer = findViewById(R.id.MainContainer);
        AllBannerAds.Large_Banner(FirstMainMenuActivity.this, MainContainer, img_square);



        FIndsControls();
    }

    private void FIndsControls() {
        rlDialPad=(RelativeLayout) findViewById(R.id.rlDialPad);
        rlSetting=(RelativeLayout) findViewById(R.id.rlSetting);
        rlContact=(RelativeLayout) findViewById(R.id.rlContact);
        rlDialPad.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
        rlContact.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rlDialPad:{
                if (canOpenDialPad) {
                    startActivity(new Intent(FirstMainMenuActivity.this, Dailpad_ActivityMain.class));
                    canOpenDialPad = false;
                }
                break;
            }
            case R.id.rlSetting:{
                // selectActivity is only ever 0 here, so openNextActivity always starts
                // SettingsBackgroundActivity.
                selectActivity=0;
                openNextActivity();
                break;
            }
            case R.id.rlContact:{
                fb_select_show=true;
                startActivity(new Intent(FirstMainMenuActivity.this,Call_LogHistoryActivity.class));
                break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back finishes the menu, whatever the default back handling would do.
        finish();

    }
    private void openNextActivity()
    {
        if (selectActivity==0)
        {
           startActivity(new Intent(FirstMainMenuActivity.this,SettingsBackgroundActivity.class));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the menu re-enables the dialpad tile.
        canOpenDialPad=true;
    }
}
