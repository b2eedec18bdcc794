/*
 * Shows a five-star rating dialog that cannot be cancelled. It first moves a hand hint across the
 * stars, then lets the user tap a star to pick a rating. A tap fades the stars up to the chosen
 * one and posts per-star tasks on the handler, 62 ms apart, that pulse each star and mark it
 * checked. A tap also slides in the action button and sets its label. That label alone decides
 * whether the button sends feedback (one to four stars) or launches rating through RateLauncher
 * (five stars). Either action stores a preference flag, broadcasts a close intent locally and then
 * dismisses the dialog.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.rate;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenlatec.effecteditor.photoedit.libcommon.R;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DensityUtil;
import com.fenlatec.effecteditor.photoedit.libcommon.util.FeedbackEmail;
import com.fenlatec.effecteditor.photoedit.libcommon.util.PrefsUtils;

public class RateDialog extends Dialog implements View.OnClickListener {

  private Context context;
  private View rateButton;
  private TextView rateText;
  /**
   * Created on the constructing thread, normally the main thread, so the posted star tasks run
   * there and can change views.
   */
  private Handler handler = new Handler();
  /**
   * One reusable task per star; each gets this dialog so it can reach the package-private star
   * fields below.
   */
  private Runnable firstStarTask = new FirstStarTask(this);
  private Runnable secondStarTask = new SecondStarTask(this);
  private Runnable thirdStarTask = new ThirdStarTask(this);
  private Runnable fourthStarTask = new FourthStarTask(this);
  private Runnable fifthStarTask = new FifthStarTask(this);
  ImageView starOne;
  ImageView starTwo;
  ImageView starThree;
  ImageView starFour;
  ImageView starFive;
  private View handView;

  public RateDialog(@NonNull Context context) {
    super(context, R.style.RateDialogTheme);
    this.context = context;
  }

  /**
   * Any rate other than 1 to 4 falls into the last branch and acts as 5. Stars fade for 186 ms,
   * then each pulse task starts 62 ms after the one before; for rate 3 the tasks run at 186, 248
   * and 310 ms, so star three pulses last.
   */
  void showStars(int rate) {
    if (rate == 1) {
      fadeStars(186, starOne);
      handler.postDelayed(firstStarTask, 186);
    } else if (rate == 2) {
      fadeStars(186, starOne, starTwo);
      handler.postDelayed(firstStarTask, 186);
      handler.postDelayed(secondStarTask, 248);
    } else if (rate == 3) {
      fadeStars(186, starOne, starTwo, starThree);
      handler.postDelayed(firstStarTask, 186);
      handler.postDelayed(secondStarTask, 248);
      handler.postDelayed(thirdStarTask, 310);
    } else if (rate == 4) {
      fadeStars(186, starOne, starTwo, starThree, starFour);
      handler.postDelayed(firstStarTask, 186);
      handler.postDelayed(secondStarTask, 248);
      handler.postDelayed(thirdStarTask, 310);
      handler.postDelayed(fourthStarTask, 372);
    } else {
      fadeStars(186, starOne, starTwo, starThree, starFour, starFive);
      handler.postDelayed(firstStarTask, 186);
      handler.postDelayed(secondStarTask, 248);
      handler.postDelayed(thirdStarTask, 310);
      handler.postDelayed(fourthStarTask, 372);
      handler.postDelayed(fifthStarTask, 434);
    }
  }

  /**
   * Star one dips to transparent and back, while the others fade to transparent; pulseStar sets
   * alpha back to 1 when a star's task runs.
   */
  private void fadeStars(long duration, ImageView... stars) {
    if (stars != null && stars.length != 0) {
      for (ImageView star : stars) {
        ObjectAnimator fadeStar;
        if (star == starOne) {
          fadeStar = ObjectAnimator.ofFloat(star, "alpha", 1f, 0f, 1f);
        } else {
          fadeStar = ObjectAnimator.ofFloat(star, "alpha", 1f, 0f);
        }
        fadeStar.setDuration(duration).start();
      }
    }
  }

  private void revealView(View view) {

    // The hand hint fades out on every call, even when the view is already shown, because this
    // check comes before the early return.
    if (handView.getAlpha() > 0) {
      ObjectAnimator.ofFloat(handView, "alpha", handView.getAlpha(), 0).setDuration(300).start();
    }
    // A second star tap leaves the button in place instead of replaying the slide.
    if (view.getVisibility() == View.VISIBLE) {
      return;
    }
    view.setVisibility(View.VISIBLE);
    // Slides down from one view height above its layout position to its resting place.
    ObjectAnimator translation = ObjectAnimator
        .ofFloat(view, "translationY", -view.getHeight(), 0);
    translation.setDuration(300);
    translation.start();
  }

  /**
   * Scales from 0.9 up to 1.2 and settles at 1; the checked image and full alpha are applied at
   * once, not at the end of the animation.
   */
  void pulseStar(final ImageView star, long duration) {
    ObjectAnimator scalex = ObjectAnimator.ofFloat(star, "scaleX", 0.9f, 1.2f, 1f);
    ObjectAnimator scaley = ObjectAnimator.ofFloat(star, "scaleY", 0.9f, 1.2f, 1f);
    AnimatorSet st = new AnimatorSet();
    st.playTogether(scalex, scaley);
    st.setDuration(duration);
    st.start();
    star.setImageResource(R.drawable.abc_rate_star_checked);
    star.setAlpha(1f);
  }

  private void close() {
    // The local broadcast goes out before the checks below, so receivers hear of the close even
    // when dismiss is skipped.
    Intent intent = new Intent("android.close.rate.dialog");
    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    // Dismiss is skipped while the host activity is finishing or destroyed; isDestroyed exists
    // only from API 17, so older devices check only isFinishing.
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isFinishing()) {
        return;
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
        return;
      }
    }
    dismiss();
  }

  /**
   * Errors from FeedbackEmail are only logged; the finally block stores the feedback flag and
   * closes the dialog whether or not sending succeeded.
   */
  private void sendFeedback() {
    try {
      FeedbackEmail.sendFeedback(getContext());
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      PrefsUtils.putBoolean(context, "photoeditor_rate", "photoeditor_key_feedback", true);
      close();
    }
  }

  /**
   * Same pattern as sendFeedback: the rate flag is stored and the dialog closes even if launching
   * throws.
   */
  private void openRateStore() {
    try {
      RateLauncher.launch(getContext());
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      PrefsUtils.putBoolean(context, "photoeditor_rate", "photoeditor_key_rate", true);
      close();
    }
  }


  private void initViews() {
    // Inflated without a parent; the window sets the layout, with its width fixed at 280 dp below
    // and height taken from the layout.
    View contentView = View.inflate(context, R.layout.abc_dialog_rate, null);
    starOne = contentView.findViewById(R.id.btn_star_1);
    starOne.setOnClickListener(this);
    starTwo = contentView.findViewById(R.id.btn_star_2);
    starTwo.setOnClickListener(this);
    starThree = contentView.findViewById(R.id.btn_star_3);
    starThree.setOnClickListener(this);
    starFour = contentView.findViewById(R.id.btn_star_4);
    starFour.setOnClickListener(this);
    starFive = contentView.findViewById(R.id.btn_star_5);
    starFive.setOnClickListener(this);
    rateButton = contentView.findViewById(R.id.iv_rate);
    rateButton.setOnClickListener(this);
    contentView.findViewById(R.id.iv_rate_close)
        .setOnClickListener(this);
    rateText = contentView.findViewById(R.id.txt_rate);

    handView = contentView.findViewById(R.id.rate_hand);
    setContentView(contentView);
    Window window = this.getWindow();
    WindowManager.LayoutParams wl = window.getAttributes();
    window.setGravity(Gravity.CENTER);
    wl.width = DensityUtil.dpToPx(context.getApplicationContext(), 280.0f);
    window.setAttributes(wl);
    // With cancel and outside touch both disabled, only the close button or the action button can
    // dismiss the dialog.
    setCancelable(false);
    setCanceledOnTouchOutside(false);

    // Posting defers the hand animation until after onCreate returns, so it starts once the
    // content view is attached.
    new Handler().post(() -> startHandAnimation());
  }

  private void startHandAnimation() {
    // Moves the hand 180 dp to the right over 687 ms; setFillAfter keeps it at the end position
    // afterwards.
    TranslateAnimation handAnimation =
        new TranslateAnimation(0, DensityUtil.dpToPx(getContext(), 180.0f), 0, 0);
    handAnimation.setDuration(687);
    handAnimation.setFillAfter(true);
    handView.setAnimation(handAnimation);
    handAnimation.setAnimationListener(new HandAnimationListener(this));
    handAnimation.start();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_rate_close) {
      close();
    } else if (id == R.id.btn_star_1) {
      rateText.setText(R.string.agc_go_feedback);
      starTwo.setImageResource(R.drawable.abc_rate_star_unchecked);
      starThree.setImageResource(R.drawable.abc_rate_star_unchecked);
      starFour.setImageResource(R.drawable.abc_rate_star_unchecked);
      starFive.setImageResource(R.drawable.abc_rate_star_unchecked);
      revealView(rateButton);
      showStars(1);
    } else if (id == R.id.btn_star_2) {
      rateText.setText(R.string.agc_go_feedback);
      starThree.setImageResource(R.drawable.abc_rate_star_unchecked);
      starFour.setImageResource(R.drawable.abc_rate_star_unchecked);
      starFive.setImageResource(R.drawable.abc_rate_star_unchecked);
      revealView(rateButton);
      showStars(2);
    } else if (id == R.id.btn_star_3) {
      rateText.setText(R.string.agc_go_feedback);
      starFour.setImageResource(R.drawable.abc_rate_star_unchecked);
      starFive.setImageResource(R.drawable.abc_rate_star_unchecked);
      revealView(rateButton);
      showStars(3);
    } else if (id == R.id.btn_star_4) {
      rateText.setText(R.string.agc_go_feedback);
      starFive.setImageResource(R.drawable.abc_rate_star_unchecked);
      revealView(rateButton);
      showStars(4);
    } else if (id == R.id.btn_star_5) {
      // Five stars switch the label to the rating text; no star needs resetting.
      rateText.setText(R.string.abc_go_rate);
      revealView(rateButton);
      showStars(5);
    } else if (id == R.id.iv_rate) {

      // The label is the only record of the chosen rating: if it equals the feedback string, the
      // user picked one to four stars.
      if (rateText.getText().equals(context.getString(R.string.agc_go_feedback))) {
        sendFeedback();
      } else {
        openRateStore();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views are built here, so the star fields and handView stay null until the dialog is created.
    initViews();
  }


}
