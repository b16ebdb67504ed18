/*
 * Application subclass holding one process-wide static string through a getter and setter; the
 * string is null until setSeekBarValue is called.
 */
package com.garnorel.photocaller.Activity;

import android.app.Application;

public class GlobalVars extends Application
{
    public static String seekBarValue;

    public static  String getSeekBarValue()
    {
        return seekBarValue;
    }

    public static void setSeekBarValue(String value)
    {
        seekBarValue = value;
    }
}
