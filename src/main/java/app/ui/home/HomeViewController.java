/*
 * Binds the home layout to the auto-clean screen: it finds the HomeMainView with id scan_view and
 * registers a one-argument callback on it that launches JunkCleanAutoCleanActivity from the given
 * activity. The callback ignores the integer state it receives, so every clean action opens the
 * same screen.
 */
package app.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenvobex.ql.znjsws.R;
import com.fenvobex.ql.znjsws.modules.junkclean.JunkCleanAutoCleanActivity;
import com.fenvobex.ql.znjsws.modules.main.view.HomeMainView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeViewController {
    public final Activity activity;
    public final HomeMainView homeMainView;

    public HomeViewController(final Activity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(view, "view");
        this.activity = activity;
        final View findViewById = view.findViewById(R.id.scan_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.scan_view)");
        // The cast throws ClassCastException if scan_view in the passed layout is not a
        // HomeMainView.
        HomeMainView homeMainView = (HomeMainView) findViewById;
        this.homeMainView = homeMainView;
        // Opens the auto-clean screen without a transition when the clean action fires
        final class CleanActionLambda extends Lambda<Unit> implements Function1<Integer, Unit> {
            CleanActionLambda() {
                super(1);
            }

            @Override
            public Unit invoke(Integer state) {
                // Kotlin callers use this boxed form; it unboxes and forwards to the int overload,
                // so a null Integer throws NullPointerException here.
                invoke(state.intValue());
                return Unit.INSTANCE;
            }

            public void invoke(int state) {


                // The captured activity is final and was already checked in the constructor, so
                // this check cannot fail.
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intent intent = new Intent(activity, JunkCleanAutoCleanActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);

            }
        }
        Function1<Integer, Unit> cleanActionListener = new CleanActionLambda();
        homeMainView.setCleanAction(cleanActionListener);
    }
}
