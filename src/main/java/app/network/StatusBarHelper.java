/*
 * Prepares the strip behind an activity's system status bar. A static initializer reads the
 * platform status_bar_height dimension once per process through the application context. from
 * wraps an activity, and each instance method returns the helper so calls can be chained.
 * makeStatusBarTransparent lets content draw under a transparent bar, and addTranslucentOverlay
 * puts a tagged view of that height into the content container to darken the strip.
 */
package app.network;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.fenvobex.ql.znjsws.MarvApplication;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StatusBarHelper {
    public static final StatusBarHelper EMPTY = null;
    /**
     * Shared tag object that marks the overlay view so later calls can find it again.
     */
    public static final Object statusBarTag = new Object();
    public static int statusBarHeight;

    public final Activity activity;

    static {
        // Runs on first use of the class, so the application context must already be available by
        // then.
        Resources resources = MarvApplication.Companion.getContext().getResources();
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is unknown, so the height falls back to 0 and the
        // overlay then has no visible height.
        statusBarHeight = identifier > 0 ? resources.getDimensionPixelOffset(identifier) : 0;
    }

    public StatusBarHelper(Activity activity, DefaultConstructorMarker marker) {
        this.activity = activity;
    }

    public static final StatusBarHelper from(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return new StatusBarHelper(activity, null);
    }

    public final StatusBarHelper addTranslucentOverlay() {
        ViewGroup viewGroup = (ViewGroup) this.activity.findViewById(android.R.id.content);
        if (viewGroup == null) {
            return this;
        }
        // Looking up by tag means repeated calls reuse one overlay instead of stacking new views.
        View overlay = viewGroup.findViewWithTag(statusBarTag);
        if (overlay == null) {
            overlay = new View(viewGroup.getContext());
            overlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            overlay.setTag(statusBarTag);
            viewGroup.addView(overlay);
        }
        // Applied on every call, including reuse: black with alpha 0x2c out of 0xff, a light
        // shade.
        overlay.setBackgroundColor(Color.argb(0x2c, 0, 0, 0));
        return this;
    }

    public final StatusBarHelper makeStatusBarTransparent() {
        Window window = this.activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
        return this;
    }
}
