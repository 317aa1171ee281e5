// Stand-in for the GM ad SDK's GMDislikeCallback: the events of an ad's dislike dialog.
package com.bytedance.msdk.api.v2;

/** Events of the dialog where a user tells why an ad is unwanted. */
public interface GMDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
