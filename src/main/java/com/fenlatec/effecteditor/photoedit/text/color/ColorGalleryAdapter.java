/*
 * Supplies a Gallery with one solid-colour ImageView for each palette entry, using the position as
 * both the item and its id. Call setItemSize before views are built, because each new view takes
 * its pixel size from the stored fields.
 */
package com.fenlatec.effecteditor.photoedit.text.color;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.fenlatec.effecteditor.photoedit.libcommon.res.presets.ColorPalette;
import com.fenlatec.effecteditor.photoedit.util.DisplayUtils;

public class ColorGalleryAdapter extends BaseAdapter {
   private Context context;
   private int itemWidth = 0;
   private int itemHeight = 0;

   public ColorGalleryAdapter(Context context) {
      this.context = context;
   }

   /**
    * Converts the dp arguments to pixels once. Until this is called both sizes stay 0, so any view
    * created before then gets zero-sized layout params.
    */
   public void setItemSize(int width, int height) {
      this.itemWidth = DisplayUtils.dpToPx(this.context, width);
      this.itemHeight = DisplayUtils.dpToPx(this.context, height);
   }

   @Override
   public int getCount() {
      return ColorPalette.colorCount;
   }

   @Override
   public Object getItem(int position) {
      return position;
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      ImageView imageView;
      if (convertView == null) {
         imageView = new ImageView(this.context);
         imageView.setLayoutParams(new Gallery.LayoutParams(this.itemWidth, this.itemHeight));
      } else {
         // A recycled view keeps the layout params it was created with, so a later size change
         // only reaches newly created views.
         imageView = (ImageView)convertView;
      }

      imageView.setBackgroundColor(ColorPalette.getColor(position));
      return imageView;
   }
}
