/*
 * Shows the phone's contacts in an alphabet-indexed list, and a tap can block the contact, assign
 * it to a speed-dial slot or open the dialer, depending on intent extras. On create it loads a
 * saved contact list and name list through tinyDB. If either is empty it runs getdata, which reads
 * every phone row from the contacts provider on a background thread, normalizes numbers to a "+91"
 * form, drops repeats, then sorts, saves and redraws on the main thread. contactListModelArrayList
 * and mDataArray are kept parallel, one name per model, and the adapter receives both. Block and
 * speed-dial choices go into the lists held in Share and are persisted before the activity
 * finishes.
 */
package com.garnorel.photocaller.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnorel.photocaller.Adapter.RecyclerViewAdapter;
import com.garnorel.photocaller.AdsFlowWise.AllIntertitial;
import com.garnorel.photocaller.Class.SharedPrefs;
import com.garnorel.photocaller.Model.BlockModel;
import com.garnorel.photocaller.Model.ContactListModel;
import com.garnorel.photocaller.Model.SpeedDialModel;
import com.garnorel.photocaller.Other.TinyDB;
import com.garnorel.photocaller.R;
import com.garnorel.photocaller.Shared.Share;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

public class ContactListActivity extends AppCompatActivity {
    RecyclerViewAdapter adapter;
    String progressTitle;
    public ProgressDialog dialog;
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    IndexFastScrollRecyclerView fastScrollRecycler;
    public ProgressDialog mProgressDialog;
    TinyDB tinyDB;
    LinearLayout noContactsLayout;
    /**
     * Contact models shown by the adapter. This list has the same length and order as mDataArray,
     * which holds the names alone.
     */
    public ArrayList<ContactListModel> contactListModelArrayList;
    String speedDial11Name = "";
    private String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS CONTACTTABLE ( Contact_name VARCHAR2,Contact_number INTEGER );";
    private String DELETE_TABLE = "TRUNCATE TABLE IF EXISTS CONTACTTABLE;";
    public String TAG = ContactListActivity.class.getSimpleName();

    /**
     * Slot fields are offset from the button value: button "1" writes speedDial1, "2" writes
     * speedDial0, "3" writes speedDial2 and so on, up to "12" writing speedDial11. They hold only
     * the last choice made in this activity instance; the persisted copy is written through
     * SharedPrefs.
     */
    String speedDial1Number = "", speedDial1Name = "";
    String speedDial0Number = "", speedDial0Name = "";
    String speedDial2Number = "", speedDial2Name = "";
    String speedDial3Number = "", speedDial3Name = "";
    String speedDial4Number = "", speedDial4Name = "";
    public ArrayList<String> mDataArray = new ArrayList<>();
    String speedDial5Number = "", speedDial5Name = "";
    String speedDial6Number = "", speedDial6Name = "";
    String speedDial7Number = "", speedDial7Name = "";
    String speedDial8Number = "", speedDial8Name = "";
    String speedDial9Number = "", speedDial9Name = "";
    String speedDial10Number = "", speedDial10Name = "";
    String speedDial11Number = "";

    /**
     * Looks up the number through the PhoneLookup filter URI and returns the _ID of the last
     * matching row as a string. The number is URI-encoded first so characters such as '+' or '#'
     * survive in the path. When no row matches, the loop never runs, so the result is the random
     * int drawn beforehand, which can be negative.
     */
    public static String getContactIDFromNumber(String contactNumber, Context con) {
        contactNumber = Uri.encode(contactNumber);

        long phoneContactID = new Random().nextInt();
        Cursor contactLookupCursor = con.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, contactNumber), new String[]
                {ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null, null, null);
        // With several matches each iteration overwrites the ID, so the last row wins.
        while (contactLookupCursor.moveToNext()) {
            phoneContactID = contactLookupCursor.getLong(contactLookupCursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
        }
        contactLookupCursor.close();
        return String.valueOf(phoneContactID);
    }


    /**
     * True only when a TelephonyManager is available and the SIM reports SIM_STATE_READY; no SIM,
     * a locked SIM or a missing telephony service all give false.
     */
    public boolean isTelephonyEnabled() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (tm != null) {
            return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        // Clears the shared isCallContactonStop flag after the default back handling; the
        // on-screen back arrow routes through here too.
        super.onBackPressed();
        Share.isCallContactonStop = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);

        tinyDB = new TinyDB(this);

        AllIntertitial.loadAds(this);
        AllIntertitial.showAds(this);

        noContactsLayout = findViewById(R.id.layoutnocontacts);
        ImageView back = findViewById(R.id.back);
        fastScrollRecycler = findViewById(R.id.fast_scroller_recycler);

        ImageView reloadButton = findViewById(R.id.iv_moreapp);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Reloads the contact list from the phone
        reloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {

                    // The lists are emptied in place rather than replaced, so the field objects
                    // passed to the adapter in onCreate are the same ones getdata appends to.
                    contactListModelArrayList.clear();
                    mDataArray.clear();
                    fastScrollRecycler.stopScroll();
                    // Stops scrolling and discards cached row views so that no old row is reused
                    // once the lists shrink to zero.
                    fastScrollRecycler.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();
                    fastScrollRecycler.invalidate();
                    // A new getdata instance is created on each press because an AsyncTask can be
                    // executed only once.
                    new getdata().execute();
                } catch (Exception e) {
                    // If anything above throws, the existing progress dialog, when one has been
                    // built, is shown again instead of a new import starting.
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                    }
                    e.printStackTrace();
                }
            }
        });


        contactListModelArrayList = new ArrayList<>();
        // The empty list from the line above is replaced at once by the stored list from tinyDB,
        // and the stored names replace mDataArray the same way.
        contactListModelArrayList = tinyDB.getAdListObject(Share.key_contact);
        mDataArray = tinyDB.getListString(Share.key_mdataaarya);

        // If either stored list is empty, both are cleared so they enter the import in step. Its
        // onPostExecute runs on the main thread only after onCreate returns, so adapter is already
        // assigned when it calls notifyDataSetChanged.
        if (contactListModelArrayList.size() == 0 || mDataArray.size() == 0) {
            contactListModelArrayList.clear();
            mDataArray.clear();
            new getdata().execute();
        }

        Log.e("size", "" + contactListModelArrayList.size());

        // Set the vertical layout manager
        fastScrollRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets both parallel lists; click positions index into
        // contactListModelArrayList in the handler below.
        adapter = new RecyclerViewAdapter(this, mDataArray, contactListModelArrayList);
        fastScrollRecycler.setAdapter(adapter);

        fastScrollRecycler.setHasFixedSize(false);
        fastScrollRecycler.setIndexTextSize(17);
        fastScrollRecycler.setIndexBarColor("#33334c");
        fastScrollRecycler.setIndexBarCornerRadius(0);
        fastScrollRecycler.setIndexBarTransparentValue(0.4f);
        fastScrollRecycler.setIndexbarMargin(0);
        fastScrollRecycler.setIndexbarWidth(45);
        fastScrollRecycler.setPreviewPadding(0);
        fastScrollRecycler.setIndexBarTextColor(R.color.toolbarcolor);
        fastScrollRecycler.setIndexBarVisibility(true);

        // Each tap reads the intent extras afresh. A non-zero "block" extra asks to block the
        // contact, otherwise the dialer may open. Separately, a non-zero "speed_dial" extra asks
        // to assign a slot, so both dialogs can appear for one tap.
        adapter.setOnclick(new RecyclerViewAdapter.onItemclick() {
            @Override
            public void onItemclick(View view, int position) {
                final ContactListModel model = contactListModelArrayList.get(position);

                final BlockModel blockModel = new BlockModel();
                final SpeedDialModel speedDialModel = new SpeedDialModel();
                blockModel.setName(model.getName());
                // dialNumber only loses spaces and is what the dialer receives; strippedNumber
                // also loses dashes and is what gets blocked. Example: "98765-43210" dials as
                // "98765-43210" and is blocked as "+919876543210".
                String dialNumber = model.getNumber().replaceAll(" ", "").trim();
                String strippedNumber = dialNumber.replaceAll("-", "");
                Log.e("NEW", "onItemclick: " + model.getNumber().replaceAll(" ", "").trim() + "newnumberis===>" + strippedNumber);
                // The prefix test runs on the space-stripped number, so "+91 98765 43210" keeps
                // its own prefix and is blocked as "+919876543210".
                if (!model.getNumber().replaceAll(" ", "").trim().startsWith("+91")) {
                    blockModel.setNumber("+91" + strippedNumber);
                } else {
                    blockModel.setNumber(strippedNumber);
                }
                speedDialModel.setName(model.getName());
                // The speed-dial model keeps the number exactly as it appears in the contact list,
                // spaces included; only some slot cases below strip them.
                speedDialModel.setNumber(model.getNumber());
                // All three extras default to 0, which means that mode was not requested.
                final int blockId = getIntent().getIntExtra("block", 0);
                final int sdid = getIntent().getIntExtra("speed_dial", 0);
                final int sdBtn = getIntent().getIntExtra("speed_btn", 0);

                if (blockId != 0) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ContactListActivity.this);
                    alertDialog.setMessage("Are you sure want to block contact ?");
                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int which) {
                            // The number is reduced to bare digits here and re-prefixed inside the
                            // loop, so it is compared as "+91" plus digits. For "+919876543210",
                            // splitting on "+91" yields ["", "9876543210"], and index 1 is kept.
                            String matchvalueupdated = blockModel.getNumber().replace(" ", "").trim();
                            matchvalueupdated = matchvalueupdated.replace("-", "").trim();
                            Log.e("Block", "onClick: " + matchvalueupdated);
                            Boolean needtoAdd = true;
                            if (matchvalueupdated.startsWith("+91")) {
                                String[] splitValue = matchvalueupdated.split("\\+91");
                                matchvalueupdated = splitValue[1].toString().trim();
                            }

                            // The re-prefix takes effect on the first pass only. With an empty
                            // block list the loop never runs and the contact is added. Matching is
                            // exact string equality against the stored numbers.
                            for (int i = 0; i < Share.blocknumberlist.size(); i++) {
                                Log.e("onClick: ", "neww blockModel.getNumber()--> " + blockModel.getNumber());

                                if (!matchvalueupdated.startsWith("+91")) {
                                    matchvalueupdated = "+91" + matchvalueupdated;
                                }
                                Log.e("onClick: ", "neww blocknumberlist getNumber()--> " + Share.blocknumberlist.get(i).getNumber() + " is equal" + matchvalueupdated);

                                if (matchvalueupdated.equals(Share.blocknumberlist.get(i).getNumber())) {
                                    needtoAdd = false;
                                    break;
                                }
                            }

                            // A duplicate only shows a toast. In both cases the block list is
                            // saved and the activity closes.
                            if (needtoAdd) {
                                Share.blocknumberlist.add(blockModel);

                            } else {
                                Toast.makeText(ContactListActivity.this, "Already Blocked", Toast.LENGTH_SHORT).show();
                            }

                            tinyDB.putListObjectBlockModel(Share.key_blocklist, Share.blocknumberlist);

                            dialog.dismiss();
                            finish();
                        }
                    });

                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    alertDialog.show();
                } else if (isTelephonyEnabled()) {
                    // Dialing happens only when the block extra is absent, a SIM is ready and
                    // Share.isCallContact is set; the on-stop flag is cleared before the dialer
                    // starts.
                    if (Share.isCallContact) {
                        Share.isCallContactonStop = false;
                        Intent i = new Intent(Intent.ACTION_DIAL);
                        i.setData(Uri.parse("tel:" + dialNumber));
                        ContactListActivity.this.startActivity(i);
                    } else {
                        Log.e(TAG, "onItemclick: Not supported");
                    }
                }

                // This check follows the block branch rather than replacing it. With no speed-dial
                // extra and no ready SIM, the toast below can appear right after a block dialog.
                if (sdid != 0) {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ContactListActivity.this);
                    alertDialog.setMessage("Are you sure want to add  contact to speed dial ?");
                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int which) {
                            Boolean needtoAddnew = true;

                            // Same normalization as the block path, except that dashes are kept.
                            // The duplicate check compares against stored numbers with their
                            // spaces removed.
                            String matchvalueupdatednew = speedDialModel.getNumber().replace(" ", "").trim();

                            if (matchvalueupdatednew.startsWith("+91")) {
                                String[] splitValue = matchvalueupdatednew.split("\\+91");
                                matchvalueupdatednew = splitValue[1].toString().trim();
                            }

                            for (int i = 0; i < Share.speedDialNumberlist.size(); i++) {

                                if (!matchvalueupdatednew.startsWith("+91")) {
                                    matchvalueupdatednew = "+91" + matchvalueupdatednew;
                                }
                                Log.e("onClick: ", "neww speedDialNumberlist getNumber()--> " + Share.speedDialNumberlist.get(i).getNumber().replace(" ", "").trim());
                                if (matchvalueupdatednew.equals(Share.speedDialNumberlist.get(i).getNumber().replace(" ", "").trim())) {
                                    needtoAddnew = false;
                                    break;
                                }

                            }
                            Log.e("onClick:ryeyeyyr ", "neww speedDialModel.getNumber()--> " + speedDialModel.getNumber().replace(" ", "").trim());


                            // The space-stripped number is published in Share.contactSpeed whether
                            // or not it was already in the list.
                            Share.contactSpeed = speedDialModel.getNumber().replace(" ", "").trim();

                            String btnValue;
                            // The slot comes from a saved "btn" preference, keyed by the speed_btn
                            // extra when present and otherwise by Share.numValue. Example:
                            // speed_btn 3 reads "btn3"; if that holds "7", case "7" runs. A
                            // missing preference yields the string "null", and no slot is written.
                            if (sdBtn != 0) {
                                btnValue = SharedPrefs.getString(ContactListActivity.this, "btn" + sdBtn, "null");
                            } else {
                                btnValue = SharedPrefs.getString(ContactListActivity.this, "btn" + Share.numValue, "null");
                            }
                            Log.e(TAG, "onClick: btn value::: " + btnValue);
                            if (btnValue != null && !btnValue.equalsIgnoreCase("null")) {
                                String key = null;
                                String value = null;
                                // Each case writes the number under "speedDial"+btnValue. It then
                                // writes under "speedDialName"+btnValue first the number and then
                                // the name, and the later write replaces the earlier one. Cases
                                // "1" to "4" store the number with spaces removed, while "5" to
                                // "12" store it as given.
                                switch (btnValue) {
                                    case "1":
                                        speedDial1Number = speedDialModel.getNumber().replace(" ", "").trim();
                                        speedDial1Name = speedDialModel.getName();
                                        SharedPrefs.save(ContactListActivity.this, "speedDial" + btnValue, speedDial1Number);
                                        key = "speedDialName" + btnValue;
                                        value = speedDial1Name;
                                        SharedPrefs.save(ContactListActivity.this, key, speedDial1Number);
                                        SharedPrefs.save(ContactListActivity.this, key, value);
                                        break;
                                    case "2":
                                        speedDial0Number = speedDialModel.getNumber().replace(" ", "").trim();
                                        speedDial0Name = speedDialModel.getName();
                                        SharedPrefs.save(ContactListActivity.this, "speedDial" + btnValue, speedDial0Number);
                                        key = "speedDialName" + btnValue;
                                        value = speedDial0Name;
                                        SharedPrefs.save(ContactListActivity.this, key, speedDial0Number);
                                        break;
                                    case "3":
                                        speedDial2Number = speedDialModel.getNumber().replace(" ", "").trim();
                                        speedDial2Name = speedDialModel.getName();
                                        SharedPrefs.save(ContactListActivity.this, "speedDial" + btnValue, speedDial2Number);
                                        key = "speedDialName" + btnValue;
                                        value = speedDial2Name;
                                        SharedPrefs.save(ContactListActivity.this, key, speedDial2Number);
                                        SharedPrefs.save(ContactListActivity.this, key, value);
                                        break;
                                    case "4":
                                        speedDial3Number = speedDialModel.getNumber().replace(" ", "").trim();
                                        speedDial3Name = speedDialModel.getName();
                                        SharedPrefs.save(ContactListActivity.this, "speedDial" + btnValue, speedDial3Number);
                                        key = "speedDialName" + btnValue;
                                        value = speedDial3Name;
                                        SharedPrefs.save(ContactListActivity.this, key, speedDial3Number);
                                        SharedPrefs.save(ContactListActivity.this, key, value);

                                        break;
                                    case "5":
                                        speedDial4Number = speedDialModel.getNumber();
                                        speedDial4Name = speedDialModel.getName();
                                        SharedPrefs.save(ContactListActivity.this, "speedDial" + btnValue, speedDial4Number);
                                        key = "speedDialName" + btnValue;
                                        value = speedDial4Name;
                                        SharedPrefs.save(ContactListActivity.this, key, speedDial4Number);
                                        SharedPrefs.save(ContactListActivity.this, key, value);

                                        break;
                                    case "6":
                                        speedDial5Number = speedDialModel.getNumber();
                                        speedDial5Name = speedDialModel.getName();
                                        SharedPrefs.save(ContactListActivity.this, "speedDial" + btnValue, speedDial5Number);
                                        key = "speedDialName" + btnValue;
                                        value = speedDial5Name;
                                        SharedPrefs.save(ContactListActivity.this, key, speedDial5Number);
                                        SharedPrefs.save(ContactListActivity.this, key, value);


                                        break;
                                    case "7":
                                        speedDial6Number = speedDialModel.getNumber();
                                        speedDial6Name = speedDialModel.getName();
                                        SharedPrefs.save(ContactListActivity.this, "speedDial" + btnValue, speedDial6Number);
                                        key = "speedDialName" + btnValue;
                                        value = speedDial6Name;
                                        SharedPrefs.save(ContactListActivity.this, key, speedDial6Number);
                                        SharedPrefs.save(ContactListActivity.this, key, value);

                                        break;
                                    case "8":
                                        speedDial7Number = speedDialModel.getNumber();
                                        speedDial7Name = speedDialModel.getName();
                                        SharedPrefs.save(ContactListActivity.this, "speedDial" + btnValue, speedDial7Number);
                                        key = "speedDialName" + btnValue;
                                        value = speedDial7Name;
                                        SharedPrefs.save(ContactListActivity.this, key, speedDial7Number);
                                        SharedPrefs.save(ContactListActivity.this, key, value);

                                        break;
                                    case "9":
                                        speedDial8Number = speedDialModel.getNumber();
                                        speedDial8Name = speedDialModel.getName();
                                        SharedPrefs.save(ContactListActivity.this, "speedDial" + btnValue, speedDial8Number);
                                        key = "speedDialName" + btnValue;
                                        value = speedDial8Name;
                                        SharedPrefs.save(ContactListActivity.this, key, speedDial8Number);
                                        SharedPrefs.save(ContactListActivity.this, key, value);

                                        Log.d(TAG, "onClick: jskgukug" + speedDial8Name + key);
                                        break;
                                    case "10":
                                        speedDial9Number = speedDialModel.getNumber();
                                        speedDial9Name = speedDialModel.getName();
                                        SharedPrefs.save(ContactListActivity.this, "speedDial" + btnValue, speedDial9Number);
                                        key = "speedDialName" + btnValue;
                                        value = speedDial9Name;
                                        SharedPrefs.save(ContactListActivity.this, key, speedDial9Number);
                                        SharedPrefs.save(ContactListActivity.this, key, value);

                                        break;
                                    case "11":
                                        speedDial10Number = speedDialModel.getNumber();
                                        speedDial10Name = speedDialModel.getName();
                                        SharedPrefs.save(ContactListActivity.this, "speedDial" + btnValue, speedDial10Number);
                                        key = "speedDialName" + btnValue;
                                        value = speedDial10Name;
                                        SharedPrefs.save(ContactListActivity.this, key, speedDial10Number);
                                        SharedPrefs.save(ContactListActivity.this, key, value);


                                        break;
                                    case "12":
                                        speedDial11Number = speedDialModel.getNumber();
                                        speedDial11Name = speedDialModel.getName();
                                        SharedPrefs.save(ContactListActivity.this, "speedDial" + btnValue, speedDial11Number);
                                        Log.d(TAG, "onClick: jskgukug" + speedDial11Name + "speedDialName" + btnValue);

                                        key = "speedDialName" + btnValue;
                                        value = speedDialModel.getName();
                                        SharedPrefs.save(ContactListActivity.this, key, speedDial11Number);
                                        SharedPrefs.save(ContactListActivity.this, key, value);

                                        break;
                                }
                                // Writes the name once more for whichever case ran; in case "2"
                                // this is the only write that puts the name under its key.
                                SharedPrefs.save(ContactListActivity.this, key, value);
                            }


                            // The list grows only with numbers not already present, but the slot
                            // above is assigned either way. The list is then saved and the
                            // activity closes.
                            if (needtoAddnew) {
                                Share.speedDialNumberlist.add(speedDialModel);
                            }

                            tinyDB.putListObjectSpeedDialContactModel(Share.key_speedDiallist, Share.speedDialNumberlist);

                            dialog.dismiss();
                            finish();
                        }
                    });

                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    alertDialog.show();

                } else if (isTelephonyEnabled()) {
                    Log.e("isTelephonyEnabled", "====>" + isTelephonyEnabled());
                } else {
                    // Reached when no speed-dial extra was given and no SIM is ready, including
                    // right after a block dialog.
                    Toast.makeText(ContactListActivity.this, "Not Telephony Supported", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Builds the non-cancelable progress dialog requested by showDialog(DIALOG_DOWNLOAD_PROGRESS)
     * in getcontact. It is also stored in mProgressDialog so progress updates can reach it. Any
     * other id yields no dialog.
     */
    @Override
    public Dialog onCreateDialog(int id) {

        switch (id) {

            case DIALOG_DOWNLOAD_PROGRESS: //we set this to 0

                mProgressDialog = new ProgressDialog(this);

                mProgressDialog.setMessage("waiting 5 minutes..");

                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                mProgressDialog.setCancelable(false);

                mProgressDialog.show();

                return mProgressDialog;

            default:

                return null;

        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * A simpler import. It reads every phone row with its name, raw number and photo URI, and
     * appends one model and one name per row, with no number normalization and no duplicate check.
     */
    private class getcontact extends AsyncTask<Void, Integer, Void> {
        int progress = 0;
        int totalCount;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showDialog(DIALOG_DOWNLOAD_PROGRESS);
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                Cursor c = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
                totalCount = c.getCount();
                Log.e("TAG", "onPreExecute: " + totalCount);
                while (c.moveToNext() && c != null) {
                    String contactName = c.getString(c.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String phoneNumber = c.getString(c.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String phoneNPhoto = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));

                    final ContactListModel model = new ContactListModel();
                    model.setName(contactName);
                    mDataArray.add(contactName);
                    model.setNumber(phoneNumber);
                    model.setPhoto(phoneNPhoto);
                    // Each row triggers another PhoneLookup query to fill in the ID, so import
                    // time grows with the number of rows.
                    model.setId(getContactIDFromNumber(phoneNumber, ContactListActivity.this));
                    contactListModelArrayList.add(model);
                }
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                Log.e("dataarray", String.valueOf(mDataArray.size()));
                // Both lists hold the same names in the same insertion order, and Collections.sort
                // is stable. Sorting each by the same case-insensitive key therefore leaves
                // mDataArray element i equal to the name of model i.
                Collections.sort(mDataArray, new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        return lhs.compareToIgnoreCase(rhs);
                    }
                });
                Collections.sort(contactListModelArrayList, new Comparator<ContactListModel>() {
                    @Override
                    public int compare(ContactListModel lhs, ContactListModel rhs) {
                        return lhs.getName().compareToIgnoreCase(rhs.getName());
                    }
                });

                adapter.notifyDataSetChanged();

                // Persisting the sorted lists lets the next onCreate skip the import.
                tinyDB.putAdListObject(Share.key_contact, contactListModelArrayList);
                tinyDB.putListString(Share.key_mdataaarya, mDataArray);


                // An empty result hides the list and shows the no-contacts layout instead.
                if (contactListModelArrayList.size() == 0) {
                    fastScrollRecycler.setVisibility(View.GONE);
                    noContactsLayout.setVisibility(View.VISIBLE);
                } else {
                    fastScrollRecycler.setVisibility(View.VISIBLE);
                    noContactsLayout.setVisibility(View.GONE);
                }
                dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (mProgressDialog != null)
                mProgressDialog.setProgress(values[0]);


        }
    }

    /**
     * Reads the thumbnail blob from the contact's Photo sub-directory and decodes it into a
     * Bitmap. It returns null when the query gives no cursor, when there is no row, or when the
     * blob is null.
     */
    public Bitmap openPhoto(long contactId) {
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        Uri photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
        Cursor cursor = getContentResolver().query(photoUri,
                new String[]{ContactsContract.Contacts.Photo.PHOTO}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                // Column 0 is PHOTO, the only column requested.
                byte[] data = cursor.getBlob(0);
                if (data != null) {
                    return BitmapFactory.decodeStream(new ByteArrayInputStream(data));
                }
            }
            cursor.close();
        } finally {
            cursor.close();
        }
        return null;
    }


    /**
     * The import run by onCreate and by the reload button. onPreExecute counts rows to size the
     * dialog, and doInBackground builds normalized, deduplicated models, publishing a count after
     * each row. onPostExecute then sorts, saves and shows the result.
     */
    private class getdata extends AsyncTask<String, Integer, String> {
        int totalCount;
        int processedCount = 0, count = 0;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                // The title is read from tinyDB and defaults to "Importing Contact..." until a
                // finished import stores "Refreshing..." for later runs.
                progressTitle = tinyDB.getString(Share.key_pdtitle, "Importing Contact...");
                mProgressDialog = new ProgressDialog(ContactListActivity.this);
                mProgressDialog.setMessage(progressTitle);
                // The bar starts out indeterminate and switches to a determinate bar on the first
                // progress update.
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                // A separate count query sets the bar maximum; doInBackground publishes one update
                // per row, so the bar ends at that maximum when the row count is unchanged.
                Cursor c = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

                totalCount = c.getCount();
                c.close();
                mProgressDialog.setMax(totalCount);
                if (!mProgressDialog.isShowing()) {
                    if (mProgressDialog != null)
                        mProgressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                Cursor c = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

                totalCount = c.getCount();
                Log.e("TAG", "onPreExecute: " + totalCount);


                // Each phone row is reduced to a number with spaces removed and a leading "+91"
                // stripped, then stored with "+91" put back. For example, "+91 12345 67890" is
                // checked and stored as "+911234567890". Name and model are only
                // appended together, so the two lists keep the same length.
                while (c.moveToNext() && c != null) {
                    String contactName = c.getString(c.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // Only spaces are removed here, so dashes stay part of the stored number and
                    // of the duplicate comparison.
                    String phoneNumber = c.getString(c.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER)).toString().replace(" ", "").trim();
                    if (phoneNumber.startsWith("+91")) {
                        String[] splitValue = phoneNumber.split("\\+91");
                        phoneNumber = splitValue[1].toString().trim();
                    }

                    // A linear scan of the models added so far. Rows arrive in display-name order,
                    // so a number shared by several contacts stays with the first name, and later
                    // rows with that number are skipped.
                    boolean numberexist = false;
                    for (int i = 0; i < contactListModelArrayList.size(); i++) {
                        if (contactListModelArrayList.get(i).getNumber().equals("+91" + phoneNumber.toString().trim())) {
                            numberexist = true;
                            break;
                        }
                    }

                    if (!numberexist) {
                        final ContactListModel model = new ContactListModel();
                        model.setName(contactName);
                        mDataArray.add(contactName);
                        model.setNumber("+91" + phoneNumber);
                        // The ID lookup uses the number without its "+91" prefix.
                        model.setId(getContactIDFromNumber(phoneNumber, ContactListActivity.this));
                        contactListModelArrayList.add(model);

                    }
                    // The count includes skipped duplicates, so it tracks rows read rather than
                    // models added.
                    processedCount++;
                    publishProgress(processedCount);
                    Log.e("prog", "" + processedCount);
                }
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);

            try {

                Log.e("dataarray", String.valueOf(mDataArray.size()));
                for (int i = 0; i < mDataArray.size(); i++) {
                    Log.e("contacts: ", "pos --> " + i + " --> " + mDataArray.get(i));
                }
                // As in getcontact, both lists share names and insertion order, so this stable
                // case-insensitive sort keeps them aligned index by index.
                Collections.sort(mDataArray, new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        return lhs.compareToIgnoreCase(rhs);
                    }
                });
                Collections.sort(contactListModelArrayList, new Comparator<ContactListModel>() {
                    @Override
                    public int compare(ContactListModel lhs, ContactListModel rhs) {
                        return lhs.getName().compareToIgnoreCase(rhs.getName());
                    }
                });

                adapter.notifyDataSetChanged();

                // Saves the sorted lists so later launches of the activity load them instead of
                // importing again.
                tinyDB.putAdListObject(Share.key_contact, contactListModelArrayList);
                tinyDB.putListString(Share.key_mdataaarya, mDataArray);

                // Later imports show this title, which onPreExecute reads back.
                progressTitle = "Refreshing...";
                tinyDB.putString(Share.key_pdtitle, progressTitle);


                // Emptiness is judged by the names list, which has the same size as the model list
                // after an import.
                if (mDataArray.size() == 0) {
                    fastScrollRecycler.setVisibility(View.GONE);
                    noContactsLayout.setVisibility(View.VISIBLE);
                } else {
                    fastScrollRecycler.setVisibility(View.VISIBLE);
                    noContactsLayout.setVisibility(View.GONE);
                }

                if (mProgressDialog.isShowing() && mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // The non-cancelable dialog is still dismissed on failure so it does not stay over
                // the screen.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The first update flips the bar from indeterminate to showing processedCount against
            // the maximum set in onPreExecute.
            try {
                if (mProgressDialog != null) {
                    mProgressDialog.setIndeterminate(false);
                    mProgressDialog.setProgress(values[0]);


                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
