/*
 * Robolectric tests for Share's static dialog helpers, its notification builder and
 * setDefaultSharedPrefs, each run on a fresh StartActivity built in openScreen. Share.dialog is a
 * static field that holds the current progress dialog. forgetDialog nulls it after each test so
 * that one test's dialog never becomes the next test's starting state.
 */
package com.garnorel.photocaller.Shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnorel.photocaller.Activity.StartActivity;
import com.garnorel.photocaller.Class.SharedPrefs;
import com.garnorel.photocaller.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private Activity activity;

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @After
    public void forgetDialog() {
        Share.dialog = null;
    }

    @Test
    public void progressDialogShowsOneAtATimeUntilHidden() {
        Share.ShowProgressDialog(activity, "Loading");
        ProgressDialog first = Share.dialog;
        assertTrue(first.isShowing());
        assertFalse(shadowOf(first).isCancelable());
        assertEquals("Loading", shadowOf(first).getMessage().toString());

        // A second call dismisses the dialog that is showing and replaces Share.dialog with a new
        // one, so only one is ever shown.
        Share.ShowProgressDialog(activity, "Saving");
        assertFalse(first.isShowing());
        assertTrue(Share.dialog.isShowing());
        assertEquals("Saving", shadowOf(Share.dialog).getMessage().toString());

        // hideProgressDialog dismisses the dialog that Share.dialog holds.
        Share.hideProgressDialog();
        assertFalse(Share.dialog.isShowing());
    }

    @Test
    public void notificationCarriesTheSmallIconThatPostingNeeds() {
        // Android rejects a posted notification that has no valid small icon, so this must not be
        // null.
        assertNotNull(Share.setNotification(activity).getSmallIcon());
    }

    @Test
    public void createProgressDialogShowsItsLayout() {
        ProgressDialog dialog = Share.createProgressDialog(activity);
        assertTrue(dialog.isShowing());
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // The dialog's custom layout is the first child of the content frame, and its first child
        // is the spinner.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof ProgressBar);
        Share.hideProgressDialog();
        // The test expects hideProgressDialog to leave this dialog showing.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void showProgressShowsItsMessageOrOnlyTheSpinner() {
        Dialog dialog = Share.showProgress(activity, "Please wait");
        // showProgress returns the dialog unshown; the caller has to call show.
        assertFalse(dialog.isShowing());
        dialog.show();
        assertFalse(shadowOf(dialog).isCancelable());
        TextView text = dialog.findViewById(R.id.text);
        assertEquals("Please wait", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());

        // An empty message hides the text view entirely, leaving only the spinner.
        assertEquals(View.GONE, Share.showProgress(activity, "").findViewById(R.id.text).getVisibility());
    }

    @Test
    public void showAlertShowsTitleMessageAndOk() {
        Share.showAlert(activity, "Blocked", "The number is blocked");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Blocked", shadowOf(alert).getTitle().toString());
        assertEquals("The number is blocked", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dismiss after the click is posted, so the looper is idled before checking.
        ShadowLooper.idleMainLooper();
        assertFalse(alert.isShowing());
    }

    @Test
    public void defaultPrefsFillOnlyWhatIsAbsent() {
        // These two values are stored first to prove that the defaults never overwrite a present
        // key.
        SharedPrefs.save(activity, SharedPrefs.FLASH_COUNT, 7);
        SharedPrefs.savePref(activity, SharedPrefs.IS_DND_MODE, true);
        Share.setDefaultSharedPrefs(activity);
        assertEquals(7, SharedPrefs.getInt(activity, SharedPrefs.FLASH_COUNT));
        assertTrue(SharedPrefs.getBoolean(activity, SharedPrefs.IS_DND_MODE));
        assertEquals(10, SharedPrefs.getInt(activity, SharedPrefs.BATTERY_PERCENT));
        assertEquals(100, SharedPrefs.getInt(activity, SharedPrefs.FLASH_OFF_DELAY));
        assertTrue(SharedPrefs.getBoolean(activity, SharedPrefs.IS_CALL_SERVICE_START));
        assertTrue(SharedPrefs.contain(activity, SharedPrefs.IS_MSG_SERVICE_START));
        // Passing true as the fallback proves that false is actually stored, not just missing.
        assertFalse(SharedPrefs.getBoolean(activity, SharedPrefs.IS_ONLY_WHEN_LOCKED, true));
        assertTrue(SharedPrefs.getBoolean(activity, SharedPrefs.IS_IN_SILENT_MODE));
    }
}
