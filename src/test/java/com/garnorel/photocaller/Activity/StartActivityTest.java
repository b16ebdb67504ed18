/*
 * Robolectric tests for the launch screen and the screens it leads to. They cover starting through
 * the manifest's launcher intent, the permission branch of the start button, share, rate, more
 * apps, the exit dialog, the thanks screen and the update dialog. Tests set the static ad state in
 * Const (cf, curl, crossPlatformData) before launching, and resetAdService restores it after every
 * test. The helpers work together: next skips permission-request intents to reach the real next
 * screen, shownList builds another screen and lays out its list so rows exist, and exitDialog
 * presses back and returns the dialog that opens.
 */
package com.garnorel.photocaller.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnorel.photocaller.AdsFlowWise.Const;
import com.garnorel.photocaller.R;
import com.garnorel.photocaller.SE.MoreActivity;
import com.garnorel.photocaller.SE.ThanksActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** Starts the activity that the manifest names as launcher, as the phone's home screen does. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This resolves the MAIN/LAUNCHER activity from the merged manifest, so the test follows
        // whatever the manifest names rather than a hard-coded class.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, launcher).setup().get();
    }

    @Test
    public void launcherStartsStartActivity() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof StartActivity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlStart).getVisibility());
        // isShown also needs every ancestor to be visible and the view to be attached, which is a
        // stronger check than the visibility above.
        assertTrue(activity.findViewById(R.id.rlStart).isShown());
    }

    @Test
    public void startOpensMainMenuWhenStorageIsGranted() throws Exception {
        // The grant must happen before launch and click, because the permission is checked when
        // the button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity activity = launch();
        activity.findViewById(R.id.rlStart).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FirstMainMenuActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void startRequestsPermissionsAndStaysWithoutStorage() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.rlStart).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(725, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Draining every started intent allows implicit ones, such as the permission request, but
        // fails on any explicit screen.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
        assertFalse(activity.isFinishing());
    }

    private static final String STORE = "market://details?id=com.garnorel.photocaller";

    @After
    public void resetAdService() {
        Const.cf = "false";
        Const.curl = "";
        Const.crossPlatformData.clear();
    }

    /** Puts cross-promotion entries in place as the ad service does; their logos fail to load offline. */
    static void crossPromote(int count) {
        for (int i = 0; i < count; i++) {
            Const.crossPlatformData.add(new Const.CrossPlatformApp("App " + i, "file:///none/logo" + i + ".png", "com.example.app" + i));
        }
    }

    /** The next screen the activity started, past the permission request the launch screen makes. */
    static Intent next(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // This returns null once no intent other than a permission request is left, which the
        // network test relies on.
        while (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    /** Lays out a screen's list as the phone shows it and returns it. */
    static RecyclerView shownList(Class<? extends Activity> cls, Intent intent, int id) {
        // The phone creates the app's declared providers, Picasso's among them, as the app starts.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(id);
        // Without an exact measure and layout the RecyclerView creates no child views. 4000 px of
        // height lets every row in these tests be laid out, so getChildCount counts all shown
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    @Test
    public void shareOffersTheStoreLinkInAChooser() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.lyShare).performClick();
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // contains is used because the shared text may hold words around the store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.garnorel.photocaller"));
    }

    @Test
    public void rateOpensTheMarketPageOrToastsWithoutAMarket() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.lyRate).performClick();
        Intent market = next(activity);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse(STORE), market.getData());

        // After this, startActivity throws ActivityNotFoundException when nothing resolves the
        // intent. No market app is installed, so the second click takes the toast branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.lyRate).performClick();
        // The expected text starts with a space and must match exactly.
        assertEquals(" Unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsListsEveryEntryAndOpensItsMarketPage() throws Exception {
        crossPromote(4);
        Activity activity = launch();
        activity.findViewById(R.id.lyMore).performClick();
        Intent more = next(activity);
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());

        RecyclerView list = shownList(MoreActivity.class, more, R.id.rv_more);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(4, list.getChildCount());
        View row = list.getChildAt(3);
        assertEquals("App 3", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The list's context is the MoreActivity built by shownList; its started intents are read
        // there, not on the launch screen.
        Activity screen = (Activity) list.getContext();
        // The row image and its install button both open the market page of that row's package.
        row.findViewById(R.id.img).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.app3"), next(screen).getData());
        list.getChildAt(1).findViewById(R.id.install1).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.app1"), next(screen).getData());
    }

    @Test
    public void moreAppsNeedsANetworkAndEntries() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.lyMore).performClick();
        // With no entries, no screen starts even though a network is present.
        assertNull(next(activity));
        assertEquals("Check Your Internet Connection. ", ShadowToast.getTextOfLatestToast());

        crossPromote(1);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Now there is an entry but no active network, and the test expects the same toast, so
        // both are needed to open the screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Clearing earlier toasts makes the next assertion check a toast raised by this click.
        ShadowToast.reset();
        activity.findViewById(R.id.lyMore).performClick();
        assertNull(next(activity));
        assertEquals("Check Your Internet Connection. ", ShadowToast.getTextOfLatestToast());
    }

    /** Presses back on the launch screen and returns the exit dialog it opens. */
    static Dialog exitDialog(Activity activity) {
        activity.onBackPressed();
        // The dialog is shown from a posted step, so the looper is idled before the latest dialog
        // is read.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void exitDialogRatesAndNoKeepsTheApp() throws Exception {
        Activity activity = launch();
        Dialog dialog = exitDialog(activity);
        assertFalse(shadowOf(dialog).isCancelable());
        // With no cross-promotion entries, the dialog's main container stays hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.MainContainer).getVisibility());
        ImageView rating = dialog.findViewById(R.id.ratingbar);
        // The rating image is loaded off the main thread. The loop polls up to 100 times with 50
        // ms between tries, about 5 s, and idles the looper each round so the posted result can
        // apply.
        for (int i = 0; i < 100 && rating.getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(rating.getDrawable());
        rating.performClick();
        assertEquals(Uri.parse(STORE), next(activity).getData());
        dialog.findViewById(R.id.tv_exit_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitYesClosesTheAppOrThanksWithEntries() throws Exception {
        Activity activity = launch();
        // With no entries, Yes finishes the launch screen.
        exitDialog(activity).findViewById(R.id.tv_exit_yes).performClick();
        assertTrue(activity.isFinishing());

        crossPromote(5);
        activity = launch();
        Dialog dialog = exitDialog(activity);
        // With five entries, Yes dismisses the dialog and opens ThanksActivity instead of
        // finishing.
        dialog.findViewById(R.id.tv_exit_yes).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        Intent thanks = next(activity);
        assertEquals(ThanksActivity.class.getName(), thanks.getComponent().getClassName());
        RecyclerView list = shownList(ThanksActivity.class, thanks, R.id.rv_thanks);
        // The test expects three laid-out rows from the five entries.
        assertEquals(3, list.getChildCount());
        Activity screen = (Activity) list.getContext();
        screen.findViewById(R.id.tv_exit).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void updateDialogOpensTheUpdateAddress() throws Exception {
        // These values are set before launch because the update dialog appears on start, with no
        // click needed.
        Const.cf = "true";
        Const.curl = "https://example.com/photocaller";
        Activity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.down).performClick();
        Intent update = next(activity);
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(Uri.parse(Const.curl), update.getData());
    }
}
