/*
 * Holds two cached composable lambdas that preview LiskovEmptyState with a bookmark image, a
 * headline and a description, one without and one with an action. Each lambda unboxes the changed
 * flags and forwards to a private body. That body runs the preview inside optional trace events,
 * or skips the group when the composer allows.
 */
package compose.preview;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.callbacks.PreviewCallbacks;

import com.priraro.lamarr.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Singleton composable lambdas for LiskovEmptyState. */
public abstract class ComposableSingletons {

    /**
     * Created once at class load; the key -1160651804 matches the body's FunctionKeyMeta key and
     * trace id, so keep them in step when editing.
     */
    public static final ComposableLambda lambda$1160651804 = ComposableLambdaKt.composableLambdaInstance(-1160651804, false, new Function2() {
        @Override
        public Object invoke(Object obj, Object obj2) {
            return emptyStateWithoutAction((Composer) obj, ((Number) obj2).intValue());
        }
    });

    /**
     * Same pattern as the lambda above, keyed -870053527 to match its own body.
     */
    public static final ComposableLambda lambda$870053527 = ComposableLambdaKt.composableLambdaInstance(-870053527, false, new Function2() {
        @Override
        public Object invoke(Object obj, Object obj2) {
            return emptyStateWithAction((Composer) obj, ((Number) obj2).intValue());
        }
    });

    public static Unit emptyStateWithoutAction(Composer composer, int i) {
        return emptyStateWithoutActionBody(composer, i);
    }

    public static Unit emptyStateWithAction(Composer composer, int i) {
        return emptyStateWithActionBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5023, key = -1160651804, startOffset = 4844)
    private static final Unit emptyStateWithoutActionBody(Composer composer, int i) {
        // Runs the body unless the composer agrees to skip. With i = 2 the first argument is false
        // and bit 0 is clear, so skipToGroupEnd may be taken; with i = 1 both arguments ask for
        // execution.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1160651804, i, -1, "com.priraro.liskov.core.ui.compose.emptystate.ComposableSingletons$LiskovEmptyStateKt.lambda$-1160651804.<anonymous> (LiskovEmptyState.kt:122)");
            }
            // No action label or callback is passed, so this variant shows only the image,
            // headline and description.
            LiskovEmptyStateKt.LiskovEmptyState(R.drawable.image_bookmark_empty, "Headline", "Description", null, null, null, composer, 432, 56);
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
    @FunctionKeyMeta(endOffset = 4742, key = -870053527, startOffset = 4495)
    private static final Unit emptyStateWithActionBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-870053527, i, -1, "com.priraro.liskov.core.ui.compose.emptystate.ComposableSingletons$LiskovEmptyStateKt.lambda$-870053527.<anonymous> (LiskovEmptyState.kt:108)");
            }
            // Remembering the callback keeps one PreviewCallbacks instance across recompositions;
            // the empty marker means the slot was never filled.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new PreviewCallbacks(5);
                composer.updateRememberedValue(remembered);
            }
            // Differs from the other preview only by the "Action" label and the remembered
            // callback cast to Function0.
            LiskovEmptyStateKt.LiskovEmptyState(R.drawable.image_bookmark_empty, "Headline", "Description", null, "Action", (Function0) remembered, composer, 221616, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
