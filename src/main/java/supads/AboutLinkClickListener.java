package supads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorderix.supads.activity.AboutActivity;
import com.dorderix.supads.utils.MISC;

// About's links: 0 the beian number (the filing registry), 1 the personal data the app collects, 2 the data its SDKs collect
public class AboutLinkClickListener implements View.OnClickListener {
    public static final String BEIAN_URL = "https://beian.miit.gov.cn/";
    public final AboutActivity aboutActivity;
    public final int index;

    public AboutLinkClickListener(AboutActivity aboutActivity, int index) {
        this.aboutActivity = aboutActivity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Any index but 0, including ones beyond 2, opens the privacy policy.
        if (index == 0) {
            // The registry page opens in whichever app handles web links.
            aboutActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BEIAN_URL)));
        } else {
            // both lists are part of the privacy policy
            MISC.openPrivacyPolicy(aboutActivity);
        }
    }
}
