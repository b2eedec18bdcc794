/*
 * Posted by RateDialog's showStars to pulse the third star and mark it checked.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.rate;

class ThirdStarTask implements Runnable {

  final RateDialog dialog;

  ThirdStarTask(RateDialog rateDialog) {
    dialog = rateDialog;
  }

  @Override
  public void run() {
    dialog.pulseStar(dialog.starThree, 248);
  }
}
