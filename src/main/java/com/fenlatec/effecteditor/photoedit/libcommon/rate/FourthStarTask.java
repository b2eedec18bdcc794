/*
 * Runnable that passes the dialog's fourth star view and the value 248 to the dialog's pulseStar.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.rate;

class FourthStarTask implements Runnable {

  final RateDialog dialog;

  FourthStarTask(RateDialog rateDialog) {
    dialog = rateDialog;
  }

  @Override
  public void run() {
    dialog.pulseStar(dialog.starFour, 248);
  }
}
