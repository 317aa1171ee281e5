/*
 * Applies one colour value to the security scan screen. The percent symbol and percent text take
 * it as text colour, and the scan root view takes it as background. The fields are checked in that
 * order and a null one raises Kotlin's uninitialized-property exception, so earlier views may
 * already be recoloured when a later one fails.
 */
package app.security.scan;

import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvobex.ql.znjsws.modules.security.SecurityScanActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScanColorUpdater extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final SecurityScanActivity activity;

    @Override
    public Unit invoke(Integer color) {
        // Unboxing throws NullPointerException if invoke is handed null.
        int colorValue = color.intValue();
        TextView percentSymbol = this.activity.percentSymbol;
        if (percentSymbol != null) {
            percentSymbol.setTextColor(colorValue);
            TextView percentText = this.activity.percentText;
            if (percentText != null) {
                percentText.setTextColor(colorValue);
                ViewGroup scanRootView = this.activity.scanRootView;
                if (scanRootView != null) {
                    scanRootView.setBackgroundColor(colorValue);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("scanRootView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("percentText");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("percentSymbol");
        throw null;
    }

    public ScanColorUpdater(SecurityScanActivity activity) {
        // Arity 1 matches the single Integer parameter of Function1.
        super(1);
        this.activity = activity;
    }
}
