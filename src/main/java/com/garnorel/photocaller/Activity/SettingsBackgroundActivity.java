/*
 * Shows the dialer settings screen with a live keypad preview, and saves the user's choices of
 * background, colour, overlay opacity, sound and vibration. onCreate puts the "MyPref" preferences
 * into the static Comman.pref and copies the saved background URIs and colour into Comman fields.
 * onResume then reads the image URI and colour again and redraws the preview through
 * setCustomTheme when "keypadTheam" is "Yes", or through setTheam otherwise. Both pick the dialer
 * background from the "type" preference ("BG", "COLOR", "photomain" or "CameraBG"), and the theme
 * number from the Settings instance picks the key backgrounds and label colours. A picked photo
 * goes through the crop screen into onActivityResult, is saved as a JPEG by
 * saveImageToExternalStorage, and the screen then restarts so the new background loads.
 */
package com.garnorel.photocaller.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorel.photocaller.AdsFlowWise.AllBannerAds;
import com.garnorel.photocaller.AdsFlowWise.AllIntertitial;
import com.garnorel.photocaller.Class.SharedPrefs;
import com.garnorel.photocaller.Comman;
import com.garnorel.photocaller.Other.Constant;
import com.garnorel.photocaller.Other.Glob;
import com.garnorel.photocaller.Other.Settings;
import com.garnorel.photocaller.R;
import com.garnorel.photocaller.Shared.Share;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Random;

/**
 * Acts as the click listener for the sound and vibration toggles and for the photo, theme and
 * widget rows. The back row, font row, colour row and default photo row use their own anonymous
 * listeners, set in onCreate.
 */
public class SettingsBackgroundActivity
  extends Activity
  implements View.OnClickListener
{
  /**
   * Not referenced.
   */
  private static final int PICK_CAMERA = 1002;
  /**
   * Request code sent with the photo chooser in onClick and matched in onActivityResult; the crop
   * screen answers with the library's own CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE instead.
   */
  private static final int PICK_IMAGE = 1001;
  /**
   * Set to true just before the theme or widget screen starts; it is public and static, so it
   * stays true for any class that reads it until something resets it.
   */
  public static boolean fb_select_show;
  /**
   * Twelve key masks, held statically and reassigned on every onCreate; setCustomTheme and the
   * custom branch of onCreate give all twelve the same shape, taken from
   * Comman.MaskableFrameImageArray at index "maskPos".
   */
  public static MaskableFrameLayout mask1;
  public static MaskableFrameLayout mask10;
  public static MaskableFrameLayout mask11;
  public static MaskableFrameLayout mask12;
  public static MaskableFrameLayout mask2;
  public static MaskableFrameLayout mask3;
  public static MaskableFrameLayout mask4;
  public static MaskableFrameLayout mask5;
  public static MaskableFrameLayout mask6;
  public static MaskableFrameLayout mask7;
  public static MaskableFrameLayout mask8;
  public static MaskableFrameLayout mask9;
  /**
   * Key labels, also static and reassigned in onCreate. Their text colour comes from
   * Constant.button_txt_color at the current theme number, so theme 3 colours all twelve labels
   * with the same entry.
   */
  public static TextView txt_0;
  public static TextView txt_1;
  public static TextView txt_2;
  public static TextView txt_3;
  public static TextView txt_4;
  public static TextView txt_5;
  public static TextView txt_6;
  public static TextView txt_7;
  public static TextView txt_8;
  public static TextView txt_9;
  public static TextView txt_ChangeFonts;
  public static TextView txt_hash;
  public static TextView txt_no_contact;
  public static TextView txt_star;
  /**
   * Dark overlay above the preview; its alpha is the seek bar progress divided by 100.
   */
  ImageView backgoundblack;
  /**
   * Bitmap decoded from the cropped image URI; it is null when decoding throws IOException.
   */
  private Bitmap bitmap;
  private LinearLayout change_back;
  /**
   * Editor for the "MyValue" preferences, created once in onCreate and reused by the seek bar
   * listener on every progress change.
   */
  SharedPreferences.Editor editor;
  ImageView imgColor;
  /**
   * img_N hold the per-key custom images from the "hashBitmap" map, and the matching img_N_bg hold
   * the themed key backgrounds, which are hidden for a custom keypad and shown for a stock one.
   */
  ImageView img_0;
  ImageView img_0_bg;
  ImageView img_1;
  ImageView img_1_bg;
  ImageView img_2;
  ImageView img_2_bg;
  ImageView img_3;
  ImageView img_3_bg;
  ImageView img_4;
  ImageView img_4_bg;
  ImageView img_5;
  ImageView img_5_bg;
  ImageView img_6;
  ImageView img_6_bg;
  ImageView img_7;
  ImageView img_7_bg;
  ImageView img_8;
  ImageView img_8_bg;
  ImageView img_9;
  ImageView img_9_bg;
  /**
   * img_check shows the sound setting and img_check1 the vibration setting, each with the on or
   * off drawable.
   */
  ImageView img_check;
  ImageView img_check1;
  ImageView img_hash;
  ImageView img_hash_bg;
  ImageView img_keypad_call;
  ImageView img_star;
  ImageView img_star_bg;
  /**
   * Keypad preview container (ll_keypad_bg) whose background shows the chosen image, colour or
   * default drawable.
   */
  RelativeLayout layDialer;
  private LinearLayout layFontColor;
  /**
   * opacity is the stored alpha under "Name" and opacityNew the stored progress under "NameInt".
   * Both default to 0, a fully transparent overlay, and both are read once in onCreate to restore
   * the overlay and the bar.
   */
  float opacity;
  int opacityNew;
  SharedPreferences preferences;
  RelativeLayout rlBack;
  LinearLayout rl_Default_photo;
  RelativeLayout rl_add_contact;
  LinearLayout rl_select_photo;
  LinearLayout rl_select_theme;
  LinearLayout rl_select_widget;
  SeekBar seekBar;
  /**
   * Both come from Settings.getInstance(this); setting supplies the theme and photo numbers, and
   * settings supplies the sound and vibration flags.
   */
  Settings setting;
  Settings settings;
  private String TAG = "sfdffsdfdsfsd";
  
  /**
   * Writes the cropped picture as a JPEG at quality 90 under Pictures/saved_images_1. Once it is
   * written, its URI is recorded as "resultUri_image_1" with "type" set to "BG", which makes the
   * next background load use it; a picture that cannot be written is reported and not recorded.
   */
  private void saveImageToExternalStorage(Bitmap bitmap)
  {
    // mkdirs returns false, without an error, when the folder already exists, so repeated saves
    // reuse it.
    String picturesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
    File dir = new File(picturesPath + "/saved_images_1");
    dir.mkdirs();
    // The name holds a number from 0 to 9999, for example Image-4821.jpg; if a number comes up
    // again, the earlier file with that name is deleted and replaced.
    String fileName = "Image-" + new Random().nextInt(10000) + ".jpg";
    File imageFile = new File(dir, fileName);
    // The URI is set before writing, so Comman.imageuribg points at the new file even when the
    // write fails, though the preference is then left unchanged.
    Comman.imageuribg = Uri.fromFile(imageFile);
    if (imageFile.exists()) {
      imageFile.delete();
    }
    // try-with-resources closes the stream on success and on failure; a null bitmap throws
    // NullPointerException on compress and lands in the catch.
    try (FileOutputStream stream = new FileOutputStream(imageFile))
    {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
      stream.flush();
      // The URI and "type" are committed only once the file is written. Comman.pref must already
      // be set, which onCreate guarantees.
      Comman.editor = Comman.pref.edit();
      Comman.editor.putString("resultUri_image_1", String.valueOf(Comman.imageuribg)).commit();
      Comman.editor.putString("type", "BG").commit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Toast.makeText(this, "The picture could not be saved.", Toast.LENGTH_SHORT).show();
    }
    // The media scan runs after the try whether or not the write succeeded; its callback only logs
    // the path and the URI the scanner assigned.
    MediaScannerConnection.scanFile(this, new String[] { imageFile.toString() }, null, new MediaScannerConnection.OnScanCompletedListener()
    {
      public void onScanCompleted(String path, Uri uri)
      {
        Log.i("ExternalStorage", "Scanned " + path + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
      }
    });
  }
  
  /**
   * Follows the same steps as saveImageToExternalStorage, but writes into Pictures/camera_image
   * with the ImageCamera- prefix. It records Comman.uriimage under "resultUri_cameraImage_1" and
   * sets "type" to "CameraBG"; the "CameraBG" branches read this back through
   * Comman.resultUri_cameraImage_1 once onCreate has loaded it.
   */
  private void saveImageToExternalStoragecamera(Bitmap bitmap)
  {
    String picturesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
    File dir = new File(picturesPath + "/camera_image");
    dir.mkdirs();
    String fileName = "ImageCamera-" + new Random().nextInt(10000) + ".jpg";
    File imageFile = new File(dir, fileName);
    Comman.uriimage = Uri.fromFile(imageFile);
    if (imageFile.exists()) {
      imageFile.delete();
    }
    try (FileOutputStream stream = new FileOutputStream(imageFile))
    {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
      stream.flush();
      Comman.editor = Comman.pref.edit();
      Comman.editor.putString("resultUri_cameraImage_1", String.valueOf(Comman.uriimage)).commit();
      Comman.editor.putString("type", "CameraBG").commit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Toast.makeText(this, "The picture could not be saved.", Toast.LENGTH_SHORT).show();
    }
    MediaScannerConnection.scanFile(this, new String[] { imageFile.toString() }, null, new MediaScannerConnection.OnScanCompletedListener()
    {
      public void onScanCompleted(String path, Uri uri)
      {
        Log.i("ExternalStorage", "Scanned " + path + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
      }
    });
  }
  
  /**
   * Applies a custom keypad preview: it hides the themed key backgrounds, sets the dialer
   * background from "type", gives every key the saved mask and its saved image, and colours the
   * labels. Context.getColor, used for the white fallback, needs API 23, which the NewApi
   * suppression covers.
   */
  @SuppressLint({"NewApi"})
  private void setCustomTheme()
  {
    // Setting visibility to View.GONE hides each key's themed background so that the masked
    // per-key image shows on its own.
    this.img_1_bg.setVisibility(View.GONE);
    this.img_2_bg.setVisibility(View.GONE);
    this.img_3_bg.setVisibility(View.GONE);
    this.img_4_bg.setVisibility(View.GONE);
    this.img_5_bg.setVisibility(View.GONE);
    this.img_6_bg.setVisibility(View.GONE);
    this.img_7_bg.setVisibility(View.GONE);
    this.img_8_bg.setVisibility(View.GONE);
    this.img_9_bg.setVisibility(View.GONE);
    this.img_0_bg.setVisibility(View.GONE);
    this.img_hash_bg.setVisibility(View.GONE);
    this.img_star_bg.setVisibility(View.GONE);
    // "type" decides the background. "BG" loads the cropped image at
    // Comman.temp_resultUri_image_1, "COLOR" uses the stored colour int, "photomain" uses the
    // bundled photo at setting.getphoto(), and "CameraBG" loads the camera image. Any other value,
    // including the empty default, falls back to white.
    if (Comman.pref.getString("type", "").equals("BG"))
    {
      Drawable drawable;
      // An IOException while opening, such as when the file was deleted after its URI was saved,
      // falls back to default_bg instead of keeping the old background.
      try (InputStream bg = getContentResolver().openInputStream(Uri.parse(Comman.temp_resultUri_image_1)))
      {
        drawable = Drawable.createFromStream(bg, Comman.temp_resultUri_image_1);
      }
      catch (IOException e)
      {
        drawable = getResources().getDrawable(R.drawable.default_bg);
      }
      this.layDialer.setBackground(drawable);
    }
    else if (Comman.pref.getString("type", "").equals("COLOR"))
    {
      // When no colour was saved, the value defaults to 0, which as an ARGB int is fully
      // transparent.
      this.layDialer.setBackgroundColor(Comman.temp_colorcode_image_1);
    }
    else if (Comman.pref.getString("type", "").equals("photomain"))
    {
      this.layDialer.setBackgroundResource(Constant.photo_theme[this.setting.getphoto()]);
    }
    else if (Comman.pref.getString("type", "").equals("CameraBG"))
    {
      Drawable drawable;
      try (InputStream bg = getContentResolver().openInputStream(Uri.parse(Comman.resultUri_cameraImage_1)))
      {
        drawable = Drawable.createFromStream(bg, Comman.resultUri_cameraImage_1);
      }
      catch (IOException e)
      {
        drawable = getResources().getDrawable(R.drawable.default_bg);
      }
      this.layDialer.setBackground(drawable);
    }
    else
    {
      this.layDialer.setBackgroundColor(getColor(R.color.white));
    }
    // "maskPos" defaults to 0, the first mask; a stored value outside the array throws
    // ArrayIndexOutOfBoundsException.
    mask1.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
    mask2.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
    mask3.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
    mask4.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
    mask5.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
    mask6.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
    mask7.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
    mask8.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
    mask9.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
    mask10.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
    mask11.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
    mask12.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
    // Per-key images are stored as a JSON map of key position to image URI
    String json = Comman.pref.getString("hashBitmap", "oopsDintWork");
    Type mapType = new TypeToken<HashMap<String, String>>() {}.getType();
    Gson gson = new Gson();
    if (!json.equals("oopsDintWork"))
    {
      // A key missing from the map returns null, and that key keeps whatever image it already
      // shows.
      HashMap map = gson.fromJson(json, mapType);
      if (map.get("1") != null) {
        this.img_1.setImageURI(Uri.parse((String)map.get("1")));
      }
      if (map.get("2") != null) {
        this.img_2.setImageURI(Uri.parse((String)map.get("2")));
      }
      if (map.get("3") != null) {
        this.img_3.setImageURI(Uri.parse((String)map.get("3")));
      }
      if (map.get("4") != null) {
        this.img_4.setImageURI(Uri.parse((String)map.get("4")));
      }
      if (map.get("5") != null) {
        this.img_5.setImageURI(Uri.parse((String)map.get("5")));
      }
      if (map.get("6") != null) {
        this.img_6.setImageURI(Uri.parse((String)map.get("6")));
      }
      if (map.get("7") != null) {
        this.img_7.setImageURI(Uri.parse((String)map.get("7")));
      }
      if (map.get("8") != null) {
        this.img_8.setImageURI(Uri.parse((String)map.get("8")));
      }
      if (map.get("9") != null) {
        this.img_9.setImageURI(Uri.parse((String)map.get("9")));
      }
      if (map.get("10") != null) {
        this.img_hash.setImageURI(Uri.parse((String)map.get("10")));
      }
      if (map.get("11") != null) {
        this.img_0.setImageURI(Uri.parse((String)map.get("11")));
      }
      if (map.get("12") != null) {
        this.img_star.setImageURI(Uri.parse((String)map.get("12")));
      }
    }
    // Labels use the stock theme's colour even on a custom keypad, so changing the theme number
    // recolours them here too.
    txt_0.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_1.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_2.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_3.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_4.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_5.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_6.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_7.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_8.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_9.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_hash.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_star.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
  }
  
  /**
   * Applies the stock keypad theme: shows the key backgrounds that setCustomTheme hides, sets the
   * dialer background, then the key backgrounds and label colours for the current theme number.
   */
  private void setTheam()
  {
    // Undoes the View.GONE that setCustomTheme and onCreate apply, so switching back from a custom
    // keypad shows the themed backgrounds again.
    this.img_1_bg.setVisibility(View.VISIBLE);
    this.img_2_bg.setVisibility(View.VISIBLE);
    this.img_3_bg.setVisibility(View.VISIBLE);
    this.img_4_bg.setVisibility(View.VISIBLE);
    this.img_5_bg.setVisibility(View.VISIBLE);
    this.img_6_bg.setVisibility(View.VISIBLE);
    this.img_7_bg.setVisibility(View.VISIBLE);
    this.img_8_bg.setVisibility(View.VISIBLE);
    this.img_9_bg.setVisibility(View.VISIBLE);
    this.img_0_bg.setVisibility(View.VISIBLE);
    this.img_hash_bg.setVisibility(View.VISIBLE);
    this.img_star_bg.setVisibility(View.VISIBLE);
    // Makes the same choice by "type" as setCustomTheme, except that an unknown or empty "type"
    // falls back to default_bg rather than white.
    if (Comman.pref.getString("type", "").equals("BG"))
    {
      Drawable drawable;
      try (InputStream bg = getContentResolver().openInputStream(Uri.parse(Comman.temp_resultUri_image_1)))
      {
        drawable = Drawable.createFromStream(bg, Comman.temp_resultUri_image_1);
      }
      catch (IOException e)
      {
        drawable = getResources().getDrawable(R.drawable.default_bg);
      }
      this.layDialer.setBackground(drawable);
    }
    else if (Comman.pref.getString("type", "").equals("COLOR"))
    {
      this.layDialer.setBackgroundColor(Comman.temp_colorcode_image_1);
    }
    else if (Comman.pref.getString("type", "").equals("photomain"))
    {
      this.layDialer.setBackgroundResource(Constant.photo_theme[this.setting.getphoto()]);
    }
    else if (Comman.pref.getString("type", "").equals("CameraBG"))
    {
      Drawable drawable;
      try (InputStream bg = getContentResolver().openInputStream(Uri.parse(Comman.resultUri_cameraImage_1)))
      {
        drawable = Drawable.createFromStream(bg, Comman.resultUri_cameraImage_1);
      }
      catch (IOException e)
      {
        drawable = getResources().getDrawable(R.drawable.default_bg);
      }
      this.layDialer.setBackground(drawable);
    }
    else
    {
      this.layDialer.setBackground(getResources().getDrawable(R.drawable.default_bg));
    }
    this.img_0_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
    Log.d(this.TAG, "setTheme: hfhu" + this.setting.getThemeNo());
    // Theme 9 gives every key its own drawable (onee, twoo and so on). Any other number, for
    // example 4, puts Constant.button_selector[4] on all twelve key backgrounds.
    if (this.setting.getThemeNo() == 9)
    {
      this.img_1_bg.setImageResource(R.drawable.onee);
      this.img_2_bg.setImageResource(R.drawable.twoo);
      this.img_3_bg.setImageResource(R.drawable.three);
      this.img_4_bg.setImageResource(R.drawable.fourr);
      this.img_5_bg.setImageResource(R.drawable.fivee);
      this.img_6_bg.setImageResource(R.drawable.sixx);
      this.img_7_bg.setImageResource(R.drawable.savenn);
      this.img_8_bg.setImageResource(R.drawable.eightt);
      this.img_9_bg.setImageResource(R.drawable.ninee);
      this.img_star_bg.setImageResource(R.drawable.tenn);
      this.img_0_bg.setImageResource(R.drawable.zoroo);
      this.img_hash_bg.setImageResource(R.drawable.hass);
    }
    else
    {
      this.img_0_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_1_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_2_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_3_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_4_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_5_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_6_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_7_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_8_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_9_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_star_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_hash_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
    }
    txt_0.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_1.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_2.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_3.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_4.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_5.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_6.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_7.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_8.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_9.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_hash.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_star.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
  }
  
  /**
   * PICK_IMAGE comes from the photo picker and starts the crop screen. Any exception is ignored, for
   * example when data is null because the pick was cancelled.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // The cropper returns to this activity, so its answer arrives later in this same method under
    // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
    if (requestCode == PICK_IMAGE) {
      try
      {
        CropImage.activity(data.getData()).start(this);
      }
      catch (Exception e) {}
    }
    if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
      try
      {
        // getActivityResult reads the crop result out of data; any exception from it or from the
        // steps below is swallowed by the outer catch.
        CropImage.ActivityResult result = CropImage.getActivityResult(data);
        if (resultCode == RESULT_OK)
        {
          Uri uri = result.getUri();
          try
          {
            // If decoding fails, the bitmap is null and the save below reports that it failed.
            this.bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
          }
          catch (IOException e)
          {
            Log.d(this.TAG, "onActivityResult: yhgfy" + e.getMessage());
            this.bitmap = null;
          }
          // Glob keeps the cropper's output URI, while the preference keeps the file URI of the
          // saved copy written next.
          Glob.resultUri_image_1 = result.getUri();
          saveImageToExternalStorage(this.bitmap);
          // Starting a fresh copy and finishing this one makes onCreate run again and read the
          // newly committed "type" and URI.
          startActivity(new Intent(this, SettingsBackgroundActivity.class));
          finish();
        }
        else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)
        {
          result.getError();
        }
      }
      catch (Exception e) {}
    }
  }
  
  /**
   * Only finishes this screen; nothing needs saving here because every setting is written at the
   * moment it changes.
   */
  public void onBackPressed()
  {
    finish();
  }
  
  /**
   * Routes clicks from the views that registered this activity, and ids not listed do nothing.
   * Each toggle flips its Settings flag and its icon: if sound is on, a click shows the off icon
   * and stores false.
   */
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.img_check: 
      if (this.settings.getIsSound())
      {
        this.img_check.setImageResource(R.drawable.off);
        this.settings.setIsSound(false);
        return;
      }
      this.img_check.setImageResource(R.drawable.on);
      this.settings.setIsSound(true);
      return;
    case R.id.img_check1: 
      if (this.settings.getIsVibretion())
      {
        this.img_check1.setImageResource(R.drawable.off);
        this.settings.setIsVibretion(false);
        return;
      }
      this.img_check1.setImageResource(R.drawable.on);
      this.settings.setIsVibretion(true);
      return;
    case R.id.rl_select_photo: 
    {
      Intent intent = new Intent();
      intent.setType("image/*");
      intent.setAction("android.intent.action.GET_CONTENT");
      // PICK_IMAGE here must match the check in onActivityResult.
      startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
      return;
    }
    case R.id.rl_select_theme: 
      // The flag is set before the screen starts, so it is already true when the theme screen
      // runs.
      fb_select_show = true;
      startActivity(new Intent(this, ThemeActivity.class));
      return;
    case R.id.rl_select_widget: 
      fb_select_show = true;
      startActivity(new Intent(this, WidgetActivity.class));
      return;
    default: 
      return;
    }
  }
  
  /**
   * Order matters here: setContentView comes before any findViewById, and Comman.pref is set
   * before every preference read below and before either save method can run.
   */
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // Window.FEATURE_NO_TITLE must be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_settings);
    AllIntertitial.loadAds(this);
    AllIntertitial.showAds(this);
    AllBannerAds.Small_Banner(this, (FrameLayout)findViewById(R.id.MainContainer), (ImageView) findViewById(R.id.img_square));
    AllBannerAds.Small_Banner(this, (FrameLayout)findViewById(R.id.ban));
    // Comman.pref is static, so once this line has run, other screens reach the same "MyPref" file
    // through it.
    Comman.pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
    // An empty string and 0 are the defaults when nothing has been saved yet.
    Comman.temp_resultUri_image_1 = Comman.pref.getString("resultUri_image_1", "");
    Comman.resultUri_cameraImage_1 = Comman.pref.getString("resultUri_cameraImage_1", "");
    Comman.temp_colorcode6e = Comman.pref.getString("colorcode6e", "");
    Comman.temp_colorcode_image_1 = Comman.pref.getInt("colorcode_image_1", 0);
    Log.i("temp", "" + Comman.temp_colorcode_image_1);
    this.setting = Settings.getInstance(this);
    // Overlay opacity lives in its own "MyValue" file, separate from "MyPref".
    this.preferences = getApplicationContext().getSharedPreferences("MyValue", MODE_PRIVATE);
    this.editor = this.preferences.edit();
    this.opacityNew = this.preferences.getInt("NameInt", 0);
    this.opacity = this.preferences.getFloat("Name", 0.0F);
    this.settings = Settings.getInstance(this);
    this.img_check = ((ImageView)findViewById(R.id.img_check));
    this.img_check1 = ((ImageView)findViewById(R.id.img_check1));
    this.layFontColor = ((LinearLayout)findViewById(R.id.change_font_color));
    this.rlBack = ((RelativeLayout)findViewById(R.id.rlBack));
    this.rlBack.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        SettingsBackgroundActivity.this.onBackPressed();
      }
    });
    this.imgColor = ((ImageView)findViewById(R.id.imgColor));
    this.seekBar = ((SeekBar)findViewById(R.id.seekBar));
    // The bar is restored before its listener is attached, so this setProgress does not write the
    // value back.
    this.seekBar.setProgress(this.opacityNew);
    this.backgoundblack = ((ImageView)findViewById(R.id.backgoundblack));
    this.backgoundblack.setAlpha(this.opacity);
    this.layDialer = ((RelativeLayout)findViewById(R.id.ll_keypad_bg));
    this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
    {
      int opacity = 100;
      
      @SuppressLint({"WrongConstant"})
      public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
      {
        ImageView overlay = SettingsBackgroundActivity.this.backgoundblack;
        // Progress 40 gives alpha 0.4F, stored as "Name" = 0.4 and "NameInt" = 40; apply writes in
        // the background, so frequent updates while dragging do not wait on disk.
        float alpha = progress / 100.0F;
        overlay.setAlpha(alpha);
        SettingsBackgroundActivity.this.editor.putFloat("Name", alpha);
        Log.i("matix", "onProgressChanged: " + progress);
        SettingsBackgroundActivity.this.editor.putInt("NameInt", progress);
        SettingsBackgroundActivity.this.editor.apply();
      }
      
      public void onStartTrackingTouch(SeekBar bar) {}
      
      public void onStopTrackingTouch(SeekBar bar) {}
    });
    this.layFontColor.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // The Share fields are set before SetFontActivity starts. This screen then finishes, so it
        // is built again from onCreate the next time it opens.
        Share.FontTitle = "Change Font Color";
        Share.clickname = "font";
        Share.FONT_FLAG2 = true;
        SettingsBackgroundActivity.this.startActivity(new Intent(SettingsBackgroundActivity.this.getApplicationContext(), SetFontActivity.class));
        SettingsBackgroundActivity.this.finish();
      }
    });
    // Static label and mask references are overwritten on each onCreate, so they refer to the
    // views of the most recently created instance.
    txt_0 = (TextView)findViewById(R.id.txt_0);
    txt_1 = (TextView)findViewById(R.id.txt_1);
    txt_2 = (TextView)findViewById(R.id.txt_2);
    txt_3 = (TextView)findViewById(R.id.txt_3);
    txt_4 = (TextView)findViewById(R.id.txt_4);
    txt_5 = (TextView)findViewById(R.id.txt_5);
    txt_6 = (TextView)findViewById(R.id.txt_6);
    txt_7 = (TextView)findViewById(R.id.txt_7);
    txt_8 = (TextView)findViewById(R.id.txt_8);
    txt_9 = (TextView)findViewById(R.id.txt_9);
    txt_star = (TextView)findViewById(R.id.txt_star);
    txt_ChangeFonts = (TextView)findViewById(R.id.txt_ChangeFonts);
    txt_hash = (TextView)findViewById(R.id.txt_hash);
    this.img_0 = ((ImageView)findViewById(R.id.img_0));
    this.img_1 = ((ImageView)findViewById(R.id.img_1));
    this.img_2 = ((ImageView)findViewById(R.id.img_2));
    this.img_3 = ((ImageView)findViewById(R.id.img_3));
    this.img_4 = ((ImageView)findViewById(R.id.img_4));
    this.img_5 = ((ImageView)findViewById(R.id.img_5));
    this.img_6 = ((ImageView)findViewById(R.id.img_6));
    this.img_7 = ((ImageView)findViewById(R.id.img_7));
    this.img_8 = ((ImageView)findViewById(R.id.img_8));
    this.img_9 = ((ImageView)findViewById(R.id.img_9));
    this.img_hash = ((ImageView)findViewById(R.id.img_hash));
    this.img_star = ((ImageView)findViewById(R.id.img_star));
    this.img_0_bg = ((ImageView)findViewById(R.id.img_0_bg));
    this.img_1_bg = ((ImageView)findViewById(R.id.img_1_bg));
    this.img_2_bg = ((ImageView)findViewById(R.id.img_2_bg));
    this.img_3_bg = ((ImageView)findViewById(R.id.img_3_bg));
    this.img_4_bg = ((ImageView)findViewById(R.id.img_4_bg));
    this.img_5_bg = ((ImageView)findViewById(R.id.img_5_bg));
    this.img_6_bg = ((ImageView)findViewById(R.id.img_6_bg));
    this.img_7_bg = ((ImageView)findViewById(R.id.img_7_bg));
    this.img_8_bg = ((ImageView)findViewById(R.id.img_8_bg));
    this.img_9_bg = ((ImageView)findViewById(R.id.img_9_bg));
    this.img_hash_bg = ((ImageView)findViewById(R.id.img_hash_bg));
    this.img_star_bg = ((ImageView)findViewById(R.id.img_star_bg));
    this.img_keypad_call = ((ImageView)findViewById(R.id.img_keypad_call));
    this.change_back = ((LinearLayout)findViewById(R.id.change_back1));
    mask1 = (MaskableFrameLayout)findViewById(R.id.mask1);
    mask2 = (MaskableFrameLayout)findViewById(R.id.mask2);
    mask3 = (MaskableFrameLayout)findViewById(R.id.mask3);
    mask4 = (MaskableFrameLayout)findViewById(R.id.mask4);
    mask5 = (MaskableFrameLayout)findViewById(R.id.mask5);
    mask6 = (MaskableFrameLayout)findViewById(R.id.mask6);
    mask7 = (MaskableFrameLayout)findViewById(R.id.mask7);
    mask8 = (MaskableFrameLayout)findViewById(R.id.mask8);
    mask9 = (MaskableFrameLayout)findViewById(R.id.mask9);
    mask10 = (MaskableFrameLayout)findViewById(R.id.mask10);
    mask11 = (MaskableFrameLayout)findViewById(R.id.mask11);
    mask12 = (MaskableFrameLayout)findViewById(R.id.mask12);
    this.img_keypad_call = ((ImageView)findViewById(R.id.img_keypad_call));
    // Makes the same "type" choice as setTheam. Only when "type" matches none of the four values
    // does "keypadTheam" = "Yes" apply masks and key images here. onResume runs right after
    // onCreate and redraws through setCustomTheme or setTheam, so that call decides what is
    // finally shown.
    if (Comman.pref.getString("type", "").equals("BG"))
    {
      Drawable drawable;
      try (InputStream bg = getContentResolver().openInputStream(Uri.parse(Comman.temp_resultUri_image_1)))
      {
        drawable = Drawable.createFromStream(bg, Comman.temp_resultUri_image_1);
      }
      catch (IOException e)
      {
        drawable = getResources().getDrawable(R.drawable.default_bg);
      }
      this.layDialer.setBackground(drawable);
    }
    else if (Comman.pref.getString("type", "").equals("COLOR"))
    {
      this.layDialer.setBackgroundColor(Comman.temp_colorcode_image_1);
    }
    else if (Comman.pref.getString("type", "").equals("photomain"))
    {
      this.layDialer.setBackgroundResource(Constant.photo_theme[this.setting.getphoto()]);
    }
    else if (Comman.pref.getString("type", "").equals("CameraBG"))
    {
      Drawable drawable;
      try (InputStream bg = getContentResolver().openInputStream(Uri.parse(Comman.resultUri_cameraImage_1)))
      {
        drawable = Drawable.createFromStream(bg, Comman.resultUri_cameraImage_1);
      }
      catch (IOException e)
      {
        drawable = getResources().getDrawable(R.drawable.default_bg);
      }
      this.layDialer.setBackground(drawable);
    }
    else if (Comman.pref.getString("keypadTheam", "No").equals("Yes"))
    {
      this.img_1_bg.setVisibility(View.GONE);
      this.img_2_bg.setVisibility(View.GONE);
      this.img_3_bg.setVisibility(View.GONE);
      this.img_4_bg.setVisibility(View.GONE);
      this.img_5_bg.setVisibility(View.GONE);
      this.img_6_bg.setVisibility(View.GONE);
      this.img_7_bg.setVisibility(View.GONE);
      this.img_8_bg.setVisibility(View.GONE);
      this.img_9_bg.setVisibility(View.GONE);
      this.img_0_bg.setVisibility(View.GONE);
      this.img_hash_bg.setVisibility(View.GONE);
      this.img_star_bg.setVisibility(View.GONE);
      mask1.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
      mask2.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
      mask3.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
      mask4.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
      mask5.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
      mask6.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
      mask7.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
      mask8.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
      mask9.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
      mask10.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
      mask11.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
      mask12.setMask(Comman.MaskableFrameImageArray[Comman.pref.getInt("maskPos", 0)]);
      // Reads the key images the same way as setCustomTheme, with the same sentinel and the same
      // key-to-view mapping.
      String json = Comman.pref.getString("hashBitmap", "oopsDintWork");
      Type mapType = new TypeToken<HashMap<String, String>>() {}.getType();
      Gson gson = new Gson();
      if (!json.equals("oopsDintWork"))
      {
        HashMap map = gson.fromJson(json, mapType);
        if (map.get("1") != null) {
          this.img_1.setImageURI(Uri.parse((String)map.get("1")));
        }
        if (map.get("2") != null) {
          this.img_2.setImageURI(Uri.parse((String)map.get("2")));
        }
        if (map.get("3") != null) {
          this.img_3.setImageURI(Uri.parse((String)map.get("3")));
        }
        if (map.get("4") != null) {
          this.img_4.setImageURI(Uri.parse((String)map.get("4")));
        }
        if (map.get("5") != null) {
          this.img_5.setImageURI(Uri.parse((String)map.get("5")));
        }
        if (map.get("6") != null) {
          this.img_6.setImageURI(Uri.parse((String)map.get("6")));
        }
        if (map.get("7") != null) {
          this.img_7.setImageURI(Uri.parse((String)map.get("7")));
        }
        if (map.get("8") != null) {
          this.img_8.setImageURI(Uri.parse((String)map.get("8")));
        }
        if (map.get("9") != null) {
          this.img_9.setImageURI(Uri.parse((String)map.get("9")));
        }
        if (map.get("10") != null) {
          this.img_hash.setImageURI(Uri.parse((String)map.get("10")));
        }
        if (map.get("11") != null) {
          this.img_0.setImageURI(Uri.parse((String)map.get("11")));
        }
        if (map.get("12") != null) {
          this.img_star.setImageURI(Uri.parse((String)map.get("12")));
        }
      }
    }
    else
    {
      // Used when "type" matches none of the four values and no custom keypad is set: the default
      // drawable.
      this.layDialer.setBackground(getResources().getDrawable(R.drawable.default_bg));
    }
    // Key backgrounds are set even when they were hidden above, so they are ready if onResume
    // later shows them through setTheam.
    if (this.setting.getThemeNo() == 9)
    {
      this.img_1_bg.setImageResource(R.drawable.onee);
      this.img_2_bg.setImageResource(R.drawable.twoo);
      this.img_3_bg.setImageResource(R.drawable.three);
      this.img_4_bg.setImageResource(R.drawable.fourr);
      this.img_5_bg.setImageResource(R.drawable.fivee);
      this.img_6_bg.setImageResource(R.drawable.sixx);
      this.img_7_bg.setImageResource(R.drawable.savenn);
      this.img_8_bg.setImageResource(R.drawable.eightt);
      this.img_9_bg.setImageResource(R.drawable.ninee);
      this.img_star_bg.setImageResource(R.drawable.tenn);
      this.img_0_bg.setImageResource(R.drawable.zoroo);
      this.img_hash_bg.setImageResource(R.drawable.hass);
    }
    else
    {
      this.img_0_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_1_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_2_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_3_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_4_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_5_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_6_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_7_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_8_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_9_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_star_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
      this.img_hash_bg.setImageResource(Constant.button_selector[this.setting.getThemeNo()]);
    }
    txt_0.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_1.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_2.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_3.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_4.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_5.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_6.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_7.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_8.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_9.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_hash.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    txt_star.setTextColor(getResources().getColor(Constant.button_txt_color[this.setting.getThemeNo()]));
    // Opens a colour picker; the background does not change until OK is pressed.
    this.change_back.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // "isPic" is cleared as soon as the dialog opens, even if the user then cancels.
        SharedPrefs.savePref(SettingsBackgroundActivity.this.getApplicationContext(), "isPic", false);
        ColorPickerDialogBuilder.with(SettingsBackgroundActivity.this).setTitle("Choose Color").wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).alphaSliderOnly().setOnColorSelectedListener(new OnColorSelectedListener()
        {
          public void onColorSelected(int color) {}
        }).setPositiveButton("ok", new ColorPickerClickListener()
        {
          private String TAG = "fgfdgsfd";
          
          public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors)
          {
            // On OK the colour is written in three places: "isBGColor" and "color_bak" through
            // SharedPrefs, and "colorcode_image_1" with "type" = "COLOR" in "MyPref". The preview
            // and the imgColor swatch change at once, without waiting for onResume.
            SharedPrefs.savePref(SettingsBackgroundActivity.this.getApplicationContext(), "isBGColor", true);
            Comman.editor = Comman.pref.edit();
            Comman.editor.putInt("colorcode_image_1", selectedColor).commit();
            Comman.editor.putString("type", "COLOR").commit();
            SharedPrefs.save(SettingsBackgroundActivity.this.getApplicationContext(), "color_bak", selectedColor);
            SettingsBackgroundActivity.this.layDialer.setBackgroundColor(selectedColor);
            SettingsBackgroundActivity.this.imgColor.setBackgroundColor(selectedColor);
          }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog, int which) {}
        }).build().show();
      }
    });
    // Icons start from the saved Settings flags, so the toggles in onClick flip from the real
    // current state.
    this.img_check.setOnClickListener(this);
    if (this.settings.getIsSound()) {
      this.img_check.setImageResource(R.drawable.on);
    } else {
      this.img_check.setImageResource(R.drawable.off);
    }
    this.img_check1.setOnClickListener(this);
    if (this.settings.getIsVibretion()) {
      this.img_check1.setImageResource(R.drawable.on);
    } else {
      this.img_check1.setImageResource(R.drawable.off);
    }
    this.rl_select_photo = ((LinearLayout)findViewById(R.id.rl_select_photo));
    this.rl_Default_photo = ((LinearLayout)findViewById(R.id.rl_Default_photo));
    this.rl_select_theme = ((LinearLayout)findViewById(R.id.rl_select_theme));
    this.rl_select_widget = ((LinearLayout)findViewById(R.id.rl_select_widget));
    // Returning from PhotoActivity runs onResume, which redraws the preview from the preferences.
    this.rl_Default_photo.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        Intent intent = new Intent(SettingsBackgroundActivity.this, PhotoActivity.class);
        SettingsBackgroundActivity.this.startActivity(intent);
      }
    });
    this.rl_select_photo.setOnClickListener(this);
    this.rl_select_theme.setOnClickListener(this);
    this.rl_select_widget.setOnClickListener(this);
  }
  
  /**
   * The camera URI is not read again here, so the "CameraBG" branch uses the value loaded in
   * onCreate.
   */
  public void onResume()
  {
    super.onResume();
    // The photo screen and the colour picker save into prefs while this screen stays open, so
    // the background values are read again before they are applied.
    Comman.temp_resultUri_image_1 = Comman.pref.getString("resultUri_image_1", "");
    Comman.temp_colorcode_image_1 = Comman.pref.getInt("colorcode_image_1", 0);
    // Only the exact string "Yes" selects the custom keypad; the default "No" and any other value
    // select the stock theme.
    if (Comman.pref.getString("keypadTheam", "No").equals("Yes"))
    {
      setCustomTheme();
      return;
    }
    setTheam();
  }
}
