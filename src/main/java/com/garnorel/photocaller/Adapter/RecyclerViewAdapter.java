/*
 * Feeds a RecyclerView of contacts with fast-scroll sections. Names come from mDataArray, while
 * the number, first-letter badge and id come from the contacts list at the same position.
 * getSections makes one section per distinct uppercase first letter and records where each first
 * appears; getPositionForSection reads those records, so it only works after getSections has run.
 * Taps on a row's contact layout go, with the adapter position, to the listener given to
 * setOnclick.
 */
package com.garnorel.photocaller.Adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnorel.photocaller.Model.ContactListModel;
import com.garnorel.photocaller.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> implements SectionIndexer {


    String contactId;
    int position;
    private List<String> mDataArray;
    ArrayList<ContactListModel> contacts;
    ContactListModel contact;
    Context context;
    private ArrayList<Integer> mSectionPositions;
    onItemclick clickListener;

    public RecyclerViewAdapter(Context context, List<String> data, ArrayList<ContactListModel> contacts) {

        this.context = context;
        this.mDataArray = data;
        this.contacts = contacts;
        Log.e("RecyclerViewAdapter: ", "" + data.size());
        Log.e("RecyclerViewAdapter: ", "" + contacts.size());
    }

    /**
     * Queries the contact with the given _ID, then deletes each matching row through its lookup
     * URI with the same selection. A failure on one row is printed and the loop moves on.
     */
    private void deleteContactById(final long contactId) {
        final ContentResolver cr = context.getContentResolver();
        final String selection = ContactsContract.Contacts._ID + "=" + contactId;
        final Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null,
                selection, null,
                null);
        while (cursor.moveToNext()) {
            try {
                final String lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
                final Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
                cr.delete(uri, selection, null);
            } catch (Exception e) {
                System.out.println(e.getStackTrace());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null name list yields zero rows. The contacts list must be at least as long as the
        // name list.
        if (mDataArray == null) {
            return 0;
        }
        return mDataArray.size();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {

        // Reads the list that getSections fills; the index must be below the number of sections it
        // returned.
        return mSectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        final List<String> sections = new ArrayList(26);
        mSectionPositions = new ArrayList(26);
        // Example: names "anna", "Bob", "ben" give sections ["A", "B"] at positions [0, 1]. Only
        // the first occurrence of each letter is recorded. Every name needs at least one
        // character.
        for (int i = 0, size = mDataArray.size(); i < size; i++) {
            final String section = String.valueOf(mDataArray.get(i).charAt(0)).toUpperCase();
            if (!sections.contains(section)) {
                sections.add(section);
                mSectionPositions.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {

            // Any exception while binding is printed, and the row keeps whatever was set before
            // it.
            Log.e("tv_name", "RecyclerAdapter-->" + mDataArray.get(position));

            holder.nameText.setText(mDataArray.get(position));
            // These fields are overwritten on every bind, so they hold the most recently bound
            // row, not a selected one.
            this.position = position;
            contact = contacts.get(position);


            holder.numberText.setText(contact.getNumber());
            // The badge letter comes from the model's name, not from the name shown in nameText.
            holder.firstLetter.setText("" + Character.toUpperCase(contacts.get(position).getName().charAt(0)));
            contactId = contact.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for layout params but not attached, because the
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contat_list_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, numberText, firstLetter;
        LinearLayout contactLayout, mainLayout;
        ImageView contactImage;

        ViewHolder(final View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.name);
            numberText = (TextView) view.findViewById(R.id.number);
            contactLayout = (LinearLayout) view.findViewById(R.id.layoutcontact);
            contactImage = (ImageView) view.findViewById(R.id.contactimage);
            firstLetter = (TextView) view.findViewById(R.id.tv_contact_first_letter);
            mainLayout = (LinearLayout) view.findViewById(R.id.rl_main);
            contactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's current position at tap time.
                    // clickListener must have been set through setOnclick before any tap.
                    clickListener.onItemclick(view, getAdapterPosition());
                }
            });


        }
    }

    public interface onItemclick {
        void onItemclick(View view, int position);
    }

    public void setOnclick(onItemclick onItemclick) {
        this.clickListener = onItemclick;
    }

}
