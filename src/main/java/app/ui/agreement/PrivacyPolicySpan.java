/*
 * Clickable text span that opens the privacy agreement screen from the entry activity it was built
 * with, by starting an explicit Intent for that screen on each tap.
 */
package app.ui.agreement;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fenvobex.ql.znjsws.modules.about.PrivacyAgreementActivity;
import com.fenvobex.ql.znjsws.modules.enter.EnterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final EnterActivity activity;

    public PrivacyPolicySpan(EnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The Kotlin runtime check throws if the framework passes a null widget; the widget is
        // otherwise unused.
        Intrinsics.checkNotNullParameter(widget, "widget");
        Intent intent = new Intent(activity, PrivacyAgreementActivity.class);
        activity.startActivity(intent);
    }
}
