/*
 * Supplies a list of photo themes. Each row decodes the photo_theme drawable at its position,
 * resizes it through comman.getResizeBitmap, and tags the image with that position. A tap saves
 * the drawable id and the type "photomain" in the "MyPref" preferences, stores the index through
 * Settings, and finishes the host activity. The row count comes from Constant.dialpad_theme, while
 * the image comes from photo_theme at the same position.
 */
package com.garnorel.photocaller.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garnorel.photocaller.Comman;
import com.garnorel.photocaller.Other.Settings;
import com.garnorel.photocaller.Other.comman;
import com.garnorel.photocaller.R;

public class PhotoAdapter extends BaseAdapter {
    Context mContext;
    Activity act;
    private LayoutInflater mInflater;
    int pos;
    Settings setting;
    int selectActivity = 0;

    public PhotoAdapter(Context context, Activity activity) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.act = activity;
        this.setting = Settings.getInstance(this.mContext);
    }

    /**
     * Stores the index through Settings and asks the list to rebind. The click handler calls it
     * just before finishing the activity.
     */
    public void selectPhoto(int position) {
        this.setting.setPhoto(position);
        notifyDataSetChanged();
    }

    public int getCount() {

        // getView indexes photo_theme with positions below this count, so photo_theme needs at
        // least as many entries as dialpad_theme.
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
        // A fresh row is inflated on every call and the recycled view is ignored, so the holder is
        // never reused and the bitmap is decoded again for every row.
        vi = this.mInflater.inflate(R.layout.adapter_theme1, null);
        ViewHolder holder = new ViewHolder();
        holder.img_dialpad = (ImageView) vi.findViewById(R.id.img_themePhoto);
        holder.img_select = (RelativeLayout) vi.findViewById(R.id.img_select);
        holder.img_dialpad.setImageBitmap(comman.getResizeBitmap(BitmapFactory.decodeResource(this.mContext.getResources(), com.garnorel.photocaller.Other.Constant.photo_theme[position]), this.act, true));
        // The click handler reads the position back from this tag, converts it to a string and
        // parses it.
        holder.img_dialpad.setTag(position);
        holder.img_dialpad.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {


                // commit() writes synchronously, so both values are stored before finish() closes
                // the activity.
                Comman.pref = mContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                Comman.editor = Comman.pref.edit();
                Comman.editor.putString("photo", String.valueOf(com.garnorel.photocaller.Other.Constant.photo_theme[position])).commit();
                Comman.editor.putString("type", "photomain").commit();
                pos = Integer.parseInt(v.getTag().toString());
                selectPhoto(pos);
                act.finish();
            }
        });

        return vi;
    }

    private static class ViewHolder {
        ImageView img_dialpad;
        RelativeLayout img_select;

        private ViewHolder() {
        }
    }

    /**
     * Draws a rounded rectangle of radius pixels onto a transparent ARGB_8888 bitmap of the
     * input's size, then draws the input over it. For example, a 200x200 input with pixels 20
     * gives a 200x200 output whose corners are cut with a 20-pixel radius.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap input, int pixels) {
        Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, input.getWidth(), input.getHeight());
        RectF rectF = new RectF(rect);
        float radius = pixels;
        paint.setAntiAlias(true);
        // Starts from full transparency so the corners outside the rounded rectangle stay empty.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // SRC_IN keeps the input's pixels only where the rounded rectangle already put alpha, so
        // the mask's colour itself never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(input, rect, rect, paint);
        return output;
    }
}
