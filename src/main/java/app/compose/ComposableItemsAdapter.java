/*
 * Adapts a three-argument call of a scope, a Composer and an Integer to one of two composable
 * renderers chosen by variant, and passes the stored items and callback along with the call's own
 * arguments.
 */
package app.compose;

import ai.summary.AiSummaryContentKt;

import androidx.compose.foundation.layout.t0_2;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ComposableItemsAdapter implements Function3 {
    /**
     * 0 renders the dropdown menu items; any other value renders the AI summary item.
     */
    public final int variant;
    public final Function1 callback;
    public final List items;

    public ComposableItemsAdapter(List list, Function1 function1, int i) {
        this.variant = i;
        this.items = list;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                // The first argument must be a t0_2 scope here, or the cast throws
                // ClassCastException.
                t0_2 scope = (t0_2) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                Function1 function1 = this.callback;
                return DropdownMenuKt.renderMenuItems(this.items, function1, scope, composer, intValue);
            default:
                // Here the first argument is cast to hl.n_2 instead, so the caller's scope type
                // must match the variant chosen at construction.
                hl.n_2 itemScope = (hl.n_2) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                Function1 function12 = this.callback;
                return AiSummaryContentKt.articleAiSummaryItem(this.items, function12, itemScope, composer2, intValue2);
        }
    }
}
