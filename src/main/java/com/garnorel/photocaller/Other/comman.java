package com.garnorel.photocaller.Other;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers shared by the theme grids and the fragments that need a runtime permission.
 */
public class comman {

    /**
     * Scales a bitmap to a share of the screen width, keeping its aspect ratio. A thumbnail takes a
     * third of the width, one cell of a three-column grid; otherwise the full width is used.
     */
    public static Bitmap getResizeBitmap(Bitmap bitmap, Activity activity, boolean isThumb) {
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int width = isThumb ? screenWidth / 3 : screenWidth;
        int height = (int) ((long) bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, Math.max(height, 1), true);
    }

    /**
     * Requests, under requestCode, those of the given permissions that are not granted yet. Nothing
     * is requested when all are granted. The request is answered later, in the activity's
     * onRequestPermissionsResult.
     */
    public static void checkAndSetPermission(Activity activity, String[] permissions, int requestCode) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (!needed.isEmpty()) {
            ActivityCompat.requestPermissions(activity, needed.toArray(new String[needed.size()]), requestCode);
        }
    }
}
