/*
 * Static holder for values shared across screens. It keeps two nine-entry drawable arrays for
 * shapes (mask frames and add-photo placeholders), URIs and strings for chosen images, and the
 * SharedPreferences and editor other screens write through. pref is not assigned here and must be
 * set before any code, such as PhotoActivity's save, calls edit() on it.
 */
package com.garnorel.photocaller;

import android.content.SharedPreferences;
import android.net.Uri;

public class Comman {

    public static String temp_colorcode6e;
    public static int[] MaskableFrameImageArray;
    static {
        // Holds nine mask drawables. imgArray also holds nine entries, so any index that is valid
        // in one array is valid in the other.
        MaskableFrameImageArray = new int[]{
                R.drawable.markcircle, R.drawable.markheart, R.drawable.markstar, R.drawable.markshield, R.drawable.markcat,
                R.drawable.markdiagonal, R.drawable.markshat, R.drawable.markract, R.drawable.markflower};

    }

    public static Uri keypadgallaryimage;
    public static Uri uriimage;
    public static Uri keypadimage;
    public static boolean enabled;
    /**
     * Set by PhotoActivity to the file URI of the most recently saved background JPEG.
     */
    public static Uri imageuribg;
    public static SharedPreferences pref;
    /**
     * Shared editor that PhotoActivity replaces with a fresh pref.edit() before each save.
     */
    public static SharedPreferences.Editor editor;

    public static int[] imgArray;

    static {
        imgArray = new int[]{R.drawable.circle_add_photo, R.drawable.heart_add_photo,
                R.drawable.star_add_photo,
                R.drawable.shield_add_photo,
                R.drawable.cat_add_photo,
                R.drawable.diagonal_add_photo,
                R.drawable.sakarparo_add_photo,
                R.drawable.square_add_photo,
                R.drawable.flower_add_photo};
    }

    public static int temp_colorcode_image_1;
    public static String resultUri_cameraImage_1;
    public static String temp_resultUri_image_1;
    public static String temp_resultUri_image_11;
    public static String temp_resultUri_image_12;
    public static String temp_resultUri_image_13;
    public static String temp_resultUri_image_14;

}
