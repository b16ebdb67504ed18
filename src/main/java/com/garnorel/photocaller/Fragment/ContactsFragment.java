/*
 * Lists the phone's contacts in an alphabet-indexed fast-scroll view with a search box, and places
 * banner ads. onCreateView inflates the layout, shows the ads, loads every phone-number row
 * through readcontacts into contact_array, then switches between the list and a no-contacts text.
 * Typing in edit_txt_contacts sends the whole current text to the adapter's filter through
 * textwatcher; the backspace control trims the last character, which fires the same watcher.
 * Tapping the search row opens the contacts list in whichever app handles viewing it.
 */
package com.garnorel.photocaller.Fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnorel.photocaller.Adapter.ContactListAdapter1;
import com.garnorel.photocaller.AdsFlowWise.AllBannerAds;
import com.garnorel.photocaller.Model.AlphabetItem;
import com.garnorel.photocaller.Model.Contact;
import com.garnorel.photocaller.R;

import fastscroll.app.fastscrollalphabetindex.AlphabetIndexFastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends Fragment {
    LinearLayout ll_contacts_search;
    /**
     * Search field whose text drives the adapter's filter.
     */
    EditText edit_txt_contacts;

    private int PICK_CONTACT;
    View v;

    AlphabetIndexFastScrollRecyclerView contact_list;

    TextView txt_no_contact;
    ContactListAdapter1 adapter;
    ViewGroup container;
    /**
     * One entry per phone-number row, so a contact with two numbers appears twice.
     */
    ArrayList<Contact> contact_array;

    LayoutInflater inflater;
    private List<AlphabetItem> mAlphabetItems;

    public ContactsFragment() {
        // Required empty public constructor
    }

    /**
     * Only onTextChanged acts: each change sends the full current text s to the adapter's filter,
     * and the null check skips filtering while no adapter exists yet.
     */
    private TextWatcher textwatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (adapter != null) {
                adapter.getFilter().filter(s);

            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Carries the same API-level annotation as readcontacts, which it calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        this.container = container;
        this.inflater = inflater;

        v = inflater.inflate(R.layout.fragment_contact, container, false);

        // Banner ads go into two containers; the first call also gets img_square.
        FrameLayout mainContainer = v.findViewById(R.id.MainContainer);
        ImageView imgsquare = v.findViewById(R.id.img_square);
        AllBannerAds.Small_Banner(getActivity(), mainContainer, imgsquare);

        AllBannerAds.Small_Banner(getActivity(), (FrameLayout) v.findViewById(R.id.ban));


        contact_list = (AlphabetIndexFastScrollRecyclerView) v.findViewById(R.id.contacts_list);
        ll_contacts_search = (LinearLayout) v.findViewById(R.id.ll_contacts_search);

        edit_txt_contacts = (EditText) v.findViewById(R.id.edit_txt_contacts);
        contact_array = new ArrayList<Contact>();

        // Must run before the empty check below, which reads contact_array to decide what to show.
        readcontacts();

        v.findViewById(R.id.txt_cancel_backspace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the last character and moves the cursor to the end, for example "5551"
                // becomes "555"; an empty field is left alone. setText fires textwatcher, so the
                // list refilters.
                String typed_num = edit_txt_contacts.getText().toString();
                if (typed_num.length() > 0) {
                    edit_txt_contacts.setText(typed_num.substring(0, typed_num.length() - 1));
                    edit_txt_contacts.setSelection(edit_txt_contacts.length());
                }

            }
        });

        // The watcher is added after readcontacts, so the adapter already exists when the first
        // change arrives.
        edit_txt_contacts.addTextChangedListener(textwatcher);

        txt_no_contact = (TextView) v.findViewById(R.id.txt_no_contact);
        // With no rows the whole contacts block is hidden and only txt_no_contact shows.
        if (contact_array.isEmpty()) {
            txt_no_contact.setVisibility(View.VISIBLE);
            v.findViewById(R.id.ll_contacts).setVisibility(View.GONE);
        } else {
            txt_no_contact.setVisibility(View.GONE);
            v.findViewById(R.id.ll_contacts).setVisibility(View.VISIBLE);
        }
        ll_contacts_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Request code 1 tags this launch for startActivityForResult.
                Intent contactPickerIntent = new Intent(Intent.ACTION_VIEW,
                        ContactsContract.Contacts.CONTENT_URI);

                startActivityForResult(contactPickerIntent, 1);
            }
        });

        return v;
    }

    /**
     * Reads every phone-number row from the contacts provider into contact_array, sorted by the
     * primary sort key, then sets up the list and its adapter.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void readcontacts() {
        Uri myUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

        // The projection order fixes the column indexes read below: 0 name, 1 photo URI, 2 number,
        // 3 photo id; changing the projection means changing those reads.
        Cursor cur = getActivity().getContentResolver().query(myUri,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Photo.PHOTO_URI,
                        ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.PHOTO_ID},
                null,
                null,
                ContactsContract.Contacts.SORT_KEY_PRIMARY);
        // moveToFirst returns false for an empty result, so the do-while, which needs a current
        // row, is skipped.
        if (cur.moveToFirst()) {
            do {
                String name = cur.getString(0);
                String phoneNumberString = cur.getString(2);
                String image_uri = cur.getString(1);
                long photo_id = cur.getLong(3);

                Contact contact = new Contact();
                contact.setName(name);
                contact.setNumber(phoneNumberString);
                contact.setImageUri(image_uri);
                contact.setphotoid(photo_id);
                contact_array.add(contact);

            } while (cur.moveToNext());
        }
        // The cursor is closed once all rows are copied into Contact objects.
        cur.close();

        contact_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter takes this fragment as well as the list.
        adapter = new ContactListAdapter1(getActivity(), contact_array,this);

        // With no rows the adapter is still created, so textwatcher can filter it, but it is not
        // attached to the view.
        if (contact_array != null && contact_array.size() > 0) {
            contact_list.setAdapter(adapter);
        }

    }


}
