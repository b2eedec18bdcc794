/*
 * Posted by RateDialog's showStars to pulse the second star and mark it checked.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.rate;

class SecondStarTask implements Runnable {

  final RateDialog dialog;

  SecondStarTask(RateDialog rateDialog) {
    dialog = rateDialog;
  }

  @Override
  public void run() {
    dialog.pulseStar(dialog.starTwo, 248);
  }
}
