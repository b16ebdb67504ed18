/*
 * Backs a filterable ListView of contacts for the keypad and shows each number with spaces and
 * hyphens removed. Like the contacts adapter, it keeps the constructor's list in contactforsearch
 * and lets the filter swap contact for the matches. Here the matching runs against stripped
 * numbers, so digits typed on a keypad find formatted numbers. Tapping a row offers to call that
 * contact. The picture comes from the contacts provider, or else from a letter image or a default
 * image.
 */
package com.garnorel.photocaller.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorel.photocaller.Model.Contact;
import com.garnorel.photocaller.Other.Constant;
import com.garnorel.photocaller.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class KeypadListAdapter extends BaseAdapter implements Filterable {

    private LayoutInflater mInflater;
    public ArrayList<Contact> contact;
    /**
     * Holds the last contact bound by getView and is overwritten on each call.
     */
    Contact contact_object;
    public Context mContext;
    String img_uri;
    public ArrayList<Contact> contactforsearch;

    public KeypadListAdapter(Context context, ArrayList<Contact> results) {
        this.mContext = context;
        this.contact = results;
        this.contactforsearch = contact;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return contact.size();
    }

    @Override
    public Object getItem(int position) {
        return contact.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Every call inflates a fresh row and ignores the recycled view, so no holder is kept
        // between calls.
        view = mInflater.inflate(R.layout.adapter_keypad_list, null);
        final ViewHolder holder = new ViewHolder();


        holder.ll_contact_item = (LinearLayout) view.findViewById(R.id.ll_contact_item);
        holder.img_contact = (CircleImageView) view.findViewById(R.id.contact_pic);
        holder.contact_name = (TextView) view.findViewById(R.id.contact_name);
        holder.contact_number = (TextView) view.findViewById(R.id.contact_number);
        holder.btn_info = (ImageView) view.findViewById(R.id.btn_info);

        // The row position is kept as the info button's tag.
        holder.btn_info.setTag(position);

        contact_object = contact.get(position);
        // Strips spaces and hyphens, so 555-123 4567 is shown as 5551234567.
        String number=contact_object.getNumber().replaceAll(" ","").trim().replaceAll("-","").trim();
        holder.contact_name.setText(contact_object.getName());
        holder.contact_number.setText(number);
        // Logs the unformatted number at error level for every row drawn.
        Log.e("contact_number",contact_object.getNumber());
        holder.ll_contact_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callIntent = new Intent("android.intent.action.CALL");
                // The raw number, not the stripped one, is encoded into the tel: URI. ACTION_CALL
                // needs the CALL_PHONE permission.
                callIntent.setData(Uri.parse(String.format("tel:%s", Uri.encode(contact.get(position).getNumber().toString()))));
                mContext.startActivity(Intent.createChooser(callIntent,"Select an app"));

            }
        });


        // Uses the same fallback as the contacts list: a photo blob if the provider has one,
        // otherwise a letter image for A to Z in either case, otherwise the default image. The
        // name must be non-empty for charAt(0).
        Bitmap photo = queryContactImage(contact.get(position).getphotoid());
        if (photo == null) {
            String text_name = contact_object.getName();
            char ch = text_name.charAt(0);
            String alphabet = "abcdefghijklmnopqrstuvwxyz";
            String cap_alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            int letterIndex = -1;

            if (ch >= 'A' && ch <= 'Z') {
                letterIndex = cap_alphabet.indexOf(ch);
            } else if (ch >= 'a' && ch <= 'z') {
                letterIndex = alphabet.indexOf(ch);
            }
            if (letterIndex != -1) {
                int img = Constant.contact_character[letterIndex];
                Bitmap replace_img = BitmapFactory.decodeResource(mContext.getResources(), img);
                holder.img_contact.setImageBitmap(replace_img);
            } else {
                holder.img_contact.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.contact_default));
            }
        } else {
            holder.img_contact.setImageBitmap(photo);
        }
        return view;
    }

    Filter myFilter = new Filter() {
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            contact = (ArrayList<Contact>) results.values;
            // With matches the list refreshes. With none the adapter is marked invalid, which
            // tells the ListView the data is no longer available.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            ArrayList<Contact> filteredArrayNames = new ArrayList<>();

            // Each pass scans contactforsearch, so deleting typed digits widens the results again.
            if (constraint != null && contactforsearch != null) {
                int length = contactforsearch.size();
                for (int i = 0; i < length; i++) {
                    Contact candidate = contactforsearch.get(i);

                    // Matching uses the same stripping as the row text, so typing 1234 finds
                    // 555-123 4567 through 5551234567. Lower-casing only affects letters in the
                    // number or the query.
                    String number = candidate.getNumber().replaceAll(" ", "").trim().replaceAll("-", "").trim();

                    if ((number.toLowerCase().contains(constraint.toString().toLowerCase()))) {
                        filteredArrayNames.add(candidate);
                    }
                }

                filterResults.values = filteredArrayNames;
                filterResults.count = filteredArrayNames.size();
            }
            return filterResults;
        }
    };


    private static class ViewHolder {
        TextView contact_name, contact_number;
        ImageView img_phone;
        ImageView btn_info;
        CircleImageView img_contact;
        LinearLayout ll_contact_item;
    }

    private Bitmap queryContactImage(long imageDataRow) {
        // Reads the PHOTO blob of the Data row whose _ID is the photo id; no cursor, no row or an
        // undecodable blob gives null.
        Cursor c = mContext.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Photo.PHOTO}, ContactsContract.Data._ID + "=?", new String[]{Long.toString(imageDataRow)}, null);
        byte[] imageBytes = null;
        if (c != null) {
            if (c.moveToFirst()) {
                imageBytes = c.getBlob(0);
            }
            c.close();
        }

        if (imageBytes != null) {
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        } else {
            return null;
        }
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }

}
