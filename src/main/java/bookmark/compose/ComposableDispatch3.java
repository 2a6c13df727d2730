/*
 * Wraps a ColumnScopeModifier and a variant as a three-argument Compose function that receives a
 * LazyItemScope, a Composer and a boxed int. Each call forwards these, with the stored modifier,
 * to loadingItem for variant 0 and to emptyStateItem for every other variant.
 */
package bookmark.compose;

import androidx.compose.foundation.layout.ColumnScopeModifier;
import androidx.compose.runtime.Composer;

import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.jvm.functions.Function3;

public final class ComposableDispatch3 implements Function3 {
    public final ColumnScopeModifier modifier;
    public final int variant;

    public ComposableDispatch3(ColumnScopeModifier columnScopeModifier, int i) {
        this.variant = i;
        this.modifier = columnScopeModifier;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int variant = this.variant;
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        // A null third argument throws NullPointerException on unboxing, before any
        // BookmarkScreenKt function is called.
        int intValue = ((Integer) obj3).intValue();
        ColumnScopeModifier columnScopeModifier = this.modifier;
        switch (variant) {
            case 0:
                return BookmarkScreenKt.loadingItem(columnScopeModifier, lazyItemScope, composer, intValue);
            // Every variant except 0 lands here, so 1, 7 or -1 all produce emptyStateItem.
            default:
                return BookmarkScreenKt.emptyStateItem(columnScopeModifier, lazyItemScope, composer, intValue);
        }
    }
}
