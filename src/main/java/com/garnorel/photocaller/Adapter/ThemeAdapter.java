/*
 * Shows the dialpad themes from Constant.dialpad_theme. Each row decodes and resizes its image,
 * and its selection marker is made visible when the row's index equals the theme number saved in
 * Settings. A tap stores "NO" under "keypadTheam" in Comman.pref, saves the index through
 * selectTheme, shows a toast, and finishes the host activity.
 */
package com.garnorel.photocaller.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.garnorel.photocaller.Comman;
import com.garnorel.photocaller.Other.Settings;
import com.garnorel.photocaller.Other.comman;
import com.garnorel.photocaller.R;

public class ThemeAdapter extends BaseAdapter {
    Context mContext;
    Activity act;
    private LayoutInflater mInflater;
    int pos;
    Settings setting;
    int selectActivity = 0;

    public ThemeAdapter(Context context, Activity activity) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.act = activity;
        this.setting = Settings.getInstance(this.mContext);
    }

    /**
     * Saves the index through Settings and rebinds, so getView can move the marker to the new row.
     */
    public void selectTheme(int position) {
        this.setting.setThemeNo(position);
        notifyDataSetChanged();
    }

    public int getCount() {

        return com.garnorel.photocaller.Other.Constant.dialpad_theme.length;
    }

    public Object getItem(int position) {
        return com.garnorel.photocaller.Other.Constant.dialpad_theme[position];
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View vi = null;
        // Every row is inflated anew, so no visible marker can carry over from a recycled row, and
        // no branch is needed to hide it.
        vi = this.mInflater.inflate(R.layout.adapter_theme, null);
        ViewHolder holder = new ViewHolder();
        holder.img_dialpad = (ImageView) vi.findViewById(R.id.img_theme);
        holder.img_select = (ImageView) vi.findViewById(R.id.img_select);
        holder.img_dialpad.setImageBitmap(comman.getResizeBitmap(BitmapFactory.decodeResource(this.mContext.getResources(), com.garnorel.photocaller.Other.Constant.dialpad_theme[position]), this.act, true));
        holder.img_dialpad.setTag(position);
        holder.img_dialpad.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Comman.pref is only read here, never assigned, so it must already be non-null
                // when a tap arrives.
                Comman.pref.edit().putString("keypadTheam",
                        "NO").commit();
                pos = Integer.parseInt(v.getTag().toString());
                Toast.makeText(mContext,"Theme Set Successfully.",Toast.LENGTH_SHORT).show();
                selectTheme(pos);
                act.finish();
            }
        });
        // The selection marker is matched against the saved theme index; selectTheme()
        // refreshes the grid after a change.
        if (position == this.setting.getThemeNo()) {
            holder.img_select.setVisibility(View.VISIBLE);
        }
        return vi;
    }

    private static class ViewHolder {
        ImageView img_dialpad;
        ImageView img_select;

        private ViewHolder() {
        }
    }
}
