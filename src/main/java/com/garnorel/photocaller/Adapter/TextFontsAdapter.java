/*
 * Shows each font in a DataModel list as the sample "Abc" in that font, loading it from assets at
 * dirName/imageName. A tap parses the position stored in the view's tag and applies the same
 * typeface to Change_Fonts.Txt_FontChanger. The context and list are static so the static holder
 * can reach them, and each new adapter replaces them for every holder.
 */
package com.garnorel.photocaller.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnorel.photocaller.Model.DataModel;
import com.garnorel.photocaller.Other.Change_Fonts;
import com.garnorel.photocaller.R;

import java.util.ArrayList;

public class TextFontsAdapter extends RecyclerView.Adapter<TextFontsAdapter.MyViewHolder> {
    public static Context context;
    public static ArrayList<DataModel> fontsaArrayList;
    private int position;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public MyViewHolder(final View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.txtfonts);
            this.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // onBindViewHolder stores the position as a string in the tag, so the tag
                    // reflects the row's latest bind.
                    int pos = Integer.parseInt(v.getTag().toString());


                    // A failure to load the asset is printed instead of ending the tap with an
                    // exception.
                    try {
                        Change_Fonts.Txt_FontChanger
                                .setTypeface(Typeface.createFromAsset(context.getAssets(),
                                        fontsaArrayList.get(pos).getDirName() + "/" + fontsaArrayList.get(pos).getImageName()));
                    } catch (Exception exception) {
                    exception.printStackTrace();
                    }


                }
            });


        }
    }

    public TextFontsAdapter(ArrayList<DataModel> arrayList, Context mcontext) {
        fontsaArrayList = arrayList;
        // Only assets are read through it, so the application context serves and no screen is kept.
        context = mcontext.getApplicationContext();
    }

    @Override
    public int getItemCount() {
        return fontsaArrayList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xpro_font_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {

        myViewHolder.textView.setTag("" + position);
        // The typeface is loaded from assets again on every bind; no typeface is cached.
        myViewHolder.textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fontsaArrayList.get(position).getDirName() + "/" + fontsaArrayList.get(position).getImageName()));
        myViewHolder.textView.setText("Abc");

    }
}
