package com.garnorel.photocaller.Other;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * These are process-wide static slots that different screens share. Each value stays until it is
 * overwritten or the process ends.
 */
public class Glob {
    public static Bitmap bitmap;
    public static Uri resultUri_image_1;
}
