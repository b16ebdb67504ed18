/*
 * Entry screen with Start, Rate, Share and More buttons plus an exit dialog, and the first place
 * runtime permissions are asked for. When Const.cf is "true" it shows a dialog that cannot be
 * cancelled, whose button opens Const.curl. Otherwise it loads and shows an interstitial and a
 * large banner, and requests each listed permission not yet granted. Start opens
 * FirstMainMenuActivity once the storage read permission is held, either at once or through
 * onRequestPermissionsResult after a request made with REQUEST_START_PERMISSIONS. Back opens the
 * exit dialog instead of leaving.
 */
package com.garnorel.photocaller.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garnorel.photocaller.AdsFlowWise.AllBannerAds;
import com.garnorel.photocaller.AdsFlowWise.AllIntertitial;
import com.garnorel.photocaller.AdsFlowWise.Const;
import com.garnorel.photocaller.R;
import com.garnorel.photocaller.SE.MoreActivity;
import com.garnorel.photocaller.SE.ThanksActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends AppCompatActivity {
    RelativeLayout rlStart;
    LinearLayout lyRate, lyShare, lyMore;
    static final int PICK_CONTACT = 1345;
    private Dialog dialog;
    /**
     * Request code for the Start button's request; onRequestPermissionsResult acts only on this
     * code, not on the 1000 used in checkAndRequestPermissions.
     */
    private static final int REQUEST_START_PERMISSIONS = 725;
    private ImageView ratingbar;
    private TextView mtv_exit_yes, mtv_exit_no;
    FrameLayout MainContainer,native_add;

    /**
     * Requested together when Start is tapped. Only the first entry, READ_EXTERNAL_STORAGE, is
     * checked to decide whether to ask, so it must stay first.
     */
    private String[] PERMISSIONS = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_SMS,
            Manifest.permission.CALL_PHONE

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // matches needs the whole string to fit "true" as a regex, so "True" or " true" take the
        // normal path.
        if (Const.cf.matches("true")) {
            final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.dig_rd);
            // The dialog cannot be cancelled and its button does not dismiss it, so it stays up
            // after the link opens.
            dialog.setCancelable(false);
            dialog.findViewById(R.id.down).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(Const.curl));
                    startActivity(intent);

                }
            });
            dialog.show();
        } else {
            AllIntertitial.loadAds(this);
            AllIntertitial.showAds(this);
            FrameLayout MainContainer = (FrameLayout) findViewById(R.id.MainContainer);
            ImageView img_square = (ImageView) findViewById(R.id.img_square);
            AllBannerAds.Large_Banner(StartActivity.this, MainContainer, img_square);
            // Asks for the missing permissions up front with code 1000; the result is not used
            // here.
            checkAndRequestPermissions();
        }

        // init runs on both paths, so the button fields are set before the listeners below use
        // them.
        init();
        rlStart.setOnClickListener(v ->
        {
           // Runtime permission checks apply from API 23; older versions grant them at install, so
           // the menu opens directly.
           if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
           {
               // If READ_EXTERNAL_STORAGE is already granted, this opens the menu at once.
               // Otherwise it requests all of PERMISSIONS with code REQUEST_START_PERMISSIONS.
               checkPermissionToExecute(PERMISSIONS, REQUEST_START_PERMISSIONS);
           }
            else
            {
                startActivity(new Intent(StartActivity.this, FirstMainMenuActivity.class));
            }

        });

        lyShare.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            // The shared text is a fixed recommendation with the app's store listing.
            intent.putExtra(android.content.Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" +
                    "https://play.google.com/store/apps/details?id=com.garnorel.photocaller\n\n");
            startActivity(Intent.createChooser(intent, "choose one"));
        });

        lyRate.setOnClickListener(v -> {
            // Opens the app's store page through the market scheme; if no app handles it, a toast
            // is shown instead of crashing.
            Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            try {
                startActivity(marketIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(StartActivity.this, " Unable to find market app", Toast.LENGTH_LONG).show();
            }
        });

        lyMore.setOnClickListener(v -> {
            // No network and empty Const.crossPlatformData show the same toast; MoreActivity opens
            // only when both checks pass.
            if (!isNetworkAvailable() || Const.crossPlatformData.isEmpty()) {
                Toast.makeText(StartActivity.this, "Check Your Internet Connection. ", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(StartActivity.this, MoreActivity.class);
                startActivity(intent);
            }
        });

    }

    private void init() {
        rlStart = findViewById(R.id.rlStart);
        lyRate = findViewById(R.id.lyRate);
        lyShare = findViewById(R.id.lyShare);
        lyMore = findViewById(R.id.lyMore);


    }

    /**
     * Looks only at the active network; a null network, or one not yet connected, counts as
     * offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Checks permissions[0] alone. With READ_EXTERNAL_STORAGE granted but CAMERA denied, the menu
     * opens at once and nothing is requested. When it is missing, the whole array is requested and
     * navigation waits for onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void checkPermissionToExecute(String[] permissions, int requestCode) {
        //Check for permission
        Boolean permissionRequired = false;

        if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            permissionRequired = true;
        }
        // If permission required, request it
        if (permissionRequired) {
            requestPermissions(permissions, requestCode);
        } else {

            startActivity(new Intent(StartActivity.this, FirstMainMenuActivity.class));
            return;


        }
    }


    /** Opens the menu once the storage permission that Start asked for is granted. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, hence the length check. Only
        // the first result, for PERMISSIONS[0], decides, so denying the others still opens the
        // menu.
        if (requestCode == REQUEST_START_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(StartActivity.this, FirstMainMenuActivity.class));
        }
    }

    /**
     * Collects each listed permission not yet granted and asks for them in one request with code
     * 1000; returns true only when none was missing.
     */
    public boolean checkAndRequestPermissions() {
        int permissionReadExternal = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionWriteExternal = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionPhoneState = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE);
        int externalstorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int idioSetting = ContextCompat.checkSelfPermission(this, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int contractRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        int ctractWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);
        int locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int recordAudio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int writeSms = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_SMS");
        int readSms = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS);
        int callPhone = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);


        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionWriteExternal != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionReadExternal != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permissionPhoneState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (externalstorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (contractRead != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
        }
        if (ctractWrite != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_CONTACTS);
        }
        if (idioSetting != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
        }
        if (writeSms != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.WRITE_SMS");
        }
        if (readSms != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_SMS);
        }
        if (callPhone != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
        }

        // Nothing is requested when the list is empty.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1000);
            return false;
        }
        return true;
    }

    /**
     * Builds a new exit dialog each time back is pressed, with a large banner, an animated rating
     * image that opens the store page, and Yes and No buttons. It cannot be cancelled, so only Yes
     * or No closes it.
     */
    private void openExitDialog() {
        dialog = new Dialog(StartActivity.this);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        FrameLayout MainContainer = (FrameLayout) dialog.findViewById(R.id.MainContainer);
        ImageView img_square = (ImageView) dialog.findViewById(R.id.img_square);
        AllBannerAds.Large_Banner(StartActivity.this, MainContainer, img_square);
        // The child views are looked up after show; the content view is already set, so
        // findViewById finds them.
        dialog.show();
        ratingbar = dialog.findViewById(R.id.ratingbar);
        ratingbar.setOnClickListener(view -> {
            Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            try {
                startActivity(marketIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(StartActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
            }
        });
        // Glide plays the raw rating resource into the same ImageView that carries the click
        // listener.
        Glide.with(this).load(R.raw.s_rating).into((ImageView) dialog.findViewById(R.id.ratingbar));
        mtv_exit_yes = dialog.findViewById(R.id.tv_exit_yes);
        mtv_exit_no = dialog.findViewById(R.id.tv_exit_no);

        mtv_exit_yes.setOnClickListener(view -> {
            // With no cross-promotion data, Yes closes this activity and every activity below it
            // in the task; otherwise it goes to ThanksActivity.
            if (Const.crossPlatformData.isEmpty()) {
                dialog.dismiss();
                finishAffinity();
            } else {
                dialog.dismiss();
                startActivity(new Intent(StartActivity.this, ThanksActivity.class));
            }
        });
        mtv_exit_no.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }
    /**
     * Back never leaves directly; the exit dialog decides.
     */
    @Override
    public void onBackPressed() {
        openExitDialog();
    }





}
