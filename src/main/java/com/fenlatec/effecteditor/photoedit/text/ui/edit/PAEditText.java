/*
 * Keeps an EditText and a StyledText in step. setTextDrawer copies the size, the typeface and the
 * text into the field and puts the cursor at the end. From then on, every edit is pushed back into
 * the StyledText. onDraw paints the StyledText at the padding origin over the field's own drawing.
 * Colour, alpha, shadow and outline calls go straight to the StyledText and its paints, so they
 * need setTextDrawer to have run first.
 */
package com.fenlatec.effecteditor.photoedit.text.ui.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.fenlatec.effecteditor.photoedit.text.draw.StyledText;

/**
 * The text field of the editor: typing goes into its StyledText, which it draws in place of its own text.
 */

public class PAEditText extends EditText {

    private StyledText textDrawer;

    public PAEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledText getTextDrawer() {
        return textDrawer;
    }

    public void setTextDrawer(StyledText textDrawer) {
        this.textDrawer = textDrawer;
        // The size is passed as raw pixels, with no scaling on top.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textDrawer.getTextSize());
        setTypeface(textDrawer.getPaint().getTypeface());
        // setText triggers onTextChanged, which writes the same text back into textDrawer, since
        // it is already set at this point.
        setText(textDrawer.getText());
        setSelection(length());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // textDrawer is null until setTextDrawer runs, construction included.
        if (textDrawer != null) {
            textDrawer.setText(text.toString());
        }
    }

    @Override
    public void setTextColor(int color) {
        // The alpha is saved and restored because Paint.setColor also sets alpha from the colour.
        // For example, an alpha of 128 survives a change to opaque red.
        int alpha = getTextAlpha();
        textDrawer.getPaint().setColor(color);
        setTextAlpha(alpha);
        invalidate();
    }

    public StyledText.ShadowPosition getPaintShadowLayer() {
        return textDrawer.getShadowPosition();
    }

    public void setPaintShadowLayer(StyledText.ShadowPosition position) {
        textDrawer.setShadowPosition(position);
        invalidate();
    }

    public int getTextAlpha() {
        return textDrawer.getPaint().getAlpha();
    }

    public void setTextAlpha(int alpha) {
        // This changes only the paint and does not invalidate, so the view redraws only when
        // something else asks it to.
        textDrawer.getPaint().setAlpha(alpha);
    }

    public void setSideTracesColor(int color) {
        textDrawer.getOutlinePaint().setColor(color);
    }

    public boolean isShowSideTraces() {
        return textDrawer.isHighlighted();
    }

    public void setShowSideTraces(boolean show) {
        textDrawer.setHighlighted(show);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textDrawer != null) {
            // This draws after super.onDraw, so the styled text sits on top of whatever the field
            // paints itself.
            textDrawer.draw(canvas, getPaddingLeft(), getPaddingTop());
        }
    }
}
