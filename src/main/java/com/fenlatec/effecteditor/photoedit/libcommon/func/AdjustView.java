/*
 * Drives a bottom panel of eight photo adjustments: picking an item in the horizontal list sets
 * adjustType and shows either the two-sided seek bar (neutral at 50) or the one-sided bar (neutral
 * at 0), loaded with that type's saved progress. Each user drag stores the progress, pushes a
 * value into the type's filter, updates the changed marks and the compare button, and reports
 * filterGroup to the listener. A filter is handed to filterGroup.a once, when its active flag is
 * false. Releasing the bar inside a small dead zone around neutral snaps it back and takes the
 * filter out with filterGroup.b. onViewCreated must run before any list or bar callback, because
 * it creates filterGroup and selectedItem.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.adapter.AdjustAdapter;
import com.fenlatec.effecteditor.photoedit.libcommon.util.GeometryUtils;
import com.fenlatec.effecteditor.photoedit.libcommon.res.AdjustItem;
import com.fenlatec.effecteditor.photoedit.libcommon.widget.PACountDoubleDirectSeekBar;
import com.fenlatec.effecteditor.photoedit.libcommon.widget.PACountSingleDirectSeekBar;

import jp.co.cyberagent.android.gpuimage.c.F;
import jp.co.cyberagent.android.gpuimage.c.c;
import jp.co.cyberagent.android.gpuimage.c.e;
import jp.co.cyberagent.android.gpuimage.c.g;
import jp.co.cyberagent.android.gpuimage.c.n;
import jp.co.cyberagent.android.gpuimage.c.q;
import jp.co.cyberagent.android.gpuimage.c.v;
import jp.co.cyberagent.android.gpuimage.c.x;

/**
 * Listens to its own AdjustAdapter and to both seek bars, so onProgressChanged routes by
 * adjustType, not by which bar fired.
 */
public class AdjustView extends FuncView
		implements AdjustAdapter.AdjustSelectListener,
		SeekBar.OnSeekBarChangeListener {
	/**
	 * Shown for HIGHLIGHT and SHADOW, whose progress starts at 0.
	 */
	private PACountSingleDirectSeekBar singleSeekBar;
	/**
	 * Shown for the six two-sided types, whose neutral progress is 50.
	 */
	private PACountDoubleDirectSeekBar doubleSeekBar;
	/**
	 * Its touches go to the listener. It becomes visible while any of the eight changed flags is
	 * set.
	 */
	private View contrastButton;
	/**
	 * Names the type the bars currently drive. onItemSelected maps each AdjustItem.AdjustType to
	 * it value by value.
	 */
	public enum AdjustType {
		BRIGHTNESS, CONTRAST, SATURATION, EXPOSURE, SHARPEN, WHITE_BALANCE,HIGHLIGHT,SHADOW
	}

	/**
	 * May stay null; every callback checks it before use.
	 */
	private AdjustListener listener;
	private AdjustType adjustType = AdjustType.BRIGHTNESS;
	private AdjustAdapter adapter;
	/**
	 * The item whose changed mark updateBottomVisibility toggles. It is set to the first adapter
	 * item in onViewCreated.
	 */
	private AdjustItem selectedItem;

	/**
	 * Each is true while its type's last user progress lay outside the dead zone: 49..51 for
	 * two-sided types, 0..1 for highlight and shadow.
	 */
	private boolean brightnessChanged;
	private boolean contrastChanged;
	private boolean saturationChanged;
	private boolean exposureChanged;
	private boolean highlightChanged;
	private boolean shadowChanged;
	private boolean sharpenChanged;
	private boolean whiteBalanceChanged;

	public AdjustView(@NonNull Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.abc_view_func_square_adjust;
	}

	public interface AdjustListener {
		/**
		 * needRendering is true when a filter was just handed to the group or taken out of it, and
		 * false when only a value changed on a filter already handed over.
		 */
		void onAdjusted(n groupFilter, boolean needRendering);

		/**
		 * Contrast按钮的touch事件
		 * @param event touch事件
		 */
		void onContrastTouch(MotionEvent event);
	}

	/**
	 * One filter instance per type is kept and reused for the view's lifetime. Highlight and
	 * shadow use two separate instances of the same class.
	 */
	private c brightnessFilter = new c();
	private e contrastFilter = new e();
	private v saturationFilter = new v();
	private g exposureFilter = new g();
	private x sharpenFilter = new x();
	private F whiteBalanceFilter = new F();
	private q highlightFilter = new q();
	private q shadowFilter = new q();


	/**
	 * Created in onViewCreated and passed to the listener on every reported change.
	 */
	private n filterGroup;

	/**
	 * Saved progress per type, restored into the bar when its item is selected again.
	 */
	private int brightnessProgress = 50;
	private int contrastProgress = 50;
	private int saturationProgress = 50;
	private int exposureProgress = 50;
	private int sharpenProgress = 50;
	private int whiteBalanceProgress = 50;
	private int highlightProgress = 0;
	private int shadowProgress = 0;

	/**
	 * An active flag is true after its filter went to filterGroup.a and before filterGroup.b took
	 * it out. It keeps a filter from being handed over twice.
	 */
	private boolean brightnessActive;
	private boolean contrastActive;
	private boolean saturationActive;
	private boolean exposureActive;
	private boolean sharpenActive;
	private boolean whiteBalanceActive;
	private boolean highlightActive;
	private boolean shadowActive;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onViewCreated() {
		// Must exist before any apply method runs, since each one hands its filter to this group.
		filterGroup = new n();
		RecyclerView list = findViewById(R.id.adjust_list);
		list.setLayoutManager(new LinearLayoutManager(getContext(),
				LinearLayoutManager.HORIZONTAL, false));
		adapter = new AdjustAdapter(getContext());
		adapter.setOnItemClickListener(this);
		list.setAdapter(adapter);

		singleSeekBar = findViewById(R.id.seekbar_adjust_progress);
		singleSeekBar.setOnSeekBarChangeListener(this);

		doubleSeekBar = findViewById(R.id.double_seekbar_adjust_progress);
		// Starts centred at the two-sided neutral value.
		doubleSeekBar.setProgress(50);
		doubleSeekBar.setOnSeekBarChangeListener(this);

		contrastButton = findViewById(R.id.btn_contrast);
		// Returning true consumes every touch event, even with no listener set, so a set listener
		// receives the whole gesture from down to up.
		contrastButton.setOnTouchListener((v, e) -> {
			if (listener!=null) {
				listener.onContrastTouch(e);
			}
			return true;
		});

		// Selects the first item while adjustType stays BRIGHTNESS. An empty item list would throw
		// here.
		selectedItem = adapter.getItems().get(0);
	}

	@Override
	public void onItemSelected(AdjustItem item) {
		selectedItem = item;
		AdjustItem.AdjustType type = item.getType();
		if(type==AdjustItem.AdjustType.BRIGHTNESS) {
			adjustType = AdjustType.BRIGHTNESS;
			showDoubleSeekBar(brightnessProgress);

		} else if(type==AdjustItem.AdjustType.CONTRAST) {
			adjustType = AdjustType.CONTRAST;
			showDoubleSeekBar(contrastProgress);

		} else if(type==AdjustItem.AdjustType.SATURATION) {
			adjustType = AdjustType.SATURATION;
			showDoubleSeekBar(saturationProgress);

		} else if(type==AdjustItem.AdjustType.EXPOSURE) {
			adjustType = AdjustType.EXPOSURE;
			showDoubleSeekBar(exposureProgress);

		} else if(type==AdjustItem.AdjustType.SHARPEN){
			adjustType = AdjustType.SHARPEN;
			showDoubleSeekBar(sharpenProgress);

		} else if(type== AdjustItem.AdjustType.WHITE_BALANCE){
			adjustType = AdjustType.WHITE_BALANCE;
			showDoubleSeekBar(whiteBalanceProgress);

		} else if(type== AdjustItem.AdjustType.HIGHLIGHT) {
			adjustType = AdjustType.HIGHLIGHT;
			showSingleSeekBar(highlightProgress);

		} else if(type==AdjustItem.AdjustType.SHADOW) {
			adjustType = AdjustType.SHADOW;
			showSingleSeekBar(shadowProgress);
		}
	}

	/**
	 * The two-sided bar is hidden so only one bar shows. The null checks let this run safely
	 * before the bars are found.
	 */
	private void showSingleSeekBar(int progress) {
		if (doubleSeekBar!=null){
			doubleSeekBar.setVisibility(INVISIBLE);
		}
		if (singleSeekBar!=null) {
			singleSeekBar.setProgress(progress);
			singleSeekBar.setVisibility(VISIBLE);
		}
	}

	/**
	 * Mirror of showSingleSeekBar: only the two-sided bar is visible afterwards, holding the given
	 * progress.
	 */
	private void showDoubleSeekBar(int progress){
		if (doubleSeekBar!=null){
			doubleSeekBar.setProgress(progress);
			doubleSeekBar.setVisibility(VISIBLE);
		}
		if (singleSeekBar!=null) {
			singleSeekBar.setVisibility(INVISIBLE);
		}
	}

	/**
	 * Calls adapter.refresh only when the selected item's mark really flips. Example: with
	 * brightness left at 70, the compare button stays visible after contrast is dragged back to
	 * 50.
	 */
	private void updateBottomVisibility(boolean isChanged) {
		// 只判断当前条目
		if(isChanged != selectedItem.isChanged()) {
			selectedItem.setChanged(isChanged);
			adapter.refresh();
		}
		// 判断整个列表，有一项修改，则显示对比按钮
		isChanged = brightnessChanged
				|| contrastChanged
				|| saturationChanged
				|| exposureChanged
				|| whiteBalanceChanged
				|| highlightChanged
				|| shadowChanged
				|| sharpenChanged;
		if(isChanged !=(contrastButton.getVisibility() == VISIBLE)) {
			contrastButton.setVisibility(isChanged?VISIBLE:INVISIBLE);
		}
	}

	/**
	 * @return filter是否需要新渲染，如果滤镜修改了属性，不需要重新添加即可触发重渲染
	 */
	private boolean applyBrightness(int progress) {
		// 50~100 0~0.5
		// 0~50   -0.5~0
		float value = GeometryUtils.lerpPercent(progress, -0.5f, 0.5f);
		brightnessFilter.b(value);
		// Example: progress 52 marks brightness changed; 49, 50 and 51 do not.
		brightnessChanged = progress<49 || progress>51;
		updateBottomVisibility(brightnessChanged);
		// Only the first move after activation hands the filter over and returns true. Later moves
		// change its value through b and return false.
		if(!brightnessActive) {
			filterGroup.a(brightnessFilter);
			brightnessActive = true;
			return true;
		}
		return false;
	}

	private boolean applyContrast(int progress) {
		// 50~100 1.0~2.0
		// 0~50   0~1.0
		float value = GeometryUtils.lerpPercent(progress, 0.0f, 2.0f);
		contrastFilter.b(value);
		contrastChanged = progress<49 || progress>51;
		updateBottomVisibility(contrastChanged);
		if(!contrastActive) {
			filterGroup.a(contrastFilter);
			contrastActive = true;
			updateBottomVisibility(true);
			return true;
		}
		return false;
	}

	private boolean applyExposure(int progress) {
		// 50~100 0~1.0
		// 0~50   -1.0~0
		float value = GeometryUtils.lerpPercent(progress, -1.0f, 1.0f);
		exposureFilter.b(value);
		exposureChanged = progress<49 || progress>51;
		updateBottomVisibility(exposureChanged);
		if(!exposureActive) {
			filterGroup.a(exposureFilter);
			exposureActive = true;
			return true;
		}
		return false;
	}

	private boolean applyHighlight(int progress) {
		// 反向，1~0
		float value = GeometryUtils.lerpPercent(progress, 1.0f, 0.0f);
		highlightFilter.b(value);
		// Here neutral is the low end: progress 0 or 1 counts as unchanged, 2 and up as changed.
		highlightChanged = progress>1;
		updateBottomVisibility(highlightChanged);
		if(!highlightActive) {
			filterGroup.a(highlightFilter);
			highlightActive = true;
			return true;
		}
		return false;
	}

	private boolean applySaturation(int progress) {
		float value = GeometryUtils.lerpPercent(progress, 0.0f, 2.0f);
		saturationFilter.b(value);
		saturationChanged = progress<49 || progress>51;
		updateBottomVisibility(saturationChanged);
		if(!saturationActive) {
			filterGroup.a(saturationFilter);
			saturationActive = true;
			return true;
		}
		return false;
	}

	private boolean applyShadow(int progress) {
		float value = GeometryUtils.lerpPercent(progress, 0.0f, 1.0f);
		// Shadow uses c on the same filter class that highlight drives through b, and its range
		// 0..1 is not reversed.
		shadowFilter.c(value);
		shadowChanged = progress>1;
		updateBottomVisibility(shadowChanged);
		if(!shadowActive) {
			filterGroup.a(shadowFilter);
			shadowActive = true;
			return true;
		}
		return false;
	}

	private boolean applySharpen(int progress) {
		// 50~100 0~4.0
		// 0~50   -4.0~0
		float value = GeometryUtils.lerpPercent(progress, -4.0f, 4.0f);
		sharpenFilter.b(value);
		sharpenChanged = progress<49 || progress>51;
		updateBottomVisibility(sharpenChanged);
		if(!sharpenActive) {
			filterGroup.a(sharpenFilter);
			sharpenActive = true;
			return true;
		}
		return false;
	}

	private boolean applyWhiteBalance(int progress){
		// This type sets its value through c and spans -100..100, far wider than the other ranges.
		float value = GeometryUtils.lerpPercent(progress,-100.0f,100.0f);
		whiteBalanceFilter.c(value);
		whiteBalanceChanged = progress<49 || progress>51;
		updateBottomVisibility(whiteBalanceChanged);
		if(!whiteBalanceActive) {
			filterGroup.a(whiteBalanceFilter);
			whiteBalanceActive = true;
			updateBottomVisibility(true);
			return true;
		}
		return false;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
	                              boolean fromUser) {
		// Only user drags are handled. Progress set from code, when reported with fromUser false,
		// stores nothing and touches no filter.
		if(!fromUser) {
			return;
		}
		// Progress is stored before the apply call, so selecting the item again later restores it.
		boolean needsRendering = false;
		switch (adjustType) {
			case BRIGHTNESS:
				this.brightnessProgress = progress;
				needsRendering = applyBrightness(progress);
				break;
			case CONTRAST:
				this.contrastProgress = progress;
				needsRendering = applyContrast(progress);
				break;
			case SATURATION:
				this.saturationProgress = progress;
				needsRendering = applySaturation(progress);
				break;
			case EXPOSURE:
				this.exposureProgress = progress;
				needsRendering = applyExposure(progress);
				break;
			case SHARPEN:
				this.sharpenProgress = progress;
				needsRendering = applySharpen(progress);
				break;
			case WHITE_BALANCE:
				this.whiteBalanceProgress = progress;
				needsRendering = applyWhiteBalance(progress);
				break;
			case HIGHLIGHT:
				this.highlightProgress = progress;
				needsRendering = applyHighlight(progress);
				break;
			case SHADOW:
				this.shadowProgress = progress;
				needsRendering = applyShadow(progress);
				break;
		}
		// Reported on every user move, even when needsRendering is false, so value-only changes
		// reach the listener too.
		if(listener!=null) {
			listener.onAdjusted(filterGroup, needsRendering);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		boolean needsRendering = false;
		switch (adjustType) {
			case BRIGHTNESS:
				if(brightnessProgress>=49 && brightnessProgress<=51
						&& brightnessActive) {
					// brightnessChanged is already false here, because the last move landed in
					// this same dead zone.
					brightnessProgress = 50;
					filterGroup.b(brightnessFilter);
					brightnessActive = false;
					// Resets the visible bar as well, so it matches the saved neutral value.
					doubleSeekBar.setProgress(50);
					needsRendering = true;
					break;
				}
				return;

			case CONTRAST:
				if(contrastProgress>=49 && contrastProgress<=51
						&& contrastActive) {
					contrastProgress = 50;
					filterGroup.b(contrastFilter);
					contrastActive = false;
					doubleSeekBar.setProgress(50);
					needsRendering = true;
					break;
				}
				return;

			case SATURATION:
				if(saturationProgress>=49 && saturationProgress<=51
						&& saturationActive) {
					saturationProgress = 50;
					filterGroup.b(saturationFilter);
					saturationActive = false;
					doubleSeekBar.setProgress(50);
					needsRendering = true;
					break;
				}
				return;


			case EXPOSURE:
				if(exposureProgress>=49 && exposureProgress<=51
						&& exposureActive) {
					exposureProgress = 50;
					filterGroup.b(exposureFilter);
					exposureActive = false;
					doubleSeekBar.setProgress(50);
					needsRendering = true;
					break;
				}
				return;

			case SHARPEN:
				if(sharpenProgress>=49 && sharpenProgress<=51
						&& sharpenActive) {
					sharpenProgress = 50;
					filterGroup.b(sharpenFilter);
					sharpenActive = false;
					doubleSeekBar.setProgress(50);
					needsRendering = true;
					break;
				}
				return;

			case WHITE_BALANCE:
				if(whiteBalanceProgress>=49 && whiteBalanceProgress<=51
						&& whiteBalanceActive) {
					whiteBalanceProgress = 50;
					filterGroup.b(whiteBalanceFilter);
					whiteBalanceActive = false;
					doubleSeekBar.setProgress(50);
					needsRendering = true;
					break;
				}
				return;

			case HIGHLIGHT:
				if(highlightProgress>=0 && highlightProgress<=1
						&& highlightActive) {
					highlightProgress = 0;
					filterGroup.b(highlightFilter);
					highlightActive = false;
					// The one-sided bar snaps to its own neutral value, 0.
					singleSeekBar.setProgress(0);
					needsRendering = true;
					break;
				}
				return;
			case SHADOW:
				if(shadowProgress>=0 && shadowProgress<=1
						&& shadowActive) {
					shadowProgress = 0;
					filterGroup.b(shadowFilter);
					shadowActive = false;
					singleSeekBar.setProgress(0);
					needsRendering = true;
					break;
				}
				return;
		}
		if(listener!=null) {
			listener.onAdjusted(filterGroup, needsRendering);
		}
	}

	/**
	 * Accepts null; every callback checks for it.
	 */
	public void setOnAdjustListener(AdjustListener listener) {
		this.listener = listener;
	}


}
