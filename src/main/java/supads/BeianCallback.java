/*
 * Posts the text update to the UI thread, because views may only be changed there. optString
 * returns an empty string when beian_no is absent, so in that case the label is blanked.
 */
package supads;

import android.widget.TextView;

import com.dorderix.supads.activity.AboutActivity;
import com.dorderix.supads.utils.PayUtils;

import org.json.JSONObject;

// shows the beian number the server gave on the About screen
public class BeianCallback implements PayUtils.RunnableWith {
    public final AboutActivity aboutActivity;
    public final TextView textView;

    public BeianCallback(AboutActivity aboutActivity, TextView textView) {
        this.aboutActivity = aboutActivity;
        this.textView = textView;
    }

    @Override
    public void onResult(final JSONObject response) {
        aboutActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textView.setText(response.optString("beian_no"));
            }
        });
    }
}
