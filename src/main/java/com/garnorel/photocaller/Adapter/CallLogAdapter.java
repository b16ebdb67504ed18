/*
 * Binds a list of Call_log entries to rows of a BaseAdapter. getView inflates adapter_call_log
 * only when no recycled row is offered and caches that row's child views in a ViewHolder stored as
 * its tag. It then writes the name, number, day, time and a direction icon for the entry at that
 * position. The constructor's list is held by reference, and every count and lookup reads it.
 */
package com.garnorel.photocaller.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorel.photocaller.Model.Call_log;
import com.garnorel.photocaller.R;

import java.util.ArrayList;

public class CallLogAdapter extends BaseAdapter {

    private ArrayList<Call_log> call_log;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Scratch copy of the current row's type, overwritten on each getView call.
     */
    String type;


    public CallLogAdapter(Context context, ArrayList<Call_log> results) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        call_log = results;
    }

    public int getCount() {
        return call_log.size();
    }

    public Object getItem(int position) {
        return call_log.get(position);
    }

    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay attached to an entry if the list changes.
        return position;
    }

    @SuppressLint("SetTextI18n")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Reused rows skip inflation and findViewById; their tag is the holder that was set when
        // they were first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_call_log, null);
            holder = new ViewHolder();
            holder.img_call_type = (ImageView) convertView.findViewById(R.id.call_log_incoming);
            holder.call_log_name = (TextView) convertView.findViewById(R.id.call_log_name);
            holder.call_log_number = (TextView) convertView.findViewById(R.id.call_log_number);
            holder.call_log_day = (TextView) convertView.findViewById(R.id.call_log_day);
            holder.call_log_time = (TextView) convertView.findViewById(R.id.call_log_time);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        Call_log call_log_object = call_log.get(position);

        // A missing name shows as Unknown, and the number is still shown below it.
        if (call_log_object.getName()==null){
            holder.call_log_name.setText("Unknown");
        }else{
            holder.call_log_name.setText(call_log_object.getName());
        }
        holder.call_log_number.setText(call_log_object.getNumber());
        holder.call_log_day.setText(call_log_object.getDay());
        holder.call_log_time.setText(call_log_object.getTime());

        type = call_log_object.getType();
        // Only the exact strings INCOMING, OUTGOING and MISSED choose an icon; any other value
        // leaves the image view as it is.
        if(type.equals("INCOMING")){
            holder.img_call_type.setImageResource(R.drawable.call_incoming);
        }
        else if(type.equals("OUTGOING")){
            holder.img_call_type.setImageResource(R.drawable.call_outgoing);
        }
        else if(type.equals("MISSED")){
            holder.img_call_type.setImageResource(R.drawable.call_missed);
        }

        return convertView;
    }

    private static class ViewHolder {
        ImageView img_call_type;
        TextView call_log_name,call_log_number,call_log_day,call_log_time;
    }
}
