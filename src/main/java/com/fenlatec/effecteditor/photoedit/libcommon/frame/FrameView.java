package com.fenlatec.effecteditor.photoedit.libcommon.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import com.fenlatec.effecteditor.photoedit.libcommon.res.FrameItem;
import com.fenlatec.effecteditor.photoedit.libcommon.util.BitmapDecoder;

/**
 * Draws the chosen frame: the top and bottom strips span the width, the centre pieces sit in the middle of the top and
 * bottom edges and the corner pieces in the corners; every piece takes the strips' scale.
 */
public class FrameView extends View {
    // where each piece sits, as a share of the room left beside it (same order as in setFrameItem)
    private static final float[] ANCHOR_X = {0, 0, 0.5f, 0.5f, 0, 1, 0, 1};
    private static final float[] ANCHOR_Y = {0, 1, 0, 1, 0, 0, 1, 1};

    private final Bitmap[] pieces = new Bitmap[8];
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private FrameItem frameItem;

    public FrameView(Context context) {
        super(context);
    }

    /**
     * @param frameItem the frame to draw, null for none
     */
    public void setFrameItem(FrameItem frameItem) {
        this.frameItem = frameItem;
        String[] paths = frameItem == null ? new String[pieces.length] : new String[]{
                frameItem.getTopFramePath(), frameItem.getBottomFramePath(),
                frameItem.getTopCenterPath(), frameItem.getBottomCenterPath(),
                frameItem.getLeftTopPath(), frameItem.getRightTopPath(),
                frameItem.getLeftBottomPath(), frameItem.getRightBottomPath()};
        for (int i = 0; i < pieces.length; i++) {
            pieces[i] = BitmapDecoder.decodeSource(getContext(), paths[i]);
        }
        invalidate();
    }

    /**
     * @return the frame drawn at the given size, null when no frame is chosen
     */
    public Bitmap renderBitmap(int width, int height) {
        if (frameItem == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawFrame(new Canvas(bitmap), width, height);
        return bitmap;
    }

    public Bitmap createFrameBitmap(int width, int height) {
        return renderBitmap(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawFrame(canvas, getWidth(), getHeight());
    }

    private void drawFrame(Canvas canvas, int width, int height) {
        Bitmap strip = pieces[0] != null ? pieces[0] : pieces[1];
        float scale = strip != null ? width * 1.0f / strip.getWidth() : 1.0f;
        for (int i = 0; i < pieces.length; i++) {
            Bitmap piece = pieces[i];
            if (piece == null) {
                continue;
            }
            matrix.setScale(scale, scale);
            matrix.postTranslate(ANCHOR_X[i] * (width - piece.getWidth() * scale),
                    ANCHOR_Y[i] * (height - piece.getHeight() * scale));
            canvas.drawBitmap(piece, matrix, paint);
        }
    }
}
