/*
 * Clickable text span that opens the terms of service screen from the entry activity it was built
 * with, by starting an explicit Intent for that screen on each tap.
 */
package app.ui.agreement;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fenvobex.ql.znjsws.modules.about.TermsOfServiceActivity;
import com.fenvobex.ql.znjsws.modules.enter.EnterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TermsOfServiceSpan extends ClickableSpan {
    public final EnterActivity activity;

    public TermsOfServiceSpan(EnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The Kotlin runtime check throws if the framework passes a null widget; the widget is
        // otherwise unused.
        Intrinsics.checkNotNullParameter(widget, "widget");
        Intent intent = new Intent(activity, TermsOfServiceActivity.class);
        activity.startActivity(intent);
    }
}
