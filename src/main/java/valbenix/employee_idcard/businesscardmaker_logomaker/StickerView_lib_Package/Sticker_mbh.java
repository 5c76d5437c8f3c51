package valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * Base of everything placed on a StickerView_mbh. A sticker has an intrinsic size in px, and its
 * place, size, turn and mirror on screen all come from one Matrix that maps sticker space
 * (0,0)-(width,height) to view coordinates.
 */
public abstract class Sticker_mbh {

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private int alpha = 255;
    /** Slider value kept for the editors, separate from the drawn alpha. */
    private int alphavalue = 255;

    /** Intrinsic width in px, before the matrix. */
    public abstract int getWidth();

    /** Intrinsic height in px, before the matrix. */
    public abstract int getHeight();

    /** Draws the sticker; implementations concat getMatrix() onto the canvas first. */
    public abstract void draw(Canvas canvas);

    public abstract Drawable getDrawable();

    /** Live matrix: changes to it move the sticker. */
    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix m) {
        matrix.set(m);
    }

    /** Opacity 0..255 the sticker is drawn with. */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setalphavalue(int alphavalue) {
        this.alphavalue = alphavalue;
    }

    public int getalphavalue() {
        return alphavalue;
    }

    /**
     * The sticker's current height on screen in px, i.e. the length of its left edge after the
     * matrix.
     */
    public int getCurrentHeight() {
        float[] p = getMappedCorners();
        return Math.round((float) Math.hypot(p[4] - p[0], p[5] - p[1]));
    }

    /**
     * Corners in view coordinates as x,y pairs in the order left-top, right-top, left-bottom,
     * right-bottom, so corner i is at index 2*i (the handle gravity values).
     */
    public float[] getMappedCorners() {
        float[] p = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(p);
        return p;
    }

    /** Centre of the sticker in view coordinates. */
    public PointF getCenterPoint() {
        float[] p = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    /** Rotation of the matrix in degrees. */
    public float getCurrentAngle() {
        matrix.getValues(values);
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }

    /** True when the matrix mirrors the sticker (an odd number of flips). */
    public boolean isFlippedHorizontally() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X] * values[Matrix.MSCALE_Y]
                - values[Matrix.MSKEW_X] * values[Matrix.MSKEW_Y] < 0;
    }

    /** Hit test: maps the view point back into sticker space and checks the intrinsic box. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[0] <= getWidth() && p[1] >= 0 && p[1] <= getHeight();
    }
}
