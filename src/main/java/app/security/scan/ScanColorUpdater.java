package app.security.scan;

import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvobex.ql.znjsws.modules.security.SecurityScanActivity;

import f.g_2;
import f.k.b.l;
import f.k.c.j_2;
import f.k.c.k;

/**
 * Callback that takes one color and applies it to the percent symbol, the percent text and the
 * scan root background, so all three always show the same color.
 */
public final class ScanColorUpdater extends k implements l<Integer, g_2> {
    public final SecurityScanActivity activity;

    @Override
    public g_2 invoke(Integer valueOf) {
        // The argument is unboxed without a null check, so a null color throws before any view
        // changes.
        int intValue = valueOf.intValue();
        TextView textView = this.activity.percentSymbol;
        if (textView != null) {
            textView.setTextColor(intValue);
            TextView textView2 = this.activity.percentText;
            if (textView2 != null) {
                textView2.setTextColor(intValue);
                ViewGroup viewGroup = this.activity.scanRootView;
                if (viewGroup != null) {
                    viewGroup.setBackgroundColor(intValue);
                    return g_2.a;
                }
                // Each missing view stops the update with an exception, so the views checked
                // before it keep the new color and the later ones keep the old color.
                j_2.j("scanRootView");
                throw null;
            }
            j_2.j("percentText");
            throw null;
        }
        j_2.j("percentSymbol");
        throw null;
    }

    public ScanColorUpdater(SecurityScanActivity securityScanActivity) {
        super(1);
        this.activity = securityScanActivity;
    }
}
