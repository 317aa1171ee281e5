/*
 * Holder that keeps a reference to a HomeMainView as a HomeBaseHolder subtype.
 */
package app.ui.home.clean;

import com.fenvobex.ql.znjsws.modules.main.view.HomeMainView;

public final class HomeMainViewHolder extends HomeBaseHolder {
    public final HomeMainView homeMainView;

    public HomeMainViewHolder(HomeMainView homeMainView) {
        this.homeMainView = homeMainView;
    }
}
