/*
 * Holds one font's Typeface and a selectable flag. The inherited unlock setter is overridden to
 * write that flag, and isSelectable reads it back.
 */
package com.fenlatec.effecteditor.photoedit.text.font;

import android.graphics.Typeface;

import com.fenlatec.effecteditor.photoedit.libcommon.res.BaseRes;

public class FontItem extends BaseRes {

   private Typeface typeface;
   private boolean selectable;

   public void setTypeface(Typeface typeface) {
      this.typeface = typeface;
   }

   @Override
   public void setUnlocked(boolean selectable) {
      this.selectable = selectable;
   }

   public Typeface getTypeface() {
      return this.typeface;
   }

   public boolean isSelectable() {
      return this.selectable;
   }
}
