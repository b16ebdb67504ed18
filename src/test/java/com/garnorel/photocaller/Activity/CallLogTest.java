/*
 * Robolectric tests of the call history screen. Each test puts contacts and call-log rows into the
 * PhoneData fake and reaches Call_LogHistoryActivity through the intent the main menu starts. It
 * then checks the tab icons, the rows CallLogFragment shows, the call prompt and the permission
 * requests. Helpers idle the main looper before reading the shown fragment, so queued fragment
 * transactions have run. Rows are built straight from the list's adapter rather than taken from
 * laid-out views.
 */
package com.garnorel.photocaller.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garnorel.photocaller.Fragment.CallLogFragment;
import com.garnorel.photocaller.Fragment.ContactsFragment;
import com.garnorel.photocaller.PhoneData;
import com.garnorel.photocaller.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CallLogTest {
    /** 2023-11-15 12:00 UTC, a Wednesday in every time zone from UTC-11 to UTC+11. */
    static final long WED = 1700049600000L, DAY = 86400000L;
    /**
     * The setup method creates a fresh one for each test; tests add their contacts and calls
     * through it before opening the screen.
     */
    PhoneData data;

    @Before
    public void phone() {
        data = PhoneData.install();
        // Both reads start granted so the screens can fill their lists; the denial test revokes
        // the call log afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG);
    }

    /** Opens the screen from the main menu's third entry, as the app does. */
    static Call_LogHistoryActivity open() {
        FirstMainMenuActivity menu = Robolectric.buildActivity(FirstMainMenuActivity.class).setup().get();
        // Clicking the menu entry only records the started intent. Building the screen from that
        // intent keeps whatever extras the menu adds.
        menu.findViewById(R.id.rlContact).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(Call_LogHistoryActivity.class, next).setup().get();
    }

    static Fragment shown(Call_LogHistoryActivity a) {
        // Fragment replacements are committed asynchronously, so without idling the lookup could
        // still see the previous fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.layoutToReplace1);
    }

    static int icon(Call_LogHistoryActivity a, int id) {
        // The shadow reports the resource a drawable was created from, so icons are compared by
        // R.drawable id.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void call(PhoneData data, String name, String number, long date, int type, String duration) {
        // The duration is passed as text, which lets the duration test store null and an empty
        // value.
        data.calls(CallLog.Calls.CACHED_NAME, name, CallLog.Calls.NUMBER, number, CallLog.Calls.DATE, date,
                CallLog.Calls.TYPE, type, CallLog.Calls.DURATION, duration);
    }

    /** Opens the call log tab and returns its list. */
    static ListView log() {
        Call_LogHistoryActivity a = open();
        a.findViewById(R.id.img_call_log1).performClick();
        return shown(a).getView().findViewById(R.id.call_log_list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View row(ListView list, int i) {
        // With no view to recycle, each call builds a new row, so asking twice for the same index
        // gives two separate views.
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void screenOpensOnContactsIconsSwapTabsBackCloses() {
        data.contact("Alice", "98765 43210");
        Call_LogHistoryActivity a = open();
        assertTrue(shown(a) instanceof ContactsFragment);
        assertEquals(R.drawable.contact_selected, icon(a, R.id.img_contacts1));
        assertEquals(R.drawable.log_deselected, icon(a, R.id.img_call_log1));

        a.findViewById(R.id.img_call_log1).performClick();
        assertTrue(shown(a) instanceof CallLogFragment);
        assertEquals(R.drawable.log_selected, icon(a, R.id.img_call_log1));
        assertEquals(R.drawable.contact_deselected, icon(a, R.id.img_contacts1));

        // Both the contacts icon and the keypad icon lead back to the contacts tab, each starting
        // from the call log tab.
        for (int id : new int[]{R.id.img_contacts1, R.id.img_keypad1}) {
            a.findViewById(R.id.img_call_log1).performClick();
            assertTrue(shown(a) instanceof CallLogFragment);
            a.findViewById(id).performClick();
            assertTrue(shown(a) instanceof ContactsFragment);
            assertEquals(R.drawable.contact_selected, icon(a, R.id.img_contacts1));
            assertEquals(R.drawable.log_deselected, icon(a, R.id.img_call_log1));
        }

        a.findViewById(R.id.rlBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void callLogListsEveryCallNewestFirst() {
        call(data, null, "555 0100", WED - DAY, CallLog.Calls.MISSED_TYPE, "0");
        call(data, "Alice", "98765 43210", WED, CallLog.Calls.OUTGOING_TYPE, "125");
        ListView list = log();
        // The no-log text is hidden once at least one call exists.
        assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.txt_no_log).getVisibility());
        assertEquals(2, list.getAdapter().getCount());

        View newest = row(list, 0), older = row(list, 1);
        assertEquals("Alice", text(newest, R.id.call_log_name));
        assertEquals("98765 43210", text(newest, R.id.call_log_number));
        assertEquals("Wednesday", text(newest, R.id.call_log_day));
        // 125 seconds is 2 minutes and 5 seconds, and the seconds carry no leading zero.
        assertEquals("2:5", text(newest, R.id.call_log_time));
        // A call with no cached name is listed as Unknown.
        assertEquals("Unknown", text(older, R.id.call_log_name));
        assertEquals("Tuesday", text(older, R.id.call_log_day));
        assertEquals(R.drawable.call_missed, shadowOf(((ImageView) older.findViewById(R.id.call_log_incoming)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutCallLogPermissionItIsAskedForAndNoLogIsShown() {
        call(data, "A", "1", WED, CallLog.Calls.INCOMING_TYPE, "1");
        // This revokes the grant made in setup, so only contacts stay readable.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CALL_LOG);
        Call_LogHistoryActivity a = open();
        a.findViewById(R.id.img_call_log1).performClick();
        ListView list = shown(a).getView().findViewById(R.id.call_log_list);
        // No adapter is set at all when the log cannot be read, so the list is left empty.
        assertNull(list.getAdapter());
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.txt_no_log).getVisibility());
        assertEquals(Manifest.permission.READ_CALL_LOG, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void noCallsShowsOnlyTheNoLogText() {
        ListView list = log();
        assertNull(list.getAdapter());
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.txt_no_log).getVisibility());
    }

    @Test
    public void tappingACallAsksThenCallsItsNumberOrCancels() {
        call(data, "Alice", "98765 43210", WED, CallLog.Calls.INCOMING_TYPE, "60");
        ListView list = log();

        list.performItemClick(row(list, 0), 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Call", shadowOf(dialog).getTitle().toString());
        assertEquals("Are you sure you want to call Alice?", shadowOf(dialog).getMessage().toString());
        // Confirming without CALL_PHONE requests that permission instead of calling.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Activity a = (android.app.Activity) list.getContext();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // This drains every intent started so far; none may be a call.
        for (Intent started; (started = shadowOf(a).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_CALL.equals(started.getAction()));
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        list.performItemClick(row(list, 0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, started.getAction());
        // The number keeps its space in the tel: URI.
        assertEquals("tel:98765 43210", started.getData().toString());
        // Clearing here makes the cancel check below see only intents started after it.
        shadowOf(a).clearNextStartedActivities();

        list.performItemClick(row(list, 0), 0, 0);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void durationIsShownAsHoursMinutesAndSeconds() {
        // Each pair is a stored duration and its shown text. 3725 seconds is 1 hour, 2 minutes and
        // 5 seconds, giving "1:2:5", and hours appear only when non-zero. Null and empty both show
        // "0:0".
        String[][] cases = {{"0", "0:0"}, {"59", "0:59"}, {"60", "1:0"}, {"3725", "1:2:5"}, {null, "0:0"}, {"", "0:0"}};
        for (int i = 0; i < cases.length; i++) {
            // Subtracting i makes each call one millisecond older than the last, so the
            // newest-first list keeps the order of the cases.
            call(data, "A", "1", WED - i, CallLog.Calls.INCOMING_TYPE, cases[i][0]);
        }
        ListView list = log();
        for (int i = 0; i < cases.length; i++) {
            assertEquals(cases[i][0], cases[i][1], text(row(list, i), R.id.call_log_time));
        }
    }

    @Test
    public void callTypesMapToTheirIconsOthersCountAsIncoming() {
        // A rejected call has no icon of its own and shows the incoming one.
        int[][] cases = {{CallLog.Calls.INCOMING_TYPE, R.drawable.call_incoming}, {CallLog.Calls.OUTGOING_TYPE, R.drawable.call_outgoing},
                {CallLog.Calls.MISSED_TYPE, R.drawable.call_missed}, {CallLog.Calls.REJECTED_TYPE, R.drawable.call_incoming}};
        for (int i = 0; i < cases.length; i++) {
            call(data, "A", "1", WED - i, cases[i][0], "1");
        }
        ListView list = log();
        for (int i = 0; i < cases.length; i++) {
            ImageView type = row(list, i).findViewById(R.id.call_log_incoming);
            assertEquals(cases[i][1], shadowOf(type.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void promptNamesTheNumberWhenTheCallHasNoName() {
        // The list shows Unknown for a null name, but the prompt names the number when the name is
        // null or empty.
        call(data, null, "555 0100", WED, CallLog.Calls.INCOMING_TYPE, "1");
        call(data, "", "555 0199", WED - 1, CallLog.Calls.INCOMING_TYPE, "1");
        ListView list = log();
        String[] numbers = {"555 0100", "555 0199"};
        for (int i = 0; i < numbers.length; i++) {
            list.performItemClick(row(list, i), i, i);
            assertEquals("Are you sure you want to call " + numbers[i] + "?",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
    }
}
