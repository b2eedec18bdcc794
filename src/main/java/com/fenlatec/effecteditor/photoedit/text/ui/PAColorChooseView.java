/*
 * Color picker made of a Gallery of palette swatches with a PAColorPointerView on top marking the
 * center. layoutGallery takes sizes in dp and applies them to the gallery, its adapter and the
 * pointer. Selection events go to a ColorGallerySelectedListener that receives this view and can
 * reach the two package-visible listener fields. Only the constructor that takes attributes
 * exists, so the view is built through layout inflation.
 */
package com.fenlatec.effecteditor.photoedit.text.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Gallery;

import com.fenlatec.effecteditor.photoedit.layout.DensityUtils;
import com.fenlatec.effecteditor.photoedit.libtext.R;
import com.fenlatec.effecteditor.photoedit.text.color.ColorGalleryAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.res.presets.ColorPalette;

public class PAColorChooseView extends FrameLayout {
	private Gallery gallery;
	private PAColorPointerView pointerView;
	private Context context;
	private ColorGalleryAdapter adapter;
	OnColorSelectedListener colorListener;
	OnColorViewSelectedListener colorViewListener;

	public PAColorChooseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates straight into this FrameLayout, so the gallery and the pointer are children of
		// this view.
		inflater.inflate(R.layout.abc_view_colorgallery, this, true);
		init();
	}

	private void init() {
		adapter = new ColorGalleryAdapter(context);
		gallery = findViewById(R.id.gallery);
		gallery.setAdapter(adapter);
		gallery.setUnselectedAlpha(1.1f);
		// Starts at the middle of the palette; with 60 colors that would be index 30.
		gallery.setSelection(ColorPalette.colorCount/2);
		gallery.setOnItemSelectedListener(new ColorGallerySelectedListener(this));

		pointerView = findViewById(R.id.pointer);
	}

	public void layoutGallery(int imageWidth,int galleryHeight,int spacing,int gravity){
        // galleryHeight and spacing are converted to px here, but imageWidth and galleryHeight go
        // on in dp; the pointer converts them itself in setPointerSize.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, galleryHeight),gravity);
		gallery.setLayoutParams(params);
		gallery.setSpacing(DensityUtils.dpToPx(context, spacing));
		adapter.setItemSize(imageWidth, galleryHeight);
		pointerView.setPointerSize(imageWidth, galleryHeight);
		pointerView.setPointerGravity(gravity);
	}
	
	public void setGalleryPointerViewVisibility(boolean show) {
		// The pointer is set to INVISIBLE rather than GONE, so it keeps its place in the layout.
		if (pointerView != null) {
			pointerView.setVisibility(show ? VISIBLE : INVISIBLE);
			invalidate();
		}

	}
	
	public void setListener(OnColorSelectedListener listener) {
		colorListener = listener;
	}

	public void setListener(OnColorViewSelectedListener listener) {
		colorViewListener = listener;
	}

	/**
	 * Index 0 is the first color of the gallery's adapter.
	 */
	public void setPointTo(final int index) {
		gallery.setSelection(index);
	}
}
