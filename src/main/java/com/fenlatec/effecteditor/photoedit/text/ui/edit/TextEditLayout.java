/*
 * Inflates the editor layout and wires the text field to the colour panel, the shadow/stroke panel
 * and a font list. An edit opens through bindTextDrawer, which hands the StyledText to the field,
 * syncs both panels and shows the keyboard. setTextView must be called before the close or confirm
 * buttons are tapped, because both call the PATextView it stores. The tabs switch among the
 * keyboard, the font list and the adjust panel through showPanel. Confirm commits the field's
 * StyledText and close cancels the edit; both hide the keyboard first.
 */
package com.fenlatec.effecteditor.photoedit.text.ui.edit;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlatec.effecteditor.photoedit.libtext.R;
import com.fenlatec.effecteditor.photoedit.text.draw.StyledText;
import com.fenlatec.effecteditor.photoedit.text.font.FontItem;
import com.fenlatec.effecteditor.photoedit.text.font.FontManager;
import com.fenlatec.effecteditor.photoedit.text.ui.PAAdjustColorView;
import com.fenlatec.effecteditor.photoedit.text.ui.PAAdjustShadowView;
import com.fenlatec.effecteditor.photoedit.text.ui.PATextView;

/**
 * The full-screen text editor: the text field, the font list and the colour and shadow/stroke panels.
 */

public class TextEditLayout extends FrameLayout {

    /**
     * Stays null until setTextView is called; the close and confirm buttons call it.
     */
    private PATextView textView;
    private PAEditText editText;
    private ListView fontList;
    private View adjustPanel;
    private PAAdjustColorView colorView;
    private PAAdjustShadowView shadowView;
    private InputMethodManager inputManager;

    public interface OnKeyBoardVisibleListener {
        void onKeyboardHidden();
    }

    public TextEditLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.abc_view_edit_text, this, true);
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText = findViewById(R.id.edit_text);
        adjustPanel = findViewById(R.id.adjust_panel);
        colorView = findViewById(R.id.adjust_color_view);
        colorView.setColorListener(editText);
        shadowView = findViewById(R.id.adjust_shadow_view);
        shadowView.setFixedView(editText);
        shadowView.setTextFixedView(editText);

        fontList = findViewById(R.id.font_list);
        // Every row shows the same sample string in its font's typeface. The cast in getView needs
        // the row layout to be a TextView.
        fontList.setAdapter(new ArrayAdapter<FontItem>(context, R.layout.abc_item_font_list, FontManager.getFonts(context)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(R.string.text_font_sample);
                view.setTypeface(getItem(position).getTypeface());
                return view;
            }
        });
        fontList.setOnItemClickListener((parent, view, position, id) -> {
            // Fetches the font list again and indexes it by position, so getFonts must return the
            // fonts in the same order as the adapter's list. The typeface goes to the StyledText
            // for the stored text and to the field for what is typed on screen.
            Typeface typeface = FontManager.getFonts(getContext()).get(position).getTypeface();
            editText.getTextDrawer().setTypeface(typeface);
            editText.setTypeface(typeface);
        });

        findViewById(R.id.text_tab_keyboard).setOnClickListener(v -> showPanel(null));
        findViewById(R.id.text_tab_text).setOnClickListener(v -> showPanel(fontList));
        findViewById(R.id.text_tab_adjust).setOnClickListener(v -> showPanel(adjustPanel));
        findViewById(R.id.text_tab_close).setOnClickListener(v -> {
            // The keyboard is hidden before the edit is handed back.
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            textView.cancelEdit();
        });
        findViewById(R.id.text_confirm).setOnClickListener(v -> {
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            // Commits the StyledText the field holds, which is the one given in bindTextDrawer,
            // now carrying the user's changes.
            textView.commitText(editText.getTextDrawer());
        });
    }

    // shows the font list or the colour panel in place of the keyboard (null: the keyboard)
    private void showPanel(View panel) {
        // At most one of the two panels is visible, and null hides both.
        fontList.setVisibility(panel == fontList ? VISIBLE : GONE);
        adjustPanel.setVisibility(panel == adjustPanel ? VISIBLE : GONE);
        if (panel == null) {
            // The field gets focus first, because the input method only opens for a focused view.
            editText.requestFocus();
            inputManager.showSoftInput(editText, 0);
        } else {
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void setTextView(PATextView textView) {
        this.textView = textView;
    }

    public void bindTextDrawer(StyledText textDrawer) {
        editText.setTextDrawer(textDrawer);
        // Both panels read their state from the field's StyledText, so they are synced after
        // setTextDrawer.
        colorView.syncPointer();
        shadowView.syncWithTextDrawer();
        // Each edit opens with the keyboard.
        showPanel(null);
    }
}
