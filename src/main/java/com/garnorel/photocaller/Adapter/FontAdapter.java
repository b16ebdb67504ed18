/*
 * Lists FontModels in a RecyclerView, drawing the same sample text in each row's font. Each
 * holder's click listener is attached once, when the holder is created; at tap time it reads the
 * holder's current adapter position and passes it to the listener registered through
 * setEventListener.
 */
package com.garnorel.photocaller.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnorel.photocaller.Model.FontModel;
import com.garnorel.photocaller.R;

import java.util.ArrayList;

/**
 * Font picker rows: each row previews its font, loaded from the asset "<font name lower-cased>.ttf",
 * and a tap reports the row's position to the EventListener.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so the caller's changes appear after it notifies the adapter.
     */
    private ArrayList<FontModel> fontList;
    /**
     * Must be set before any row is tapped, since the click handler calls it directly.
     */
    private EventListener eventListener;

    public interface EventListener {
        void onItemViewClicked(int position);

        void onDeleteMember(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_custom_text1);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row being removed has no position, and a tap on it is ignored.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        eventListener.onItemViewClicked(position);
                    }
                }
            });
        }
    }

    public FontAdapter(Context context, ArrayList<FontModel> fontList) {
        this.context = context;
        this.fontList = fontList;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the row gets the parent's layout params, and RecyclerView does
        // the attaching itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bitmap, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The font is loaded from assets on every bind. A font named Serif needs serif.ttf, and
        // createFromAsset throws when the asset is missing.
        holder.textView.setTypeface(Typeface.createFromAsset(context.getAssets(),
                fontList.get(position).getFont_name().toLowerCase() + ".ttf"));
        holder.textView.setText("Abc");
    }

    @Override
    public int getItemCount() {
        return fontList.size();
    }
}
