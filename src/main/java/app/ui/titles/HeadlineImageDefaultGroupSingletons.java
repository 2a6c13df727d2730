/*
 * Defines one static composable lambda that renders HeadlineImage without arguments of its own.
 * The lambda is built by composableLambdaInstance from the key 628077951, which matches the
 * FunctionKeyMeta key of the private body. The public invoke method forwards to that body, which
 * skips itself when its flags show no change and brackets the call with trace events.
 */
package app.ui.titles;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

import app.audio.teaser.Function2Dispatcher;

public abstract class HeadlineImageDefaultGroupSingletons {
    public static final ComposableLambda headlineImageDefaultLambda = ComposableLambdaKt.composableLambdaInstance(628077951, false, new Function2Dispatcher(17));

    public static Unit invokeHeadlineImageDefault(Composer composer, int i) {
        return headlineImageDefaultContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 744, key = 628077951, startOffset = 725)
    private static final Unit headlineImageDefaultContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(628077951, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.header.components.ComposableSingletons$HeadlineImageDefaultGroupHeadlineImageKt.lambda$628077951.<anonymous> (HeadlineImageDefaultGroupHeadlineImage.kt:14)");
            }
            // All seven arguments are null or false, and the mask 127 sets one bit for each of
            // them (bits 0 to 6).
            HeadlineImageHolder.HeadlineImage(null, null, null, false, false, null, null, composer, 0, 127);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
