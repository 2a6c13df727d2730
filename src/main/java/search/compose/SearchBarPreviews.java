/*
 * Defines two preview bodies for the search bar, each wrapped as a singleton ComposableLambda
 * whose key equals the body's FunctionKeyMeta key. Both bodies run only when shouldExecute allows
 * and bracket the call with trace events when tracing is active. Each renders SearchBar_3GLzNTs
 * with the text "Search articles", and they differ only in whether a SearchStateHandler is
 * supplied.
 */
package search.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.ui.compose4.PreviewLambda;
import app.search2.SearchStateHandler;

import kotlin.Unit;

public abstract class SearchBarPreviews {
    public static final ComposableLambda searchBarDefault = ComposableLambdaKt.composableLambdaInstance(-765610053, false, new PreviewLambda(4));

    public static final ComposableLambda searchBarWithLocation = ComposableLambdaKt.composableLambdaInstance(1764054591, false, new PreviewLambda(5));

    /**
     * Public entry points exposing the private bodies; each returns Unit.INSTANCE whether the body
     * ran or was skipped.
     */
    public static Unit renderSearchBarWithLocation(Composer composer, int i) {
        return searchBarWithLocationLambda(composer, i);
    }

    public static Unit renderSearchBarDefault(Composer composer, int i) {
        return searchBarDefaultLambda(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7098, key = 1764054591, startOffset = 6952)
    private static final Unit searchBarWithLocationLambda(Composer composer, int i) {
        // When the caller's flags report no change (i & 3 == 2) the composer may skip, and
        // skipToGroupEnd moves past the group without re-running it.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1764054591, i, -1, "com.priraro.liskov.feature.explore.compose.search.ComposableSingletons$SearchBarKt.lambda$1764054591.<anonymous> (SearchBar.kt:170)");
            }
            // The defaults mask is 122 here against 126 in the default preview; the two differ
            // only by 4, matching that this call alone supplies the third argument, a
            // SearchStateHandler with "USA" as its second argument.
            SearchBarKt.SearchBar_3GLzNTs("Search articles", null, new SearchStateHandler(null, "USA", null, null, 509), false, 0.0f, 0.0f, null, composer, 6, 122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6868, key = -765610053, startOffset = 6794)
    private static final Unit searchBarDefaultLambda(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-765610053, i, -1, "com.priraro.liskov.feature.explore.compose.search.ComposableSingletons$SearchBarKt.lambda$-765610053.<anonymous> (SearchBar.kt:160)");
            }
            SearchBarKt.SearchBar_3GLzNTs("Search articles", null, null, false, 0.0f, 0.0f, null, composer, 6, 126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
