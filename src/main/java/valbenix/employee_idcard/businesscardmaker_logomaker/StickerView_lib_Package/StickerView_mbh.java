package valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A FrameLayout that draws stickers over its children. The selected sticker gets a border and
 * the handle icons at its corners (not while locked). Touches on a handle go to that handle's
 * event; touches on a sticker select and drag it; touches on
 * empty space deselect and fall through to the children and the view's own click handling.
 */
public class StickerView_mbh extends FrameLayout {

    /** Position flags for addSticker(sticker, position). */
    public static final int CENTER = 1;
    public static final int TOP = 2;
    public static final int BOTTOM = 4;
    public static final int LEFT = 8;
    public static final int RIGHT = 16;

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ICON = 2;

    private final List<Sticker_mbh> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon_mbh> icons = new ArrayList<>();
    /** Stickers added before the view had a size, placed in onSizeChanged. */
    private final Map<Sticker_mbh, Integer> pending = new LinkedHashMap<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    private final int touchSlop;

    private Sticker_mbh handlingSticker;
    private BitmapStickerIcon_mbh currentIcon;
    private OnStickerOperationListener listener;
    private boolean locked;
    private boolean constrained;

    private int mode = MODE_NONE;
    /** True while the current gesture started on a handle or a sticker. */
    private boolean handling;
    private float downX;
    private float downY;
    private boolean moved;
    /** Gesture pivot (sticker centre) and the finger's distance/angle at the gesture start. */
    private PointF midPoint = new PointF();
    private float oldDistance;
    private float oldRotation;
    private Sticker_mbh lastClicked;
    private long lastClickTime;

    public StickerView_mbh(Context context) {
        this(context, null);
    }

    public StickerView_mbh(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView_mbh(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /** Children first, then the stickers, then the selection border and handles. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker_mbh sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker != null && !locked) {
            float[] p = handlingSticker.getMappedCorners();
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
            canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
            placeIcons();
            for (BitmapStickerIcon_mbh icon : icons) {
                icon.draw(canvas);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            for (Map.Entry<Sticker_mbh, Integer> entry : pending.entrySet()) {
                place(entry.getKey(), entry.getValue());
            }
            pending.clear();
        }
    }

    public StickerView_mbh addSticker(@NonNull Sticker_mbh sticker) {
        return addSticker(sticker, CENTER);
    }

    /**
     * Adds and selects the sticker, placed by the position flags. On each axis a lone TOP/LEFT
     * puts the centre at a quarter, a lone BOTTOM/RIGHT at three quarters, both or neither in
     * the middle. If the view has no size yet, placement waits until it has one.
     */
    public StickerView_mbh addSticker(@NonNull Sticker_mbh sticker, int position) {
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker, position);
        } else {
            pending.put(sticker, position);
        }
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        return this;
    }

    /** Resets the matrix, scales the sticker down if it is larger than the view, and centres it. */
    private void place(Sticker_mbh sticker, int position) {
        float w = getWidth();
        float h = getHeight();
        float scale = Math.min(1f, Math.min(w / sticker.getWidth(), h / sticker.getHeight()));
        float cx = axis((position & LEFT) != 0, (position & RIGHT) != 0, w);
        float cy = axis((position & TOP) != 0, (position & BOTTOM) != 0, h);
        Matrix m = sticker.getMatrix();
        m.reset();
        m.postScale(scale, scale);
        m.postTranslate(cx - sticker.getWidth() * scale / 2f, cy - sticker.getHeight() * scale / 2f);
    }

    private static float axis(boolean low, boolean high, float size) {
        return low == high ? size / 2f : low ? size / 4f : size * 3f / 4f;
    }

    public Sticker_mbh getCurrentSticker() {
        return handlingSticker;
    }

    public void setIcons(@NonNull List<BitmapStickerIcon_mbh> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** Moves each handle to the corner of the selected sticker that its gravity names. */
    private void placeIcons() {
        float[] p = handlingSticker.getMappedCorners();
        for (BitmapStickerIcon_mbh icon : icons) {
            icon.setPosition(p[2 * icon.getGravity()], p[2 * icon.getGravity() + 1]);
        }
    }

    private BitmapStickerIcon_mbh findIcon(float x, float y) {
        if (handlingSticker == null) {
            return null;
        }
        placeIcons();
        for (BitmapStickerIcon_mbh icon : icons) {
            if (icon.contains(x, y)) {
                return icon;
            }
        }
        return null;
    }

    /** Topmost sticker under the point, or null. */
    private Sticker_mbh findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /**
     * Takes the gesture from the children when it starts on a handle or a sticker; a down on
     * empty space clears the selection even when a child takes the touch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (locked || ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        boolean hit = findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null;
        if (!hit && handlingSticker != null) {
            handlingSticker = null;
            invalidate();
        }
        return hit;
    }

    /**
     * A gesture that starts on a handle or sticker is handled here and consumed; one that starts
     * on empty space goes to FrameLayout's own handling (false unless the view is clickable).
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            handling = onTouchDown(event);
        }
        if (!handling) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        return true;
    }

    /** Returns false when the finger is on empty space (the selection is then cleared). */
    private boolean onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        moved = false;
        currentIcon = findIcon(downX, downY);
        if (currentIcon == null) {
            handlingSticker = findSticker(downX, downY);
            if (handlingSticker == null) {
                mode = MODE_NONE;
                invalidate();
                return false;
            }
        }
        downMatrix.set(handlingSticker.getMatrix());
        midPoint = handlingSticker.getCenterPoint();
        oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
        oldRotation = angle(midPoint.x, midPoint.y, downX, downY);
        if (currentIcon != null) {
            mode = MODE_ICON;
        } else {
            mode = MODE_DRAG;
            if (listener != null) {
                listener.onStickerTouchedDown(handlingSticker);
            }
        }
        invalidate();
        return true;
    }

    private void onTouchMove(MotionEvent event) {
        if (mode == MODE_ICON) {
            currentIcon.getIconEvent().onActionMove(this, event);
        } else if (mode == MODE_DRAG) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            moved |= Math.hypot(dx, dy) > touchSlop;
            moveMatrix.set(downMatrix);
            moveMatrix.postTranslate(dx, dy);
            handlingSticker.setMatrix(moveMatrix);
            if (constrained) {
                constrainCenter(handlingSticker);
            }
            invalidate();
        }
    }

    /** Ends the gesture: handle up, drag finished, or click (and double tap on a repeat click). */
    private void onTouchUp(MotionEvent event) {
        if (mode == MODE_ICON) {
            currentIcon.getIconEvent().onActionUp(this, event);
        } else if (mode == MODE_DRAG && listener != null) {
            Sticker_mbh sticker = handlingSticker;
            if (moved) {
                listener.onStickerDragFinished(sticker);
            } else {
                listener.onStickerClicked(sticker);
                if (sticker == lastClicked
                        && event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                    listener.onStickerDoubleTapped(sticker);
                    sticker = null;
                }
                lastClicked = sticker;
                lastClickTime = event.getEventTime();
            }
        }
        mode = MODE_NONE;
        currentIcon = null;
        invalidate();
    }

    /** Moves the sticker so that its centre stays inside the view. */
    private void constrainCenter(Sticker_mbh sticker) {
        PointF c = sticker.getCenterPoint();
        float dx = Math.max(0, -c.x) - Math.max(0, c.x - getWidth());
        float dy = Math.max(0, -c.y) - Math.max(0, c.y - getHeight());
        sticker.getMatrix().postTranslate(dx, dy);
    }

    /** Scales and turns the current sticker about its centre following the finger (zoom handle). */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        float scale = distance(midPoint.x, midPoint.y, event.getX(), event.getY()) / oldDistance;
        float rotation = angle(midPoint.x, midPoint.y, event.getX(), event.getY()) - oldRotation;
        moveMatrix.set(downMatrix);
        moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        moveMatrix.postRotate(rotation, midPoint.x, midPoint.y);
        handlingSticker.setMatrix(moveMatrix);
        invalidate();
    }

    /** Turns the current sticker about its centre following the finger, without scaling. */
    public void rotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        float rotation = angle(midPoint.x, midPoint.y, event.getX(), event.getY()) - oldRotation;
        moveMatrix.set(downMatrix);
        moveMatrix.postRotate(rotation, midPoint.x, midPoint.y);
        handlingSticker.setMatrix(moveMatrix);
        invalidate();
    }

    /** Mirrors the current sticker left to right about its centre. */
    public void flipCurrentSticker() {
        if (handlingSticker == null) {
            return;
        }
        PointF c = handlingSticker.getCenterPoint();
        handlingSticker.getMatrix().postScale(-1, 1, c.x, c.y);
        invalidate();
        if (listener != null) {
            listener.onStickerFlipped(handlingSticker);
        }
    }

    public boolean removeCurrentSticker() {
        return handlingSticker != null && remove(handlingSticker);
    }

    public boolean remove(@NonNull Sticker_mbh sticker) {
        if (!stickers.remove(sticker)) {
            return false;
        }
        pending.remove(sticker);
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        invalidate();
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
        return true;
    }

    /**
     * Puts the new sticker in place of the current one: same centre, turn and mirror, scaled to
     * fit the old one's box, with the old alpha values. Returns false when nothing is selected.
     */
    public boolean replace(@NonNull Sticker_mbh sticker) {
        if (handlingSticker == null) {
            return false;
        }
        Sticker_mbh old = handlingSticker;
        float scale = Math.min((float) old.getWidth() / sticker.getWidth(),
                (float) old.getHeight() / sticker.getHeight());
        Matrix m = new Matrix(old.getMatrix());
        m.preTranslate((old.getWidth() - sticker.getWidth() * scale) / 2f,
                (old.getHeight() - sticker.getHeight() * scale) / 2f);
        m.preScale(scale, scale);
        sticker.setMatrix(m);
        sticker.setAlpha(old.getAlpha());
        sticker.setalphavalue(old.getalphavalue());
        stickers.set(stickers.indexOf(old), sticker);
        handlingSticker = sticker;
        invalidate();
        return true;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    /** Angle in degrees of the line from (x1,y1) to (x2,y2). */
    private static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /** When true, dragging keeps the sticker's centre inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return listener;
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker_mbh sticker);

        void onStickerClicked(@NonNull Sticker_mbh sticker);

        void onStickerDeleted(@NonNull Sticker_mbh sticker);

        void onStickerDragFinished(@NonNull Sticker_mbh sticker);

        void onStickerTouchedDown(@NonNull Sticker_mbh sticker);

        void onStickerZoomFinished(@NonNull Sticker_mbh sticker);

        void onStickerFlipped(@NonNull Sticker_mbh sticker);

        void onStickerDoubleTapped(@NonNull Sticker_mbh sticker);
    }
}
