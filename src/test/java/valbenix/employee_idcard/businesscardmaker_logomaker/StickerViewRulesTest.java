/*
 * These tests check the canvas's own rules, on the portrait editor only: hit tests follow a
 * sticker's transformed shape, a constrained drag keeps the centre on the canvas, a locked canvas
 * ignores touches, and text stickers shrink between a maximum and a minimum size. A plain 40 x 20
 * px blue block from block() is changed through its matrix or the canvas's flags. The result is
 * then checked with taps, drags and pixel reads from EditorHost.
 */
package valbenix.employee_idcard.businesscardmaker_logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static valbenix.employee_idcard.businesscardmaker_logomaker.EditorHost.*;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import valbenix.employee_idcard.businesscardmaker_logomaker.Createcard_Package.CreateCard_potrait;
import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.DrawableSticker_mbh;
import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.StickerView_mbh;
import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.Sticker_mbh;
import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.TextSticker_mbh;

/** The canvas's own rules that the sticker jobs rest on, on the portrait editor's canvas. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewRulesTest {

    private CreateCard_potrait editor;
    private StickerView_mbh canvas;
    private View guides;

    @Before
    public void start() {
        editor = launch(CreateCard_potrait.class);
        canvas = editor.findViewById(R.id.sticker_view);
        guides = editor.findViewById(R.id.backlines);
    }

    /** A 40 x 20 px blue block in the middle of the canvas. */
    private Sticker_mbh block() {
        // Overriding the intrinsic size gives the ColorDrawable a fixed 40 x 20 px box, since a
        // plain ColorDrawable reports -1 for both.
        ColorDrawable blue = new ColorDrawable(Color.BLUE) {
            @Override
            public int getIntrinsicWidth() {
                return 40;
            }

            @Override
            public int getIntrinsicHeight() {
                return 20;
            }
        };
        Sticker_mbh sticker = new DrawableSticker_mbh(blue);
        canvas.addSticker(sticker);
        return sticker;
    }

    @Test
    public void hitsFollowAMovedScaledAndTurnedSticker() {
        Sticker_mbh sticker = block();
        PointF c = sticker.getCenterPoint();
        // The post operations apply in turn around c. Turning by 90 stands the block up at 20 x
        // 40, scaling by 2 makes it 40 x 80, and the shift moves it 10 px right, so it covers x
        // from c.x-10 to c.x+30 and y from c.y-40 to c.y+40.
        sticker.getMatrix().postRotate(90, c.x, c.y);
        sticker.getMatrix().postScale(2, 2, c.x, c.y);
        sticker.getMatrix().postTranslate(10, 0);

        View card = (View) canvas.getParent();
        // The point (c.x+10, c.y+35) in canvas terms is shifted by the canvas's place in the card.
        // It lies inside only because of the turn, since the untransformed block reaches just 10
        // px below c.
        tap(card, canvas.getLeft() + c.x + 10, canvas.getTop() + c.y + 35);
        assertSame(sticker, canvas.getCurrentSticker());
        assertEquals(View.INVISIBLE, guides.getVisibility());
        // The point (c.x+45, c.y) is outside x ≤ c.x+30, though a block scaled but not turned (x
        // up to c.x+50) would cover it; missing clears the selection and hides the opacity panel.
        tap(card, canvas.getLeft() + c.x + 10 + 35, canvas.getTop() + c.y);
        assertNull(canvas.getCurrentSticker());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.lytpgandclr).getVisibility());
    }

    @Test
    public void constrainedDragKeepsTheCentreOnTheCanvas() {
        Sticker_mbh sticker = block();
        PointF c = sticker.getCenterPoint();
        // Without any setConstrained call the canvas is expected to constrain, so a drag far off
        // to the lower left pins the centre at x 0 and y equal to the canvas height, on the edge
        // but not past it.
        touch(canvas, c.x, c.y, -500, canvas.getHeight() + 500);
        assertEquals(0, sticker.getCenterPoint().x, 0.5);
        assertEquals(canvas.getHeight(), sticker.getCenterPoint().y, 0.5);

        canvas.setConstrained(false);
        // With the constraint off, a drag starting at (1, height-1), on the block whose centre now
        // sits at x 0, moves it 501 px left, to -501.
        touch(canvas, 1, canvas.getHeight() - 1, -500, canvas.getHeight() - 1);
        assertEquals(-501, sticker.getCenterPoint().x, 0.5);
    }

    @Test
    public void lockedCanvasIgnoresTouchesAndDrawsNoHandles() {
        Sticker_mbh sticker = block();
        float[] corner = sticker.getMappedCorners();
        // 15 px left of the top-left corner lies outside the block, so a non-white pixel there
        // comes from a handle drawn for the selected sticker.
        int handle = pixel(canvas, corner[0] - 15, corner[1]);
        assertNotEquals(Color.WHITE, handle);

        // Locking stops the handles being drawn. A tap on the corner that holds the delete handle
        // then leaves the sticker selected, and a drag leaves its centre in place, while the block
        // itself is still drawn blue.
        canvas.setLocked(true);
        assertEquals(Color.WHITE, pixel(canvas, corner[0] - 15, corner[1]));
        tap(canvas, corner[0], corner[1]);
        assertSame(sticker, canvas.getCurrentSticker());
        PointF c = sticker.getCenterPoint();
        touch(canvas, c.x, c.y, c.x + 50, c.y);
        assertEquals(c.x, sticker.getCenterPoint().x, 0.1);
        assertEquals(Color.BLUE, pixel(canvas, c.x, c.y));
    }


    @Test
    public void textShrinksToFitItsBoxButNotBelowTheMinimum() {
        TextSticker_mbh text = new TextSticker_mbh(editor);
        text.setMaxTextSize(20);
        text.setMinTextSize(10);
        text.setText("Short");
        text.resizeText();
        // Sizes are set in sp but getTextSize is compared in px, hence the sp() conversion.
        assertEquals(sp(20), text.getTextSize(), 0.01);

        StringBuilder longer = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            longer.append("Senior engineer ");
        }
        text.setText(longer.toString());
        text.resizeText();
        // Twenty copies of the 16-character phrase, 320 characters, no longer fit at 20 sp but
        // still fit above the 10 sp minimum.
        assertTrue(text.getTextSize() < sp(20) && text.getTextSize() >= sp(10));

        // Appending the builder to itself and then again doubles it twice, 320 to 640 to 1280
        // characters, more than fits even at 10 sp, so the size stays at the minimum and the
        // sticker grows taller than BOX_HEIGHT.
        text.setText(longer.append(longer).append(longer).toString());
        text.resizeText();
        assertEquals(sp(10), text.getTextSize(), 0.01);
        assertTrue(text.getHeight() > TextSticker_mbh.BOX_HEIGHT);
        assertFalse(text.contains(-1, -1));
    }

    /**
     * Converts sp to px with the editor's display metrics, the unit getTextSize returns.
     */
    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, editor.getResources().getDisplayMetrics());
    }
}
