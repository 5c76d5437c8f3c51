/*
 * Each test runs once for every editor from bothEditors(). Before each one, the editor is
 * launched, its Text button is clicked and the newest dialog is taken as the text dialog, which
 * must be showing. Clicks inside the dialog go through tapInDialog, which calls idle() after each
 * click. add types the text, taps the add button and reads the canvas's current sticker as the new
 * text sticker. The tests check that the colour, alignment, style, typeface and opacity slider set
 * in the dialog reach that sticker, and that empty text is refused.
 */
package valbenix.employee_idcard.businesscardmaker_logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static valbenix.employee_idcard.businesscardmaker_logomaker.EditorHost.*;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.StickerView_mbh;
import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.TextSticker_mbh;

/** The text dialog, opened from each editor's Text button. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextDialogTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> editors() {
        return bothEditors();
    }

    private final Class<? extends Activity> editorClass;
    private Activity editor;
    private StickerView_mbh canvas;
    private Dialog dialog;

    /**
     * The row's name only labels the run through the "{0}" pattern; only the editor class is kept.
     */
    public TextDialogTest(String name, Class<? extends Activity> editorClass) {
        this.editorClass = editorClass;
    }

    @Before
    public void openDialog() {
        editor = launch(editorClass);
        canvas = editor.findViewById(R.id.sticker_view);
        click(editor, "Text");
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    private void tapInDialog(int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * If the add is refused, the current sticker stays as it was, null on a fresh canvas, so the
     * cast then returns null rather than a text sticker.
     */
    private TextSticker_mbh add(String text) {
        ((EditText) dialog.findViewById(R.id.editTextname)).setText(text);
        tapInDialog(R.id.btnadd);
        return (TextSticker_mbh) canvas.getCurrentSticker();
    }

    @Test
    public void addsTextStickerWithColourAlignmentStyleAndSlider() {
        // Red colour, right alignment, bold and slider 120 are all set before adding; right
        // alignment is expected as ALIGN_OPPOSITE, and the slider value as both getAlpha and
        // getalphavalue.
        tapInDialog(R.id.imgcolor);
        pickRed();
        tapInDialog(R.id.imgalinright);
        tapInDialog(R.id.imgbold);
        ((SeekBar) dialog.findViewById(R.id.seekBarline)).setProgress(120);
        TextSticker_mbh sticker = add("Jane Doe");

        // A successful add closes the dialog.
        assertFalse(dialog.isShowing());
        assertEquals("Jane Doe", sticker.getText());
        assertColour(Color.RED, sticker.getTextColor());
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, sticker.getTextAlign());
        assertTrue(sticker.getTypeface().isBold());
        assertEquals(120, sticker.getAlpha());
        assertEquals(120, sticker.getalphavalue());
    }

    @Test
    public void fontListTypefaceAndPlainStylesReachTheSticker() {
        View fonts = dialog.findViewById(R.id.recyclerView);
        // The font list stays GONE until the font button is tapped.
        assertEquals(View.GONE, fonts.getVisibility());
        tapInDialog(R.id.imgfont);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        // Item 9 is expected to load ff11.ttf. Typefaces are compared by the width they give one
        // string, and the default typeface must differ by more than 0.5 px so that comparison can
        // tell them apart.
        tapItem(dialog.findViewById(R.id.recyclerView), 9);
        Typeface mono = Typeface.createFromAsset(editor.getAssets(), "ff11.ttf");
        assertEquals(width(mono), width(add("Mono 123").getTypeface()), 0.01);
        assertNotEquals(width(Typeface.DEFAULT), width(mono), 0.5);

        // A second Text click opens a new dialog, so the latest dialog is fetched again before
        // using it.
        click(editor, "Text");
        dialog = ShadowDialog.getLatestDialog();
        tapInDialog(R.id.imgitalic);
        tapInDialog(R.id.imgalinleft);
        TextSticker_mbh italic = add("Italic");
        assertTrue(italic.getTypeface().isItalic());
        assertEquals(Layout.Alignment.ALIGN_NORMAL, italic.getTextAlign());
        // No colour is picked here, so the sticker's own starting colour must still draw visible
        // text.
        assertTrue("text with no colour picked is drawn", inked(italic));
    }

    /**
     * Resets the sticker's matrix so it draws at the origin into a bitmap its own size, then scans
     * the middle row for any pixel above half opacity; text drawn fully transparent leaves none.
     */
    private static boolean inked(TextSticker_mbh sticker) {
        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.getMatrix().reset();
        sticker.draw(new Canvas(bitmap));
        for (int x = 0; x < bitmap.getWidth(); x++) {
            if (Color.alpha(bitmap.getPixel(x, bitmap.getHeight() / 2)) > 128) {
                return true;
            }
        }
        return false;
    }

    /**
     * Measures the same string at a 40 px text size so two typefaces can be told apart by width.
     */
    private static float width(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(40);
        return paint.measureText("Mono 123");
    }

    @Test
    public void emptyTextShowsErrorAndKeepsDialogOpen() {
        // Adding with nothing typed must set the error "enter text" on the field, keep the dialog
        // open and add no sticker.
        tapInDialog(R.id.btnadd);
        assertEquals("enter text", ((EditText) dialog.findViewById(R.id.editTextname)).getError().toString());
        assertTrue(dialog.isShowing());
        assertNull(canvas.getCurrentSticker());
    }
}
