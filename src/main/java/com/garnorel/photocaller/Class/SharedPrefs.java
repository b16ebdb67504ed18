/*
 * Static helpers that read and write single values in one private SharedPreferences file,
 * addressed by the key constants declared in the class. Each getter opens the file through
 * getPrefs and falls back to a default when the key is absent: false, 0 or an empty string, unless
 * the caller passes its own. Each writer opens an editor, puts or removes one value and calls
 * commit, which writes synchronously, so the change is stored before the call returns. Callers
 * need no set order of calls, since each call opens the file on its own.
 */
package com.garnorel.photocaller.Class;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    /**
     * Key names under which values are stored; changing one of these strings leaves data saved
     * under the old name unreachable.
     */
    public static String IS_DND_MODE = "is_dnd_mode";
    public static String IS_IN_NORMAL_MODE = "is_in_normal_mode";
    public static String IS_IN_SILENT_MODE = "is_in_silent_mode";
    public static String IS_IN_VIBRATE_MODE = "is_in_vibrate_mode";
    public static String IS_CALL_SERVICE_START = "is_call_service_start";
    public static String IS_MSG_SERVICE_START = "is_msg_service_start";
    public static String IS_PIC = "isPic";
    public static final String URL_INDEX = "URL_INDEX";
    public static String default_dialpad_theme = "default_dialpad_theme";
    public static String dialpad_theme = "dialpad_theme";
    public static String IS_ONLY_WHEN_LOCKED = "is_only_when_locked";
    public static String IS_SCREEN_OFF = "is_screen_off";

    public static String FLASH_COUNT = "flash_count";
    public static String FLASH_ON_DELAY = "flash_on_delay";
    public static String FLASH_OFF_DELAY = "flash_off_delay";
    public static String DATE_FROM = "date_from";
    public static String DATE_TO = "date_to";
    public static String TIME_FROM = "time_from";
    public static String TIME_TO = "time_to";
    public static String BATTERY_PERCENT = "battery_percent";

    public static String All_APPS = "all_apps";
    public static final String IS_ADS_REMOVED = "is_ads_removed";

    public static final String COLORBG = "color_bak";
    public static final String COLORTEXT = "color_text";
    public static final String COLOR_TEXT = "font_color_text";

    public static final String FONT_TEXT = "font_text";
    public static final String ProfileId = "ProfileId";
    public static final String BACKGROUND_IMAGE = "background_image";

    public static final String SPLASH_AD_DATA = "splash_ad_data";

    public static final String CROPIMAGE = "crop_image";
    public static final String CROPIMAGE_KEYPAD = "crop_image_keypad";
    public static final String CROPIMAGE_KEPAD_BG = "crop_image_keypad_bg";
    public static final String ONorOFF = "ONorOFF";
    public static final String SHOWFACE = "showface";
    public static final String BACKGROUND_CAMERA = "camera_file";
    public static final String ITEM_SIZE = "item_size";
    /**
     * Every method here goes through this one file name, so renaming it leaves values stored under
     * the old name unread.
     */
    private static String SHARED_PREFS_FILE_NAME = "my_photo_phone_dialer";
    public static String prefKey;

    public static final String SCREEN_HEIGHT = "screen_height";

    public static final String DEVICE_ID = "device_id";

    /**
     * True when the key holds a value of any type, which tells an absent key apart from one that
     * stores the default.
     */
    public static boolean contain(Context c, String key) {
        return getPrefs(c).contains(key);
    }

    /**
     * An absent key reads as false; a key holding a value of another type makes SharedPreferences
     * throw ClassCastException.
     */
    public static boolean getBoolean(Context c, String key) {
        return getPrefs(c).getBoolean(key, false);
    }

    public static boolean getBoolean(Context c, String key, boolean def) {
        return getPrefs(c).getBoolean(key, def);
    }

    /**
     * An absent key reads as 0, the same as a stored 0; use contain to tell the two apart.
     */
    public static int getInt(Context c, String key) {
        return getPrefs(c).getInt(key, 0);
    }

    public static int getInt(Context c, String key, int def) {
        return getPrefs(c).getInt(key, def);
    }

    private static SharedPreferences getPrefs(Context c) {
        // Only this app can read the file.
        return c.getSharedPreferences(SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * An absent key reads as an empty string.
     */
    public static String getString(Context c, String key) {
        return getPrefs(c).getString(key, "");
    }

    /**
     * Returns the string stored under key, or an empty string when the key is absent.
     */
    public static String getFlashnormal(Context c, String key) {
        return getPrefs(c).getString(key, "");
    }

    public static String getString(Context c, String key, String def) {
        return getPrefs(c).getString(key, def);
    }

    /**
     * After this commit, contain returns false for the key and the getters return their defaults.
     */
    public static void removeKey(Context c, String key) {
        getPrefs(c).edit().remove(key).commit();
    }

    /**
     * Each write overwrites any earlier value under the same key.
     */
    public static void save(Context c, String key, int val) {
        getPrefs(c).edit().putInt(key, val).commit();
    }

    public static void save(Context c, String key, String val) {
        getPrefs(c).edit().putString(key, val).commit();
    }

    /**
     * Stores a boolean for the getBoolean readers.
     */
    public static void savePref(Context c, String key, boolean val) {
        getPrefs(c).edit().putBoolean(key, val).commit();
    }

    /**
     * Writes val under key in the same single preferences file used by every other method here.
     */
    public static void save(Context c, String pref, String key, String val) {
        getPrefs(c).edit().putString(key, val).commit();
    }
}
