package valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker showing a Drawable at its intrinsic size (200 px for a side the drawable leaves
 * unsized).
 */
public class DrawableSticker_mbh extends Sticker_mbh {

    private static final int DEFAULT_SIZE = 200;

    private final Drawable drawable;

    public DrawableSticker_mbh(Drawable drawable) {
        // mutate so alpha and tint changes stay with this sticker and not the shared resource
        this.drawable = drawable.mutate();
    }

    @Override
    public int getWidth() {
        int w = drawable.getIntrinsicWidth();
        return w > 0 ? w : DEFAULT_SIZE;
    }

    @Override
    public int getHeight() {
        int h = drawable.getIntrinsicHeight();
        return h > 0 ? h : DEFAULT_SIZE;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setAlpha(getAlpha());
        drawable.draw(canvas);
        canvas.restore();
    }
}
