/*
 * Draws the marker over the color gallery: a stroked rectangle the size of one item and a filled
 * triangle that points at it, or two triangles for centered gravity. The geometry is computed only
 * in onSizeChanged and kept in bounds and trianglePath; onDraw only paints them. So setPointerSize
 * and setPointerGravity must be called before the next size change to have any effect. The color
 * setters take effect on the next draw.
 */
package com.fenlatec.effecteditor.photoedit.text.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.fenlatec.effecteditor.photoedit.layout.DensityUtils;
import com.fenlatec.effecteditor.photoedit.libtext.R;

public class PAColorPointerView extends View {
	private int pointerWidth;
	private int pointerHeight;
	private int strokeWidth;
	private Paint paint;
	private Rect bounds;
	private Path trianglePath;
	private int borderColor;
	private int triangleColor;
	private int gravity;
	/**
	 * These fields hold Gravity constants and are compared with ==, so only exactly BOTTOM or TOP
	 * picks those branches; any other value, such as CENTER, uses the centered layout.
	 */
	private int bottomGravity;
	private int topGravity;
	private int centerGravity;

	private Context context;
	
	public PAColorPointerView(Context context) {
		super(context);
		this.context = context;
		pointerWidth = 0;
		pointerHeight = 0;
		strokeWidth = 0;
		gravity = Gravity.BOTTOM;
		bottomGravity = Gravity.BOTTOM; 
		topGravity = Gravity.TOP;
		centerGravity = Gravity.CENTER;
		paint = new Paint();
		borderColor = getResources().getColor(R.color.color_select_rectangle);
		triangleColor = getResources().getColor(R.color.color_gallery_pointer);
		trianglePath = new Path();
		bounds = new Rect();
	}

	public PAColorPointerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		pointerWidth = 0;
		pointerHeight = 0;
		strokeWidth = 0;
		gravity = Gravity.BOTTOM;
		bottomGravity = Gravity.BOTTOM; 
		topGravity = Gravity.TOP;
		centerGravity = Gravity.CENTER;
		paint = new Paint();
		borderColor = getResources().getColor(R.color.color_select_rectangle);
		triangleColor = getResources().getColor(R.color.color_gallery_pointer);
		trianglePath = new Path();
		bounds = new Rect();
	}

	public PAColorPointerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		pointerWidth = 0;
		pointerHeight = 0;
		strokeWidth = 0;
		gravity = Gravity.BOTTOM;
		bottomGravity = Gravity.BOTTOM; 
		topGravity = Gravity.TOP;
		centerGravity = Gravity.CENTER;
		paint = new Paint();
		borderColor = getResources().getColor(R.color.color_select_rectangle);
		triangleColor = getResources().getColor(R.color.color_gallery_pointer);
		trianglePath = new Path();
		bounds = new Rect();
	}
	
	public void setPointerSize(int w, int h) {
		pointerWidth = DensityUtils.dpToPx(context, w);
		pointerHeight = DensityUtils.dpToPx(context, h);
		// The stroke is a tenth of the smaller side, with a minimum of 1 px; for example, 40 by
		// 160 px gives 4.
		strokeWidth = (pointerWidth > pointerHeight ? pointerHeight
				: pointerWidth) / 10;
		if (strokeWidth == 0)
			strokeWidth = 1;
		paint.setStrokeWidth(strokeWidth);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(borderColor);
		canvas.drawRect(bounds, paint);
		
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(triangleColor);
		canvas.drawPath(trianglePath, paint);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		// Centers the rectangle horizontally: a width of 300 with pointerWidth 40 gives left 130
		// and right 170.
		bounds.left = (width - pointerWidth) / 2;
		bounds.right = bounds.left + pointerWidth;
		if(gravity==bottomGravity){
			bounds.top = height - pointerHeight;
			bounds.bottom = height - 0;
		}else if(gravity==topGravity){
			bounds.top = 0;
			bounds.bottom = pointerHeight;
		}else{
			bounds.top = (height - pointerHeight)/2;
			bounds.bottom = height - (height - pointerHeight)/2;
		}
		// A stroke is drawn centered on the rectangle's edge. With a 1 px stroke at the bottom,
		// only the bottom moves up 1 so the line stays inside the view. Otherwise each side moves
		// in by half the stroke, 2 px for a 4 px stroke.
		if (strokeWidth == 1 && gravity==bottomGravity) {
			bounds.bottom -= 1;
		} else {
			bounds.left += strokeWidth / 2;
			bounds.top += strokeWidth / 2;
			bounds.right -= strokeWidth / 2;
			bounds.bottom -= strokeWidth / 2;
		}
		
		trianglePath.reset();
		// base of an equilateral triangle of the free height (1.732 ~ sqrt(3))
		int halfXPartOfTrianglePointHeight = (int) ((height - pointerHeight) / 1.732 * 2D);
		if(gravity==bottomGravity){
			// The base lies along the top edge and the tip touches the top of the rectangle.
			trianglePath.moveTo((width - halfXPartOfTrianglePointHeight) / 2, 0);
			trianglePath.lineTo(width/2, height - pointerHeight);
			trianglePath.lineTo((width + halfXPartOfTrianglePointHeight) / 2, 0);
			trianglePath.lineTo((width - halfXPartOfTrianglePointHeight) / 2, 0);
		}else if(gravity==topGravity){
			// Mirror of the bottom case: the base lies along the bottom edge and the tip touches
			// the bottom of the rectangle.
			trianglePath.moveTo((width - halfXPartOfTrianglePointHeight) / 2, height);
			trianglePath.lineTo(width/2, pointerHeight);
			trianglePath.lineTo((width + halfXPartOfTrianglePointHeight) / 2, height);
			trianglePath.lineTo((width - halfXPartOfTrianglePointHeight) / 2, height);
		}else{
			// Centered gravity draws two triangles, one from each edge. Each is only half the free
			// height tall but has the same base width, so both are flatter. The second moveTo
			// starts a new contour.
			trianglePath.moveTo((width - halfXPartOfTrianglePointHeight) / 2, 0);
			trianglePath.lineTo(width/2, (height - pointerHeight)/2);
			trianglePath.lineTo((width + halfXPartOfTrianglePointHeight) / 2, 0);
			trianglePath.lineTo((width - halfXPartOfTrianglePointHeight) / 2, 0);
			
			trianglePath.moveTo((width - halfXPartOfTrianglePointHeight) / 2, height);
			trianglePath.lineTo(width/2, height - (height - pointerHeight)/2);
			trianglePath.lineTo((width + halfXPartOfTrianglePointHeight) / 2, height);
			trianglePath.lineTo((width - halfXPartOfTrianglePointHeight) / 2, height);
		}
		trianglePath.close();
	}
	
	/**
	 * The color setters do not invalidate, so the change shows on the next redraw.
	 */
	public void setTriangleColor(int color) {
		triangleColor = color;
	}

	public void setItemBorderColor(int color) {
		borderColor = color;
	}
	
	/**
	 * Read only in onSizeChanged, so a new gravity is applied at the next size change.
	 */
	public void setPointerGravity(int gravity) {
		this.gravity = gravity;
	}
}
