/*
 * Binds a SearchStateHandler, modifier and padding into a LazyItemScope content lambda; kind 0
 * renders a result list item and every other kind renders the list footer, both from
 * SearchStatesKt with the same captured values.
 */
package search.compose;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.lazy.LazyItemScope;
import app.search2.SearchStateHandler;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

public final class ResultItemLambda implements Function3 {
    public final int kind;
    public final SearchStateHandler searchState;
    public final Modifier modifier;
    public final float padding;

    public ResultItemLambda(SearchStateHandler searchStateHandler, Modifier modifier2, float f, int i) {
        this.kind = i;
        this.searchState = searchStateHandler;
        this.modifier = modifier2;
        this.padding = f;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                // The third argument must be a non-null Integer; it is unboxed and passed on as
                // the changed flags.
                int intValue = ((Integer) obj3).intValue();
                return SearchStatesKt.resultListItem(this.searchState, this.modifier, this.padding, lazyItemScope, composer, intValue);
            // Any kind other than 0 selects the footer, so an unexpected kind renders a footer
            // rather than failing.
            default:
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return SearchStatesKt.resultListFooter(this.searchState, this.modifier, this.padding, lazyItemScope2, composer2, intValue2);
        }
    }
}
