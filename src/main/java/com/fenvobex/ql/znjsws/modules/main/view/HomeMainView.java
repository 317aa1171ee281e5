/*
 * Home screen view that hosts a ViewPager with a title and a two-dot page indicator. The
 * constructor inflates its layout into itself and looks up each child. It builds a HomeCleanView
 * from the gradient background and the two labels and adds it as the only entry in pages. It then
 * gives the pager a HomeMainViewHolder adapter and a PageChangeListener, and sets the indicators
 * for position 0. updateIndicators sets the alpha of the title and both dots from the page count
 * and the position. Callers supply the clean and detail actions through setCleanAction and
 * setDetailAction.
 */
package com.fenvobex.ql.znjsws.modules.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.fenvobex.ql.znjsws.R;

import app.ui.home.clean.HomeBaseHolder;
import app.ui.home.clean.HomeCleanView;
import app.ui.home.clean.HomeMainViewHolder;
import app.ui.home.clean.PageChangeListener;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HomeMainView extends ConstraintLayout {
    /**
     * Page views for the pager. The constructor adds exactly one, and updateIndicators reads the
     * size of this list to choose the indicator layout.
     */
    public final ArrayList<View> pages;
    /**
     * Null until setDetailAction is called, so taps on the detail label do nothing before then.
     */
    public Function0<Unit> detailAction;
    public GradientView backgroundView;
    public HomeCleanView cleanView;
    public TextView descLabel;
    public TextView detailLabel;
    public HomeBaseHolder pagerAdapter;
    public ViewGroup titleContainer;
    public View dotView1;
    public View dotView2;
    public ViewPager viewPager;

    public HomeMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.pages = new ArrayList<View>(2);
        // Attaching to this makes the view_home_main layout the content of this ConstraintLayout,
        // so the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_main, this, true);
        View viewFindViewById = view.findViewById(R.id.background_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "view.findViewById(R.id.background_view)");
        this.backgroundView = (GradientView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.view_pager);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "view.findViewById(R.id.view_pager)");
        this.viewPager = (ViewPager) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.scan_bottom_label);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "view.findViewById(R.id.scan_bottom_label)");
        this.descLabel = (TextView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.clickToDetailTextView);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "view.findViewById(R.id.clickToDetailTextView)");
        this.detailLabel = (TextView) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.title_container);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "view.findViewById(R.id.title_container)");
        this.titleContainer = (ViewGroup) viewFindViewById5;
        View viewFindViewById6 = view.findViewById(R.id.main_dot_view_1);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "view.findViewById(R.id.main_dot_view_1)");
        this.dotView1 = viewFindViewById6;
        View viewFindViewById7 = view.findViewById(R.id.main_dot_view_2);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "view.findViewById(R.id.main_dot_view_2)");
        this.dotView2 = viewFindViewById7;
        // Each field is checked before use. A null reference throws
        // UninitializedPropertyAccessException naming the field; a missing detailLabel ends in the
        // throw at the bottom of the constructor.
        TextView textView = this.detailLabel;
        if (textView != null) {
            textView.setOnClickListener(v -> onDetailClicked(this, v));
            Context viewContext = getContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "context");
            GradientView gradientView = this.backgroundView;
            if (gradientView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backgroundView");
                throw null;
            }
            TextView textView2 = this.descLabel;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("descLabel");
                throw null;
            }
            TextView textView3 = this.detailLabel;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("detailLabel");
                throw null;
            }
            // The clean page is built from this view's context, the background and the description
            // and detail labels found above.
            this.cleanView = new HomeCleanView(viewContext, gradientView, textView2, textView3);
            HomeCleanView homeCleanView = this.cleanView;
            if (homeCleanView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cleanView");
                throw null;
            }
            // The page fills the pager in both directions.
            homeCleanView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The page must be in pages before updateIndicators(0) runs, because that method bases
            // its choice on the size of this list.
            this.pages.add(this.cleanView);
            HomeMainViewHolder homeMainViewHolder = new HomeMainViewHolder(this);
            this.pagerAdapter = homeMainViewHolder;
            ViewPager viewPager = this.viewPager;
            if (viewPager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            }
            viewPager.setAdapter(homeMainViewHolder);
            ViewPager viewPager2 = this.viewPager;
            if (viewPager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            }
            // A limit of 1 keeps one page on each side of the current one alive.
            viewPager2.setOffscreenPageLimit(1);
            ViewPager viewPager3 = this.viewPager;
            if (viewPager3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            }
            // The listener is built with this view. onPageSelected below is the helper that moves
            // the indicators for a chosen position.
            viewPager3.addOnPageChangeListener(new PageChangeListener(this));
            // With a single page this shows the title and hides both dots.
            updateIndicators(0);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("detailLabel");
        throw null;
    }

    /**
     * Called with the selected page index. For example, position 1 with two pages hides the title
     * and brightens the second dot.
     */
    public static final void onPageSelected(HomeMainView view, int position) {
        view.updateIndicators(position);
    }

    /**
     * The clicked view is unused. The action is read at click time, so a later setDetailAction
     * takes effect on the next tap.
     */
    public static final void onDetailClicked(HomeMainView view, View it) {
        Intrinsics.checkNotNullParameter(view, "view");
        Function0<Unit> action = view.detailAction;
        if (action == null) {
            return;
        }
        action.invoke();
    }

    public final void updateIndicators(int position) {
        // Single page: the title stays fully visible and both dots are hidden, whatever the
        // position.
        if (this.pages.size() == 1) {
            ViewGroup titleContainer = this.titleContainer;
            if (titleContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("titleContainer");
                throw null;
            }
            titleContainer.setAlpha(1.0f);
            View dotView1 = this.dotView1;
            if (dotView1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dotView1");
                throw null;
            }
            dotView1.setAlpha(0.0f);
            View dotView2 = this.dotView2;
            if (dotView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dotView2");
                throw null;
            }
            dotView2.setAlpha(0.0f);
            return;
        }
        // First of several pages: the title is shown, the first dot is at full alpha and the
        // second is dimmed to 0.48.
        if (position == 0) {
            ViewGroup titleContainer = this.titleContainer;
            if (titleContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("titleContainer");
                throw null;
            }
            titleContainer.setAlpha(1.0f);
            View dotView1 = this.dotView1;
            if (dotView1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dotView1");
                throw null;
            }
            dotView1.setAlpha(1.0f);
            View dotView2 = this.dotView2;
            if (dotView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dotView2");
                throw null;
            }
            dotView2.setAlpha(0.48f);
            return;
        }
        // Any later position hides the title and swaps the dot brightness: the first dot goes to
        // 0.48 and the second to full.
        ViewGroup titleContainer = this.titleContainer;
        if (titleContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleContainer");
            throw null;
        }
        titleContainer.setAlpha(0.0f);
        View dotView1 = this.dotView1;
        if (dotView1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dotView1");
            throw null;
        }
        dotView1.setAlpha(0.48f);
        View dotView2 = this.dotView2;
        if (dotView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dotView2");
            throw null;
        }
        dotView2.setAlpha(1.0f);
    }

    /**
     * Needs the constructor to have built cleanView. The callback, which takes an Integer, is
     * handed to it unchanged.
     */
    public final void setCleanAction(Function1<? super Integer, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        HomeCleanView homeCleanView = this.cleanView;
        if (homeCleanView != null) {
            homeCleanView.setCleanAction(action);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cleanView");
            throw null;
        }
    }

    public final void setDetailAction(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.detailAction = action;
    }
}
