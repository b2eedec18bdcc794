/*
 * Handles a broadcast that carries a picked image's Uri. It decodes the image, wraps it in a
 * BackgroundRes and applies it to the owning BgFuncView on the main thread.
 */
package com.fenlatec.effecteditor.photoedit.libcommon.func;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fenlatec.effecteditor.photoedit.libcommon.util.BitmapDecoder;
import com.fenlatec.effecteditor.photoedit.libcommon.util.DeviceUtils;
import com.fenlatec.effecteditor.photoedit.libcommon.res.BackgroundRes;

class ImageReceiver extends BroadcastReceiver {
	final BgFuncView owner;

	ImageReceiver(BgFuncView view) {
		this.owner = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null intent, any other action or a missing Uri is ignored without notice.
		if(intent == null || !"android.pick.bg.image".equals(intent.getAction())){
			return;
		}
		Uri uri = intent.getParcelableExtra("key_bg_image_uri");
		if(uri == null){
			return;
		}
		// Compact devices pass a target size of 720 to the decoder, others 1080.
		int targetSize = DeviceUtils.isCompact(owner.getContext()) ? 720 : 1080;
		Bitmap bitmap = BitmapDecoder.decodeUri(owner.getContext(), uri, targetSize);
		// A failed or already recycled decode stops here, before anything is applied.
		if(bitmap == null || bitmap.isRecycled()){
			return;
		}
		BackgroundRes res = new BackgroundRes();
		res.setBitmap(bitmap);
		// Decoding happens before the post; only the view updates run on the main looper. The
		// adapter receives -1 from select, and blurView, when present, also gets the bitmap.
		new Handler(Looper.getMainLooper()).post(()->{
			owner.onBgSelected(res);
			if(owner.bgAdapter != null) {
				owner.bgAdapter.select(-1);
			}
			if(owner.blurView != null){
				owner.blurView.addBitmap(bitmap);
			}
		});
	}
}
