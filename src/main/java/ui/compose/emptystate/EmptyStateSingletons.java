/*
 * Builds two shared composable lambdas for the empty state at class load, one with action text and
 * a remembered handler and one without. Each lambda is keyed by the same number as its body's
 * FunctionKeyMeta; invokeWithAction and invokeDefault run those bodies directly, and each body
 * either skips its group or draws LiskovEmptyState with fixed sample text.
 */
package ui.compose.emptystate;

import app.coroutines2.ClickHandler;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose.LambdaDispatcher;

import com.priraro.lamarr.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class EmptyStateSingletons {

    public static final ComposableLambda emptyStateWithActionLambda;
    public static final ComposableLambda emptyStateDefaultLambda;

    static {
        // Both instances are created once in the static initializer, so every use shares the same
        // two objects; their keys equal the FunctionKeyMeta keys on the bodies.
        ComposableLambda withActionLambda = ComposableLambdaKt.composableLambdaInstance(-870053527, false, new LambdaDispatcher(19));
        emptyStateWithActionLambda = withActionLambda;
        ComposableLambda defaultLambda = ComposableLambdaKt.composableLambdaInstance(-1160651804, false, new LambdaDispatcher(20));
        emptyStateDefaultLambda = defaultLambda;
    }


    public static Unit invokeWithAction(Composer composer, int changed) {
        return emptyStateWithActionContent(composer, changed);
    }

    public static Unit invokeDefault(Composer composer, int changed) {
        return emptyStateDefaultContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -870053527, startOffset = 4495, endOffset = 4742)
    private static final Unit emptyStateWithActionContent(Composer $composer, int $changed) {
        // The body runs only when shouldExecute agrees, given whether the low two changed bits
        // differ from 2 (for $changed 2 that test is false, for 0 it is true) and bit 0; otherwise
        // skipToGroupEnd skips the group.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // traceEventStart and traceEventEnd are each guarded by isTraceInProgress so the pair
            // stays balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-870053527, $changed, -1, "com.priraro.liskov.core.ui.compose.emptystate.ComposableSingletons$LiskovEmptyStateKt.lambda$-870053527.<anonymous> (LiskovEmptyState.kt:108)");
            }
            // rememberedValue returns Composer.Empty on the first composition, so a ClickHandler
            // is made and stored once, and later recompositions reuse that same instance as
            // onAction.
            Object onAction = $composer.rememberedValue();
            if (onAction == Composer.Companion.getEmpty()) {
                onAction = new ClickHandler(20);
                $composer.updateRememberedValue(onAction);
            }
            LiskovEmptyStateKt.LiskovEmptyState(R.drawable.image_bookmark_empty, "Headline", "Description", null, "Action", (Function0) onAction, $composer, 221616, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1160651804, startOffset = 4844, endOffset = 5023)
    private static final Unit emptyStateDefaultContent(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1160651804, $changed, -1, "com.priraro.liskov.core.ui.compose.emptystate.ComposableSingletons$LiskovEmptyStateKt.lambda$-1160651804.<anonymous> (LiskovEmptyState.kt:122)");
            }
            // Passes null action text and handler, with changed and defaults values that differ
            // from the other body.
            LiskovEmptyStateKt.LiskovEmptyState(R.drawable.image_bookmark_empty, "Headline", "Description", null, null, null, $composer, 432, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
