/*
 * Holds app-wide static state shared by whichever screens read and write these fields, along with
 * helpers for permission checks, dialogs, preference defaults and a foreground notification.
 * ShowProgressDialog stores its dialog in the static dialog field, and hideProgressDialog closes
 * that same one. createProgressDialog and showProgress instead hand their dialog to the caller,
 * who must close it. The permission helpers only check grants and request nothing. The preference
 * helpers write a default only for keys that are not yet stored.
 */
package com.garnorel.photocaller.Shared;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garnorel.photocaller.Class.SharedPrefs;
import com.garnorel.photocaller.Model.BlockModel;
import com.garnorel.photocaller.Model.SpeedDialModel;
import com.garnorel.photocaller.R;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class Share {

    public static final String CALLER_ANNOUNCE = "caller_name_announce";
    public static final String IS_CONTROL_SPEED = "is_control_speed";
    public static final String LAST_REPEAT = "last_repeat";
    public static final String LAST_REPEAT_SMS = "last_repeat_sms";
    public static final String PITCH_SOUND = "pitch_sound";
    public static final String SMS_ANNOUNCE = "sms_announce";
    public static final String SMS_CONTENT_ANNOUNCE = "sms_content_announce";
    public static final String SPEAKER_VOL = "speaker_volume";
    public static final String SPEED_CONTROL = "speed_control";
    public static final String TEXT_CALLER_AFTER = "text_caller_after";
    public static final String TEXT_CALLER_BEFORE = "text_caller_before";
    public static final String TEXT_SMS_AFTER = "text_after_sms";
    public static final String TEXT_SMS_BEFORE = "text_sms_before";
    /**
     * Colours are parsed from hex text once, at class load.
     */
    public static Integer COLOR = Color.parseColor("#00BFFF");
    public static String FONT_EFFECT = "6";
    public static boolean FONT_FLAG = false;
    public static boolean FONT_FLAG2 = false;
    public static String FONT_STYLE = "";
    public static String FONT_TEXT = "";
    public static String FontTitle = null;
    public static DrawableSticker TEXT_DRAWABLE = null;
    public static String clickname = null;
    static public ArrayList<BlockModel> blocknumberlist = new ArrayList<>();
    public static String key_blocklist = "blocklist";
    public static int AD_index = 0;
    public static int Age = 0;
    public static Integer COLORSnap = Color.parseColor("#FFFFFF");
    public static int LayoutscreenHeight = 0;
    public static int LayoutscreenWidth = 0;
    public static String Mobilenumber = "";
    public static Bitmap SAVED_IMAGE = null;
    public static String THUMB_URL = "THUMB_URL";
    public static String VIDEO_ID = "VIDEO_ID";
    public static String VIDEO_LINK = "VIDEO_LINK";
    public static String VIDEO_NAME = "VIDEO_NAME";
    public static Bitmap bakground = null;
    public static int btnValue = 1;
    public static String change_bg_key_theme = "";
    public static String contactSpeed = "";
    /**
     * Slot for the single progress dialog kept by ShowProgressDialog and closed by
     * hideProgressDialog.
     */
    public static ProgressDialog dialog = null;
    static public boolean final_result = false;
    public static boolean flash = false;
    public static String from = "";
    public static String galry = "";
    public static int gender = 0;
    public static boolean isAdShow = false;
    static public boolean isCallBrdcastAlive = false;
    public static boolean isCallContact = false;
    public static boolean isCallContactonStop = false;
    public static boolean isLockBrdcastAlive = false;
    public static boolean is_button_click = false;
    public static String is_from = "";
    public static boolean is_start = false;
    public static String isfrom = "isfrom";
    static public String key_contact = "contact";
    public static String key_mdataaarya = "key_mdataaarya";
    public static String key_pdtitle = "key_pdtitle";
    static public String key_speedDiallist = "speedDiallist";
    public static int lastRepeat_no = 0;
    public static int lastRepeat_no_sms = 1;
    public static ArrayList<String> lst_album_image = new ArrayList<>();
    public static int my_photos_position = 0;
    public static int numValue = 1;
    public static String number = "";
    public static Integer oldsnapColor = -1;
    public static Typeface oldsnapFace = null;
    @NotNull
    static public String onClick = "";
    public static int screenHeight = 0;
    public static int screenWidth = 0;
    public static Integer snapColor = -1;
    public static Typeface snapFace = null;
    public static String snaptexttxt = "";
    public static ArrayList<SpeedDialModel> speedDialNumberlist = new ArrayList<>();
    public static String this_is = "";
    public static String widgetflag = "";
    public static String[] youtubekey = new String[]{
            "YOUR_YOUTUBE_API_KEY_1",
            "YOUR_YOUTUBE_API_KEY_2",
            "YOUR_YOUTUBE_API_KEY_3",

    };
    /**
     * Evaluated once, at class load, from the external storage root plus a folder name; it does
     * not check that the folder exists.
     */
    public static String IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "Pregnancy Test";
    public static int iv_hight;
    public static int iv_width;


    /**
     * Returns true only when all five checks pass. The && chain stops at the first failed check,
     * and the launcher intent of this package is then started with FLAG_ACTIVITY_CLEAR_TOP and
     * false is returned. getLaunchIntentForPackage can return null for a package with no launcher
     * activity, and addFlags would then throw.
     */
    public static Boolean RestartApp(Activity mContext) {
        if (checkAndRequestPermissionsCallContact(mContext, 1) && checkAndRequestPermissionsContact(mContext, 2)
                && checkAndRequestPermissionsCamera(mContext, 3) && checkAndRequestPermissionsCall(mContext, 4)
                && checkAndRequestPermissionsCallContactlogs(mContext, 5)) {
            return true;
        }
        Intent launchIntent = mContext.getBaseContext().getPackageManager().getLaunchIntentForPackage(mContext.getBaseContext().getPackageName());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(launchIntent);
        return false;
    }

    /**
     * Only one dialog is tracked: the previous one is dismissed before it is replaced. The dialog
     * is not cancelable, so hideProgressDialog must be called to close it. A failed dismiss(), for
     * a dialog whose activity is gone, or a failed show(), for example on a finishing activity, is
     * only logged.
     */
    public static void ShowProgressDialog(Activity activity, String msg) {
        try {
            if (dialog != null)
                dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dialog = new ProgressDialog(activity);
            dialog.setMessage(msg);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void callMoreApps(Activity context) {
    }

    /**
     * Passes when READ_PHONE_STATE alone is granted; requestCode plays no part in the result.
     */
    public static boolean checkAndRequestPermissionsCall(Activity context, int requestCode) {
        int phone = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        return phone == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkAndRequestPermissionsCallContact(Activity context, int requestCode) {
        int readContacts = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
        int writeContacts = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS);
        int phoneState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        // After the negations cancel out, this is true when any one of the three permissions is
        // granted. For example, contacts read and write denied with phone state granted gives
        // true; only all three denied gives false.
        return (!(readContacts != PackageManager.PERMISSION_GRANTED) || !(writeContacts != PackageManager.PERMISSION_GRANTED)) || !(phoneState != PackageManager.PERMISSION_GRANTED);

    }

    public static boolean checkAndRequestPermissionsCallContactlogs(Activity context, int requestCode) {
        int readContacts = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
        int writeContacts = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS);
        int phoneState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        // Same result as checkAndRequestPermissionsCallContact: true if at least one of read
        // contacts, write contacts or phone state is granted.
        return (readContacts == PackageManager.PERMISSION_GRANTED) || (writeContacts == PackageManager.PERMISSION_GRANTED) || (phoneState == PackageManager.PERMISSION_GRANTED);

    }

    public static boolean checkAndRequestPermissionsCamera(Activity context, int requestCode) {
        int camera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        return camera == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks exactly what checkAndRequestPermissionsCamera checks: the CAMERA grant only.
     */
    public static boolean checkAndRequestPermissionsCameraPhoneCall(Activity context, int requestCode) {
        int camera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        return camera == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkAndRequestPermissionsContact(Activity context, int requestCode) {
        int readContacts = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
        int writeContacts = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS);
        // Either contacts grant is enough; for example, read granted with write denied returns
        // true.
        return (readContacts == PackageManager.PERMISSION_GRANTED) || (writeContacts == PackageManager.PERMISSION_GRANTED);

    }

    /**
     * A freshly built ProgressDialog is not showing yet, so the show() branch is the one taken.
     * The transparent background and the custom layout are set after show(). The returned dialog
     * is not stored in the static dialog field, so hideProgressDialog does not close it and the
     * caller must dismiss it.
     */
    public static ProgressDialog createProgressDialog(Context mContext) {
        ProgressDialog dialog = new ProgressDialog(mContext, R.style.MyTheme);
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
                createProgressDialog(mContext);
            } else {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setProgressDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.colorPrimary)));
        dialog.setContentView(R.layout.custom_dialog_layout);
        return dialog;
    }

    /**
     * Only closes the dialog kept by ShowProgressDialog, and leaves the field pointing at it; a
     * dialog that is already dismissed or was never shown is skipped.
     */
    public static void hideProgressDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * FEATURE_CAMERA_ANY is true for a front, back or external camera, so a device with only a
     * front camera still counts.
     */
    public static boolean isCameraAvailable(Context c) {
        return c.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Ads are shown unless the flag is stored and true. A missing key gives true, a stored false
     * gives true, and only a stored true gives false.
     */
    public static boolean isNeedToAdShow(Context mContext) {
        return !SharedPrefs.contain(mContext, "is_ads_removed") || !SharedPrefs.getBoolean(mContext, "is_ads_removed");
    }

    /**
     * Fills in defaults without overwriting: each key is written only when it is absent, so values
     * the user has chosen survive repeated calls.
     */
    public static void setDefaultSharedPrefs(Context context) {
        if (!SharedPrefs.contain(context, SharedPrefs.IS_CALL_SERVICE_START)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_CALL_SERVICE_START, true);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.IS_MSG_SERVICE_START)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_MSG_SERVICE_START, false);
        }
        // The three ringer-mode flags are treated as a group: if any one is missing, all three are
        // rewritten to true. For example, a stored vibrate=false with normal missing ends up as
        // vibrate=true.
        if (!SharedPrefs.contain(context, SharedPrefs.IS_IN_NORMAL_MODE) || !SharedPrefs.contain(context, SharedPrefs.IS_IN_VIBRATE_MODE) || !SharedPrefs.contain(context, SharedPrefs.IS_IN_SILENT_MODE)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_IN_NORMAL_MODE, true);
            SharedPrefs.savePref(context, SharedPrefs.IS_IN_VIBRATE_MODE, true);
            SharedPrefs.savePref(context, SharedPrefs.IS_IN_SILENT_MODE, true);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.IS_ONLY_WHEN_LOCKED)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_ONLY_WHEN_LOCKED, false);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.FLASH_COUNT)) {
            // Flash count and battery percent are saved through save rather than savePref, as
            // numbers rather than flags.
            SharedPrefs.save(context, SharedPrefs.FLASH_COUNT, 3);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.BATTERY_PERCENT)) {
            SharedPrefs.save(context, SharedPrefs.BATTERY_PERCENT, 10);
        }
        // The on and off delays are also paired: one missing key resets both to 100, even if the
        // other was set.
        if (!SharedPrefs.contain(context, SharedPrefs.FLASH_ON_DELAY) || !SharedPrefs.contain(context, SharedPrefs.FLASH_OFF_DELAY)) {
            SharedPrefs.save(context, SharedPrefs.FLASH_ON_DELAY, 100);
            SharedPrefs.save(context, SharedPrefs.FLASH_OFF_DELAY, 100);
        }

        if (!SharedPrefs.contain(context, SharedPrefs.IS_DND_MODE)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_DND_MODE, false);
        }
    }

    /**
     * Writes the same keys with the same defaults and pairing rules as setDefaultSharedPrefs, so
     * calling either one, or both, leaves the same stored values.
     */
    public static void setFlashDefaultSharedPrefs(Context context) {
        if (!SharedPrefs.contain(context, SharedPrefs.IS_CALL_SERVICE_START)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_CALL_SERVICE_START, true);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.IS_MSG_SERVICE_START)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_MSG_SERVICE_START, false);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.IS_IN_NORMAL_MODE) || !SharedPrefs.contain(context, SharedPrefs.IS_IN_VIBRATE_MODE) || !SharedPrefs.contain(context, SharedPrefs.IS_IN_SILENT_MODE)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_IN_NORMAL_MODE, true);
            SharedPrefs.savePref(context, SharedPrefs.IS_IN_VIBRATE_MODE, true);
            SharedPrefs.savePref(context, SharedPrefs.IS_IN_SILENT_MODE, true);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.IS_ONLY_WHEN_LOCKED)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_ONLY_WHEN_LOCKED, false);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.FLASH_COUNT)) {
            SharedPrefs.save(context, SharedPrefs.FLASH_COUNT, 3);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.BATTERY_PERCENT)) {
            SharedPrefs.save(context, SharedPrefs.BATTERY_PERCENT, 10);
        }
        if (!SharedPrefs.contain(context, SharedPrefs.FLASH_ON_DELAY) || !SharedPrefs.contain(context, SharedPrefs.FLASH_OFF_DELAY)) {
            SharedPrefs.save(context, SharedPrefs.FLASH_ON_DELAY, 100);
            SharedPrefs.save(context, SharedPrefs.FLASH_OFF_DELAY, 100);
        }

        if (!SharedPrefs.contain(context, SharedPrefs.IS_DND_MODE)) {
            SharedPrefs.savePref(context, SharedPrefs.IS_DND_MODE, false);
        }
    }

    /**
     * On Android O and later, notifications need a channel, so the channel is created before the
     * notification is built. Creating a channel whose id already exists does not add a second
     * channel, which lets this run on every call. Below O it returns null, so callers must handle
     * a null notification.
     */
    public static Notification setNotification(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e("onCreate: ", "in notification");
            NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "my_channel";
            String channelName = "Channel human readable title";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName,
                    importance);
            notificationManager.createNotificationChannel(notificationChannel);
            // The notification has an icon but an empty title and text.
            return new Notification.Builder(ctx, channelId)
                    .setSmallIcon(R.drawable.tab_call_icon)
                    .setContentTitle("")
                    .setContentText("")
                    .build();
        }
        return null;
    }


    /**
     * The OK button has no listener, so pressing it only closes the dialog. The dialog is shown at
     * once, so activity must still be running.
     */
    public static void showAlert(Activity activity, String title, String message) {
        AlertDialog.Builder alert;
        alert = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton("OK", null);
        alert.show();
    }


    /**
     * Builds a cancel-proof, untitled progress dialog with a transparent window but does not show
     * it; the caller must call show() and later dismiss(). message must not be null, since equals
     * is called on it.
     */
    public static Dialog showProgress(Context context, String message) {
        final Dialog dialog = new Dialog(context, R.style.MyTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);

        dialog.setContentView(layout);
        TextView messageView = layout.findViewById(R.id.text);

        // An empty message hides the text view entirely rather than leaving a blank line under the
        // spinner.
        if (message.equals("")) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
        dialog.setCancelable(false);
        return dialog;
    }
}
