/*
 * Home screen fragment that inflates the home layout, hands it to a HomeViewController and drives
 * the clean view's per-visibility work. onAttach must run before onCreateView, because the
 * activity captured there is the controller's context, and onCreateView must run before onResume
 * and onPause, which reach the clean view through the controller and throw when it is absent. Each
 * resume refreshes the junk state and size label, starts a new junk scan whose callback refreshes
 * them again, and restarts the centre view's breathing; each pause stops that breathing.
 */
package app.ui.home;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvobex.ql.znjsws.R;
import com.fenvobex.ql.znjsws.modules.main.view.CenterView;

import app.ui.home.clean.HomeCleanView;
import app.core.base.common.modules.junkclean.JunkCleanPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class HomeFragment extends Fragment implements HomeReadyListener {
    public Activity activity;
    public HomeViewController homeViewController;

    @Override
    public void onHomeReady() {
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Kept for onCreateView and the scan call in onResume; the cast throws ClassCastException
        // if the host context is not an Activity.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        Activity context = activity;
        if (context == null) {
            // Reached only if onCreateView runs before onAttach; the Kotlin helper throws, so the
            // throw null after it never executes.
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // Rebuilt on every view creation, so after the view is recreated the controller points at
        // the new layout.
        homeViewController = new HomeViewController(context, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeViewController homeViewController = this.homeViewController;
        if (homeViewController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeViewController");
            throw null;
        }


        HomeCleanView homeCleanView = homeViewController.homeMainView.cleanView;

        if (homeCleanView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cleanView");
            throw null;
        }

        // Refreshes at once, without waiting for the scan callback below.
        homeCleanView.refreshState();

        JunkCleanPrefs prefs = JunkCleanPrefs.INSTANCE;
        Log.e("scanTrash","start scan");
        // The callback repeats the refresh when the scan reports back; refreshState returns early
        // when the derived state has not changed, so only the label is sure to update.
        prefs.scan(activity, () -> {
            homeCleanView.refreshState();
            homeCleanView.updateSizeLabel();
        });


        CenterView centerView = homeCleanView.centerView;
        if (centerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("centerView");
            throw null;
        }
        centerView.startBreath();

        homeCleanView.updateSizeLabel();

    }

    @Override
    public void onPause() {
        super.onPause();
        HomeViewController homeViewController = this.homeViewController;
        if (homeViewController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeViewController");
            throw null;
        }

        HomeCleanView cleanView = homeViewController.homeMainView.cleanView;
        if (cleanView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cleanView");
            throw null;
        }

        CenterView centerView = cleanView.centerView;
        if (centerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("centerView");
            throw null;
        }

        ValueAnimator breathAnimator = centerView.breathAnimator;
        if (breathAnimator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("breathAnimator");
            throw null;
        }

        // Only a running animator is cancelled; the restart its end listener posts, like one
        // already pending, is removed below, and onResume starts the breath again.
        if (breathAnimator.isRunning()) {
            ValueAnimator runningAnimator = centerView.breathAnimator;
            if (runningAnimator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("breathAnimator");
                throw null;
            }
            runningAnimator.cancel();
        }
        centerView.handler.removeCallbacksAndMessages(null);
    }
}
