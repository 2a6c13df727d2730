/*
 * Holds two composable lambdas that are created once when the class loads, so every caller shares
 * the same instances. renderEmptyContent draws nothing, and renderIconContent draws a close icon
 * in the theme's primary icon color. Each render method runs its body only when the changed flags
 * and the Composer call for it, and it emits trace events when tracing is on.
 */
package app.imageviewer;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.airship2.AppUtils;

import app.compose.LambdaDispatcher;

import app.lambdas2.IconKt;

import app.theme.ThemeAccessor;

import kotlin.Unit;

public abstract class ImageViewerSingletons {

    /**
     * This key matches the FunctionKeyMeta key on renderEmptyContent, and the key of the next
     * instance matches renderIconContent.
     */
    public static final ComposableLambda emptyContentLambda = ComposableLambdaKt.composableLambdaInstance(
        -551972304,
        false,
        new LambdaDispatcher(24)
    );

    public static final ComposableLambda iconContentLambda = ComposableLambdaKt.composableLambdaInstance(
        -1229621872,
        false,
        new LambdaDispatcher(25)
    );

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6937, key = -551972304, startOffset = 6934)
    private static final Unit renderEmptyContent(Composer composer, int i) {
        // When the low two bits of i equal 2, the composer may skip the body; for example, i = 2
        // gives (2 & 3) != 2 as false, so skipToGroupEnd can run, while i = 0 passes true.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -551972304,
                    i,
                    -1,
                    "com.priraro.liskov.feature.article_detail.compose.components.imageviewer.ComposableSingletons$ImageViewerKt.lambda$-551972304.<anonymous> (ImageViewer.kt:151)"
                );
            }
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
    @FunctionKeyMeta(endOffset = 7778, key = -1229621872, startOffset = 7508)
    private static final Unit renderIconContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1229621872,
                    i,
                    -1,
                    "com.priraro.liskov.feature.article_detail.compose.components.imageviewer.ComposableSingletons$ImageViewerKt.lambda$-1229621872.<anonymous> (ImageViewer.kt:162)"
                );
            }
            // Draws the close icon with no content description and no modifier, tinted from the
            // current theme colors read through this composer.
            IconKt.Icon_ww6aTOc(
                AppUtils.getCloseIcon(),
                null,
                null,
                ThemeAccessor.INSTANCE.getColors(composer, 0).icon.primary,
                composer,
                48,
                4
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * These public entry points pass the Composer and flags unchanged to the private render
     * methods.
     */
    public static Unit invokeIconContent(Composer composer, int i) {
        return renderIconContent(composer, i);
    }

    public static Unit invokeEmptyContent(Composer composer, int i) {
        return renderEmptyContent(composer, i);
    }
}
