/*
 * Packs three lazy-list item renderers into a single four-argument function. kind decides how the
 * two captured objects and the call arguments are cast and which renderer receives them. In every
 * branch the last two arguments are the Composer and the flags int.
 */
package app.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import feature.insider.ui.ShowHeader;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import paging.ComposableContent;

import paywall.PaywallScreenKt;
import paywall.SuccessState;

public final class MultiLambda4 implements Function4 {
    public final int kind;
    /**
     * These captures are untyped; if their runtime types do not match the casts in the branch for
     * kind, invoke throws ClassCastException.
     */
    public final Object first;
    public final Object second;

    public MultiLambda4(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        switch (this.kind) {
            // Kind 0 draws a video collection item from a ComposableContent and a Function2.
            case 0:
                hl.n_2 items = (hl.n_2) o;
                return VerticalVideoCollectionKt.invokeVideoItem(
                        (ComposableContent) this.first,
                        (Function2) this.second,
                        items,
                        (Integer) o1,
                        (Composer) o2,
                        (Integer) o3
                );
            // Kind 1 draws a show header title from a List and a MutableState.
            case 1:
                ox.j0_2 lazyItems = (ox.j0_2) o;
                return ShowHeader.showTitleText(
                        (List) this.first,
                        (MutableState) this.second,
                        lazyItems,
                        (ox.f_2) o1,
                        (Composer) o2,
                        (Integer) o3
                );
            // Any other kind draws a paywall sticky tab-row item.
            default:
                return PaywallScreenKt.stickyTabRowItem(
                        (SuccessState) this.first,
                        (MutableIntState) this.second,
                        (hl.n_2) o,
                        (Integer) o1,
                        (Composer) o2,
                        (Integer) o3
                );
        }
    }
}
