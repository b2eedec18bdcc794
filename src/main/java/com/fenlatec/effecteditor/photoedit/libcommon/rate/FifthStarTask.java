/*
 * Runnable that passes the dialog's fifth star view and the value 248 to the dialog's pulseStar.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.rate;

class FifthStarTask implements Runnable {

  final RateDialog dialog;

  FifthStarTask(RateDialog rateDialog) {
    dialog = rateDialog;
  }

  @Override
  public void run() {
    dialog.pulseStar(dialog.starFive, 248);
  }
}
