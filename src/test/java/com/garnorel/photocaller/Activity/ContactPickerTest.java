/*
 * Robolectric tests of ContactListActivity, the contact picker. The first opening imports the
 * phone's contacts into a TinyDB cache, and later openings show that cache until the iv_moreapp
 * control is tapped. The intent extras decide what a confirmed tap does: "block" adds the contact
 * to the stored block list, and "speed_dial" with "speed_btn" saves it to a speed-dial slot. With
 * neither extra and Share.isCallContact set, a tap opens the dialer. Rows are read only after
 * forcing a layout, since RecyclerView binds rows when it lays them out.
 */
package com.garnorel.photocaller.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnorel.photocaller.Class.SharedPrefs;
import com.garnorel.photocaller.Model.BlockModel;
import com.garnorel.photocaller.Model.ContactListModel;
import com.garnorel.photocaller.Other.TinyDB;
import com.garnorel.photocaller.PhoneData;
import com.garnorel.photocaller.R;
import com.garnorel.photocaller.Shared.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactPickerTest {
    private PhoneData data;

    @Before
    public void setUp() {
        // The import's background work runs as soon as it starts; its results post to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        data = PhoneData.install();
        // Share's lists and flag are static and outlive a test in the same process, so each test
        // resets them.
        Share.blocknumberlist.clear();
        Share.speedDialNumberlist.clear();
        Share.isCallContact = false;
    }

    /** Opens the picker as its callers do: an explicit intent with the extra that says what a tap does. */
    private static ContactListActivity open(Intent extras) {
        // This builds an explicit intent to the picker carrying the caller's extras; an empty
        // Intent means no extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactListActivity.class).putExtras(extras);
        ContactListActivity activity = Robolectric.buildActivity(ContactListActivity.class, intent).setup().get();
        // Idling lets the import's results, posted to the main looper, reach the list before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> rows(ContactListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.fast_scroller_recycler);
        // An exact 480 by 2000 pixel layout binds a view holder for every row, since these tests
        // add at most three contacts.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.number)).getText());
        }
        return rows;
    }

    private static void tap(ContactListActivity activity, int position) {
        // Laying out first makes sure the holder at that position exists.
        rows(activity);
        RecyclerView list = activity.findViewById(R.id.fast_scroller_recycler);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layoutcontact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answerYes() {
        // This takes the most recent dialog, the confirmation the tap opened, and accepts it.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstOpeningImportsSortedListAndLaterOpeningsShowTheCache() {
        data.contact("bob", "98765 43210").contact("Alice", "+91 12345 67890").contact("carl", "55555 11111");
        ContactListActivity activity = open(new Intent());
        // Imported numbers lose their spaces and gain +91 when it is missing, and names sort
        // regardless of case.
        assertEquals(List.of("Alice +911234567890", "bob +919876543210", "carl +915555511111"), rows(activity));
        RecyclerView list = activity.findViewById(R.id.fast_scroller_recycler);
        assertArrayEquals(new Object[]{"A", "B", "C"}, ((SectionIndexer) list.getAdapter()).getSections());
        // Section C starts at position 2, the row for carl.
        assertEquals(2, ((SectionIndexer) list.getAdapter()).getPositionForSection(2));

        // A new PhoneData replaces the phone's contacts, but the reopened picker still shows the
        // three cached rows until the control is tapped.
        PhoneData.install().contact("Dave", "44444 44444");
        ContactListActivity again = open(new Intent());
        assertEquals(3, rows(again).size());

        again.findViewById(R.id.iv_moreapp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Dave +914444444444"), rows(again));
    }

    @Test
    public void noContactsShowsTheNoContactsLayout() {
        ContactListActivity activity = open(new Intent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutnocontacts).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fast_scroller_recycler).getVisibility());
    }

    @Test
    public void importStripsSpacesAndPlus91AndSkipsANumberAlreadyListed() {
        data.contact("Alice", "+91 12345 67890").contact("Alice Work", "12345 67890").contact("Bob", "+919876543210");
        List<ContactListModel> stored = new TinyDB(open(new Intent())).getAdListObject(Share.key_contact);
        // Alice Work's number equals Alice's once normalised, so it is skipped and only two
        // entries are stored.
        assertEquals(2, stored.size());
        assertEquals("+911234567890", stored.get(0).getNumber());
        assertEquals("+919876543210", stored.get(1).getNumber());
    }

    @Test
    public void blockAddsTheContactOnceAndStoresTheList() {
        data.contact("Alice", "12345 67890");
        ContactListActivity activity = open(new Intent().putExtra("block", 1));
        tap(activity, 0);
        answerYes();
        // A confirmed block closes the picker.
        assertTrue(activity.isFinishing());
        List<BlockModel> stored = new TinyDB(activity).getListObjectBlockModel("blocklist");
        assertEquals(1, stored.size());
        assertEquals("+911234567890", stored.get(0).getNumber());

        ContactListActivity again = open(new Intent().putExtra("block", 1));
        tap(again, 0);
        answerYes();
        // Blocking the same number a second time only shows a toast and stores nothing more.
        assertEquals("Already Blocked", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Share.blocknumberlist.size());
        assertEquals(1, new TinyDB(again).getListObjectBlockModel("blocklist").size());
    }

    @Test
    public void speedDialSavesNumberAndNameForTheSlotItsButtonNames() {
        data.contact("Alice", "12345 67890");
        // The button entry btn3 is saved before opening, and the saved keys below carry the same
        // slot number 3.
        SharedPrefs.save(RuntimeEnvironment.getApplication(), "btn3", "3");
        ContactListActivity activity = open(new Intent().putExtra("speed_dial", 1).putExtra("speed_btn", 3));
        tap(activity, 0);
        answerYes();
        assertEquals("+911234567890", SharedPrefs.getString(activity, "speedDial3"));
        assertEquals("Alice", SharedPrefs.getString(activity, "speedDialName3"));
        assertEquals(1, Share.speedDialNumberlist.size());
        assertEquals("Alice", Share.speedDialNumberlist.get(0).getName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapWithoutExtrasOpensTheDialerOnTheNumber() {
        data.contact("Alice", "12345 67890");
        // ACTION_DIAL only fills the dialer and needs no CALL_PHONE grant, so this test grants
        // none.
        Share.isCallContact = true;
        ContactListActivity activity = open(new Intent());
        tap(activity, 0);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+911234567890", dial.getDataString());
    }
}
