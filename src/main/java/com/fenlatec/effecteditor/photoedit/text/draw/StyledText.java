/*
 * Keeps a text with a fill paint and a stroke paint copied from it, and lays out every character
 * so that TextPainter, created with this object, can draw it. measure() rebuilds the per-character
 * rectangles and the overall bounds, and it runs again whenever the text or typeface changes. The
 * copy constructor runs it once more after the source's paints are copied in. getWidth and
 * getHeight return the measured bounds unless both fixed sizes are positive. The colour index
 * setters only record the index; the palette colours are applied to the paints in the constructor.
 */
package com.fenlatec.effecteditor.photoedit.text.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.fenlatec.effecteditor.photoedit.layout.DensityUtils;
import com.fenlatec.effecteditor.photoedit.libcommon.res.presets.ColorPalette;

/**
 * A styled text: its paints, stroke, shadow and underline, and the place of every character.
 */

public class StyledText {

    public enum LineStyle {NONE, SINGLE, DOUBLE, DASHED}

    public enum ShadowPosition {NONE, RIGHT_BOTTOM}

    /**
     * Used only when both fixedWidth and fixedHeight are above zero; otherwise the measured size
     * applies.
     */
    public int fixedWidth;
    public int fixedHeight;
    public int offsetX;
    public int offsetY;

    private Context context;
    private String text;
    private Paint paint;
    private Paint outlinePaint;
    private TextPainter painter;
    private boolean highlighted;
    private ShadowPosition shadowPosition = ShadowPosition.NONE;
    private LineStyle lineStyle = LineStyle.NONE;
    // palette indexes of the text colour and of the stroke colour
    private int textColorIndex = 33;
    private int strokeColorIndex = 29;
    /**
     * Both arrays hold one entry per character, with newlines skipped, and they share the same
     * index.
     */
    private Rect[] charBounds;
    private Rect[] lineBounds;
    private Rect boundsRect = new Rect();

    public StyledText(Context context, String text) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(DensityUtils.dpToPx(context, 40));
        paint.setColor(ColorPalette.getColor(textColorIndex));
        // Copied after setTextSize, so the stroke starts with the same size, flags and colour
        // before its style and colour are changed.
        outlinePaint = new Paint(paint);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setColor(ColorPalette.getColor(strokeColorIndex));
        // With offset 0 the stroke is a tenth of the text size: 40dp at a density of 3 is 120px,
        // which gives a 12px stroke.
        setStrokeOffset(0);
        painter = new TextPainter(this);
        setText(text);
    }

    // a copy for the editor to change, so that a cancelled edit leaves the source as it was
    public StyledText(StyledText source) {
        this(source.context, source.text);
        // Paint.set copies the source's size, typeface and shadow layer over the defaults from
        // this(...). The layout was measured with those defaults, which is why measure() runs
        // again at the end.
        paint.set(source.paint);
        outlinePaint.set(source.outlinePaint);
        highlighted = source.highlighted;
        shadowPosition = source.shadowPosition;
        textColorIndex = source.textColorIndex;
        strokeColorIndex = source.strokeColorIndex;
        fixedWidth = source.fixedWidth;
        fixedHeight = source.fixedHeight;
        offsetX = source.offsetX;
        offsetY = source.offsetY;
        measure();
    }

    // lays the characters out line by line: glyph bounds (lineBounds) and their place (charBounds)
    private void measure() {
        // For the text ab, newline, c, the arrays get 3 slots.
        int count = text.replace("\n", "").length();
        charBounds = new Rect[count];
        lineBounds = new Rect[count];
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int lineHeight = metrics.bottom - metrics.top;
        int index = 0, lines = 0, width = 0;
        // Limit -1 keeps trailing empty strings, so a text ending in a newline adds an extra empty
        // line to the height. An empty text still counts as one line of zero width.
        for (String line : text.split("\n", -1)) {
            // FontMetricsInt.top is negative, so the first baseline sits -top below the box top.
            // With top -40 and bottom 10, lineHeight is 50 and the baselines fall at 40, 90 and so
            // on.
            int baseline = lines++ * lineHeight - metrics.top;
            float x = 0;
            for (int i = 0; i < line.length(); i++, index++) {
                lineBounds[index] = new Rect();
                // getTextBounds gives the glyph's ink box relative to a pen at the origin on the
                // baseline; the copy is then moved to the pen x and to this line's baseline.
                paint.getTextBounds(line, i, i + 1, lineBounds[index]);
                charBounds[index] = new Rect(lineBounds[index]);
                charBounds[index].offset((int) x, baseline);
                // The pen advances by each character's width measured on its own.
                x += paint.measureText(line, i, i + 1);
            }
            // The widest line, rounded up, sets the width.
            width = Math.max(width, (int) Math.ceil(x));
        }
        boundsRect.set(0, 0, width, lines * lineHeight);
    }

    public Context getContext() {
        return context;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        measure();
    }

    public float getTextSize() {
        return paint.getTextSize();
    }

    public Paint getPaint() {
        return paint;
    }

    public Paint getOutlinePaint() {
        return outlinePaint;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public LineStyle getLineStyle() {
        return lineStyle;
    }

    public Rect[] getCharBounds() {
        return charBounds;
    }

    public Rect[] getLineBounds() {
        return lineBounds;
    }

    /**
     * Glyph sizes change with the typeface, so the layout is rebuilt, and the stroke paint is kept
     * on the same typeface.
     */
    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        outlinePaint.setTypeface(typeface);
        measure();
    }

    public void setStrokeOffset(int offset) {
        outlinePaint.setStrokeWidth(paint.getTextSize() / 10 + offset);
    }

    public int getTextColorIndex() {
        return textColorIndex;
    }

    public void setTextColorIndex(int textColorIndex) {
        this.textColorIndex = textColorIndex;
    }

    public int getStrokeColorIndex() {
        return strokeColorIndex;
    }

    public void setStrokeColorIndex(int strokeColorIndex) {
        this.strokeColorIndex = strokeColorIndex;
    }

    public ShadowPosition getShadowPosition() {
        return shadowPosition;
    }

    public void setShadowPosition(ShadowPosition position) {
        shadowPosition = position;
        // The blur radius and both offsets are a twentieth of the text size, for example 6px for
        // 120px text. The shadow is semi-transparent black and goes on the fill paint only.
        float d = paint.getTextSize() / 20;
        if (position == ShadowPosition.RIGHT_BOTTOM) {
            paint.setShadowLayer(d, d, d, 0x99000000);
        } else {
            paint.clearShadowLayer();
        }
    }

    /**
     * If only one of the two is positive, both dimensions fall back to the measured bounds.
     */
    public boolean isFixedSize() {
        return fixedWidth > 0 && fixedHeight > 0;
    }

    public int getWidth() {
        return isFixedSize() ? fixedWidth : boundsRect.width();
    }

    public int getHeight() {
        return isFixedSize() ? fixedHeight : boundsRect.height();
    }

    public Rect getBoundsRect() {
        return boundsRect;
    }

    public void draw(Canvas canvas, int x, int y) {
        painter.drawText(canvas, x, y);
    }
}
