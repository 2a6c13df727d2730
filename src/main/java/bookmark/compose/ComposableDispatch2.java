/*
 * Adapts one ComposableContent and a variant number into a two-argument Compose function. invoke
 * casts its arguments to a Composer and an Integer, then passes them with the stored content to
 * one of four BookmarkScreenKt functions chosen by the variant. The variant is fixed at
 * construction, so a given instance reaches the same function on every call.
 */
package bookmark.compose;

import androidx.compose.runtime.Composer;

import app.content.ComposableContent;

import kotlin.jvm.functions.Function2;

/** Delegates invocations to local composable content functions. */
public final class ComposableDispatch2 implements Function2 {
    public final ComposableContent content;
    public final int variant;

    public ComposableDispatch2(ComposableContent composableContent, int i) {
        this.variant = i;
        this.content = composableContent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException when the second argument is null, and the cast
        // throws ClassCastException when it is not an Integer.
        int intValue = ((Integer) obj2).intValue();
        ComposableContent composableContent = this.content;
        switch (variant) {
            case 0:
                return BookmarkScreenKt.loadedPagingContent(composableContent, composer, intValue);
            case 1:
                return BookmarkScreenKt.loadedPagingScreen(composableContent, composer, intValue);
            case 2:
                return BookmarkScreenKt.emptyPagingScreen(composableContent, composer, intValue);
            // Any variant other than 0, 1 or 2, including negative values, falls through to
            // emptyPagingContent.
            default:
                return BookmarkScreenKt.emptyPagingContent(composableContent, composer, intValue);
        }
    }
}
