package com.garnorel.photocaller.Class;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.garnorel.photocaller.Other.Settings;

public class PhoneStateReceiver extends BroadcastReceiver {
    private Settings settings;
    private Camera camera;
    private Camera.Parameters parameters;
    private boolean hasFlash = false;

    private int OnOffFlashInt = 1;

    private String myString = "";

    public PhoneStateReceiver() {
    }

    /**
     * Runs for every broadcast delivered to this receiver. It opens the camera, reads its
     * parameters, releases the camera, and records whether the device reports a camera flash.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        camera = Camera.open();
        parameters = camera.getParameters();
        camera.release();
        settings = Settings.getInstance(context);
        hasFlash = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
