/*
 * Records finger strokes as two parallel lists, one of paths and one of paints, and onDraw draws
 * them pair by pair. A down event starts a new path with a new paint that takes the current colour
 * and width; later move and up events extend the newest path. Changing colour or width therefore
 * affects only strokes started afterwards. renderBitmap replays the strokes onto a new bitmap,
 * scaled from the view's size to the requested one.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Finger painting over the picture. It paints only while enabled (the graffiti panel enables it),
 * otherwise touches pass to the views below.
 */
public class GraffitiView extends View {
    /**
     * Kept the same length: each down adds one entry to each list, and onDraw pairs them by index.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private int paintColor = Color.RED;
    private int paintWidth = 20;
    private Path path;

    public GraffitiView(Context context) {
        super(context);
        // Starts disabled, so touches pass through until something enables the view.
        setEnabled(false);
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    public void setPaintWidth(int paintWidth) {
        this.paintWidth = paintWidth;
    }

    /**
     * @return the strokes drawn at the given size, null when nothing is painted
     */
    public Bitmap renderBitmap(int width, int height) {
        if (paths.isEmpty()) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Maps view coordinates onto the target: a 540x960 view rendered at 1080x1920 scales by 2
        // on each axis, doubling every stroke.
        canvas.scale(width * 1.0f / getWidth(), height * 1.0f / getHeight());
        onDraw(canvas);
        return bitmap;
    }

    public Bitmap createGraffitiBitmap(int width, int height) {
        return renderBitmap(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false when disabled lets the touch go to the views below.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A paint per stroke freezes that stroke's colour and width at the moment the
                // finger goes down.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setColor(paintColor);
                paint.setStrokeWidth(paintWidth);
                path = new Path();
                path.moveTo(event.getX(), event.getY());
                paths.add(path);
                paints.add(paint);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Move and up both add a straight segment from the last point to the current one.
                path.lineTo(event.getX(), event.getY());
                break;
        }
        // Redraws after every handled event, so the stroke grows as the finger moves.
        invalidate();
        return true;
    }
}
