/*
 * Holds process-wide mutable static state that screens share: selection lists, image paths and
 * URIs, counters and flags. It also serves as a small instance type that pairs a label with a
 * path. The statics last only as long as the process. The one exception is transparentBlackbg,
 * which setStaticVariables reloads from the default SharedPreferences.
 */
package com.garnorel.photocaller.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.ArrayList;

public class ISOFT_Util {
    public static int id1;
    public static boolean changeBackl=false;
    public static ArrayList<String> addSelection = new ArrayList<String>();
    public static  Uri selectedImageUri;
    public static int[] imgPo = null;
    public static  boolean isMultiSelect=false;
    public static boolean isMinSelect=false;
    public static boolean isMaxSelect=false;
    public static int totalimg=0;
    View view;

    public static  String imagename,imgPath,contactNumber,name,number,buckname1,pickerId;
    public static String Email;
    public static String Photos;
    public static  String buckname[]=null;
    public static int[] buckedid=null;
    public  String label;
    public String path1;
    public static int selectionState = 0;
    public static  int positiomn1=0, AllP=0;
    public static Bitmap bits;
    public static int selected=0;
    public static boolean cropImage;
    /**
     * The default, 255, matches the fallback in setStaticVariables, so the value is the same
     * whether or not a preference has been stored.
     */
    public static  int transparentBlackbg=255;
    public static  int imagePo=0;
    public static int image=0;
    public static ArrayList<String> path = new ArrayList<>();
    public static int counterI=0;
    public static int noofImage=0;
    public static int indexI=0;
    public static int indexJ=0;
    public static ArrayList<Uri> uri = new ArrayList<>();

   /**
    * Instance form pairing a display label with a path; label and path1 are the only per-instance
    * data besides the unused view.
    */
   public ISOFT_Util(String label, String path1) {
        this.label = label;
       this.path1 = path1;
    }

    /**
     * Path-only form, which leaves label null.
     */
    public ISOFT_Util(String path1) {

       this.path1 = path1;
    }


    /**
     * Call this with any Context before reading transparentBlackbg to get the stored value; until
     * then the field keeps 255 or whatever was last assigned.
     */
    public static void setStaticVariables(Context context) {
        transparentBlackbg = PreferenceManager.getDefaultSharedPreferences(context).getInt("transparentBlackbg", 255);

    }
}
