/*
 * Stores the app's user settings in the default SharedPreferences through one lazily created
 * shared instance. Each setter writes one key with commit, so the value is on disk before it
 * returns. Each getter supplies its own default: sound, flash and vibration default to true, the
 * open counter to 1, theme and photo index to 0, and the string settings to an empty string.
 */
package com.garnorel.photocaller.Other;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Settings {

    private String PRE_BG_TYPE = "type";
    private static Settings store;
    private String PRE_CONTACT_PERMISSSION = "contact_permission" ;
    private String PRE_No_THANKS = "is_false";
    private String PRE_APP_OPEN_COUNTER = "app_open_counter";
    private String PRE_IS_SOUND ="is_sound";
    private String PRE_IS_VIBRETION ="is_vibration";
    private String PRE_IS_FLASH ="is_flash";
    private String PRE_WIDGET_SEARCH ="search";
    private String PRE_THEME ="theme";
    private String PRE_PHOTO ="photo";
    private String PRE_DIALPAD_PHOTO ="dialpad_photo";

    private SharedPreferences pref;
    /**
     * The constructor is public, so code that calls it directly gets a separate object, though
     * that object reads and writes the same default preferences file.
     */
    public Settings(Context context) {
        pref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The first caller's Context builds the stored instance; later calls return it and ignore
     * their argument.
     */
    public static Settings getInstance(Context context) {
        if (store == null) {
            store = new Settings(context);
        }
        return store;
    }

    /**
     * commit runs synchronously, and its boolean result is dropped, so a failed write is not
     * reported to the caller.
     */
    public void setContactPermission(boolean granted) {
        pref.edit().putBoolean(PRE_CONTACT_PERMISSSION, granted).commit();
    }

    public boolean getContactPermission() {
        return pref.getBoolean(PRE_CONTACT_PERMISSSION, false);
    }

    public void setNoThanks(boolean noThanks) {
        pref.edit().putBoolean(PRE_No_THANKS, noThanks).commit();
    }

    public boolean getNoThanks() {
        return pref.getBoolean(PRE_No_THANKS, false);
    }

    public void setAppOpenCounter(int counter) {
        pref.edit().putInt(PRE_APP_OPEN_COUNTER, counter).commit();
    }

    /**
     * Defaults to 1 rather than 0, so before any setAppOpenCounter call the value read is 1.
     */
    public int getAppOpenCounter() {
        return pref.getInt(PRE_APP_OPEN_COUNTER, 1);
    }

    public void setIsSound(boolean sound) {
        pref.edit().putBoolean(PRE_IS_SOUND, sound).commit();
    }

    public boolean getIsSound() {
        return pref.getBoolean(PRE_IS_SOUND, true);
    }

    public void setflash(boolean Flash) {
        pref.edit().putBoolean(PRE_IS_FLASH, Flash).commit();
    }

    public boolean getflash() {
        return pref.getBoolean(PRE_IS_FLASH, true);
    }

    public void setIsVibretion(boolean vibration) {
        pref.edit().putBoolean(PRE_IS_VIBRETION, vibration).commit();
    }

    public boolean getIsVibretion() {
        return pref.getBoolean(PRE_IS_VIBRETION, true);
    }

    public void setThemeNo(int No) {
        pref.edit().putInt(PRE_THEME, No).commit();
    }

    public int getThemeNo() {
        return pref.getInt(PRE_THEME, 0);
    }

    public void setPhoto(int photoIndex) {
        pref.edit().putInt(PRE_PHOTO, photoIndex).commit();
    }

    public int getphoto() {
        return pref.getInt(PRE_PHOTO, 0);
    }

    public void setWIDGETSEARCH(String search) {
        pref.edit().putString(PRE_WIDGET_SEARCH, search).commit();
    }

    public String getWIDGETSEARCH() {
        return pref.getString(PRE_WIDGET_SEARCH,"");
    }


    public void setDialpadPhoto(String dialpadphoto) {
        pref.edit().putString(PRE_DIALPAD_PHOTO, dialpadphoto).commit();
    }

    public String getDialpadPhoto() {
        return pref.getString(PRE_DIALPAD_PHOTO,"");
    }



    /**
     * Reads the key "type"; when it is unset, an empty string comes back.
     */
    public String getPRE_BG_TYPE() {
        return pref.getString(PRE_BG_TYPE,"");
    }

    public void setPRE_BG_TYPE(String type) {

        pref.edit().putString(PRE_BG_TYPE, type).commit();
    }

}
