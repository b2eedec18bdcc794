/*
 * Panel for the shadow, stroke and transparency of an edit text. fixedView, set by setFixedView,
 * receives the shadow toggle and the stroke colors; TracesToggleListener and ShadowAlphaListener
 * are given this view as well. textView, set by setTextFixedView, is read by syncWithTextDrawer to
 * show the current stroke and shadow state. Call setFixedView before the shadow button can be
 * clicked, and call both setters before syncWithTextDrawer. onSizeChanged sizes the stroke gallery
 * in the same way as the text color panel, with a different default index.
 */
package com.fenlatec.effecteditor.photoedit.text.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import com.fenlatec.effecteditor.photoedit.layout.DensityUtils;
import com.fenlatec.effecteditor.photoedit.libtext.R;
import com.fenlatec.effecteditor.photoedit.text.draw.StyledText;
import com.fenlatec.effecteditor.photoedit.text.ui.edit.PAEditText;

public class PAAdjustShadowView extends FrameLayout {

	public PAAdjustShadowView(Context context) {
		super(context);
		init(context);
	}

	public PAAdjustShadowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PAAdjustShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private Context context;
	private View rightBottomButton;
	/**
	 * Read and set by ShadowColorListener; it starts false, so the gallery's first color callback
	 * only sets it and changes no color.
	 */
	protected boolean sideTracesShown;
	PAColorChooseView strokeColorView;
	PAEditText fixedView;
	private PAEditText textView;

	private View strokeButton;
	SwitchCompat strokeSwitch;
	private SwitchCompat shadowSwitch;
	private SeekBar alphaSeekBar;

	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.abc_view_adjust_shadow, null);
		addView(contentView);

		rightBottomButton = contentView.findViewById(R.id.button_right_bottom_shadow);
		shadowSwitch = contentView.findViewById(R.id.button_basic_shadow_switch);

		strokeButton = contentView.findViewById(R.id.button_basic_Stroke);
		strokeSwitch = contentView.findViewById(R.id.button_basic_stroke_switch);

		strokeColorView = contentView.findViewById(R.id.stoke_color_gallery_view);
		strokeColorView.setFocusable(true);

		alphaSeekBar = contentView.findViewById(R.id.seekBar1);

		// Toggles between RIGHT_BOTTOM and NONE; any other current position switches to
		// RIGHT_BOTTOM. The switch is updated to show the new state.
		rightBottomButton.setOnClickListener(v -> {
			StyledText.ShadowPosition shadowPosition = fixedView.getPaintShadowLayer();
			if(shadowPosition==StyledText.ShadowPosition.RIGHT_BOTTOM){
				fixedView.setPaintShadowLayer(StyledText.ShadowPosition.NONE);
				shadowSwitch.setChecked(false);
			}else{
				fixedView.setPaintShadowLayer(StyledText.ShadowPosition.RIGHT_BOTTOM);
				shadowSwitch.setChecked(true);
			}
		});

		strokeButton.setOnClickListener(new TracesToggleListener(this));
		alphaSeekBar.setOnSeekBarChangeListener(new ShadowAlphaListener(this));
	}

	public void syncWithTextDrawer(){
		// Both textView and fixedView are used here without a null check, so both must be set
		// first.
		strokeSwitch.setChecked(textView.getTextDrawer().isHighlighted());
		shadowSwitch.setChecked(textView.getTextDrawer().getShadowPosition()!= StyledText.ShadowPosition.NONE);
		// The seek bar shows the inverse of the alpha: alpha 255 gives progress 0, alpha 55 gives
		// 200.
		alphaSeekBar.setProgress(255- fixedView.getTextAlpha());

		if(textView!=null&&textView.getTextDrawer()!=null){
			int colorIndex = textView.getTextDrawer().getStrokeColorIndex();
			// A negative stored index leaves the gallery where it is.
			if(colorIndex>=0) strokeColorView.setPointTo(colorIndex);
		}
	}

	public PAEditText getFixedView() {
		return fixedView;
	}

	public PAEditText getTextFixedView() {
		return textView;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// defaultHeight is in dp; a 50 dp height gives items 10 wide in a 40 dp gallery.
		int defaultHeight = DensityUtils.pxToDp(context,context.getResources().getDimension(R.dimen.basic_color_gallery_h));
		int realHeightInPx = DensityUtils.dpToPx(context, defaultHeight);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, realHeightInPx,48);

		strokeColorView.setLayoutParams(params);
		strokeColorView.layoutGallery(defaultHeight/5,defaultHeight/5*4, 0, Gravity.CENTER);
		// Index 29 is set only on the first layout, when the old size is 0x0.
		if (oldw == 0 && oldh == 0) {
			strokeColorView.setPointTo(29);
		}

	}

	public void setFixedView(PAEditText textView){
		this.fixedView = textView;
		// The listener reads owner.fixedView each time it runs, so a later call to setFixedView
		// takes effect without a new listener.
		strokeColorView.setListener(new ShadowColorListener(this));
	}

	public void setTextFixedView(PAEditText textView){
		this.textView = textView;
	}
}
