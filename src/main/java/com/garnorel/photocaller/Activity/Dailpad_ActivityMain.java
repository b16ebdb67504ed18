/*
 * Shows a two-tab screen whose pages come from MyAdapter in a ViewPager. The tabs are created
 * first so that their count, 2, can be passed to the adapter as the page count. Syncing runs both
 * ways: swiping a page moves the tab indicator through TabLayoutOnPageChangeListener, and tapping
 * a tab moves the pager. The back button and rlBack both end in finish().
 */
package com.garnorel.photocaller.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.garnorel.photocaller.Adapter.MyAdapter;
import com.garnorel.photocaller.AdsFlowWise.AllIntertitial;
import com.garnorel.photocaller.R;
import com.google.android.material.tabs.TabLayout;

public class Dailpad_ActivityMain extends AppCompatActivity {

    ViewPager viewPager;
    TabLayout tabLayout;
    RelativeLayout rlBack;


    private int[] navIcons = {
            R.drawable.tab_dialpad_icon,
            R.drawable.tab_call_icon
    };

    private int[] navLabels = {
            R.string.tab_dial,
            R.string.tab_contact
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailpad__main);

        AllIntertitial.loadAds(this);
        AllIntertitial.showAds(this);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        rlBack = findViewById(R.id.rlBack);


        tabLayout.addTab(tabLayout.newTab().setText("Dialped").setIcon(getResources().getDrawable(R.drawable.tab_dialpad_icon)));
        tabLayout.addTab(tabLayout.newTab().setText("Contact").setIcon(getResources().getDrawable(R.drawable.tab_call_icon)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // getTabCount() is 2 at this point. Tabs added after this line would not change the page
        // count the adapter was given.
        final MyAdapter adapter = new MyAdapter(this,getSupportFragmentManager(),tabLayout.getTabCount());
        viewPager.setAdapter(adapter);


        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, which finishes this screen.
                onBackPressed();
            }
        });
        // Without this listener a swipe would change the page but leave the tab highlight on the
        // old tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab's position, 0 or 1, is used directly as the pager page index, so the tab
                // order must match the adapter's page order.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @Override
    public void onBackPressed() {
        // Calls finish() instead of super, so back always closes the screen.
        finish();
    }
}
