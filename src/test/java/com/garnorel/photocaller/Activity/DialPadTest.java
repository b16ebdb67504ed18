/*
 * Robolectric tests of Dailpad_ActivityMain, opened through the intent the main menu's dial pad
 * entry starts. The screen has a keypad page and a contacts page in a ViewPager tied to a
 * TabLayout. Tests press keys and icons and check the typed number, the filtered contact lists,
 * the intents started, the permission request and the key sound. They also check the theme the
 * keys and background take from Settings and the "MyPref" preferences. Those settings are either
 * written before opening or followed by a pause and resume through the kept controller, since the
 * checks expect the screen to apply them on resume.
 */
package com.garnorel.photocaller.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garnorel.photocaller.Other.Change_Fonts;
import com.garnorel.photocaller.Other.Settings;
import com.garnorel.photocaller.PhoneData;
import com.garnorel.photocaller.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The dial pad screen's jobs, started from the main menu's Dial pad entry. */
@RunWith(RobolectricTestRunner.class)
public class DialPadTest {
    PhoneData data;
    ShadowMediaPlayer player;
    /**
     * The controller is kept so tests can pause and resume the same screen after changing its
     * settings.
     */
    ActivityController<Dailpad_ActivityMain> controller;

    @Before
    public void setUp() {
        data = PhoneData.install();
        // Every data source gets default media info, so a MediaPlayer the screen prepares is
        // accepted whatever its source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // This records each new player's shadow; the sound test reads the latest one.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
    }

    Activity open() {
        Activity menu = Robolectric.buildActivity(FirstMainMenuActivity.class).setup().get();
        menu.findViewById(R.id.rlDialPad).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        // The screen is only created and started here. The rest of the lifecycle follows once the
        // focus is set, so resume runs after it.
        controller = Robolectric.buildActivity(Dailpad_ActivityMain.class, next).create().start();
        // Robolectric's activity reports no focused view by itself; on a phone the keypad's field has it.
        shadowOf(controller.get()).setCurrentFocus(controller.get().findViewById(R.id.viewPager));
        controller.postCreate(null).resume().visible();
        return controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsAndPagerMoveTogetherAndBackCloses() {
        Activity activity = open();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        tabs.getTabAt(1).view.performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
        activity.findViewById(R.id.rlBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keysBuildNumberFilterListAndBackspaceTrims() {
        data.contact("Alice", "98765 43210").contact("Bob", "12-345");
        Activity activity = open();
        EditText field = activity.findViewById(R.id.edit_txt_keypad_search);
        ListView list = activity.findViewById(R.id.list_keypad);
        for (int key : new int[]{R.id.fl_2, R.id.fl_3, R.id.fl_4}) activity.findViewById(key).performClick();
        idle();
        assertEquals("234", field.getText().toString());
        // Only Bob matches: with its hyphen dropped, 12345 contains 234, while 9876543210 does
        // not.
        assertEquals(1, list.getAdapter().getCount());
        activity.findViewById(R.id.img_keypad_backspace).performClick();
        activity.findViewById(R.id.fl_star).performClick();
        activity.findViewById(R.id.fl_hash).performClick();
        idle();
        // Backspace removed the 4, star and hash append like digits, and no number contains the
        // result.
        assertEquals("23*#", field.getText().toString());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void callButtonsCallTheTypedNumberOnceCallPhoneIsGranted() {
        Activity activity = open();
        activity.findViewById(R.id.rlCall).performClick();
        // With nothing typed, a call press only shows a toast.
        assertEquals("Please enter number.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.fl_5).performClick();
        activity.findViewById(R.id.img_keypad_call).performClick();
        // While CALL_PHONE is missing, the call icon asks for it rather than calling.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, started.getAction());
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, rlCall calls the typed 5 directly, so both call controls
        // act on the field.
        activity.findViewById(R.id.rlCall).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5", call.getDataString());
    }

    @Test
    public void contactRowOffersCallChooser() {
        data.contact("Alice", "98765 43210");
        Activity activity = open();
        ListView list = activity.findViewById(R.id.list_keypad);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.ll_contact_item).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The row starts a chooser wrapping an ACTION_CALL intent, and the number keeps its space.
        Intent call = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("98765 43210", call.getData().getSchemeSpecificPart());
    }

    @Test
    public void micFillsFieldWithRecognisedPhrase() {
        Activity activity = open();
        activity.findViewById(R.id.voice).performClick();
        Intent speech = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // This feeds a recogniser result back, and the recognised phrase fills the field.
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("call home"))));
        assertEquals("call home", ((EditText) activity.findViewById(R.id.edit_txt_keypad_search)).getText().toString());
    }

    @Test
    public void micWithoutRecogniserShowsToast() {
        Activity activity = open();
        // Starting an activity with no handler now throws ActivityNotFoundException, as on a phone
        // without a speech recogniser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.voice).performClick();
        assertEquals(activity.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontButtonOpensChangeFonts() {
        Activity activity = open();
        activity.findViewById(R.id.txt_ChangeFonts).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Change_Fonts.class.getName(), next.getComponent().getClassName());
        // Building the opened screen checks only that Change_Fonts starts from that intent without
        // throwing.
        Robolectric.buildActivity(Change_Fonts.class, next).setup();
    }

    @Test
    public void keyClickSoundPlaysOnlyWhenSoundIsOn() {
        Settings settings = Settings.getInstance(RuntimeEnvironment.getApplication());
        // This is set before opening, so the screen starts with sound off.
        settings.setIsSound(false);
        Activity activity = open();
        activity.findViewById(R.id.fl_0).performClick();
        // player is non-null only if a MediaPlayer was created, so the screen is expected to
        // create one even with sound off, just not start it.
        assertNotEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        settings.setIsSound(true);
        activity.findViewById(R.id.fl_0).performClick();
        // Turning sound on takes effect at the next key press without reopening.
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    @Test
    public void keypadTakesThemeAndBackgroundOnResume() {
        Activity activity = open();
        View bg = activity.findViewById(R.id.ll_keypad_bg);
        // By default the textcolor view is fully transparent and the background is default_bg.
        assertEquals(0f, activity.findViewById(R.id.textcolor).getAlpha(), 0f);
        assertEquals(R.drawable.default_bg, shadowOf(bg.getBackground()).getCreatedFromResId());
        Settings.getInstance(activity).setThemeNo(9);
        // commit writes synchronously, so the value is in place before the resume below.
        activity.getSharedPreferences("MyPref", 0).edit().putString("type", "COLOR").commit();
        // A pause and resume makes the screen apply theme 9 and the COLOR background type.
        controller.pause().resume();
        ImageView key1 = activity.findViewById(R.id.img_1_bg);
        // Theme 9 with type COLOR gives key 1 the onee image and a plain color background.
        assertEquals(R.drawable.onee, shadowOf(key1.getDrawable()).getCreatedFromResId());
        assertTrue(bg.getBackground() instanceof ColorDrawable);
    }

    @Test
    public void contactsTabListsSearchesAndActsOnContacts() {
        data.contact("Alice", "98765 43210").contact("Bob", "12345").contact("Malcolm", "555");
        Activity activity = open();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        idle();
        RecyclerView list = activity.findViewById(R.id.contacts_list);
        // Three rows are laid out as children, one per contact.
        assertEquals(3, list.getChildCount());
        EditText search = activity.findViewById(R.id.edit_txt_contacts);
        search.setText("ALX");
        idle();
        // ALX matches no name, even ignoring case.
        assertEquals(0, list.getChildCount());
        activity.findViewById(R.id.txt_cancel_backspace).performClick();
        idle();
        // The cancel control drops the last letter, leaving AL, which both Alice and Malcolm
        // contain when case is ignored.
        assertEquals(2, list.getChildCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Malcolm", ((TextView) row.findViewById(R.id.contact_name)).getText().toString());
        row.findViewById(R.id.imgCall).performClick();
        // The call icon opens a chooser around a tel: intent, while the message icon below opens
        // SMS directly.
        Intent call = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("tel:555", call.getDataString());
        row.findViewById(R.id.imgMessage).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:555", sms.getDataString());
        activity.findViewById(R.id.ll_contacts_search).performClick();
        Intent contacts = shadowOf(activity).getNextStartedActivity();
        // The search bar opens the system contacts list.
        assertEquals(ContactsContract.Contacts.CONTENT_URI, contacts.getData());
    }

    @Test
    public void withoutContactsOnlyNoContactTextShows() {
        Activity activity = open();
        // Child 1 is the contacts page; ViewPager keeps the neighbouring page built, so both pages
        // exist.
        View contactsPage = ((ViewPager) activity.findViewById(R.id.viewPager)).getChildAt(1);
        assertEquals(View.VISIBLE, contactsPage.findViewById(R.id.txt_no_contact).getVisibility());
        assertEquals(View.GONE, contactsPage.findViewById(R.id.ll_contacts).getVisibility());
        // isShown is false if this view or any ancestor is not visible.
        assertFalse(activity.findViewById(R.id.rl_contact_keypad).isShown());
    }

    // The rules the jobs rest on.

    @Test
    public void numberFilterIgnoresSpacesAndHyphensAndEmptyNumberDoesNotCall() {
        data.contact("Alice", "98765 43210").contact("Bob", "12-345");
        Activity activity = open();
        ListView list = activity.findViewById(R.id.list_keypad);
        // 6543 matches Alice once the space in 98765 43210 is ignored, and Bob's 12345 does not
        // contain it.
        for (int key : new int[]{R.id.fl_6, R.id.fl_5, R.id.fl_4, R.id.fl_3}) activity.findViewById(key).performClick();
        idle();
        assertEquals(1, list.getAdapter().getCount());
        // The row shows the number without its space.
        assertEquals("9876543210", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.contact_number)).getText());
        // Five presses on four digits: the extra press on an empty field does no harm, and the
        // empty filter lists both contacts again.
        for (int i = 0; i < 5; i++) activity.findViewById(R.id.img_keypad_backspace).performClick();
        idle();
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Even with CALL_PHONE granted, an empty field only shows the toast.
        activity.findViewById(R.id.img_keypad_call).performClick();
        assertEquals("Please enter number.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void letterAvatarFollowsFirstLetterInBothLists() {
        data.contact("7-Eleven", "1").contact("Zed", "2").contact("bob", "3");
        Activity activity = open();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        idle();
        ListView keypad = activity.findViewById(R.id.list_keypad);
        RecyclerView contacts = activity.findViewById(R.id.contacts_list);
        // A name starting with a digit gets the default avatar, and a lower-case first letter uses
        // the same image as upper case, so bob gets letter_b.
        int[] expected = {R.drawable.contact_default, R.drawable.letter_z, R.drawable.letter_b};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], avatar(keypad.getAdapter().getView(i, null, keypad)));
            // The keypad list and the contacts list must agree row for row.
            assertEquals(expected[i], avatar(contacts.getChildAt(i)));
        }
    }

    static int avatar(View row) {
        ImageView pic = row.findViewById(R.id.contact_pic);
        // The avatar is a bitmap decoded from the letter resource, so its id is read from the
        // bitmap's shadow.
        return shadowOf(((BitmapDrawable) pic.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    @Test
    public void themeNumberAndPhotoChooseKeysAndBackground() {
        Settings settings = Settings.getInstance(RuntimeEnvironment.getApplication());
        settings.setThemeNo(7);
        settings.setPhoto(2);
        // All three settings are written before the screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putString("type", "photomain").commit();
        Activity activity = open();
        ImageView key1 = activity.findViewById(R.id.img_1_bg);
        // Theme 7 picks index 7 of Constant's tables: button_selector_7 for the key and key_text_7
        // for its digit.
        assertEquals(R.drawable.button_selector_7, shadowOf(key1.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getColor(R.color.key_text_7), ((TextView) activity.findViewById(R.id.txt_1)).getCurrentTextColor());
        // Photo 2 with type photomain gives the photo_theme_2 background.
        assertEquals(R.drawable.photo_theme_2, shadowOf(activity.findViewById(R.id.ll_keypad_bg).getBackground()).getCreatedFromResId());
        activity.getSharedPreferences("MyPref", 0).edit().putString("keypadTheam", "Yes").commit();
        controller.pause().resume();
        // With keypadTheam set to Yes, the key images are hidden after resume.
        assertEquals(View.GONE, key1.getVisibility());
    }
}
