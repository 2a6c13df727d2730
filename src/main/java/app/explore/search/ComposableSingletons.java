/*
 * Provides two preview entries for the vertical video card: static fields register composable
 * lambdas with the runtime under fixed keys, and two private composable bodies each build a sample
 * VerticalVideoEvent and render it through VerticalVideoCardWithSnippet_sbM_qMk. One body gives
 * the teaser a null fifth value and the event an empty second string, while the other fills both.
 * Each body keeps its click callback in the composer's remembered slot, so recomposition reuses
 * one PreviewClickLambda instance instead of allocating a new one.
 */
package app.explore.search;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose.dispatch.SwitchLambda;
import app.content.feed.VerticalVideoEvent;
import app.content.feed.VerticalVideoSearchTeaser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambdaPreviewNoSubtitle;
    public static final ComposableLambda lambdaPreviewWithSubtitle;

    static {
        // Both instances are created once, at class initialization, each with false as the second
        // argument and a SwitchLambda carrying its own kind value.
        lambdaPreviewNoSubtitle = ComposableLambdaKt.composableLambdaInstance(-1350049384, false, new SwitchLambda(9));
        lambdaPreviewWithSubtitle = ComposableLambdaKt.composableLambdaInstance(222775498, false, new SwitchLambda(10));
    }

    /**
     * Public entry to the body that leaves the subtitle empty; it returns that body's Unit so code
     * outside the class can reach the private method.
     */
    public static Unit invokeNoSubtitlePreview(final Composer composer, final int n) {
        return noSubtitlePreviewContent(composer, n);
    }

    /**
     * Public entry to the body that supplies subtitle text, returning its Unit.
     */
    public static Unit invokeSubtitlePreview(final Composer composer, final int n) {
        return subtitlePreviewContent(composer, n);
    }

    /**
     * Key 222775498 matches the second static field and this body's trace event; the teaser gets
     * null as its fifth value and the event an empty second string.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5826, key = 222775498, startOffset = 5283)
    private static final Unit noSubtitlePreviewContent(final Composer composer, final int n) {
        // The first flag is false only when the low two bits of n equal 2, and n & 1 goes along as
        // the second; n = 2 gives false and 0, so the composer may skip, while n = 0 gives true
        // and 0 and the body runs.
        if (composer.shouldExecute((n & 0x3) != 0x2, n & 0x1)) {
            // Trace start and end each sit behind the same check, so an event is opened only while
            // tracing is active, and the key and text identify this body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(222775498, n, -1, "com.example.liskov.feature.explore.compose.search.components.ComposableSingletons$VerticalVideoCardWithSnippetKt.lambda$222775498.<anonymous> (VerticalVideoCardWithSnippet.kt:153)");
            }
            final VerticalVideoEvent verticalVideoEvent = new VerticalVideoEvent(new VerticalVideoSearchTeaser("vertical_video_6390286474112", "ecJ18ctY", "CS7uqWtSE9a", "In Donald Trump\u2019s world, the strong take what they can", (String) null), "");
            // Empty means first composition at this slot: a new PreviewClickLambda(1) is stored,
            // and later recompositions read the stored instance back.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new PreviewClickLambda(1);
                composer.updateRememberedValue(rememberedValue);
            }
            VerticalVideoCardWithSnippetKt.VerticalVideoCardWithSnippet_sbM_qMk(verticalVideoEvent, (Function0) rememberedValue, null, 0, null, composer, 48, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            // When skipping, skipToGroupEnd moves the composer past the group's recorded content,
            // so the earlier output stays in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Counterpart of the body above, under key -1350049384, the key of the first static field; its
     * teaser carries a fifth string and its event a non-empty second string.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5176, key = -1350049384, startOffset = 4582)
    private static final Unit subtitlePreviewContent(final Composer composer, final int n) {
        if (composer.shouldExecute((n & 0x3) != 0x2, n & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1350049384, n, -1, "com.example.liskov.feature.explore.compose.search.components.ComposableSingletons$VerticalVideoCardWithSnippetKt.lambda$-1350049384.<anonymous> (VerticalVideoCardWithSnippet.kt:133)");
            }
            final VerticalVideoEvent verticalVideoEvent = new VerticalVideoEvent(new VerticalVideoSearchTeaser("vertical_video_6390286474112", "ecJ18ctY", "CS7uqWtSE9a", "In Donald Trump\u2019s world, the strong take what they can", "https://image.com/poster.jpg"), "with our economics editor");
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                // Kind 0 here versus 1 in the other body, so each body remembers its own callback
                // instance.
                rememberedValue = new PreviewClickLambda(0);
                composer.updateRememberedValue(rememberedValue);
            }
            VerticalVideoCardWithSnippetKt.VerticalVideoCardWithSnippet_sbM_qMk(verticalVideoEvent, (Function0) rememberedValue, null, 0, null, composer, 48, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
