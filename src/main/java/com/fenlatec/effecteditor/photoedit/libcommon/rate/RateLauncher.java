/*
 * Opens this app's store listing with a market: view intent; a device with no app to handle it
 * gets a short toast instead.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.rate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.fenlatec.effecteditor.photoedit.libcommon.R;

public class RateLauncher {

  public static void launch(Context context) {
    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
    Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
    try {
      // The caught exception is the only failure handled; the user just sees the tip.
      context.startActivity(goMarket);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(context, R.string.setting_no_app_store_tip, Toast.LENGTH_SHORT).show();
    }
  }
}
