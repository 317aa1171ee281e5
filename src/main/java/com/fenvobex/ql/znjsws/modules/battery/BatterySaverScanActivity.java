/*
 * Shows a battery-saver scan screen whose Lottie animation stands in for the scan, then hands over
 * to DoneActivity. onCreate sets up the transparent status bar, toolbar and animation view, and
 * registers a listener that acts when the animation ends. The listener passes the battery-saver
 * module label to DoneActivity under "EXTRA_MODULE_NAME", opens it with no transition and finishes
 * this screen. The toolbar's home button closes the screen early, so DoneActivity is never opened.
 */
package com.fenvobex.ql.znjsws.modules.battery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvobex.ql.znjsws.R;
import com.fenvobex.ql.znjsws.modules.done.DoneActivity;

import app.network.StatusBarHelper;

import kotlin.jvm.internal.Intrinsics;

public final class BatterySaverScanActivity extends AppCompatActivity {

    /**
     * Set once in onCreate from R.id.lottie_view; the end listener registered there is what
     * advances the flow.
     */
    public LottieAnimationView lottieView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver_scan);
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.makeStatusBarTransparent();
        statusBarHelper.addTranslucentOverlay();

        // Keep the content below the status bar
        ((ViewGroup) this.findViewById(R.id.root_layout)).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));

        View view = this.findViewById(R.id.lottie_view);
        // Throws right away if the layout lacks R.id.lottie_view, rather than failing later at the
        // cast or listener call.
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.lottie_view)");
        lottieView = (LottieAnimationView) view;
        LottieAnimationView animationView = this.lottieView;
        if (animationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lottieView");
            throw null;
        }
        // The listener fires once the Lottie animation finishes, so DoneActivity opens only after
        // the full scan animation, and this activity finishes as it hands over.
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Activity activity = BatterySaverScanActivity.this;
                // The module label is read from resources at the moment the animation ends, so it
                // follows the current locale.
                String moduleName = activity.getString(R.string.main_module_battery_saver);
                Intent intent = new Intent(activity, DoneActivity.class);
                intent.putExtra("EXTRA_MODULE_NAME", moduleName);
                activity.startActivity(intent);
                // Passing 0 for both animations switches screens without the default transition.
                activity.overridePendingTransition(0, 0);
                activity.finish();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Throws if the framework passes a null item.
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        // Only the toolbar home (up) button is handled here; it finishes this screen, so the end
        // listener never opens DoneActivity.
        if (itemId == android.R.id.home) {
            this.finish();
        }

        // The home case still falls through to the superclass, which returns its own result.
        return super.onOptionsItemSelected(item);
    }
}
