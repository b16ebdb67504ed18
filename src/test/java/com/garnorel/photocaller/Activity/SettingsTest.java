/*
 * Robolectric tests for the Settings background screen and the theme, photo, widget, colour picker
 * and gallery crop flows it opens. Saved state lives in the "MyPref" preferences and in the
 * Settings object. Tests seed that state, open screens by clicking, and check both the stored
 * values and what the preview draws. Navigation always follows one pattern: click, take the intent
 * the screen started, and build that activity; results from other screens are fed back with
 * receiveResult. The ImageFiles shadow decodes real pixels from picked images, so the crop can be
 * checked by colour. FontScreensTest reuses next, openSettings, pickRed and clickButton.
 */
package com.garnorel.photocaller.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.garnorel.photocaller.Other.Constant;
import com.garnorel.photocaller.Other.Settings;
import com.garnorel.photocaller.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SettingsTest.ImageFiles.class)
public class SettingsTest {

    /** Robolectric's MediaStore gives a blank 100x100 bitmap; this reads the image as a phone does. */
    @Implements(MediaStore.Images.Media.class)
    public static class ImageFiles {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // The stream is opened through the resolver that the screen passed in and is closed by
            // try-with-resources. decodeStream returns null when the data cannot be decoded.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE. The assertions on this file show it is where the screens under test
     * store the background type, colour and image URI.
     */
    private final SharedPreferences pref = app.getSharedPreferences("MyPref", 0);

    @Before
    public void freshSettings() {
        // Clears Settings' static store field, so values set by an earlier test are not visible to
        // this one.
        ReflectionHelpers.setStaticField(Settings.class, "store", null);
    }

    /** Builds the screen `from` started last, checking its class. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns. A second call without a new start
        // therefore gets a different intent, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs the whole launch sequence from create to visible, so the returned screen
        // has finished its first layout.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Opens Settings from the main menu's Settings entry. */
    static ActivityController<SettingsBackgroundActivity> openSettings() {
        // The menu is built without any intent, which is enough for its Settings entry to work.
        FirstMainMenuActivity menu = Robolectric.buildActivity(FirstMainMenuActivity.class).setup().get();
        menu.findViewById(R.id.rlSetting).performClick();
        return next(menu, SettingsBackgroundActivity.class);
    }

    static View preview(Activity settings) {
        return settings.findViewById(R.id.ll_keypad_bg);
    }

    static int resId(Drawable drawable) {
        // Returns the resource id the drawable was loaded from, which lets tests compare
        // backgrounds and icons with R.drawable values.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private void assertKeys(Activity settings, int theme) {
        int keyBg = resId(((ImageView) settings.findViewById(R.id.img_5_bg)).getDrawable());
        // Uses the "5" key as the sample. For theme 9 its background is expected to be fivee, not
        // button_selector[9]; the text colour always comes from button_txt_color for the theme.
        assertEquals(theme == 9 ? R.drawable.fivee : Constant.button_selector[theme], keyBg);
        assertEquals(app.getColor(Constant.button_txt_color[theme]),
                ((TextView) settings.findViewById(R.id.txt_5)).getCurrentTextColor());
    }

    /** Answers the gallery chooser with a picture, runs the crop screen it starts, returns its result. */
    private void pickAndCrop(Activity screen) throws Exception {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The screen should have asked for a chooser. The test answers it directly and never
        // resolves a real app.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // 300x200: red edges, and a centre square blue on its left half and green on its right.
        Bitmap image = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.RED);
        // clipRect narrows the existing clip. After both calls, x 0–50 and 250–300 are red, x
        // 50–150 is blue, and x 150–250 is green.
        canvas.clipRect(50, 0, 250, 200);
        canvas.drawColor(Color.GREEN);
        canvas.clipRect(50, 0, 150, 200);
        canvas.drawColor(Color.BLUE);
        // Written as a lossless PNG into the cache, so a plain file URI can stand for the picked
        // picture.
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The picked result makes the screen start the crop screen. Building it with setup() runs
        // the crop, and the screen finishes by itself, as the next line checks.
        Activity cropper = next(screen, CropImageActivity.class).get();
        assertTrue(cropper.isFinishing());
        // The crop result goes back to the screen that started it, matched to the request by the
        // cropper's own intent.
        shadowOf(screen).receiveResult(cropper.getIntent(), shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** The cropped background: the picked image's centre square. */
    private static void assertCroppedPick(Drawable background) {
        Bitmap bg = ((BitmapDrawable) background).getBitmap();
        assertEquals(200, bg.getWidth());
        assertEquals(200, bg.getHeight());
        // Bitmap x 20 and x 180 sit at picture x 70 and x 230, inside the blue and green bands.
        // The loose thresholds allow for resampling, and a low red value shows that the red edges
        // were cut away.
        int left = bg.getPixel(20, 100), right = bg.getPixel(180, 100);
        assertTrue(Color.blue(left) > 200 && Color.red(left) < 60);
        assertTrue(Color.green(right) > 200 && Color.red(right) < 60);
    }

    @Test
    public void previewShowsSavedBackgroundTypeAndTheme() {
        // Seeds a saved colour background and theme 3 before the screen opens, so the preview has
        // to read them back.
        pref.edit().putString("type", "COLOR").putInt("colorcode_image_1", 0xFF336699).commit();
        Settings.getInstance(app).setThemeNo(3);
        Activity settings = openSettings().get();
        assertEquals(0xFF336699, ((ColorDrawable) preview(settings).getBackground()).getColor());
        assertKeys(settings, 3);
        // An image that can no longer be read, or no saved type, gives the default background.
        pref.edit().putString("type", "BG").putString("resultUri_image_1", "file:///gone/Image-1.jpg").commit();
        // Each openSettings call builds a fresh menu and Settings screen, so every assertion sees
        // the preferences as they are at that moment.
        assertEquals(R.drawable.default_bg, resId(preview(openSettings().get()).getBackground()));
        pref.edit().remove("type").commit();
        assertEquals(R.drawable.default_bg, resId(preview(openSettings().get()).getBackground()));
    }

    @Test
    public void switchesFlipAndOpacityIsRestored() {
        Activity settings = openSettings().get();
        // img_check is the sound switch and img_check1 is the vibration switch; both start on.
        ImageView sound = settings.findViewById(R.id.img_check), vibration = settings.findViewById(R.id.img_check1);
        assertEquals(R.drawable.on, resId(sound.getDrawable()));
        sound.performClick();
        vibration.performClick();
        assertFalse(Settings.getInstance(app).getIsSound());
        assertFalse(Settings.getInstance(app).getIsVibretion());
        assertEquals(R.drawable.off, resId(sound.getDrawable()));
        assertEquals(R.drawable.off, resId(vibration.getDrawable()));

        ((SeekBar) settings.findViewById(R.id.seekBar)).setProgress(40);
        // With the progress set to 40, the overlay's alpha is 0.4, so the bar's progress becomes
        // the alpha divided by 100.
        assertEquals(0.4f, settings.findViewById(R.id.backgoundblack).getAlpha(), 0.001f);
        // A second screen must show the saved 40 on the bar and apply the same alpha straight
        // away.
        Activity again = openSettings().get();
        assertEquals(40, ((SeekBar) again.findViewById(R.id.seekBar)).getProgress());
        assertEquals(0.4f, again.findViewById(R.id.backgoundblack).getAlpha(), 0.001f);
    }

    @Test
    public void colourPickerOkSavesColourBackground() {
        ActivityController<SettingsBackgroundActivity> controller = openSettings();
        Activity settings = controller.get();
        // change_back1 opens the colour picker dialog, which pickRed then answers.
        settings.findViewById(R.id.change_back1).performClick();
        pickRed();
        assertEquals("COLOR", pref.getString("type", ""));
        assertEquals(Color.RED, pref.getInt("colorcode_image_1", 0));
        assertEquals(Color.RED, ((ColorDrawable) preview(settings).getBackground()).getColor());
        // The colour is saved to preferences and shown both in the preview and in the small colour
        // sample.
        assertEquals(Color.RED, ((ColorDrawable) settings.findViewById(R.id.imgColor).getBackground()).getColor());
        // The colour stays when the screen comes back from another one.
        controller.pause().resume();
        assertEquals(Color.RED, ((ColorDrawable) preview(settings).getBackground()).getColor());
    }

    @Test
    public void galleryPhotoIsCroppedAndBecomesBackground() throws Exception {
        Activity settings = openSettings().get();
        settings.findViewById(R.id.rl_select_photo).performClick();
        pickAndCrop(settings);
        assertEquals("BG", pref.getString("type", ""));
        // After a gallery pick, Settings closes and starts itself again. The cropped picture is
        // checked on that new screen.
        assertTrue(settings.isFinishing());
        Activity reopened = next(settings, SettingsBackgroundActivity.class).get();
        assertCroppedPick(preview(reopened).getBackground());
    }

    @Test
    public void pictureThatCannotBeSavedIsReportedAndKeepsTheBackground() throws Exception {
        // A file stands where the pictures folder should be, so no picture can be written there.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs creates the public pictures folder, and createNewFile must return true, so the
        // blocking file is new in this test.
        pictures.mkdirs();
        assertTrue(new File(pictures, "saved_images_1").createNewFile());
        // A colour background is saved first, so the test can show that the failed save leaves it
        // unchanged.
        pref.edit().putString("type", "COLOR").putInt("colorcode_image_1", Color.RED).commit();
        ActivityController<SettingsBackgroundActivity> controller = openSettings();
        controller.get().findViewById(R.id.rl_select_photo).performClick();
        pickAndCrop(controller.get());
        assertEquals("The picture could not be saved.", ShadowToast.getTextOfLatestToast());
        assertEquals("COLOR", pref.getString("type", ""));
        controller.get().findViewById(R.id.rl_Default_photo).performClick();
        PhotoActivity photos = next(controller.get(), PhotoActivity.class).get();
        // The toast record is cleared, so the next assertion can only pass because of a toast from
        // the photo screen.
        ShadowToast.reset();
        photos.findViewById(R.id.rlGallary).performClick();
        pickAndCrop(photos);
        assertEquals("The picture could not be saved.", ShadowToast.getTextOfLatestToast());
        assertEquals("COLOR", pref.getString("type", ""));
        // No image URI is stored after either failed save.
        assertFalse(pref.contains("resultUri_image_1"));
    }

    @Test
    public void turningTheCustomKeypadThemeOffShowsTheKeyBackgroundsAgain() {
        // Turning the custom keypad theme on hides the key backgrounds, as the next assertion
        // confirms.
        pref.edit().putString("keypadTheam", "Yes").commit();
        ActivityController<SettingsBackgroundActivity> controller = openSettings();
        assertEquals(View.GONE, controller.get().findViewById(R.id.img_5_bg).getVisibility());
        controller.get().findViewById(R.id.rl_select_theme).performClick();
        ThemeActivity themes = next(controller.get(), ThemeActivity.class).get();
        GridView grid = themes.findViewById(R.id.list_themes);
        // getView builds a new row view from the adapter, and clicking its image runs the
        // adapter's listener without the grid being laid out.
        grid.getAdapter().getView(4, null, grid).findViewById(R.id.img_theme).performClick();
        // Pausing and resuming makes Settings read the changed theme choice again.
        controller.pause().resume();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.img_5_bg).getVisibility());
        assertKeys(controller.get(), 4);
    }

    @Test
    public void themePickerMarksSavedThemeAndSetsTheTappedOne() {
        // With theme 9 saved, only row 9 in the picker should show the selection marker.
        Settings.getInstance(app).setThemeNo(9);
        ActivityController<SettingsBackgroundActivity> controller = openSettings();
        assertKeys(controller.get(), 9);
        controller.get().findViewById(R.id.rl_select_theme).performClick();
        ThemeActivity themes = next(controller.get(), ThemeActivity.class).get();
        GridView grid = themes.findViewById(R.id.list_themes);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View marker = grid.getAdapter().getView(i, null, grid).findViewById(R.id.img_select);
            assertEquals(i == 9 ? View.VISIBLE : View.GONE, marker.getVisibility());
        }
        grid.getAdapter().getView(4, null, grid).findViewById(R.id.img_theme).performClick();
        assertEquals("Theme Set Successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(themes.isFinishing());
        assertEquals(4, Settings.getInstance(app).getThemeNo());
        controller.pause().resume();
        assertKeys(controller.get(), 4);
    }

    @Test
    public void photoThemeBecomesBackgroundAndBackReturnsToSettings() {
        ActivityController<SettingsBackgroundActivity> controller = openSettings();
        controller.get().findViewById(R.id.rl_Default_photo).performClick();
        PhotoActivity photos = next(controller.get(), PhotoActivity.class).get();
        photos.findViewById(R.id.rlBack).performClick();
        // Back starts Settings again, which next checks. The photo screen stays usable afterwards,
        // so its grid is still tapped below.
        next(photos, SettingsBackgroundActivity.class);
        GridView grid = photos.findViewById(R.id.list_themes);
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.img_themePhoto).performClick();
        assertTrue(photos.isFinishing());
        assertEquals("photomain", pref.getString("type", ""));
        controller.pause().resume();
        // Photo theme 2's drawable becomes the preview background once Settings has resumed.
        assertEquals(Constant.photo_theme[2], resId(preview(controller.get()).getBackground()));
    }

    @Test
    public void photoScreenGalleryPhotoIsCroppedAndBecomesBackground() throws Exception {
        ActivityController<SettingsBackgroundActivity> controller = openSettings();
        controller.get().findViewById(R.id.rl_Default_photo).performClick();
        PhotoActivity photos = next(controller.get(), PhotoActivity.class).get();
        photos.findViewById(R.id.rlGallary).performClick();
        pickAndCrop(photos);
        assertEquals("BG", pref.getString("type", ""));
        // Both ways to a gallery picture, from Settings or from the photo screen, store type BG
        // and close the screen that made the pick.
        assertTrue(photos.isFinishing());
        controller.pause().resume();
        assertCroppedPick(preview(controller.get()).getBackground());
    }

    @Test
    public void widgetScreenOpensAndBackCloses() {
        Activity settings = openSettings().get();
        settings.findViewById(R.id.rl_select_widget).performClick();
        WidgetActivity widget = next(settings, WidgetActivity.class).get();
        widget.findViewById(R.id.rlBack).performClick();
        // Back closes the widget screen without starting another one.
        assertTrue(widget.isFinishing());
    }

    /** In the colour picker dialog, taps the full red swatch (first column, second row) and OK. */
    static void pickRed() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Runs pending main-thread work so the dialog is laid out and the picker has a real width
        // before it is measured.
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        // Follows each first child down until it reaches the ColorPickerView, whatever containers
        // wrap it.
        while (!(picker instanceof ColorPickerView)) {
            picker = ((ViewGroup) picker).getChildAt(0);
        }
        float cell = picker.getWidth() / 12f;
        // Touches at half a cell across and one and a half cells down, which is the centre of the
        // first column, second row, with each cell taken as a twelfth of the picker's width.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cell / 2, cell * 1.5f, 0));
        clickButton(dialog, android.R.id.button1);
    }

    static void clickButton(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        // Runs the work posted by the click, such as the listener and the dismiss, so callers see
        // its effects right away.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
