/*
 * Feeds a RecyclerView of contacts, and each row shows a name, a number and a picture, plus call
 * and message buttons. Rows read from contact, while contactforsearch keeps the list given to the
 * constructor. The name filter therefore always searches the full set and replaces contact with
 * its matches. A row's picture comes from the contacts provider by photo id; when there is none, a
 * letter image from Constant.contact_character or a default image stands in. getSections builds
 * letter sections from the current list and records where each one starts, and
 * getPositionForSection then reads those start positions.
 */
package com.garnorel.photocaller.Adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorel.photocaller.Fragment.ContactsFragment;
import com.garnorel.photocaller.Model.Contact;
import com.garnorel.photocaller.Other.Constant;
import com.garnorel.photocaller.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter1 extends RecyclerView.Adapter<ContactListAdapter1.ViewHolder> implements SectionIndexer, Comparable {
    /**
     * Shared by every bind, so it holds the contact of the last row bound, not of any particular
     * row.
     */
    Contact contact_object;
    public ArrayList<Contact> contact;
    public ArrayList<Contact> contactforsearch;
    public Context mContext;
    private List<String> mDataArray;
    private String mSections = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private ArrayList<Integer> mSectionPositions;
    String img_uri;
    private ContactsFragment conFrag;

    public ContactListAdapter1(FragmentActivity activity, ArrayList<Contact> results, ContactsFragment contactsFragment) {
        this.mContext = activity;
        this.contact = results;
        this.conFrag = contactsFragment;
        // Starts as the same list object as contact; the filter later points contact at new lists,
        // which leaves this one as the full unfiltered set.
        contactforsearch = contact;
    }

    @Override
    @NonNull
    public ContactListAdapter1.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent here.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contact_list, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        contact_object = contact.get(position);
        holder.contact_name.setText(contact_object.getName());
        holder.contact_number.setText(contact_object.getNumber());
        // Each bind queries the contacts provider again for the photo, on the thread doing the
        // binding.
        Bitmap photo = queryContactImage(contact.get(position).getphotoid());
        if (photo == null) {
            String text_name = contact_object.getName();
            // charAt(0) needs a non-empty name.
            char ch = text_name.charAt(0);
            String alphabet = "abcdefghijklmnopqrstuvwxyz";
            String cap_alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            int letterIndex = -1;

            // Maps the first letter to 0–25 regardless of case, so 'C' and 'c' both give 2. Any
            // other first character (digit, symbol, accented letter) leaves the index at -1 and gets the
            // default image.
            if (ch >= 'A' && ch <= 'Z') {
                letterIndex = cap_alphabet.indexOf(ch);
            } else if (ch >= 'a' && ch <= 'z') {
                letterIndex = alphabet.indexOf(ch);
            }

            Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.mask);
            if (letterIndex != -1) {
                // Indexed by letterIndex, so contact_character must have an entry for every index
                // from 0 to 25.
                int img = Constant.contact_character[letterIndex];
                Bitmap replace_img = BitmapFactory.decodeResource(mContext.getResources(), img);
                holder.img_contact.setImageBitmap(replace_img);
            } else {
                holder.img_contact.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.contact_default));
            }
        } else {
            Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.mask);
            holder.img_contact.setImageBitmap(photo);
        }

        holder.imgCall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // ACTION_CALL needs the CALL_PHONE permission. The number is percent-encoded into
                // a tel: URI, so +1 555 becomes tel:%2B1%20555, and the intent goes through a
                // chooser titled Select an app.
                Intent callIntent = new Intent("android.intent.action.CALL");
                // position is the value captured when this row was bound, and the number is read
                // from contact at click time.
                callIntent.setData(Uri.parse(String.format("tel:%s", Uri.encode(contact.get(position).getNumber()))));
                mContext.startActivity(Intent.createChooser(callIntent, "Select an app"));

            }
        });

        holder.imgMessage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // ACTION_SENDTO with an smsto: URI and the encoded number opens a messaging app
                // directly, with no chooser.
                String uri = "smsto:" + Uri.encode(contact.get(position).getNumber());
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
                mContext.startActivity(smsIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contact.size();
    }

    @Override
    public Object[] getSections() {
        // Sections are upper-cased first characters taken in list order, each kept once with the
        // index of its first contact. For the names amy, Bob, Al the result is A and B, with start
        // positions 0 and 1. An unsorted list such as Bob, amy gives B before A.
        List<String> sectionList = new ArrayList<>();
        // Rebuilt on every call. getPositionForSection reads this list, so getSections must run
        // first, and the section index passed in must be below the section count.
        mSectionPositions = new ArrayList<>();
        int size = contact.size();
        for (int i = 0; i < size; i++) {
            String section = String.valueOf(contact.get(i).getName().charAt(0)).toUpperCase();
            if (!sectionList.contains(section)) {
                sectionList.add(section);
                mSectionPositions.add(i);
            }
        }
        return sectionList.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return mSectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView contact_name, contact_number;
        ImageView imgCall, imgMessage, btn_info;
        CircleImageView img_contact;
        LinearLayout ll_contact_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            btn_info = (ImageView) itemView.findViewById(R.id.btn_info);
            imgCall = (ImageView) itemView.findViewById(R.id.imgCall);
            imgMessage = (ImageView) itemView.findViewById(R.id.imgMessage);
            contact_name = (TextView) itemView.findViewById(R.id.contact_name);
            contact_number = (TextView) itemView.findViewById(R.id.contact_number);
            img_contact = (CircleImageView) itemView.findViewById(R.id.contact_pic);
            ll_contact_item = (LinearLayout) itemView.findViewById(R.id.ll_contact_item);
        }
    }

    private Bitmap queryContactImage(long imageDataRow) {
        // Selects the PHOTO column of the Data row whose _ID equals the given id.
        Cursor c = mContext.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Photo.PHOTO}, ContactsContract.Data._ID + "=?", new String[]{Long.toString(imageDataRow)}, null);
        byte[] imageBytes = null;
        // A missing cursor, no matching row or a null blob all give null, which the caller treats
        // as having no photo; a returned cursor is always closed.
        if (c != null) {
            if (c.moveToFirst()) {
                imageBytes = c.getBlob(0);
            }
            c.close();
        }

        if (imageBytes != null) {
            // decodeByteArray itself returns null when the bytes cannot be decoded, and that also
            // leads to the letter image.
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        } else {
            return null;
        }
    }


    Filter myFilter = new Filter() {
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The shown list is replaced and refreshed, also when nothing matched.
            contact = (ArrayList<Contact>) results.values;
            notifyDataSetChanged();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            ArrayList<Contact> filteredArrayNames = new ArrayList<>();

            if (constraint != null && contactforsearch != null) {
                int length = contactforsearch.size();
                int i = 0;
                while (i < length) {
                    Contact candidate = contactforsearch.get(i);
                    String name = candidate.getName();
                    // Case-insensitive substring match on the name: typing an keeps Dan and ANNA.
                    // Candidates always come from contactforsearch, never from the
                    // already-filtered list.
                    if ((name.toLowerCase().contains(constraint.toString().toLowerCase()))) {
                        filteredArrayNames.add(candidate);
                    }
                    i++;
                }

                filterResults.values = filteredArrayNames;
                filterResults.count = filteredArrayNames.size();
            }
            return filterResults;
        }
    };

    /**
     * Hands out one shared filter; each filter call runs performFiltering on a worker thread and
     * publishResults on the main thread.
     */
    public Filter getFilter() {
        return myFilter;
    }

    @Override
    public int compareTo(Object o) {
        return 0;
    }

}
