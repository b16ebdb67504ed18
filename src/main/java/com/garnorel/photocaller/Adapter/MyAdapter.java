/*
 * Supplies the pages of a FragmentPagerAdapter, with the keypad at position 0 and contacts at
 * position 1.
 */
package com.garnorel.photocaller.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garnorel.photocaller.Fragment.ContactsFragment;
import com.garnorel.photocaller.Fragment.KeypadFragment;

public class MyAdapter extends FragmentPagerAdapter {
    private Context myContext;
    int totalTabs;

    public  MyAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
            {
                return new KeypadFragment();

            }

            case 1:
            {
                return new ContactsFragment();

            }

            default:
                return null;
        }
    }
    @Override
    public int getCount() {
        return totalTabs;
    }

}
