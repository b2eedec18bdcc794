/*
 * Animation listener that drives the rate dialog's five star views around one animation run. When
 * the animation starts it posts a showStars(5) call to the dialog. When it ends it waits 300 ms on
 * the main thread and then sets every star back to the unchecked drawable. Repeats do nothing.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.rate;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import com.fenlatec.effecteditor.photoedit.libcommon.R;

class HandAnimationListener implements Animation.AnimationListener {

  final RateDialog dialog;

  HandAnimationListener(RateDialog rateDialog) {
    dialog = rateDialog;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // Posting to the main looper runs the image changes on the UI thread whichever thread reports
    // the end, and the stars keep their current images for 300 ms before clearing.
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      dialog.starOne.setImageResource(R.drawable.abc_rate_star_unchecked);
      dialog.starTwo.setImageResource(R.drawable.abc_rate_star_unchecked);
      dialog.starThree.setImageResource(R.drawable.abc_rate_star_unchecked);
      dialog.starFour.setImageResource(R.drawable.abc_rate_star_unchecked);
      dialog.starFive.setImageResource(R.drawable.abc_rate_star_unchecked);
    }, 300);
  }

  @Override
  public void onAnimationStart(Animation animation) {
    // A Handler built with no looper binds to the calling thread's looper, so showStars(5) runs on
    // that thread after this callback returns rather than inside it.
    new Handler().post(() -> dialog.showStars(5));
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
