/*
 * Lets the user pick a background picture from the PhotoAdapter grid or from the gallery. The
 * gallery path runs as follows. An ACTION_GET_CONTENT chooser returns with PICK_IMAGE, and
 * onActivityResult passes the chosen URI to the CropImage screen. The cropped result is decoded to
 * a bitmap, and its URI is stored in Glob.resultUri_image_1. The bitmap is written as a JPEG under
 * Pictures/saved_images_1, the file's URI is recorded in Comman.imageuribg and in preferences with
 * type "BG", and the activity finishes. Back opens SettingsBackgroundActivity.
 */
package com.garnorel.photocaller.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garnorel.photocaller.Adapter.PhotoAdapter;
import com.garnorel.photocaller.AdsFlowWise.AllBannerAds;
import com.garnorel.photocaller.AdsFlowWise.AllIntertitial;
import com.garnorel.photocaller.Comman;
import com.garnorel.photocaller.Other.Glob;
import com.garnorel.photocaller.Other.Settings;
import com.garnorel.photocaller.R;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class PhotoActivity extends AppCompatActivity {
    GridView list_themes;
    PhotoAdapter adapter;
    Settings settings;
    RelativeLayout rlBack,rlGallary;
    /**
     * Lets onActivityResult tell the gallery result apart from the crop result, so it must differ
     * from CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private static final int PICK_IMAGE = 1001;
    FrameLayout native_add,MainContainer;
    private Bitmap bitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);

        AllIntertitial.loadAds(this);
        AllIntertitial.showAds(this);

        ImageView img_square = findViewById(R.id.img_square);
        FrameLayout MainContainer = findViewById(R.id.MainContainer);
        // Two banners are placed: one in MainContainer with img_square, and a second in the ban
        // frame.
        AllBannerAds.Small_Banner(PhotoActivity.this, MainContainer, img_square);

        FrameLayout add_ban = findViewById(R.id.ban);
        AllBannerAds.Small_Banner(this, add_ban);

        settings = Settings.getInstance(this);
        list_themes = (GridView) this.findViewById(R.id.list_themes);
        adapter = new PhotoAdapter(this, this);
        list_themes.setAdapter(adapter);

        rlBack=(RelativeLayout)findViewById(R.id.rlBack);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rlGallary=(RelativeLayout)findViewById(R.id.rlGallary);
        rlGallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The two request-code checks are independent, and resultCode is not checked for
        // PICK_IMAGE. If the picker is cancelled, data can be null; getData() then throws and the
        // empty catch ends the flow with nothing started.
        if (requestCode == PICK_IMAGE) {
            try {
                Uri filePath = data.getData();
                // Opens the crop screen, whose result comes back here with
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity(filePath)

                        .start(this);
            } catch (Exception e) {

            }



        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            try {
                // Any failure while reading the crop result is caught below and ends the flow
                // without saving or finishing.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);

                    } catch (IOException e) {
                        // A crop that cannot be decoded leaves no bitmap, so the save below fails.
                        bitmap = null;
                    }

                    // Glob keeps the cropped image's URI, while the URI of the saved copy goes to
                    // Comman.imageuribg in saveImageToExternalStorage.
                    Glob.resultUri_image_1=result.getUri();
                    saveImageToExternalStorage(bitmap);
                    // The activity finishes whether or not the save worked, because
                    // saveImageToExternalStorage handles its own errors.
                    finish();

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                }
            } catch (Exception e) {

            }

        }
    }
    /**
     * Writes the bitmap as a JPEG with a random name in the public Pictures directory. It records
     * the file URI in Comman and in preferences, then asks the media scanner to index the file.
     */
    private void saveImageToExternalStorage(Bitmap finalBitmap) {

        String root = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root + "/saved_images_1");
        // mkdirs returns false when the folder already exists; the result is not checked.
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        // nextInt(10000) gives 0 to 9999. For example, n = 4271 gives "Image-4271.jpg", so at most
        // 10000 distinct names exist.
        n = generator.nextInt(n);
        String fname = "Image-" + n + ".jpg";
        File file = new File(myDir, fname);
        // Set before the write, so imageuribg points at this path even if the write then fails.
        Comman.imageuribg=Uri.fromFile(file);

        // A file with the same random name is deleted first, so a name collision replaces the
        // older image.
        if (file.exists()) file.delete();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90. A null bitmap throws here, and the catch below reports it.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            // Both keys are written and committed synchronously, only once the JPEG is written.
            Comman.editor = Comman.pref.edit();
            Comman.editor.putString("resultUri_image_1", String.valueOf(Comman.imageuribg)).commit();
            Comman.editor.putString("type", "BG").commit();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "The picture could not be saved.", Toast.LENGTH_SHORT).show();
        }

        // The scan runs even if the write failed. It makes the file visible to gallery apps; the
        // callback only logs the path and URI.
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Starts SettingsBackgroundActivity without calling finish or super, so this activity
        // stays in the back stack under it.
        Intent i = new Intent(PhotoActivity.this, SettingsBackgroundActivity.class);
        startActivity(i);

    }


}
