// Stand-in for the Pangle (CSJ) ad SDK's dislike menu: only the callback type the code uses.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value);

        void onCancel();
    }
}
