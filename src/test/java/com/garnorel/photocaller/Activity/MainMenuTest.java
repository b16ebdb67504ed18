/*
 * Robolectric tests for the main menu, which is opened from the intent the launch screen starts
 * when Start is clicked. Clicking a menu entry should start the matching screen. The dial pad
 * entry starts its screen only once per visit: repeated taps do nothing until the menu has been
 * stopped and restarted. These tests use StartActivityTest's launch and next helpers. From the
 * last assertion in the first test, next returns null when no further screen was started.
 */
package com.garnorel.photocaller.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.garnorel.photocaller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /** Opens the main menu as the launch screen's Start does. */
    private static ActivityController<FirstMainMenuActivity> openMenu() throws Exception {
        // The storage permission is granted before the launch screen is created, so that screen
        // already finds it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity start = StartActivityTest.launch();
        start.findViewById(R.id.rlStart).performClick();
        // The menu is built from the intent that Start actually sent, not from a bare intent.
        return Robolectric.buildActivity(FirstMainMenuActivity.class, StartActivityTest.next(start)).setup();
    }

    /** Asserts the menu's next started screen is cls. */
    private static void assertOpened(Activity menu, Class<? extends Activity> cls) {
        // Compares class names from the intent's component, which is enough to tell which screen
        // was requested.
        assertEquals(cls.getName(), StartActivityTest.next(menu).getComponent().getClassName());
    }

    @Test
    public void dialPadOpensOnceAVisit() throws Exception {
        ActivityController<FirstMainMenuActivity> controller = openMenu();
        Activity menu = controller.get();
        menu.findViewById(R.id.rlDialPad).performClick();
        // The second tap comes straight after the first. The null check below shows that only one
        // start was recorded.
        menu.findViewById(R.id.rlDialPad).performClick();
        assertOpened(menu, Dailpad_ActivityMain.class);
        assertNull(StartActivityTest.next(menu));

        // A full stop and restart of the menu lets the dial pad entry open its screen once more.
        controller.pause().stop().restart().start().resume();
        menu.findViewById(R.id.rlDialPad).performClick();
        assertOpened(menu, Dailpad_ActivityMain.class);
    }

    @Test
    public void settingsAndCallLogOpenTheirScreens() throws Exception {
        Activity menu = openMenu().get();
        menu.findViewById(R.id.rlSetting).performClick();
        assertOpened(menu, SettingsBackgroundActivity.class);
        // The static flag is cleared first, so the assertion after the click shows that the
        // Contact entry set it and that it is not left over from an earlier test.
        FirstMainMenuActivity.fb_select_show = false;
        menu.findViewById(R.id.rlContact).performClick();
        assertTrue(FirstMainMenuActivity.fb_select_show);
        assertOpened(menu, Call_LogHistoryActivity.class);
    }
}
