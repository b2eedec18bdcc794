/*
 * Keeps a stack of sticker editors that are drawn in list order, so the last element is drawn on
 * top and is hit-tested first. New bitmap or text stickers get the shared handle icons and the tap
 * callbacks, are centred and scaled, and are then appended and selected. On ACTION_DOWN the view
 * picks the topmost sticker that accepts the event, moves it to the end of the list and passes the
 * selection to it. Later events of the same gesture go only to that sticker. The previousSticker
 * and wasSelected values are recorded at each down, so that a content tap on a sticker that was
 * already selected deselects it.
 */
package com.fenlatec.effecteditor.photoedit.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.fenlatec.effecteditor.photoedit.util.DisplayUtils;
import com.fenlatec.effecteditor.photoedit.layout.DensityUtils;
import com.fenlatec.effecteditor.photoedit.libtext.R;
import com.fenlatec.effecteditor.photoedit.text.draw.StyledText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StickerView extends View implements ImageEditorView.OnFirstHandleTapListener, ImageEditorView.OnThirdHandleTapListener, ImageEditorView.OnContentTapListener {

   /**
    * The sticker that receives every non-down event of a gesture; null when no sticker was hit or
    * after it is deselected or deleted.
    */
   private ImageEditorView currentSticker;

   /**
    * Snapshot of currentSticker taken at the latest ACTION_DOWN, before hit-testing replaces it;
    * read by onContentTap.
    */
   private ImageEditorView previousSticker;

   private int iconSize;

   private Bitmap deleteIcon;

   private Bitmap zoomIcon;

   private Bitmap mirrorIcon;

   /**
    * Whether previousSticker was selected at the latest ACTION_DOWN; false when there was no
    * current sticker.
    */
   private boolean wasSelected;

   /**
    * Index 0 is drawn first (bottom) and the last index is drawn and hit-tested first (top).
    */
   private List<ImageEditorView> stickers;

   private StickerBorderListener borderListener;

   public interface StickerBorderListener {
      void onBorderWillShow();
   }

   public StickerView(@NonNull Context context) {
      super(context);
      this.stickers = new ArrayList<>();
      this.initIcons();
   }

   //从最上层开始查找
   private ImageEditorView findStickerAt(MotionEvent event) {
      // Walks from the top down, and the first sticker whose onTouchEvent returns true claims the
      // event; stickers below it are not offered the event at all.
      for(int index = this.stickers.size() - 1; index >= 0; --index) {
         ImageEditorView sticker = this.stickers.get(index);
         if (sticker.onTouchEvent(event)) {
            return sticker;
         }
      }

      return null;
   }

   private void initIcons() {
      this.deleteIcon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.abc_sticker_delete);
      this.zoomIcon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.abc_sticker_zoom);
      this.mirrorIcon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.abc_sticker_mirror);
      // Every attached sticker receives this 25 dp size in pixels, together with the three icons.
      this.iconSize = DisplayUtils.dpToPx(this.getContext(), 25.0F);
   }

   private void attachSticker(ImageEditorView sticker) {
      sticker.setIcons(this.deleteIcon, this.zoomIcon, this.mirrorIcon, this.iconSize);
      sticker.setOnFirstHandleTapListener(this);
      sticker.setOnThirdHandleTapListener(this);
      sticker.setOnContentTapListener(this);
      ImageTransform transform = sticker.getEditorState().getTransform();
      float[] center = transform.getCenter();
      float centerX = this.getWidth() / 2.0F;
      float centerY = this.getHeight() / 2.0F;
      //移到视图中心
      transform.translate(centerX - center[0], centerY - center[1]);
      // The scale is half the pixel size of one dp as returned by DensityUtils; e.g. 3 px per dp
      // gives a uniform scale of 1.5.
      float scale = DensityUtils.dpToPx(this.getContext(), 1.0F) / 2.0F;
      transform.scale(scale, scale);
      this.stickers.add(sticker);
      //选中新贴纸，取消之前的选中
      ImageEditorView previous = this.currentSticker;
      this.currentSticker = sticker;
      if (previous != this.currentSticker) {
         if (previous != null) {
            previous.getEditorState().setSelected(false);
         }

         ImageEditorView current = this.currentSticker;
         if (current != null) {
            current.getEditorState().setSelected(true);
            // The listener fires only when the selection goes from no sticker to a sticker, that
            // is, when a border first appears.
            if (previous == null && this.borderListener != null) {
               this.borderListener.onBorderWillShow();
            }
         }
      }

      this.invalidate();
   }

   public ImageEditorView addSticker(Bitmap bitmap) {
      ImageEditorView sticker = null;
      if (bitmap != null) {
         if (!bitmap.isRecycled()) {
            // At 20 stickers a toast is shown and null is returned; a null or recycled bitmap also
            // returns null, without a message.
            if (this.stickers.size() >= 20) {
               Toast.makeText(
                  this.getContext(),
                  "Sorry!You can add stickers max count is 20", Toast.LENGTH_SHORT
               ).show();
            } else {
               sticker = new ImageEditorView(this.getContext());
               sticker.setBitmap(bitmap);
               this.attachSticker(sticker);
            }
         }
      }

      return sticker;
   }


   public TextStickerView addTextSticker(StyledText textItem) {
      TextStickerView sticker = null;
      if (textItem != null) {
         // A null item or empty text yields null; unlike addSticker, no count limit is checked
         // here.
         if (!TextUtils.isEmpty(textItem.getText())) {
            sticker = new TextStickerView(this.getContext());
            sticker.setTextItem(textItem);
            this.attachSticker(sticker);
         }
      }

      return sticker;
   }

   @Override
   public void onFirstHandleTap(ImageEditorView sticker) {
      // Once out of the list, the sticker is no longer drawn in onDraw or hit-tested by
      // findStickerAt.
      this.stickers.remove(sticker);
      this.currentSticker = null;
   }

   @Override
   public void onThirdHandleTap(ImageEditorView sticker) {
      sticker.getEditorState().getTransform().animateFlip(this);
   }

   //再次点击按下前已选中的贴纸时取消选中
   @Override
   public void onContentTap(ImageEditorView sticker) {
      // Deselects only on a repeat tap: the sticker was already current and selected at this
      // gesture's down, and it is still selected. A first tap on an unselected sticker therefore
      // just selects it.
      if (sticker == this.previousSticker && this.wasSelected && sticker.getEditorState().isSelected()) {
         sticker.getEditorState().setSelected(false);
         this.currentSticker = null;
         this.invalidate();
      }

   }

   public List<ImageEditorView> getStickers() {
      return this.stickers;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      Iterator<ImageEditorView> iterator = this.stickers.iterator();

      while(iterator.hasNext()) {
         // Drawing in list order paints later stickers over earlier ones.
         iterator.next().draw(canvas);
      }

   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      Iterator<ImageEditorView> iterator = this.stickers.iterator();

      while(iterator.hasNext()) {
         iterator.next().onLayout(changed, left, top, right, bottom);
      }

   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      List<ImageEditorView> stickerList = this.stickers;
      // With no stickers, the event falls back to the default View handling.
      if (stickerList != null && !stickerList.isEmpty()) {
         int action = event.getActionMasked();
         boolean handled = false;
         ImageEditorView sticker;
         if (action != MotionEvent.ACTION_DOWN) {
            // Moves and ups go only to the sticker chosen at the down; the view redraws after each
            // event so that transform changes show. Returning false when none was chosen leaves
            // the rest of the gesture unhandled here.
            sticker = this.currentSticker;
            if (sticker != null) {
               boolean result = sticker.onTouchEvent(event);
               this.invalidate();
               return result;
            } else {
               return false;
            }
         } else {
            //按下时重新选择贴纸，并把它移到最上层
            this.previousSticker = this.currentSticker;
            sticker = this.previousSticker;
            if (sticker != null) {
               this.wasSelected = sticker.getEditorState().isSelected();
            } else {
               this.wasSelected = false;
            }

            this.currentSticker = this.findStickerAt(event);
            sticker = this.previousSticker;
            if (sticker != this.currentSticker) {
               if (sticker != null) {
                  sticker.getEditorState().setSelected(false);
               }

               ImageEditorView current = this.currentSticker;
               if (current != null) {
                  current.getEditorState().setSelected(true);
                  this.stickers.remove(this.currentSticker);
                  // Remove then re-add moves the hit sticker to the top; e.g. [A, B, C] with A hit
                  // becomes [B, C, A].
                  this.stickers.add(this.currentSticker);
                  if (this.previousSticker == null && this.borderListener != null) {
                     this.borderListener.onBorderWillShow();
                  }
               }

               this.invalidate();
            }

            // True on the down only when a sticker was hit, so the remaining events of the gesture
            // are routed to this view; otherwise the press passes through.
            if (this.currentSticker != null) {
               handled = true;
            }

            return handled;
         }
      } else {
         return super.onTouchEvent(event);
      }
   }

   public void setOnStickerBorderWillShowListener(StickerBorderListener listener) {
      this.borderListener = listener;
   }
}
