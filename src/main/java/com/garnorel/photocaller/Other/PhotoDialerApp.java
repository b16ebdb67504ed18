package com.garnorel.photocaller.Other;

import android.app.Application;
import android.graphics.Bitmap;

/**
 * The process has one instance. photo stays null until it is assigned.
 */
public class PhotoDialerApp extends Application {
    public Bitmap photo = null;
}
