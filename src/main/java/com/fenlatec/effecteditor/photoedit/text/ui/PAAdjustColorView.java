/*
 * Connects a color gallery to an edit text so that picking a swatch recolors the text.
 * setColorListener stores the edit text and installs a TextColorListener. syncPointer needs that
 * edit text and moves the gallery to the color index saved in its text drawer. onSizeChanged sizes
 * the gallery from a dimension resource.
 */
package com.fenlatec.effecteditor.photoedit.text.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenlatec.effecteditor.photoedit.layout.DensityUtils;
import com.fenlatec.effecteditor.photoedit.libtext.R;
import com.fenlatec.effecteditor.photoedit.text.ui.edit.PAEditText;

public class PAAdjustColorView extends FrameLayout {
	private Context context;
	private PAColorChooseView colorChooseView;
	private PAEditText editText;

	public PAAdjustColorView(Context context) {
		super(context);
		init(context);
	}

	public PAAdjustColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PAAdjustColorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.abc_view_adjust_color, null);
		addView(contentView);

		colorChooseView = contentView.findViewById(R.id.color_gallery_view);
		colorChooseView.setFocusable(true);

	}

	public void syncPointer(){
		if(editText!=null&&editText.getTextDrawer()!=null){
			int colorIndex = editText.getTextDrawer().getTextColorIndex();
			// A negative index means no color was stored, so the gallery keeps its current
			// selection.
			if(colorIndex>=0) colorChooseView.setPointTo(colorIndex);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The resource is read in pixels, turned into dp and back into px at the next line;
		// defaultHeight stays in dp because layoutGallery expects dp. For example, 50 dp gives
		// items 10 wide and a gallery 40 high.
		int defaultHeight = DensityUtils.pxToDp(context,context.getResources().getDimension(R.dimen.basic_color_gallery_h));
		int realHeightInPx = DensityUtils.dpToPx(context, defaultHeight);
		// The third argument is the LinearLayout weight.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, realHeightInPx,48);

		colorChooseView.setLayoutParams(params);
		colorChooseView.layoutGallery(defaultHeight/5,defaultHeight/5*4, 0, Gravity.CENTER);
		// An old size of 0x0 means this is the first layout, so the default index 33 is set only
		// then and later resizes keep the user's pick.
		if (oldw == 0 && oldh == 0) {
			colorChooseView.setPointTo(33);
		}

	}

	public void setColorListener(PAEditText textView){
		this.editText = textView;
		colorChooseView.setListener(new TextColorListener(this,textView));
	}

}
