package valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A sticker of text laid out in a box of BOX_WIDTH x BOX_HEIGHT px. resizeText picks the largest
 * text size between the min and max at which the wrapped text fits the box height; when even the
 * min size does not fit, the box grows in height to hold the text.
 */
public class TextSticker_mbh extends Sticker_mbh {

    public static final int BOX_WIDTH = 400;
    public static final int BOX_HEIGHT = 150;

    private final Context context;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int textColor = Color.BLACK;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float minTextSize;
    private float maxTextSize;
    private float textSize;
    private int height = BOX_HEIGHT;

    public TextSticker_mbh(Context context) {
        this.context = context;
        minTextSize = sp(6);
        maxTextSize = sp(20);
        textSize = maxTextSize;
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                context.getResources().getDisplayMetrics());
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public Layout.Alignment getTextAlign() {
        return alignment;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    /** Largest text size in sp; also the size used until resizeText runs. */
    public void setMaxTextSize(float sp) {
        maxTextSize = sp(sp);
        textSize = maxTextSize;
    }

    public void setMinTextSize(float sp) {
        minTextSize = sp(sp);
    }

    /** Current text size in px. */
    public float getTextSize() {
        return textSize;
    }

    /** Steps down 1 px at a time from the max size until the text fits the box height. */
    public void resizeText() {
        textSize = maxTextSize;
        while (textSize > minTextSize && makeLayout(textSize).getHeight() > BOX_HEIGHT) {
            textSize = Math.max(minTextSize, textSize - 1);
        }
        height = Math.max(BOX_HEIGHT, makeLayout(textSize).getHeight());
    }

    @SuppressWarnings("deprecation")
    private StaticLayout makeLayout(float size) {
        paint.setTextSize(size);
        return new StaticLayout(text, paint, BOX_WIDTH, alignment, 1f, 0f, false);
    }

    @Override
    public int getWidth() {
        return BOX_WIDTH;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /** A transparent drawable with the bounds of the box. */
    @Override
    public Drawable getDrawable() {
        Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        return drawable;
    }

    /** Draws the text centred vertically in the box; the sticker alpha is the opacity of the text. */
    @Override
    public void draw(Canvas canvas) {
        StaticLayout layout = makeLayout(textSize);
        paint.setColor(textColor);
        paint.setAlpha(getAlpha());
        canvas.save();
        canvas.concat(getMatrix());
        canvas.translate(0, (height - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
