package com.garnorel.photocaller.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;


import com.garnorel.photocaller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** Starts the activity that the manifest names as launcher, as the phone's home screen does. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, launcher).setup().get();
    }

    @Test
    public void launcherStartsStartActivity() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof StartActivity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlStart).getVisibility());
        assertTrue(activity.findViewById(R.id.rlStart).isShown());
    }

    @Test
    public void startOpensMainMenuWhenStorageIsGranted() throws Exception {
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
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
        assertFalse(activity.isFinishing());
    }
}
