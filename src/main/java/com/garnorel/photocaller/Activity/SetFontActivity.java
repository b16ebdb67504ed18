/*
 * Lets the user type a short caption, pick one of the bundled asset fonts from a three-column grid
 * and pick a text colour, then renders the caption into a bitmap sticker for the settings
 * background screen. onCreate restores the last saved font file name and colour from SharedPrefs.
 * The font grid and the colour dialog update the preview TextView. Done writes the choice back to
 * SharedPrefs and to static fields on Share, then returns to SettingsBackgroundActivity. noChanges
 * starts true after setup and is cleared by a font or colour pick, which decides whether back
 * leaves at once or asks to save first.
 */
package com.garnorel.photocaller.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorel.photocaller.Adapter.FontAdapter;
import com.garnorel.photocaller.Class.SharedPrefs;
import com.garnorel.photocaller.Model.FontModel;
import com.garnorel.photocaller.R;
import com.garnorel.photocaller.Shared.DrawableSticker;
import com.garnorel.photocaller.Shared.Share;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.ArrayList;

public class SetFontActivity extends Activity implements View.OnClickListener {

    /**
     * Holds this activity so the back prompt's AlertDialog.Builder has a context; it is set in
     * onCreate before anything reads it.
     */
    Activity act;
    /**
     * Colour from the picker's ok button. It stays 0 until then, and 0 is read in both save paths
     * as no pick, so savedTextColor is stored instead.
     */
    int pickedColor;
    /**
     * Colour loaded from the "font_color_text" preference, white when none is saved; it is written
     * back on save when no new colour was picked.
     */
    int savedTextColor;
    public TextView et_text;
    private ImageView iv_color, iv_done, ibtn_back;

    boolean textChanged = false;
    /**
     * Set true by the picker's ok button and false by its cancel button.
     */
    boolean colorPicked = false;
    int selectedFontIndex = -1;
    /**
     * While false, a font or colour pick clears noChanges; initView sets it false.
     */
    boolean fontSelectedOnce = false;
    /**
     * True once onCreate finishes setup; while true, back leaves without asking to save.
     */
    boolean noChanges = false;
    private LinearLayout toolbar;
    private FontAdapter fontAdapter;
    private RecyclerView rv_font;

    /**
     * Asset base names without extension. A grid position indexes this array and the file loaded
     * is the lowercased name plus ".ttf", so "h2" becomes "h2.ttf"; the order must match the
     * FontModel list built in initView.
     */
    public String[] font_array = {"6","ardina_script", "coventry_garden_nf", "font6", "font10", "font16", "g", "h", "h2",
            "h3", "h6", "h7", "h8", "h15", "h20", "m", "o", "saman"};

    /**
     * One FontModel per font_array entry, in the same order, backing the grid adapter.
     */
    private ArrayList<FontModel> list = new ArrayList<>();

    @SuppressLint("WrongConstant")
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_set_font_new);
        act = this;

        ((TextView)findViewById(R.id.textView3)).setText(Share.FontTitle);

        et_text = (TextView) findViewById(R.id.et_text);
        // Caps the caption at 20 characters, well under the 40-character line split in
        // createBitmapFromLayoutWithText.
        et_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        iv_color = (ImageView) findViewById(R.id.iv_color);
        iv_done = (ImageView) findViewById(R.id.iv_done);
        ibtn_back = (ImageView) findViewById(R.id.ibtn_back);
        rv_font = (RecyclerView) findViewById(R.id.rv_font);
        // Three fonts per row.
        rv_font.setLayoutManager(new GridLayoutManager(this, 3));
        // This pink is replaced a few lines below by the saved colour, or white.
        et_text.setTextColor(Color.parseColor("#FD9DBD"));
        et_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Done on the soft keyboard only hides the keyboard here.
                if (actionId == EditorInfo.IME_ACTION_DONE) {    // Done button pressed
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Enter keys arrive with a non-null KeyEvent, while plain IME actions may pass
                // null, hence the null check.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // enter key pressed
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_text.getWindowToken(), 0);

                }

                // Returning false leaves the action unconsumed, so the TextView still does its own
                // handling.
                return false;
            }
        });

        // The stored value is a full asset file name with extension; the default "h2.ttf" is used
        // until Done or the save prompt writes one.
        String font_effect = SharedPrefs.getString(this, "font_text", "h2.ttf");
        Log.e("TAG", "FONT_STYLE==>>" + font_effect);
        Typeface myFont;

        // A missing or unreadable asset throws; the exception is swallowed and the preview keeps
        // its current typeface.
        try {
            myFont = Typeface.createFromAsset(this.getAssets(), font_effect);
            et_text.setTypeface(myFont);
        } catch (Exception e) {
            e.getMessage();
        }

        // The saved colour overrides the pink set above; white when nothing is saved.
        savedTextColor = SharedPrefs.getInt(this, "font_color_text", Color.parseColor("#ffffff"));
        try {
            et_text.setTextColor(savedTextColor);
        } catch (Exception e) {
            e.getMessage();
        }
        iv_color.setOnClickListener(this);
        iv_done.setOnClickListener(this);
        ibtn_back.setOnClickListener(this);

        // Set after setup so only picks the user makes afterwards can clear it.
        noChanges = true;

        // initView builds the font grid and setLayout sizes the colour button; both need the views
        // found above.
        initView();
        setLayout();
    }


    /**
     * Renders text into an ARGB_8888 bitmap the natural size of the row_bitmap layout, with 50 sp
     * text in the given colour and typeface.
     */
    public static Bitmap createBitmapFromLayoutWithText(Context context, String text, int textColor, int textSize, Typeface myFont) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_bitmap, null);
        TextView tv = view.findViewById(R.id.tv_custom_text1);
        tv.setTextSize(50);
        int fixedTextLength = 40;
        // Splits text into 40-character lines. For 90 characters, i=0 sets chars 0 to 40, i=40
        // appends a newline and chars 40 to 80, and i=80 is past 90-40=50 so it appends the last
        // 10. Text under 40 characters runs once and is set whole; empty text skips the loop.
        for (int i = 0; i < text.length(); i += fixedTextLength) {
            if (text.length() < fixedTextLength) {
                tv.setText(text);
            } else if (i > (text.length() - fixedTextLength)) {
                tv.append("\n");
                tv.append(text.substring(i, text.length()));
            } else if (i == 0) {
                tv.setText(text.substring(i, i + fixedTextLength));
            } else {
                tv.append("\n");
                tv.append(text.substring(i, i + fixedTextLength));
            }
        }
        tv.setTextColor(textColor);
        tv.setTypeface(myFont);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // UNSPECIFIED specs let the view take its content's size. Measure and then layout must run
        // before draw, and the bitmap uses the measured size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        view.draw(c);
        return bitmap;
    }

    /**
     * Without changes this returns to SettingsBackgroundActivity straight away; otherwise it asks
     * whether to save, and SaveOnBackListener handles both answers.
     */
    @Override
    public void onBackPressed() {
        if (noChanges) {
            finish();
            startActivity(new Intent(SetFontActivity.this, SettingsBackgroundActivity.class));
            return;
        }
        try {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(act)
                            .setMessage("Do you want to save changes before leave?")
                            .setPositiveButton("Yes", new SaveOnBackListener(this))
                            .setNegativeButton("No", new SaveOnBackListener(this));
            builder.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void onClick(View v) {
        // Opens a flower-wheel colour picker with an alpha slider; only the ok listener applies a
        // colour, and the keyboard is hidden behind the dialog.
        if (v == iv_color) {
            Log.e("Font_flag", String.valueOf(Share.FONT_FLAG));
            ColorPickerDialogBuilder
                    .with(SetFontActivity.this)
                    .setTitle("Choose Color")
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .alphaSliderOnly()
                    .setOnColorSelectedListener(new ColorSelectedListener(this))
                    .setPositiveButton("ok", new ColorPickerOkListener(this))
                    .setNegativeButton("cancel", new ColorPickerCancelListener(this))
                    .build()
                    .show();

            hideKeyBoard(v, this);
        } else if (v == iv_done) {

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_text.getWindowToken(), 0);
            // An empty caption stops here with a toast, so nothing is saved or passed on.
            if (et_text.getText().toString().equals("")) {
                Toast.makeText(getApplicationContext(), "No Text", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Share's static fields carry the caption on to the next screen.
                Share.FONT_FLAG = true;
                Share.FONT_TEXT = et_text.getText().toString();
            }
            // The sticker is drawn from what the preview shows now: its text, colour and typeface.
            DrawableSticker drawableText = new DrawableSticker(new BitmapDrawable(getResources(), createBitmapFromLayoutWithText(getApplicationContext(), et_text.getText().toString(), et_text.getCurrentTextColor(), 0, et_text.getTypeface())));
            Typeface myFont = Typeface.createFromAsset(getAssets(), Share.FONT_EFFECT + ".ttf");
            // Saves the font from Share.FONT_EFFECT plus ".ttf", which is the form onCreate reads
            // back.
            SharedPrefs.save(SetFontActivity.this, "font_text", Share.FONT_EFFECT + ".ttf");

            // Same colour rule as the save prompt: a picked colour wins, otherwise the colour
            // loaded at start is written back.
            if (pickedColor != 0) {
                SharedPrefs.save(SetFontActivity.this, "font_color_text", pickedColor);
                Log.e("FontActivity==>>", "Color Pic From COLOR_PICKER" + pickedColor);
            } else {
                Log.e("FontActivity==>>", "Color Not Pic From COLOR_PICKER" + savedTextColor);
                SharedPrefs.save(SetFontActivity.this, "font_color_text", savedTextColor);
            }
            // A Share.COLOR of 0 is treated as unset and given the theme's primary colour.
            if (Share.COLOR == 0) {
                Share.COLOR = getResources().getColor(R.color.colorPrimary);
            }
            Share.TEXT_DRAWABLE = drawableText;
            startActivity(new Intent(SetFontActivity.this, SettingsBackgroundActivity.class));
            finish();


        } else if (v == ibtn_back) {
            onBackPressed();

        }
    }

    /**
     * Fills list from font_array and binds it to the grid. A tap on position p sets
     * Share.FONT_EFFECT to the lowercased font_array[p] and previews that font.
     */
    private void initView() {

        for (String aFont_array : font_array) {
            FontModel model = new FontModel();
            model.setFont_name(aFont_array);
            list.add(model);
            Log.e("Fonts==>>", "font: " + font_array[4]);
        }

        fontAdapter = new FontAdapter(this, list);
        rv_font.setAdapter(fontAdapter);
        Log.e("FontActivity===>", "initView: " + list);

        fontAdapter.setEventListener(new FontAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int position) {
                // A font pick marks the screen as changed, so back will ask to save.
                if (!fontSelectedOnce) {
                    noChanges = false;
                }
                // Share.FONT_EFFECT keeps the lowercase base name without extension; Done and the
                // save prompt add ".ttf".
                Share.FONT_EFFECT = font_array[position].toString().toLowerCase();
                et_text.setTypeface(Typeface.createFromAsset(getAssets(), font_array[position].toLowerCase() + ".ttf"));
            }

            @Override
            public void onDeleteMember(int position) {

            }
        });


        fontSelectedOnce = false;
    }

    /**
     * Live wheel selections leave the preview unchanged; only the ok button applies a colour.
     */
    private static class ColorSelectedListener implements OnColorSelectedListener {
        final SetFontActivity activity;

        ColorSelectedListener(SetFontActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onColorSelected(int selectedColor) {
        }
    }

    /**
     * Applies the chosen colour to the preview, keeps it in pickedColor for saving and marks the
     * screen as changed.
     */
    private static class ColorPickerOkListener implements ColorPickerClickListener {
        final SetFontActivity activity;

        ColorPickerOkListener(SetFontActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
            if (!this.activity.fontSelectedOnce) {
                this.activity.noChanges = false;
            }
            this.activity.colorPicked = true;
            this.activity.et_text.setTextColor(selectedColor);
            this.activity.pickedColor = selectedColor;
        }
    }

    /**
     * Cancel clears colorPicked but leaves pickedColor and the preview colour as they were, so a
     * colour chosen earlier with ok is still saved.
     */
    private static class ColorPickerCancelListener implements DialogInterface.OnClickListener {
        final SetFontActivity activity;

        ColorPickerCancelListener(SetFontActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            this.activity.colorPicked = false;
        }
    }

    /**
     * Handles the save prompt shown on back: BUTTON_POSITIVE is Yes and BUTTON_NEGATIVE is
     * No. Yes saves the font and colour but does not rebuild the sticker. No leaves
     * without saving.
     */
    private static class SaveOnBackListener implements DialogInterface.OnClickListener {
        final SetFontActivity activity;

        SaveOnBackListener(SetFontActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    SharedPrefs.save(activity, "font_text", Share.FONT_EFFECT + ".ttf");
                    // Same rule as Done: 0 means no colour was picked on this visit.
                    if (this.activity.pickedColor != 0) {
                        SharedPrefs.save(activity, "font_color_text", activity.pickedColor);
                        Log.e("FontActivity==>>", "Color Pic From COLOR_PICKER" + activity.pickedColor);

                        this.activity.finish();
                        this.activity.startActivity(new Intent(this.activity, SettingsBackgroundActivity.class));
                    } else {
                        Log.e("FontActivity==>>", "Color Not Pic From COLOR_PICKER" + activity.savedTextColor);
                        SharedPrefs.save(activity, "font_color_text", activity.savedTextColor);

                        this.activity.finish();
                        this.activity.startActivity(new Intent(this.activity, SettingsBackgroundActivity.class));
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    // The picks are discarded; the preferences keep their earlier values.
                    activity.finish();
                    activity.startActivity(new Intent(activity, SettingsBackgroundActivity.class));
                    break;
            }
        }
    }

    /**
     * hide key Board
     */
    public static void hideKeyBoard(View view, Activity act) {
        // Hides the soft keyboard for the window that holds view, whichever view has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Sizes the colour button at 97 px per 1080 px of width and 97 px per 1920 px of height,
     * pinned bottom-right with 40 px margins. On a 720x1280 screen, 720*97/1080 and 1280*97/1920
     * both give 64 after integer division; multiplying first keeps the precision until the divide.
     */
    public void setLayout() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 97) / 1080, (getResources().getDisplayMetrics().heightPixels * 97) / 1920);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.bottomMargin = 40;
        lp.rightMargin = 40;
        iv_color.setLayoutParams(lp);
    }

}
