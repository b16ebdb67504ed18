/*
 * Robolectric tests for choosing a text font and colour on the sticker screen opened from
 * Settings, and for the font list opened from the dial pad. Each screen is reached by clicking
 * through the real app, and is then built from the intent the previous screen started, using
 * SettingsTest's helpers. Fonts are identified by measuring a sample string in each typeface, so a
 * font shown on screen can be matched to a font file in the assets. Before each test, static state
 * in Settings and Share is cleared, so nothing set by an earlier test carries over.
 */
package com.garnorel.photocaller.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorel.photocaller.Class.SharedPrefs;
import com.garnorel.photocaller.Other.Change_Fonts;
import com.garnorel.photocaller.PhoneData;
import com.garnorel.photocaller.Other.Settings;
import com.garnorel.photocaller.R;
import com.garnorel.photocaller.Shared.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontScreensTest {

    /**
     * Robolectric's application context, used here to open font assets and to read what the
     * screens saved through SharedPrefs.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshState() {
        // Sets Settings' static store field to null by reflection, so it holds nothing left over
        // from an earlier test.
        ReflectionHelpers.setStaticField(Settings.class, "store", null);
        // Must start null because doneWithEmptyTextSavesNothing asserts that nothing was rendered
        // into it.
        Share.TEXT_DRAWABLE = null;
    }

    /** Opens the font screen from Settings' font colour control. */
    private static SetFontActivity openFontScreen() {
        SettingsBackgroundActivity settings = SettingsTest.openSettings().get();
        settings.findViewById(R.id.change_font_color).performClick();
        // The font control closes Settings instead of stacking the font screen on top of it, so
        // returning to Settings later needs a newly started Settings screen.
        assertTrue(settings.isFinishing());
        return SettingsTest.next(settings, SetFontActivity.class).get();
    }

    /** How wide a sample text is in a typeface: tells the fonts apart. */
    private static float width(Typeface typeface) {
        // A fixed text size makes the widths from separate calls comparable. Two typefaces loaded
        // from the same file give the same width to within the tests' 0.01 tolerance.
        Paint paint = new Paint();
        paint.setTextSize(40);
        paint.setTypeface(typeface);
        return paint.measureText("Abcdefgh Wxyz");
    }

    private float width(String asset) {
        // The asset path is relative to the assets root, for example "font6.ttf" or "fonts/" plus
        // a listed file name.
        return width(Typeface.createFromAsset(app.getAssets(), asset));
    }

    private static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    private static View row(RecyclerView list, int position) {
        // The row must already be laid out, because findViewHolderForAdapterPosition returns null
        // for a position that has no view, and this line would then throw.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void fontAndColourThenDoneSavesStickerAndReturns() {
        SetFontActivity screen = openFontScreen();
        TextView text = screen.findViewById(R.id.et_text);
        text.setText("Hello");
        // The text must start in a font other than font6.ttf, so that the next assertion can only
        // pass because of the tap.
        assertNotEquals(width("font6.ttf"), width(text.getTypeface()), 0.01f);
        // In this list, the row at position 3 is the one that applies font6.ttf.
        tapRow(screen.findViewById(R.id.rv_font), 3);
        assertEquals(width("font6.ttf"), width(text.getTypeface()), 0.01f);

        screen.findViewById(R.id.iv_color).performClick();
        SettingsTest.pickRed();
        assertEquals(Color.RED, text.getCurrentTextColor());

        // Done renders the text into Share.TEXT_DRAWABLE, saves the font file name and the colour,
        // then closes and starts Settings again, which next confirms by checking the started
        // class.
        screen.findViewById(R.id.iv_done).performClick();
        assertTrue(Share.TEXT_DRAWABLE.getWidth() > 0 && Share.TEXT_DRAWABLE.getHeight() > 0);
        assertEquals("font6.ttf", SharedPrefs.getString(app, SharedPrefs.FONT_TEXT));
        assertEquals(Color.RED, SharedPrefs.getInt(app, SharedPrefs.COLOR_TEXT));
        assertTrue(screen.isFinishing());
        SettingsTest.next(screen, SettingsBackgroundActivity.class);
    }

    @Test
    public void doneWithEmptyTextSavesNothing() {
        SetFontActivity screen = openFontScreen();
        // A font is tapped before Done, so the test shows that the empty-text check stops saving
        // even after a change.
        tapRow(screen.findViewById(R.id.rv_font), 2);
        screen.findViewById(R.id.iv_done).performClick();
        assertEquals("No Text", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(Share.TEXT_DRAWABLE);
        assertFalse(SharedPrefs.contain(app, SharedPrefs.FONT_TEXT));
        assertFalse(SharedPrefs.contain(app, SharedPrefs.COLOR_TEXT));
    }

    /**
     * Covers three separate visits: leaving with no change, leaving after a change and answering
     * No (button2), and leaving after a change and answering Yes (button1).
     */
    @Test
    public void backAsksToSaveOnlyAfterAChange() {
        SetFontActivity unchanged = openFontScreen();
        unchanged.findViewById(R.id.ibtn_back).performClick();
        // No dialog has been shown in this test, so the back press with no change leaves straight
        // away.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(unchanged.isFinishing());
        SettingsTest.next(unchanged, SettingsBackgroundActivity.class);

        SetFontActivity no = openFontScreen();
        tapRow(no.findViewById(R.id.rv_font), 1);
        no.findViewById(R.id.ibtn_back).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to save changes before leave?", shadowOf(ask).getMessage().toString());
        SettingsTest.clickButton(ask, android.R.id.button2);
        // Answering No discards the change: the font key was never written, yet the screen still
        // closes.
        assertFalse(SharedPrefs.contain(app, SharedPrefs.FONT_TEXT));
        assertTrue(no.isFinishing());
        SettingsTest.next(no, SettingsBackgroundActivity.class);

        SetFontActivity yes = openFontScreen();
        tapRow(yes.findViewById(R.id.rv_font), 1);
        yes.findViewById(R.id.ibtn_back).performClick();
        SettingsTest.clickButton(ShadowAlertDialog.getLatestAlertDialog(), android.R.id.button1);
        // The row at position 1 stands for ardina_script.ttf.
        assertEquals("ardina_script.ttf", SharedPrefs.getString(app, SharedPrefs.FONT_TEXT));
        // The colour was never picked, so white is what gets saved when only the font has changed.
        assertEquals(Color.WHITE, SharedPrefs.getInt(app, SharedPrefs.COLOR_TEXT));
        assertTrue(yes.isFinishing());
        SettingsTest.next(yes, SettingsBackgroundActivity.class);
    }

    @Test
    public void fontsListShowsEachFontAndAppliesTheTappedOne() throws Exception {
        PhoneData.install();
        FirstMainMenuActivity menu = Robolectric.buildActivity(FirstMainMenuActivity.class).setup().get();
        menu.findViewById(R.id.rlDialPad).performClick();
        // The dial pad is built step by step instead of with setup(), so that focus can be set
        // after start and before the remaining lifecycle steps run.
        ActivityController<Dailpad_ActivityMain> controller = Robolectric.buildActivity(Dailpad_ActivityMain.class,
                shadowOf(menu).getNextStartedActivity()).create().start();
        // Robolectric reports no focused view by itself; on a phone the keypad's field has it.
        Dailpad_ActivityMain dialPad = controller.get();
        shadowOf(dialPad).setCurrentFocus(dialPad.findViewById(R.id.viewPager));
        controller.postCreate(null).resume().visible();
        dialPad.findViewById(R.id.txt_ChangeFonts).performClick();
        Change_Fonts fonts = SettingsTest.next(dialPad, Change_Fonts.class).get();
        RecyclerView list = fonts.findViewById(R.id.font_recycler_view);
        // The order of this asset listing is the order the test expects: row i shows files[i].
        String[] files = app.getAssets().list("fonts");
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(files.length, list.getAdapter().getItemCount());
        for (int i = 0; i < files.length; i++) {
            // Each row is itself the TextView, so the item view can be cast directly. The loop
            // needs every row laid out, which the row helper requires.
            TextView font = (TextView) row(list, i);
            assertEquals("Abc", font.getText().toString());
            assertEquals(width("fonts/" + files[i]), width(font.getTypeface()), 0.01f);
        }
        TextView preview = fonts.findViewById(R.id.Txt_FontChanger);
        // The preview must start in a different font from the third file, so the tap is what
        // changes it. This line needs at least three font files.
        assertNotEquals(width("fonts/" + files[2]), width(preview.getTypeface()), 0.01f);
        tapRow(list, 2);
        assertEquals(width("fonts/" + files[2]), width(preview.getTypeface()), 0.01f);
    }
}
