/*
 * Each test runs once for every editor that bothEditors() lists, on a freshly launched editor
 * whose sticker canvas, opacity panel and guide-line view are looked up in start(). Icon stickers
 * are added by tapping an item in the icon list, and the canvas's current sticker is then the new
 * one. The tests drive the canvas with taps and drags at points taken from a sticker's centre or
 * mapped corners. They check which sticker is selected, whether the panel and guides are visible,
 * the sticker's size, angle and place, and the real pixels drawn, which NATIVE graphics mode makes
 * available.
 */
package valbenix.employee_idcard.businesscardmaker_logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static valbenix.employee_idcard.businesscardmaker_logomaker.EditorHost.*;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.DrawableSticker_mbh;
import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.StickerView_mbh;
import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.Sticker_mbh;
import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.TextSticker_mbh;

/** Icon stickers, editing a sticker and tinting it, on both editors. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerCanvasTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> editors() {
        return bothEditors();
    }

    private final Class<? extends Activity> editorClass;
    private Activity editor;
    private StickerView_mbh canvas;
    private View panel;
    private View guides;

    /**
     * Each parameter row from editors() arrives here as (name, class); the name only labels the
     * run through the "{0}" pattern and is not kept.
     */
    public StickerCanvasTest(String name, Class<? extends Activity> editorClass) {
        this.editorClass = editorClass;
    }

    @Before
    public void start() {
        editor = launch(editorClass);
        canvas = editor.findViewById(R.id.sticker_view);
        panel = editor.findViewById(R.id.lytpgandclr);
        guides = editor.findViewById(R.id.backlines);
    }

    /**
     * Tapping the list item at position adds an icon sticker, and the test relies on the canvas's
     * current sticker being that new one straight afterwards.
     */
    private Sticker_mbh addIcon(int position) {
        tapItem(editor.findViewById(R.id.recyclerviewicon), position);
        return canvas.getCurrentSticker();
    }

    /**
     * Reference colour for an icon: the middle pixel of the raw resource decoded on its own, to
     * compare with the canvas centre where a new icon is placed.
     */
    private int colourOf(int rawIcon) {
        Bitmap icon = BitmapFactory.decodeResource(editor.getResources(), rawIcon);
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    @Test
    public void iconTapAddsThatIconAsSticker() {
        // Position 3 is expected to be the email4 icon: the sticker must be drawable, centred
        // across the canvas within 1 px, and the canvas centre must show that icon's middle
        // colour.
        Sticker_mbh sticker = addIcon(3);
        assertTrue(sticker instanceof DrawableSticker_mbh);
        PointF centre = sticker.getCenterPoint();
        assertEquals(canvas.getWidth() / 2f, centre.x, 1);
        assertColour(colourOf(R.raw.email4), centre(canvas));
    }

    @Test
    public void tapSelectsStickerAndSliderSetsItsOpacity() {
        Sticker_mbh first = addIcon(0);
        PointF at = first.getCenterPoint();
        // Moving the first sticker a quarter of the canvas width to the left keeps it clear of the
        // canvas centre, where the second icon is added, so a tap at at.x - dx hits only the first
        // and a tap at at.x hits the second.
        float dx = canvas.getWidth() / 4f;
        touch(canvas, at.x, at.y, at.x - dx, at.y);
        assertEquals(at.x - dx, first.getCenterPoint().x, 1);
        Sticker_mbh second = addIcon(1);

        tap(canvas, at.x - dx, at.y);
        assertEquals(first, canvas.getCurrentSticker());
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Selecting a sticker is expected to show a toast with its current height as text.
        assertEquals(String.valueOf(first.getCurrentHeight()), ShadowToast.getTextOfLatestToast());
        SeekBar slider = editor.findViewById(R.id.seekBar);
        // An untouched sticker reads 255 on the slider, and setting 100 must write both the
        // sticker's alpha and the label beside the slider.
        assertEquals(255, slider.getProgress());
        slider.setProgress(100);
        assertEquals(100, first.getAlpha());
        assertEquals("100", ((TextView) editor.findViewById(R.id.seekbartext)).getText().toString());

        // Selecting the second sticker shows its own 255 while the first keeps 100, and selecting
        // the first again brings back 100, so the slider is reloaded from whichever sticker is
        // selected.
        tap(canvas, at.x, at.y);
        assertEquals(second, canvas.getCurrentSticker());
        assertEquals(255, slider.getProgress());
        assertEquals(100, first.getAlpha());
        tap(canvas, at.x - dx, at.y);
        assertEquals(100, slider.getProgress());

        // A tap 2 px in from the card's top-left corner, away from both stickers, must hide the
        // panel.
        tap((View) canvas.getParent(), 2, 2);
        assertEquals(View.INVISIBLE, panel.getVisibility());

        // A finger still on the slider when a tap on free card space clears the selection.
        tap(canvas, at.x - dx, at.y);
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        View card = (View) canvas.getParent();
        // The tap lands 20 px in from the card's bottom-right corner, away from the stickers near
        // the centre; the selection must clear while the slider is still pressed, and lifting the
        // finger from the slider afterwards must not show the panel again.
        tap(card, card.getWidth() - 20, card.getHeight() - 20);
        assertNull(canvas.getCurrentSticker());
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    @Test
    public void handlesDeleteZoomFlipAndRotate() {
        Sticker_mbh sticker = addIcon(0);
        int height = sticker.getCurrentHeight();
        // Mapped corners come as four x,y pairs; the test expects pair 0 to delete, pair 1 to
        // flip, pair 2 to rotate and pair 3 to zoom.
        float[] corner = sticker.getMappedCorners();

        // The guides are made visible before each handle action so the test can see that the
        // action hides them.
        guides.setVisibility(View.VISIBLE);
        tap(canvas, corner[2], corner[3]);
        assertTrue(sticker.isFlippedHorizontally());
        assertEquals(View.INVISIBLE, guides.getVisibility());

        PointF c = sticker.getCenterPoint();
        corner = sticker.getMappedCorners();
        guides.setVisibility(View.VISIBLE);
        // The zoom corner is dragged to its mirror point beyond itself, which doubles its distance
        // from the centre (30 px away becomes 60 px), so the height must double within 2 px while
        // the centre stays put.
        touch(canvas, corner[6], corner[7], 2 * corner[6] - c.x, 2 * corner[7] - c.y);
        assertEquals(2 * height, sticker.getCurrentHeight(), 2);
        assertEquals(c.x, sticker.getCenterPoint().x, 1);
        assertEquals(View.INVISIBLE, guides.getVisibility());

        corner = sticker.getMappedCorners();
        float angle = sticker.getCurrentAngle();
        // Mirroring the rotate corner across the vertical line through the centre keeps its
        // distance, so the height stays doubled, and turns the sticker by twice the corner's angle
        // from that line; the test expects 90 degrees, modulo 180.
        touch(canvas, corner[4], corner[5], 2 * c.x - corner[4], corner[5]);
        assertEquals(2 * height, sticker.getCurrentHeight(), 2);
        assertEquals(90, Math.abs(sticker.getCurrentAngle() - angle) % 180, 1);

        corner = sticker.getMappedCorners();
        // The delete corner removes the sticker: nothing is selected, the centre is white again
        // and the panel hides.
        tap(canvas, corner[0], corner[1]);
        assertNull(canvas.getCurrentSticker());
        assertColour(Color.WHITE, centre(canvas));
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    @Test
    public void guideLinesShowWhileStickerIsHeld() {
        Sticker_mbh sticker = addIcon(0);
        PointF at = sticker.getCenterPoint();
        long t = SystemClock.uptimeMillis();
        // Separate down and up events, rather than a whole tap, let the guides be checked while
        // the finger is still down on the sticker and again after it lifts.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        assertEquals(View.VISIBLE, guides.getVisibility());
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, at.x, at.y, 0));
        assertEquals(View.INVISIBLE, guides.getVisibility());
    }

    @Test
    public void tintRecoloursTextAndReplacesIconWithTintedCopy() {
        Sticker_mbh icon = addIcon(0);
        PointF at = icon.getCenterPoint();
        float dx = canvas.getWidth() / 4f;
        touch(canvas, at.x, at.y, at.x - dx, at.y);
        // The corners are recorded after the drag so the tinted sticker can be checked for exactly
        // the same placement.
        float[] place = icon.getMappedCorners();
        tap(canvas, at.x - dx, at.y);
        click(editor, "Tint");
        pickRed();
        Sticker_mbh tinted = canvas.getCurrentSticker();
        // Tinting an icon swaps in a new sticker object at the same corners, drawn red where the
        // moved icon sits.
        assertNotSame(icon, tinted);
        assertTrue(Arrays.equals(place, tinted.getMappedCorners()));
        assertColour(Color.RED, pixel(canvas, at.x - dx, at.y));

        click(editor, "Text");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextname)).setText("Card");
        dialog.findViewById(R.id.btnadd).performClick();
        TextSticker_mbh text = (TextSticker_mbh) canvas.getCurrentSticker();
        PointF t = text.getCenterPoint();
        tap(canvas, t.x, t.y);
        click(editor, "Tint");
        pickRed();
        // For a text sticker the tint sets the text colour itself, and the sticker tinted is the
        // newly selected text, not the icon tinted before.
        assertColour(Color.RED, text.getTextColor());
        assertFalse(text == tinted);
    }

}
