/*
 * Robolectric tests for the SMS screen and the phone-state receiver. The helper typed builds an
 * AndroidSMS activity and fills its number and text fields; each test clicks a button and checks
 * what the SmsManager shadow recorded or which intent was started. phoneStateBroadcast sends the
 * system broadcast and runs the main looper so it is delivered. It then finds the
 * PhoneStateReceiver instance among the registered receivers, so the last test can read its
 * private fields by reflection.
 */
package com.garnorel.photocaller.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.garnorel.photocaller.Class.PhoneStateReceiver;
import com.garnorel.photocaller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SmsAndReceiverTest {

    /**
     * Each call builds and sets up a new activity, so text typed in one call never carries into
     * the activity of another.
     */
    private static AndroidSMS typed(String number, String text) {
        AndroidSMS activity = Robolectric.buildActivity(AndroidSMS.class,
                new Intent(RuntimeEnvironment.getApplication(), AndroidSMS.class)).setup().get();
        ((EditText) activity.findViewById(R.id.smsnumber)).setText(number);
        ((EditText) activity.findViewById(R.id.smstext)).setText(text);
        return activity;
    }

    @Test
    public void sendSendsTheTypedTextToTheTypedNumber() {
        AndroidSMS activity = typed("+911234567890", "Hello");
        activity.findViewById(R.id.sendsms).performClick();
        // The shadow keeps only the last sendTextMessage call and gives null when there was none.
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("+911234567890", sent.getDestinationAddress());
        assertEquals("Hello", sent.getText());
    }

    @Test
    public void sendWithAnEmptyNumberOrTextSendsNothing() {
        // These are two separate activities, one with an empty number and one with empty text; a
        // send from either one would leave a recorded message and fail the null check below.
        typed("", "Hello").findViewById(R.id.sendsms).performClick();
        typed("12345", "").findViewById(R.id.sendsms).performClick();
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    @Test
    public void secondButtonOpensTheMessagingAppForTheNumber() {
        AndroidSMS activity = typed("12345", "Hi");
        activity.findViewById(R.id.sendsms_intent).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, started.getAction());
        // The number is put in an smsto: URI, so "12345" becomes "smsto:12345".
        assertEquals("smsto:12345", started.getDataString());
    }

    /** Sends PHONE_STATE as the system does and returns the manifest receiver that took it. */
    private static PhoneStateReceiver phoneStateBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        // Broadcasts are dispatched on the main looper; without idling it, the receiver would not
        // yet have run when the loop below looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof PhoneStateReceiver) {
                return (PhoneStateReceiver) wrapper.getBroadcastReceiver();
            }
        }
        throw new AssertionError("no PhoneStateReceiver registered");
    }

    @Test
    public void phoneStateReadsTheCameraReleasesItAndRecordsTheFlash() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        PhoneStateReceiver receiver = phoneStateBroadcast();
        // ShadowCamera records the id of the last camera opened, so 0 means the receiver opened
        // camera 0.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertNotNull(ReflectionHelpers.<Camera>getField(receiver, "camera"));
        assertNotNull(ReflectionHelpers.<Camera.Parameters>getField(receiver, "parameters"));
        // The receiver must still hold its Camera object after release, so the shadow can confirm
        // that release was called once the parameters were read.
        assertTrue(shadowOf(ReflectionHelpers.<Camera>getField(receiver, "camera")).isReleased());
        assertTrue(ReflectionHelpers.<Boolean>getField(receiver, "hasFlash"));
    }
}
