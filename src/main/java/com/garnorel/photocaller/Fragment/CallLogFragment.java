/*
 * Shows the device call log as a list, newest first, and offers to dial an entry when it is
 * tapped. onCreateView inflates the layout, fills call_log_array through getCallDetails, then
 * either attaches a CallLogAdapter or shows the no-log text. A tap stores its row position in
 * index, and showdialdialog reads that entry, asks for confirmation using the cached name or the
 * number, and starts a direct call. Both the log read and the call go through
 * comman.checkAndSetPermission and then proceed only if the permission check right after it
 * reports the permission granted.
 */
package com.garnorel.photocaller.Fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garnorel.photocaller.Adapter.CallLogAdapter;
import com.garnorel.photocaller.Model.Call_log;
import com.garnorel.photocaller.Other.comman;
import com.garnorel.photocaller.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists the device call log, newest first. Tapping an entry shows a call prompt for that entry.
 */
public class CallLogFragment extends Fragment {
    /**
     * Root view inflated in onCreateView and returned to the fragment.
     */
    View v;

    private CallLogAdapter adapter;
    ListView call_log_list;
    TextView txt_no_log;
    /**
     * Position of the last tapped row; showdialdialog reads it, so it must be set before that
     * call.
     */
    int index;
    /**
     * Entries in cursor order, newest first; list positions match indexes here because the adapter
     * is built on this list.
     */
    ArrayList<Call_log> call_log_array;

    //    store contact details
    String contact_number, contact_name;
    /**
     * Text shown in the confirmation dialog: the cached contact name, or the number when there is
     * none.
     */
    String call_name;

    /**
     * Request codes passed with the call and call-log permission requests; each request uses its
     * own code.
     */
    private static final int MY_CALL_PERMISSIONS_REQUEST = 1;
    private static final int MY_PERMISSIONS_REQUEST = 5;

    LayoutInflater inflater;
    ViewGroup container;

    public CallLogFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.container = container;
        this.inflater = inflater;
        v = inflater.inflate(R.layout.fragment_call_log, container, false);

        // A transparent background lets whatever lies behind the fragment show through.
        v.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A new list on each onCreateView keeps a recreated view from adding the same entries
        // twice.
        call_log_array = new ArrayList<Call_log>();
        call_log_list = (ListView)v.findViewById(R.id.call_log_list);
        txt_no_log = (TextView)v.findViewById(R.id.txt_no_log);

        // Fills call_log_array before the size check below chooses between the list and the
        // empty-log text.
        getCallDetails();
        adapter = new CallLogAdapter(getActivity(),call_log_array);

        // With no entries, including when the call-log permission is missing, no adapter is
        // attached and only txt_no_log shows.
        if(call_log_array!= null && call_log_array.size()>0){
            call_log_list.setAdapter(adapter);
            txt_no_log.setVisibility(View.GONE);
        }else{
            txt_no_log.setVisibility(View.VISIBLE);
        }

        call_log_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked position indexes call_log_array directly, since the adapter shows
                // that same list in order.
                index = position;
                showdialdialog();
            }
        });

        return v;
    }

//************** Show the call dialog for the selected entry ************************* //

    public void showdialdialog(){
        // Name and number go into fields so the dialog's click listener can still read them after
        // this method returns.
        Call_log entry = call_log_array.get(index);

        contact_name = entry.getName();
        contact_number = entry.getNumber();

        // A null or empty cached name falls back to the number, so an unsaved caller is shown by
        // number.
        if (contact_name != null && !contact_name.isEmpty()) {
            call_name = contact_name;
        } else {
            call_name = contact_number;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("Call");
        String message = "Are you sure you want to call " + call_name + "?";
        builder.setMessage(message).setPositiveButton("Call", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The call is placed only if the check right after the helper finds CALL_PHONE
                // granted; otherwise tapping Call does nothing.
                comman.checkAndSetPermission(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, MY_CALL_PERMISSIONS_REQUEST);
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // ACTION_CALL dials at once without opening the dialer, which is why it needs
                    // CALL_PHONE.
                    Intent intentCall = new Intent(Intent.ACTION_CALL);
                    intentCall.setData(Uri.parse("tel:" + contact_number));
                    startActivity(intentCall);
                }
            }
        }).setNegativeButton("Cancel", null).show();

    }


//  ON THIS METHOD WE HAVE CALL ALL CALL DETAILS //

    private void getCallDetails() {

        // Reads every call log row into call_log_array as a Call_log holding name, direction
        // label, number, weekday and duration. READ_CALL_LOG goes through the same permission
        // helper first.
        comman.checkAndSetPermission(getActivity(), new String[]{Manifest.permission.READ_CALL_LOG}, MY_PERMISSIONS_REQUEST);
        // Without the permission the call log refuses the query, so the list stays empty.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        String phoneNumber = "";
        // Sorting by DATE descending puts the newest call first, which is the order the list
        // shows.
        Cursor managedCursor = getActivity().getContentResolver().query(
                CallLog.Calls.CONTENT_URI, null, null, null,
                CallLog.Calls.DATE + " DESC");
        // Column indexes are looked up once, outside the row loop.
        int numberColumn = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
        int nameColumn = managedCursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
        int typeColumn = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
        int dateColumn = managedCursor.getColumnIndex(CallLog.Calls.DATE);
        int durationColumn = managedCursor.getColumnIndex(CallLog.Calls.DURATION);


        while (managedCursor.moveToNext()) {
            phoneNumber = managedCursor.getString(numberColumn);
            String callType = managedCursor.getString(typeColumn);
            String callDate = managedCursor.getString(dateColumn);
            // DATE holds milliseconds since the epoch, which Date takes as is.
            Date callDayTime = new Date(Long.valueOf(callDate));
            String name_contact = managedCursor.getString(nameColumn);
            String callDuration = managedCursor.getString(durationColumn);
            String dir = "INCOMING";

            // Only the weekday name is kept, in the default locale, for example "Monday"; the
            // calendar date is dropped.
            String day = new SimpleDateFormat("EEEE").format(callDayTime);

            // Types other than these three, such as rejected or voicemail calls, keep the
            // "INCOMING" label set above.
            int dircode = Integer.parseInt(callType);
            switch (dircode) {
                case CallLog.Calls.OUTGOING_TYPE:
                    dir = "OUTGOING";
                    break;

                case CallLog.Calls.INCOMING_TYPE:
                    dir = "INCOMING";
                    break;

                case CallLog.Calls.MISSED_TYPE:
                    dir = "MISSED";
                    break;
            }

            int dur;
            // A null, empty or non-numeric duration counts as 0 seconds, which gives the time
            // "0:0".
            try {
                dur = Integer.parseInt(callDuration);
            } catch(NumberFormatException e) {
                dur = 0;
            }
            // Splits seconds into hours, minutes and seconds. For example, 3725 gives hours 1,
            // then 125 left, so mins 2 and dur 5. setTime below stores "1:2:5"; under an hour
            // only "2:5".
            int hours = dur/3600;
            dur = dur - (hours*3600);
            int mins = dur/60;
            dur = dur-(mins*60);
            Call_log entry = new Call_log();

            entry.setName(name_contact);
            entry.setType(dir);
            entry.setNumber(phoneNumber);
            entry.setDay(day);
            // Minutes and seconds are not zero-padded, so 65 seconds gives "1:5".
            entry.setTime((hours > 0 ? hours + ":" : "") + mins + ":" + dur);

            call_log_array.add(entry);
        }
        // Closing the cursor after the loop releases it; entries already copied stay in the list.
        managedCursor.close();
    }
}
