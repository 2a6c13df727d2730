/*
 * Holds three cached composable lambdas that render PlayerMetadata with the same fixed category
 * and title strings. They differ only in a number and a label: 0 with null, 2 with "NON_INSIDER",
 * and 5 with "INSIDER". Each public render method forwards to its private composable. That
 * composable skips when nothing changed, wraps the call in trace events when tracing is on, and
 * otherwise just calls PlayerMetadata.
 */
package player.unified.component;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;
import solvetia.lambdas.SwitchFunction2;

public abstract class PlayerMetadataSingletons {
    /**
     * Key 2027348684 belongs to nonInsiderMetadataContent, 2005471222 to plainMetadataContent and
     * 1454519030 to insiderMetadataContent, matching their FunctionKeyMeta keys.
     */
    public static final ComposableLambda nonInsiderMetadataLambda = ComposableLambdaKt.composableLambdaInstance(2027348684, false, new SwitchFunction2(22));
    public static final ComposableLambda plainMetadataLambda = ComposableLambdaKt.composableLambdaInstance(2005471222, false, new SwitchFunction2(23));
    public static final ComposableLambda insiderMetadataLambda = ComposableLambdaKt.composableLambdaInstance(1454519030, false, new SwitchFunction2(24));

    /**
     * Forwards the Composer and change flags unchanged; the two methods below do the same for the
     * other variants.
     */
    public static Unit renderPlainMetadata(Composer composer, int i) {
        return plainMetadataContent(composer, i);
    }

    public static Unit renderNonInsiderMetadata(Composer composer, int i) {
        return nonInsiderMetadataContent(composer, i);
    }

    public static Unit renderInsiderMetadata(Composer composer, int i) {
        return insiderMetadataContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5093, key = 2005471222, startOffset = 4882)
    private static final Unit plainMetadataContent(Composer composer, int i) {
        // (i & 3) == 2 means unchanged, so the composer may skip; bit 0 of i forces the body to
        // run.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace start and end run under the same isTraceInProgress check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2005471222, i, -1, "com.priraro.liskov.feature.player.unified.component.ComposableSingletons$PlayerMetadataKt.lambda$2005471222.<anonymous> (PlayerMetadata.kt:132)");
            }
            // Passes null and 0 and no label; its masks 3126 and 20 differ from the 27702 and 4
            // used by the other two calls.
            PlayerMetadataKt.PlayerMetadata("Finance & economics", "Why markets fear a soft landing", null, 0, null, composer, 3126, 20);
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
    @FunctionKeyMeta(endOffset = 4783, key = 2027348684, startOffset = 4523)
    private static final Unit nonInsiderMetadataContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2027348684, i, -1, "com.priraro.liskov.feature.player.unified.component.ComposableSingletons$PlayerMetadataKt.lambda$2027348684.<anonymous> (PlayerMetadata.kt:119)");
            }
            // Same strings as the plain variant, with 2 and the label "NON_INSIDER".
            PlayerMetadataKt.PlayerMetadata("Finance & economics", "Why markets fear a soft landing", null, 2, "NON_INSIDER", composer, 27702, 4);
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
    @FunctionKeyMeta(endOffset = 5446, key = 1454519030, startOffset = 5192)
    private static final Unit insiderMetadataContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1454519030, i, -1, "com.priraro.liskov.feature.player.unified.component.ComposableSingletons$PlayerMetadataKt.lambda$1454519030.<anonymous> (PlayerMetadata.kt:144)");
            }
            // Same strings, with 5 and the label "INSIDER"; it uses the same masks as the
            // NON_INSIDER call.
            PlayerMetadataKt.PlayerMetadata("Finance & economics", "Why markets fear a soft landing", null, 5, "INSIDER", composer, 27702, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped run keeps the content emitted on the previous composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
