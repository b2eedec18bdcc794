/*
 * Renders a StyledText into a bitmap and hands it to the inherited sticker code through setBitmap,
 * so a text sticker is moved, drawn and touched like an image sticker. setTextItem and
 * refreshBitmap re-render it, and a render that yields no bitmap keeps the previous one.
 */
package com.fenlatec.effecteditor.photoedit.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.text.TextUtils;

import com.fenlatec.effecteditor.photoedit.libtext.R;
import com.fenlatec.effecteditor.photoedit.text.draw.StyledText;

public class TextStickerView extends ImageEditorView {

   private Context context;
   private StyledText textItem;

   public TextStickerView(Context context) {
      super(context);
      this.context = context;
   }

   /**
    * Returns null for a null item, empty text, or a computed size that is not positive.
    */
   private Bitmap renderText() {
      Bitmap bitmap = null;
      StyledText showText = this.textItem;
      if (showText != null) {
         if (!TextUtils.isEmpty(showText.getText())) {
            int paddingPixels = (int)this.context.getResources().getDimension(R.dimen.show_text_padding);
            int bitmapWidth = showText.getWidth();
            int bitmapHeight = showText.getHeight();
            int textWidth = showText.getBoundsRect().width();
            int textHeight = showText.getBoundsRect().height();
            int offsetX;
            int offsetY;
            // A fixed-size item uses getWidth and getHeight without padding and centres the text
            // in the fixed box, plus the item's offset; e.g. fixedWidth 300, text width 200 and
            // offsetX 10 give x = 60.
            if (showText.isFixedSize()) {
               //固定尺寸时在固定区域内居中，再加上偏移
               offsetX = (int)((showText.fixedWidth - textWidth) / 2.0F + showText.offsetX);
               offsetY = (int)((showText.fixedHeight - textHeight) / 2.0F + showText.offsetY);
            } else {
               // Otherwise the padding is added on both sides and the text is centred; e.g. width
               // 200 with padding 12 gives a bitmap 224 wide, and text 200 wide starts at x = 12.
               bitmapWidth = bitmapWidth + paddingPixels * 2;
               bitmapHeight = bitmapHeight + 2 * paddingPixels;
               offsetX = (bitmapWidth - textWidth) / 2;
               offsetY = (bitmapHeight - textHeight) / 2;
            }

            if (bitmapWidth > 0 && bitmapHeight > 0) {
               // ARGB_4444 stores 16 bits per pixel, half the memory of ARGB_8888, at reduced
               // colour precision.
               bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
               Canvas canvas = new Canvas(bitmap);
               // The filter adds anti-aliasing and bitmap filtering to every paint drawn on this
               // canvas, whatever flags StyledText sets.
               canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
               showText.draw(canvas, offsetX, offsetY);
            }
         }
      }

      return bitmap;
   }

   public void setTextItem(StyledText textItem) {
      this.textItem = textItem;
      this.refreshBitmap();
   }

   public StyledText getTextItem() {
      return this.textItem;
   }

   /**
    * Call after changing the current text item so that the sticker bitmap matches it.
    */
   public void refreshBitmap() {
      Bitmap bitmap = this.renderText();
      if (bitmap != null) {
         this.setBitmap(bitmap);
      }

   }
}
