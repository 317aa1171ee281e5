/*
 * Forwards the centre view's action to the home clean view's registered clean action, passing the
 * clean view's current state.
 */
package app.ui.home.clean;

import com.fenvobex.ql.znjsws.modules.main.view.CenterView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CenterActionListener implements CenterView.ActionListener {
    public final HomeCleanView cleanView;

    public CenterActionListener(HomeCleanView cleanView) {
        this.cleanView = cleanView;
    }

    @Override
    public void onAction() {
        Function1<? super Integer, Unit> action = cleanView.cleanAction;

        // Nothing happens if no action has been set through setCleanAction yet.
        if (action != null) {
            action.invoke(cleanView.state);
        }
    }
}
