package valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * A handle drawn on a corner of the selected sticker. The gravity names the corner:
 * 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom. The view moves the icon to that corner
 * before drawing and hit testing it.
 */
public class BitmapStickerIcon_mbh extends DrawableSticker_mbh {

    private final int gravity;
    private final float radius = 20 * Resources.getSystem().getDisplayMetrics().density;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private StickerIconEvent_mbh iconEvent;
    private float x;
    private float y;

    public BitmapStickerIcon_mbh(Drawable drawable, int gravity) {
        super(drawable);
        this.gravity = gravity;
        backgroundPaint.setColor(0xCCFFFFFF);
    }

    public int getGravity() {
        return gravity;
    }

    public StickerIconEvent_mbh getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerIconEvent_mbh iconEvent) {
        this.iconEvent = iconEvent;
    }

    /** Centre of the icon in view coordinates. */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** True when the view point lies within the icon's circle. */
    @Override
    public boolean contains(float px, float py) {
        return Math.hypot(px - x, py - y) <= radius;
    }

    /** Draws a light disc with the drawable in a square of side 2 * radius centred on x,y. */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(x, y, radius, backgroundPaint);
        getDrawable().setBounds(Math.round(x - radius), Math.round(y - radius),
                Math.round(x + radius), Math.round(y + radius));
        getDrawable().draw(canvas);
    }
}
