/*
 * Hosts the text editing overlay above a StickerView. For new text, addDefaultText calls showText,
 * which adds a TextEditLayout, hides the stickers and binds the text on a later looper pass, with
 * editing set to true. A double tap on a text sticker goes to updateText, which binds a StyledText
 * built from that sticker's text and then sets editing to false. commitText either adds a new
 * sticker or writes the text back to the tapped sticker. It then fades the editor out, shows the
 * stickers again and calls onFinished. setStickerView must come before any commit of new text,
 * because showTextSticker uses the sticker view without a null check.
 */
package com.fenlatec.effecteditor.photoedit.text.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.fenlatec.effecteditor.photoedit.editor.ImageEditorView;
import com.fenlatec.effecteditor.photoedit.editor.StickerView;
import com.fenlatec.effecteditor.photoedit.editor.TextStickerView;
import com.fenlatec.effecteditor.photoedit.text.draw.StyledText;
import com.fenlatec.effecteditor.photoedit.text.font.FontManager;
import com.fenlatec.effecteditor.photoedit.text.ui.edit.TextEditLayout;

public class PATextView extends FrameLayout implements ImageEditorView.OnDoubleTapListener {

    public PATextView(Context context) {
        super(context);
    }

    public PATextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    TextEditLayout editor;
    private TextStickerView stickerItem;
    private FinishEditListener finishListener;
    private TextEditLayout.OnKeyBoardVisibleListener keyboardListener;
    private StickerView stickerView;

    /**
     * True while the editor holds new text; false while it edits the double-tapped stickerItem.
     */
    private boolean editing = false;
    /**
     * Used to defer binding until after createEditor has added the new editor to this layout.
     */
    protected Handler handler = new Handler();


    private void dismissSticker(){
        if (stickerItem != null) {
            stickerItem.refreshBitmap();
        }
    }

    private void showTextSticker(StyledText styledText) {
        // Null or empty text creates no sticker, so committing an empty new text just closes the
        // editor.
        if (styledText != null && styledText.getText() != null && styledText.getText().length() != 0) {
            this.stickerView.addTextSticker(styledText).setOnDoubleTapListener(this);
        }
    }

    private void hideStickerView() {
        if(stickerView!=null){
            stickerView.setVisibility(View.INVISIBLE);
        }
    }

    private void showStickerView() {
        if(stickerView!=null){
            stickerView.setVisibility(View.VISIBLE);
        }
    }

    public void addDefaultText() {
        StyledText styledText = new StyledText(getContext(), "");
        styledText.setTypeface(FontManager.getFonts(getContext()).get(0).getTypeface());
        styledText.setStrokeOffset(0);
        // 33 is the same index PAAdjustColorView first points its gallery at.
        styledText.setTextColorIndex(33);
        showText(styledText);
    }

    @Override
    public void onDoubleTap(ImageEditorView view) {
        if (view instanceof TextStickerView) {
            stickerItem = (TextStickerView) view;
            StyledText styledText = stickerItem.getTextItem();
            if (styledText != null) {
                updateText(styledText);
            }
        }
    }



    protected void showText(StyledText styledText) {
        createEditor();
        hideStickerView();
        // Here onStarted fires inside the posted task, and any exception thrown while binding is
        // ignored; updateText calls onStarted synchronously instead.
        handler.post(() -> {
            if (editor != null) {
                try{
                    if (finishListener != null) {
                        finishListener.onStarted();
                    }
                    editor.bindTextDrawer(styledText);
                }catch (Exception ignored){}
            }
        });
        editing = true;
    }

    public void finishEditing(){
        showStickerView();
        if (finishListener != null) {
            finishListener.onFinished();
        }
    }

    public void updateText(StyledText styledText) {
        if (finishListener != null) {
            finishListener.onStarted();
        }
        createEditor();
        hideStickerView();
        handler.post(() -> {
            // Binds a new StyledText built from the sticker's text rather than the sticker's own
            // instance, so the sticker stays unchanged until commitText calls setTextItem.
            editor.bindTextDrawer(new StyledText(styledText));
            editing = false;
        });
    }

    public void cancelEdit(){
        // Refreshes the bitmap of the last double-tapped sticker, if there is one, before closing.
        dismissSticker();
        hideEditor();
        finishEditing();
    }
    public void commitText(StyledText styledText){
        // New text becomes a new sticker. Otherwise the double-tapped sticker gets the edited
        // text; if there is none, nothing is stored.
        if(editing) {
            showTextSticker(styledText);
        }else if (stickerItem != null) {
            stickerItem.setTextItem(styledText);
        }
        hideEditor();
        finishEditing();
    }

    public void hideEditor() {
        if (editor != null) {
            // Fades out over 300 ms. EditorHideAnimatorListener receives this view to act when the
            // fade ends; finishEditing runs right away without waiting for it.
            editor.animate().alpha(0).setDuration(300).setListener(new EditorHideAnimatorListener(this)).start();
        }
        if(keyboardListener!=null){
            keyboardListener.onKeyboardHidden();
        }
    }

    public void createEditor() {
        // Each call creates and adds a new editor, and the field then points to the newest one. It
        // starts transparent and fades in over 300 ms.
        editor = new TextEditLayout(getContext());

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        editor.setLayoutParams(params);

        addView(editor);
        editor.setTextView(this);
        editor.setAlpha(0);
        editor.animate().alpha(1).setDuration(300).start();
    }

    public void setFinishEditTextCall(FinishEditListener listener) {
        finishListener = listener;
    }

    public void setOnKeyBoardVisibleChangeLister(TextEditLayout.OnKeyBoardVisibleListener listener){
        this.keyboardListener = listener;
    }

    public void setStickerView(StickerView stickerView){
        this.stickerView = stickerView;
        if(this.stickerView!=null) {
            // Registers this view for double taps on the stickers that already exist; stickers
            // added later are registered in showTextSticker.
            for (ImageEditorView view : this.stickerView.getStickers()) {
                view.setOnDoubleTapListener(this);
            }
        }
    }

    /**
     * onStarted is called when an edit begins. onFinished is called when commitText or cancelEdit
     * closes the editor.
     */
    public interface FinishEditListener {
        void onStarted();
        void onFinished();
    }
}
