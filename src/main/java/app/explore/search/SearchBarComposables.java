/*
 * Holds two shared composable lambda instances and the bodies that render a search bar with the
 * text "Search articles". The first body calls SearchBar with only that text and defaults for the
 * rest. The second also builds a ComposerHost carrying "USA", so it shows the same bar with that
 * config. Each body first asks the composer whether it may skip, and it emits trace events only
 * while a trace is running. The public static methods just forward to the private bodies.
 */
package app.explore.search;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.designsystem.icon.LambdaDispatcher;

import app.searchbar.ComposerHost;

import kotlin.Unit;

public abstract class SearchBarComposables {
    /**
     * Each instance is created with a fixed key that matches its body's FunctionKeyMeta key and
     * with tracking off. The fixed key keeps the group identity stable across recompositions.
     */
    public static final ComposableLambda defaultSearchBarLambda = ComposableLambdaKt.composableLambdaInstance(-765610053, false, new LambdaDispatcher(22));
    public static final ComposableLambda usaSearchBarLambda = ComposableLambdaKt.composableLambdaInstance(1764054591, false, new LambdaDispatcher(23));

    public static Unit defaultSearchBarContent(Composer composer, int i) {
        return lambda__765610053$lambda$0(composer, i);
    }

    public static Unit usaSearchBarContent(Composer composer, int i) {
        return lambda_1764054591$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6868, key = -765610053, startOffset = 6794)
    private static final Unit lambda__765610053$lambda$0(Composer composer, int i) {
        // The body runs unless the two low bits of i equal 2 and the composer lets it skip; i & 1
        // goes in as the force argument. For example, i = 2 lets the composer skip to the group
        // end, while i = 3 asks it to execute.
        if (!composer.shouldExecute(((i & 3) != 2 ? 1 : 0) != 0, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.a;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-765610053, i, -1, "com.priraro.liskov.feature.explore.compose.search.ComposableSingletons$SearchBarKt.lambda$-765610053.<anonymous> (SearchBar.kt:160)");
        }
        SearchBarKt.SearchBar_3GLzNTs("Search articles", null, null, false, 0.0f, 0.0f, null, composer, 6, 126);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7098, key = 1764054591, startOffset = 6952)
    private static final Unit lambda_1764054591$lambda$0(Composer composer, int i) {
        if (!composer.shouldExecute(((i & 3) != 2 ? 1 : 0) != 0, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.a;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1764054591, i, -1, "com.priraro.liskov.feature.explore.compose.search.ComposableSingletons$SearchBarKt.lambda$1764054591.<anonymous> (SearchBar.kt:170)");
        }
        // Unlike the default body, this call passes a ComposerHost built with "USA" and a
        // different final argument, so SearchBar gets a supplied config instead of null.
        SearchBarKt.SearchBar_3GLzNTs("Search articles", null, new ComposerHost(null, "USA", null, null, 1021), false, 0.0f, 0.0f, null, composer, 6, 122);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.a;
    }
}
