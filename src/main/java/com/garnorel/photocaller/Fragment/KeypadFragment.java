/*
 * Runs a dial-pad screen. The user builds a number with twelve keypad keys or by speech, the typed
 * text filters a list of the device's phone contacts, and a call button dials it. onCreateView
 * binds the views, loads cached theme values from shared preferences into the Comman statics,
 * reads all phone rows into contact_array and routes every key to onClick. Each key tap appends to
 * search_txt, and setvalues copies it into the search field, whose TextWatcher passes the text to
 * the list adapter's filter. On every onResume the keypad is restyled: either per-key photos under
 * a shared mask shape (setCustomTheme) or stock theme drawables (setTheme), over a background
 * taken from a stored image, a colour, a bundled photo or the default.
 */
package com.garnorel.photocaller.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garnorel.photocaller.Activity.Dailpad_ActivityMain;
import com.garnorel.photocaller.Adapter.KeypadListAdapter;
import com.garnorel.photocaller.Comman;
import com.garnorel.photocaller.Model.Contact;
import com.garnorel.photocaller.Other.Change_Fonts;
import com.garnorel.photocaller.Other.Constant;
import com.garnorel.photocaller.Other.Settings;
import com.garnorel.photocaller.Other.comman;
import com.garnorel.photocaller.R;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Handles its own clicks: onClick tells apart the twelve keys, backspace, both call triggers, the
 * font screen link and the search field by view id.
 */
public class KeypadFragment extends Fragment implements View.OnClickListener
{
    int index;
    /**
     * Root of the inflated layout; every view lookup in onCreateView goes through it.
     */
    View v;
    /**
     * These public static view references are reassigned by each onCreateView, so they point at
     * the most recently created keypad view.
     */
    public static TextView txt_ChangeFonts, txt_hash;
    public static TextView txt_star;
    private ImageView voice, textcolor;
    RelativeLayout rlCall;
    ListView list_keypad_contact;
    /**
     * Shows the number being entered; its text is the filter applied to the contact list.
     */
    public static EditText edit_txt_keypad_search;
    /**
     * Holds one Contact per phone-number row read by readcontacts, filled once per view creation.
     */
    ArrayList<Contact> contact_array;
    KeypadListAdapter adapter;
    /**
     * Click sound, created in onCreateView and released in onDestroyView; setvalues plays it when
     * sound is enabled.
     */
    MediaPlayer mp = null;
    /**
     * Digits and symbols typed so far, which the call buttons dial. It starts empty and grows by
     * one character per key tap.
     */
    String search_txt = "";
    public static TextView txt_0, txt_1, txt_2, txt_3, txt_4, txt_5, txt_6, txt_7, txt_8, txt_9,txt_no_contact;
    ImageView ibtn_back;
    Context context;
    ViewGroup container;
    LayoutInflater inflater;


    RelativeLayout ll_keypad_bg;

    /**
     * Request code that ties the speech recognizer's result to its branch in onActivityResult.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    ImageView img_0, img_1, img_2, img_3, img_4, img_5, img_6, img_7, img_8, img_9, img_star, img_hash;
    ImageView img_0_bg, img_1_bg, img_2_bg, img_3_bg, img_4_bg, img_5_bg, img_6_bg, img_7_bg, img_8_bg, img_9_bg, img_star_bg, img_hash_bg;
    ImageView img_keypad_call;
    Settings setting;
    /**
     * One mask frame per key; setCustomTheme clips all twelve to the same shape.
     */
    public static MaskableFrameLayout mask1,mask2,mask3,mask4,mask5,mask6,mask7,mask8,mask9,mask10,mask11,mask12;
    private FrameLayout fl_1;
    private Vibrator vibrator;

    /**
     * Builds the view and its listeners. Styling of keys and background is left to onResume, which
     * runs after this; only the overlay alpha is applied here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        this.container = container;
        this.inflater = inflater;

        v =inflater.inflate(R.layout.fragment_keypad, container, false);
        // Comman.pref is a static handle shared with other screens. setCustomTheme, setTheme and
        // onResume read it, so it has to be set here, before onResume, which the fragment
        // lifecycle guarantees.
        Comman.pref=getActivity().getSharedPreferences("MyPref",Context.MODE_PRIVATE);
        // Caches the gallery and camera background URIs and the background colour in Comman
        // statics. The theme methods read these cached copies rather than the preferences, so they
        // reflect the values as of this view's creation. A missing colour reads as 0, which as an
        // ARGB int is fully transparent.
        Comman.temp_resultUri_image_1 = Comman.pref.getString("resultUri_image_1", "");
        Comman.resultUri_cameraImage_1 = Comman.pref.getString("resultUri_cameraImage_1", "");
        Comman.temp_colorcode6e = Comman.pref.getString("colorcode6e", "");
        Comman.temp_colorcode_image_1 = Comman.pref.getInt("colorcode_image_1",0);
        // A second preferences file, separate from "MyPref", holds the overlay opacity.
        preferences = getActivity().getSharedPreferences("MyValue",Context.MODE_PRIVATE);
        // Reads the overlay alpha (0..1) that the settings slider stores under "Name" in
        // "MyValue", or 0 (no overlay) when none is stored, as the settings screen does.
        opacityNew = preferences.getFloat("Name",0);

        // The parent view group's context is kept for starting the font screen later.
        context = container.getContext();
        setting = Settings.getInstance(getActivity());
        list_keypad_contact = (ListView) v.findViewById(R.id.list_keypad);
        edit_txt_keypad_search = (EditText) v.findViewById(R.id.edit_txt_keypad_search);
        ll_keypad_bg = (RelativeLayout) v.findViewById(R.id.ll_keypad_bg);
        txt_no_contact=(TextView)v.findViewById(R.id.txt_no_contact);
        textcolor = v.findViewById(R.id.textcolor);
        rlCall = v.findViewById(R.id.rlCall);

        // Applies the stored opacity to the overlay view; for example 0.4 draws it 40% opaque over
        // the background.
        textcolor.setAlpha(opacityNew);
        txt_0 = (TextView) v.findViewById(R.id.txt_0);
        txt_1 = (TextView) v.findViewById(R.id.txt_1);
        txt_2 = (TextView) v.findViewById(R.id.txt_2);
        txt_3 = (TextView) v.findViewById(R.id.txt_3);
        txt_4 = (TextView) v.findViewById(R.id.txt_4);
        txt_5 = (TextView) v.findViewById(R.id.txt_5);
        txt_6 = (TextView) v.findViewById(R.id.txt_6);
        txt_7 = (TextView) v.findViewById(R.id.txt_7);
        txt_8 = (TextView) v.findViewById(R.id.txt_8);
        txt_9 = (TextView) v.findViewById(R.id.txt_9);
        voice = (ImageView) v.findViewById(R.id.voice);
        img_1_bg = (ImageView) v.findViewById(R.id.img_1_bg);

        txt_star = (TextView) v.findViewById(R.id.txt_star);
        ibtn_back = (ImageView) v.findViewById(R.id.ibtn_back);
        txt_ChangeFonts = (TextView) v.findViewById(R.id.txt_ChangeFonts);
        txt_hash = (TextView) v.findViewById(R.id.txt_hash);

        img_0 = (ImageView) v.findViewById(R.id.img_0);
        img_1 = (ImageView) v.findViewById(R.id.img_1);
        img_2 = (ImageView) v.findViewById(R.id.img_2);
        img_3 = (ImageView) v.findViewById(R.id.img_3);
        img_4 = (ImageView) v.findViewById(R.id.img_4);
        img_5 = (ImageView) v.findViewById(R.id.img_5);
        img_6 = (ImageView) v.findViewById(R.id.img_6);
        img_7 = (ImageView) v.findViewById(R.id.img_7);
        img_8 = (ImageView) v.findViewById(R.id.img_8);
        img_9 = (ImageView) v.findViewById(R.id.img_9);
        img_hash = (ImageView) v.findViewById(R.id.img_hash);
        img_star = (ImageView) v.findViewById(R.id.img_star);


        img_0_bg = (ImageView) v.findViewById(R.id.img_0_bg);
        img_1_bg = (ImageView) v.findViewById(R.id.img_1_bg);
        img_2_bg = (ImageView) v.findViewById(R.id.img_2_bg);
        img_3_bg = (ImageView) v.findViewById(R.id.img_3_bg);
        img_4_bg = (ImageView) v.findViewById(R.id.img_4_bg);
        img_5_bg = (ImageView) v.findViewById(R.id.img_5_bg);
        img_6_bg = (ImageView) v.findViewById(R.id.img_6_bg);
        img_7_bg = (ImageView) v.findViewById(R.id.img_7_bg);
        img_8_bg = (ImageView) v.findViewById(R.id.img_8_bg);
        img_9_bg = (ImageView) v.findViewById(R.id.img_9_bg);
        img_hash_bg = (ImageView) v.findViewById(R.id.img_hash_bg);
        img_star_bg = (ImageView) v.findViewById(R.id.img_star_bg);

        mask1 = (MaskableFrameLayout) v.findViewById(R.id.mask1);
        mask2 = (MaskableFrameLayout) v.findViewById(R.id.mask2);
        mask3 = (MaskableFrameLayout) v.findViewById(R.id.mask3);
        mask4 = (MaskableFrameLayout) v.findViewById(R.id.mask4);
        mask5 = (MaskableFrameLayout) v.findViewById(R.id.mask5);
        mask6 = (MaskableFrameLayout) v.findViewById(R.id.mask6);
        mask7 = (MaskableFrameLayout) v.findViewById(R.id.mask7);
        mask8 = (MaskableFrameLayout) v.findViewById(R.id.mask8);
        mask9 = (MaskableFrameLayout) v.findViewById(R.id.mask9);
        mask10 = (MaskableFrameLayout) v.findViewById(R.id.mask10);
        mask11 = (MaskableFrameLayout) v.findViewById(R.id.mask11);
        mask12 = (MaskableFrameLayout) v.findViewById(R.id.mask12);
        fl_1 = (FrameLayout) v.findViewById(R.id.fl_1);
        fl_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_txt = search_txt + "1";
                setvalues();
            }
        });


        // The call icon and its surrounding layout both dial, through two onClick branches that
        // behave the same.
        img_keypad_call = (ImageView) v.findViewById(R.id.img_keypad_call);




        img_keypad_call.setOnClickListener(this);
        rlCall.setOnClickListener(this);


        txt_ChangeFonts.setOnClickListener(this);


        // Backspace and the twelve key frames all route to onClick, which tells them apart by id.
        v.findViewById(R.id.img_keypad_backspace).setOnClickListener(this);

        v.findViewById(R.id.fl_0).setOnClickListener(this);
        v.findViewById(R.id.fl_1).setOnClickListener(this);
        v.findViewById(R.id.fl_2).setOnClickListener(this);
        v.findViewById(R.id.fl_3).setOnClickListener(this);
        v.findViewById(R.id.fl_4).setOnClickListener(this);
        v.findViewById(R.id.fl_5).setOnClickListener(this);
        v.findViewById(R.id.fl_6).setOnClickListener(this);
        v.findViewById(R.id.fl_7).setOnClickListener(this);
        v.findViewById(R.id.fl_8).setOnClickListener(this);
        v.findViewById(R.id.fl_9).setOnClickListener(this);
        v.findViewById(R.id.fl_star).setOnClickListener(this);
        v.findViewById(R.id.fl_hash).setOnClickListener(this);
        // create returns an already prepared player, so setvalues can call start() without a
        // prepare() step.
        mp = MediaPlayer.create(getActivity(), R.raw.buttonclick);


        // The list has to exist before readcontacts, which appends rows to it and builds the
        // adapter from it.
        contact_array = new ArrayList<>();

        // Fills contact_array and, when it has rows, attaches the adapter to the list.
        readcontacts();

        voice.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                promptSpeechInput();
            }
        });



        // From here on, every text change, whether from key taps, backspace or speech, re-filters
        // the contact list.
        edit_txt_keypad_search.addTextChangedListener(textwatcher);
        edit_txt_keypad_search.setSelection(0);
        edit_txt_keypad_search.requestFocus();




        ibtn_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                getActivity().finish();
            }
        });


        // Tapping the field hides the soft keyboard, since input comes from the on-screen keypad.
        edit_txt_keypad_search.setOnClickListener(this);

        // With no phone rows, the contact area is removed and a placeholder text is shown. This
        // check runs once per view creation, so contacts added later appear only after the view is
        // rebuilt.
        if (contact_array.isEmpty())
        {
            txt_no_contact.setVisibility(View.VISIBLE);
            v.findViewById(R.id.rl_contact_keypad).setVisibility(View.GONE);
        } else
        {
            txt_no_contact.setVisibility(View.GONE);
            v.findViewById(R.id.rl_contact_keypad).setVisibility(View.VISIBLE);
        }

        return v;
    }

    int value;

    /**
     * Applies the user-built keypad. It hides the theme button drawables so each key's photo
     * shows, picks the background by the stored "type", masks every photo with one shape and
     * colours the labels from the current theme.
     */
    private void setCustomTheme(){
        img_1_bg.setVisibility(View.GONE);
        img_2_bg.setVisibility(View.GONE);
        img_3_bg.setVisibility(View.GONE);
        img_4_bg.setVisibility(View.GONE);
        img_5_bg.setVisibility(View.GONE);
        img_6_bg.setVisibility(View.GONE);
        img_7_bg.setVisibility(View.GONE);
        img_8_bg.setVisibility(View.GONE);
        img_9_bg.setVisibility(View.GONE);
        img_0_bg.setVisibility(View.GONE);
        img_hash_bg.setVisibility(View.GONE);
        img_star_bg.setVisibility(View.GONE);


        // The stored type selects the background source; an unknown or missing type falls through
        // to default_bg.
        if (Comman.pref.getString("type", "").equals("BG"))
        {
            Drawable drawable = null;
            // Decodes the gallery image behind the content URI, and try-with-resources closes the
            // stream. openInputStream reports an unreadable URI with FileNotFoundException, which
            // is an IOException, so default_bg is used instead.
            try (InputStream bg = getActivity().getContentResolver().openInputStream(Uri.parse(Comman.temp_resultUri_image_1))) {

                drawable = Drawable.createFromStream(bg, Comman.temp_resultUri_image_1);
            } catch (IOException e) {
                drawable = getResources().getDrawable(R.drawable.default_bg);
            }

            ll_keypad_bg.setBackground(drawable);

        } else if (Comman.pref.getString("type", "").equals("COLOR"))
        {
            // Uses the cached ARGB int directly; for example 0xFF000000 paints opaque black.
            ll_keypad_bg.setBackgroundColor(Comman.temp_colorcode_image_1);
        }
        else if (Comman.pref.getString("type", "").equals("photomain")) {
            // getphoto() indexes the bundled photo backgrounds and must stay within the length of
            // Constant.photo_theme.
            ll_keypad_bg.setBackgroundResource(Constant.photo_theme[setting.getphoto()]);

        }else if (Comman.pref.getString("type", "").equals("CameraBG"))
        {
            Drawable drawable = null;
            // Same decoding and fallback as the gallery case, but from the camera image URI.
            try (InputStream bg = getActivity().getContentResolver().openInputStream(Uri.parse(Comman.resultUri_cameraImage_1))) {

                drawable = Drawable.createFromStream(bg, Comman.resultUri_cameraImage_1);
            } catch (IOException e) {
                drawable = getResources().getDrawable(R.drawable.default_bg);
            }

            ll_keypad_bg.setBackground(drawable);

        }else {
            ll_keypad_bg.setBackground(getResources().getDrawable(R.drawable.default_bg));

        }

            // Every mask gets the same shape, entry maskPos of Comman.MaskableFrameImageArray;
            // with no stored position, entry 0 is used.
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

        // key "10" is the hash key, "11" the zero key, "12" the star key
        String json = Comman.pref.getString("hashBitmap","oopsDintWork");
        // TypeToken captures the generic HashMap<String,String> type, which Gson needs because a
        // plain class literal loses the type arguments.
        Type type=new TypeToken<HashMap<String,String>>(){}.getType();
        Gson gson=new Gson();

        if (!json.equals("oopsDintWork")){
            HashMap<String,String> retrievedMap=gson.fromJson(json,type);
            // A key without an entry keeps whatever image it already had; for example, a map
            // holding only "5" changes just img_5.
            if (retrievedMap.get("1")!=null){
                img_1.setImageURI(Uri.parse(retrievedMap.get("1")));
            }
            if (retrievedMap.get("2")!=null){
                img_2.setImageURI(Uri.parse(retrievedMap.get("2")));
            }
            if (retrievedMap.get("3")!=null){
                img_3.setImageURI(Uri.parse(retrievedMap.get("3")));
            }
            if (retrievedMap.get("4")!=null){
                img_4.setImageURI(Uri.parse(retrievedMap.get("4")));
            }
            if (retrievedMap.get("5")!=null){
                img_5.setImageURI(Uri.parse(retrievedMap.get("5")));
            }
            if (retrievedMap.get("6")!=null){
                img_6.setImageURI(Uri.parse(retrievedMap.get("6")));
            }
            if (retrievedMap.get("7")!=null){
                img_7.setImageURI(Uri.parse(retrievedMap.get("7")));
            }
            if (retrievedMap.get("8")!=null){
                img_8.setImageURI(Uri.parse(retrievedMap.get("8")));
            }
            if (retrievedMap.get("9")!=null){
                img_9.setImageURI(Uri.parse(retrievedMap.get("9")));
            }
            if (retrievedMap.get("10")!=null){
                img_hash.setImageURI(Uri.parse(retrievedMap.get("10")));
            }
            if (retrievedMap.get("11")!=null){
                img_0.setImageURI(Uri.parse(retrievedMap.get("11")));
            }
            if (retrievedMap.get("12")!=null){
                img_star.setImageURI(Uri.parse(retrievedMap.get("12")));
            }

        }



        // The current theme number indexes Constant.button_txt_color, and the same colour goes to
        // all twelve labels.
        txt_0.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_1.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_2.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_3.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_4.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_5.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_6.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_7.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_8.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_9.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_hash.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_star.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
    }


    /**
     * Hides the keyboard for the activity's focused view. A view must hold focus, since its window
     * token identifies the input to close.
     */
    public static void hideSoftKeyboard(Activity activity)
    {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }



    /**
     * Applies a stock theme. It hides the per-key photo views so the theme button drawables show,
     * sets the background exactly as setCustomTheme does, then assigns button drawables and label
     * colours by theme number.
     */
    public void setTheme()
    {
        img_1.setVisibility(View.GONE);
        img_2.setVisibility(View.GONE);
        img_3.setVisibility(View.GONE);
        img_4.setVisibility(View.GONE);
        img_5.setVisibility(View.GONE);
        img_6.setVisibility(View.GONE);
        img_7.setVisibility(View.GONE);
        img_8.setVisibility(View.GONE);
        img_9.setVisibility(View.GONE);
        img_0.setVisibility(View.GONE);
        img_star.setVisibility(View.GONE);
        img_hash.setVisibility(View.GONE);

        if (Comman.pref.getString("type", "").equals("BG"))
        {
            Drawable drawable = null;
            try (InputStream bg = getActivity().getContentResolver().openInputStream(Uri.parse(Comman.temp_resultUri_image_1))) {

                drawable = Drawable.createFromStream(bg, Comman.temp_resultUri_image_1);
            } catch (IOException e) {
                drawable = getResources().getDrawable(R.drawable.default_bg);
            }

            ll_keypad_bg.setBackground(drawable);

        } else if (Comman.pref.getString("type", "").equals("COLOR"))
        {
            ll_keypad_bg.setBackgroundColor(Comman.temp_colorcode_image_1);
        }
        else if (Comman.pref.getString("type", "").equals("photomain")) {
            ll_keypad_bg.setBackgroundResource(Constant.photo_theme[setting.getphoto()]);

        }else if (Comman.pref.getString("type", "").equals("CameraBG"))
        {
            Drawable drawable = null;
            try (InputStream bg = getActivity().getContentResolver().openInputStream(Uri.parse(Comman.resultUri_cameraImage_1))) {

                drawable = Drawable.createFromStream(bg, Comman.resultUri_cameraImage_1);
            } catch (IOException e) {
                drawable = getResources().getDrawable(R.drawable.default_bg);
            }

            ll_keypad_bg.setBackground(drawable);

        }else {
            ll_keypad_bg.setBackground(getResources().getDrawable(R.drawable.default_bg));

        }

        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        Log.d("ContentValues", "setTheme: hfhu"+setting.getThemeNo());

        // Theme 9 has a separate drawable for each key. Every other theme uses one selector
        // drawable for all twelve keys, found by theme number in Constant.button_selector.
        if (setting.getThemeNo() == 9) {
                img_1_bg.setImageResource(R.drawable.onee);
                img_2_bg.setImageResource(R.drawable.twoo);
                img_3_bg.setImageResource(R.drawable.three);
                img_4_bg.setImageResource(R.drawable.fourr);
                img_5_bg.setImageResource(R.drawable.fivee);
                img_6_bg.setImageResource(R.drawable.sixx);
                img_7_bg.setImageResource(R.drawable.savenn);
                img_8_bg.setImageResource(R.drawable.eightt);
                img_9_bg.setImageResource(R.drawable.ninee);
                img_star_bg.setImageResource(R.drawable.tenn);
                img_0_bg.setImageResource(R.drawable.zoroo);
                img_hash_bg.setImageResource(R.drawable.hass);
            }else {
                img_0_bg.setImageResource(Constant.button_selector[setting.getThemeNo()]);
                img_1_bg.setImageResource(Constant.button_selector[setting.getThemeNo()]);
                img_2_bg.setImageResource(Constant.button_selector[setting.getThemeNo()]);
                img_3_bg.setImageResource(Constant.button_selector[setting.getThemeNo()]);
                img_4_bg.setImageResource(Constant.button_selector[setting.getThemeNo()]);
                img_5_bg.setImageResource(Constant.button_selector[setting.getThemeNo()]);
                img_6_bg.setImageResource(Constant.button_selector[setting.getThemeNo()]);
                img_7_bg.setImageResource(Constant.button_selector[setting.getThemeNo()]);
                img_8_bg.setImageResource(Constant.button_selector[setting.getThemeNo()]);
                img_9_bg.setImageResource(Constant.button_selector[setting.getThemeNo()]);
                img_star_bg.setImageResource(Constant.button_selector[setting.getThemeNo()]);
                img_hash_bg.setImageResource(Constant.button_selector[setting.getThemeNo()]);

            }


        txt_0.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_1.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_2.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_3.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_4.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_5.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_6.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_7.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_8.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_9.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_hash.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_star.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));

    }

    /**
     * Loads every phone-number row from the contacts provider into contact_array, in the
     * provider's primary sort order, and hands the list to a KeypadListAdapter.
     */
    public void readcontacts()
    {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // The query returns one row per phone number, so a contact with two numbers yields two
        // entries. The cursor indexes below follow this projection: 0 is the name, 1 the photo
        // URI, 2 the number and 3 the photo id.
        Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.PHOTO_URI, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_ID,}, null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
        // moveToFirst returns false on an empty result, so the loop is skipped and the list stays
        // empty.
        if (cursor.moveToFirst())
        {
            do
            {
                String name = cursor.getString(0);
                String phoneno = cursor.getString(2);
                String image_uri = cursor.getString(1);
                long photoid = cursor.getLong(3);

                Contact contact = new Contact();

                contact.setName(name);
                contact.setNumber(phoneno);
                contact.setImageUri(image_uri);
                contact.setphotoid(photoid);

                contact_array.add(contact);

            } while (cursor.moveToNext());
        }
        cursor.close();

        // The adapter is built even for an empty list, so the text watcher has one to filter; it
        // is attached to the list only when there are rows.
        adapter = new KeypadListAdapter(getActivity(), contact_array);

        if (contact_array != null && contact_array.size() > 0)
        {
            list_keypad_contact.setAdapter(adapter);
            // Scrolls to the last row, at index getCount() - 1; for example, with 120 rows it
            // scrolls to position 119.
            list_keypad_contact.smoothScrollToPosition(adapter.getCount() - 1);
        }

    }

    /**
     * Pushes search_txt into the field, moves the cursor to its end and plays the click sound when
     * the sound setting is on. setText fires the text watcher, so the list filter follows. For
     * example, search_txt "98" plus a tap on 7 shows "987" and filters by it.
     */
    public void setvalues() {
        edit_txt_keypad_search.setText(search_txt);
        edit_txt_keypad_search.setSelection(edit_txt_keypad_search.length());
        Log.d("ContentValues", "setvalues: jbgiubf" + edit_txt_keypad_search);
        if (setting.getIsSound())
        {
            mp.start();
        } else {
            Log.i("media player", "nothing to do");
        }
    }

    @Override
    public void onClick(View view)
    {
        // Dispatches on the tapped view's id; an id not listed matches no case and nothing
        // happens.
        switch (view.getId())
        {
            case R.id.edit_txt_keypad_search:
                hideSoftKeyboard(getActivity());
                break;

            case R.id.img_keypad_backspace: {

                //backspace

                String current = edit_txt_keypad_search.getText().toString();

                if (current.length() > 0) {
                    current = current.substring(0, current.length() - 1);
                    edit_txt_keypad_search.setText(current);
                    search_txt = current;
                    edit_txt_keypad_search.setSelection(edit_txt_keypad_search.length());
                }
                break;
            }

            // Each key case appends one character to search_txt and calls setvalues; '#' and '*'
            // are appended just like digits.
            case R.id.fl_0:
                search_txt = search_txt + "0";
                setvalues();

                break;

            case R.id.fl_1:
                search_txt = search_txt + "1";
                setvalues();
                break;
            case R.id.fl_2:
                search_txt = search_txt + "2";
                setvalues();
                break;
            case R.id.fl_3:
                search_txt = search_txt + "3";
                setvalues();
                break;
            case R.id.fl_4:
                search_txt = search_txt + "4";
                setvalues();
                break;
            case R.id.fl_5:
                search_txt = search_txt + "5";
                setvalues();
                break;
            case R.id.fl_6:
                search_txt = search_txt + "6";
                setvalues();
                break;
            case R.id.fl_7:
                search_txt = search_txt + "7";
                setvalues();
                break;
            case R.id.fl_8:
                search_txt = search_txt + "8";
                setvalues();
                break;
            case R.id.fl_9:
                search_txt = search_txt + "9";
                setvalues();
                break;
            case R.id.fl_hash:
                search_txt = search_txt + "#";
                setvalues();
                break;
            case R.id.fl_star:
                search_txt = search_txt + "*";
                setvalues();
                break;
            case R.id.txt_ChangeFonts: {
                // Opens the font chooser. When the user returns, onResume runs again and reapplies
                // the theme.
                Intent intent = new Intent(context, Change_Fonts.class);
                startActivity(intent);
                break;
            }
            case R.id.img_keypad_call:
                // An empty number shows a toast instead of dialing.
                if (search_txt.length() > 0) {
                    // ACTION_CALL places the call without a confirmation screen and needs
                    // CALL_PHONE. MY_CALL_PERMISSIONS_REQUEST tags the permission request; until
                    // it is granted no call starts (the system would refuse it).
                    comman.checkAndSetPermission(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, MY_CALL_PERMISSIONS_REQUEST);
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intentCall = new Intent(Intent.ACTION_CALL);
                    // The tel: URI carries search_txt exactly as typed, for example "tel:987".
                    intentCall.setData(Uri.parse("tel:" + search_txt));
                    startActivity(intentCall);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter number.", Toast.LENGTH_LONG).show();
                }


                break;
            // Mirrors the call icon branch above: same empty check, permission check and dial.
            case R.id.rlCall:
                if (search_txt.length() > 0) {
                    comman.checkAndSetPermission(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, MY_CALL_PERMISSIONS_REQUEST);
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intentCall = new Intent(Intent.ACTION_CALL);
                    intentCall.setData(Uri.parse("tel:" + search_txt));
                    startActivity(intentCall);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter number.", Toast.LENGTH_LONG).show();
                }


                break;
        }

    }
    /**
     * Request code sent along with the CALL_PHONE permission request.
     */
    private final static int MY_CALL_PERMISSIONS_REQUEST = 1;


    /** Releases the click sound's player; onCreateView makes a new one with the next view. */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Skips the release when no player was created.
        if (mp != null) {
            mp.release();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Runs on every return to the screen, so theme choices saved elsewhere are applied.
        // "keypadTheam" set to "Yes" selects the photo keypad; anything else, including a missing
        // value, selects the stock theme.
        if (Comman.pref.getString("keypadTheam","No").equals("Yes")){
            setCustomTheme();
        }else {
            setTheme();
        }

        // Keeps the soft keyboard closed when the screen comes back, since the keypad supplies the
        // input.
        hideSoftKeyboard(getActivity());
    }


    /**
     * Showing google speech input dialog
     * */
    private void promptSpeechInput() {
        // Asks for free-form recognition in the device's default locale, with the prompt text
        // taken from string resources.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,  getString(R.string.speech_prompt));
        try {
            // The result arrives in onActivityResult under REQ_CODE_SPEECH_INPUT. A device with no
            // speech recognizer throws ActivityNotFoundException, which is shown as a toast.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receiving speech input
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Cancelled or empty results are ignored.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The first entry is the recognizer's best match, and setting it fires the
                    // text watcher to filter the list. search_txt is not updated here; it changes
                    // only through key taps and backspace.
                    edit_txt_keypad_search.setText(result.get(0));
                }
                break;
            }
        }
    }

    Activity temp=new Dailpad_ActivityMain();

    float opacity = 0;
    /**
     * Filters the contact list on every text change; only onTextChanged does any work. adapter is
     * null only until readcontacts has run.
     */
    private  TextWatcher textwatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            if (adapter != null)
            {
                // Filter.filter does its matching off the main thread and updates the list when it
                // finishes, so results can trail quick typing briefly.
                adapter.getFilter().filter(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    };
    /**
     * Overlay alpha read in onCreateView from the "MyValue" preferences.
     */
    float opacityNew;
    SharedPreferences preferences;
}
