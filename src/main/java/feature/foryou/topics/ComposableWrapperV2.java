/*
 * Adapts one of two pager page renderers to a four-argument Kotlin function. The pager calls
 * invoke with its scope, page index, composer and change value, and the instance adds the item
 * list and three stored arguments. The kind chosen at construction fixes which renderer runs, and
 * the fields are never changed after that.
 */
package feature.foryou.topics;

import androidx.compose.runtime.Composer;

import app.collections.AllTopicsHandler;
import app.collections.AllTopicsState;
import androidx.compose.ui.Modifier;
import app.navigation.NavController;
import app.pager.PagerScope;
import app.windowsize.ComponentItem;
import feature.foryou.compose.ForYouComposables;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

// Wrapper for composable functions with extra context
public final class ComposableWrapperV2 implements Function4 {
    /**
     * Only 0 is tested. 0 selects the all-topics page renderer, and every other value, negative
     * ones included, selects the For You item renderer.
     */
    public final int kind;
    public final List items;
    /**
     * The meaning of arg1 to arg3 depends on kind. For 0 they must be AllTopicsState,
     * AllTopicsHandler and Modifier; otherwise ComponentItem, NavController and Function1, or the
     * casts in invoke throw ClassCastException.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public ComposableWrapperV2(List items, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.items = items;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public Object invoke(Object scope, Object page, Object composer, Object changed) {
        switch (kind) {
            case 0: {
                return AllTopicsScreenKt.pagerPageContent(
                        items,
                        (AllTopicsState) arg1,
                        (AllTopicsHandler) arg2,
                        (Modifier) arg3,
                        (PagerScope) scope,
                        (Integer) page,
                        (Composer) composer,
                        (Integer) changed
                );
            }
            default: {
                return ForYouComposables.ForYouPagerItemContent(
                        items,
                        (ComponentItem) arg1,
                        (NavController) arg2,
                        (Function1) arg3,
                        (PagerScope) scope,
                        (Integer) page,
                        (Composer) composer,
                        (Integer) changed
                );
            }
        }
    }
}
