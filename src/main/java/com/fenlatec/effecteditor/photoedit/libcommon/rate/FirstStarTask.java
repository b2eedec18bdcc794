/*
 * Runnable that passes the dialog's first star view and the value 248 to the dialog's pulseStar.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.rate;

class FirstStarTask implements Runnable {

  final RateDialog dialog;

  FirstStarTask(RateDialog rateDialog) {
    dialog = rateDialog;
  }

  @Override
  public void run() {
    dialog.pulseStar(dialog.starOne, 248);
  }
}
