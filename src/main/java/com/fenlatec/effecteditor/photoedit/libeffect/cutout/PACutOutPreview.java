/*
 * Draws a bitmap and then its mask on top at half alpha, both through one shared matrix so they
 * stay aligned. The setters only store references and do not redraw. setTransform rebuilds the
 * matrix from the stored bitmap and the view size and then invalidates, so it needs a bitmap to be
 * set and the view to be laid out first.
 */
package com.fenlatec.effecteditor.photoedit.libeffect.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class PACutOutPreview extends View {

    private Paint paint = new Paint();

    // 当前需要绘制的Bitmap
    private Bitmap bitmap;
    // 当前mask Bitmap
    private Bitmap mask;

    // 准备的变换矩阵
    private Matrix matrix = new Matrix();

    public PACutOutPreview(Context context) {
        super(context);
        initPaint();
    }

    public PACutOutPreview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PACutOutPreview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        // An alpha of 128 out of 255 applies only to the mask draw, which makes the overlay about
        // half transparent.
        paint.setAlpha(128);
    }

    // centerX,centerY为图片中心点的坐标，取值在0~1之间 scale为缩放比例
    public void setTransform(float centerX, float centerY, float scale) {
        if(bitmap == null || getWidth() <= 0 || getHeight() <= 0) return;
        // 缩放
        float sca = scale * 0.6f;
        matrix.setScale(sca, sca);
        // 求出图片像素坐标系的中点
        float x = centerX * bitmap.getWidth() * sca;
        float y = centerY * bitmap.getHeight() * sca;
        // 求出需要位移的变换值
        float dx = getWidth() / 2.0f - x;
        float dy = getHeight() / 2.0f - y;
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(bitmap == null || mask == null) return;
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.drawBitmap(mask, matrix, paint);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setMask(Bitmap mask) {
        this.mask = mask;
    }
}
