/*
 * Holds two composable lambdas as static singletons, so the same instances are reused across
 * compositions. One lambda draws nothing, and the other draws a single icon tinted with the
 * theme's primary content color. Each singleton is created with the same key as the
 * FunctionKeyMeta key on its body, and the public $lambda methods give outside code access to the
 * private bodies.
 */
package app.articles.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.google.android.gms.internal.measurement.k4_2;

import dispatch.PlayerViewModel;

import material.IconKt;

import app.ui.theme.AppTheme;

import kotlin.Unit;

public abstract class ImageViewerSingletons {
    /**
     * The false argument creates the lambda untracked, and the key -551972304 matches the empty
     * body's function key.
     */
    public static final ComposableLambda emptyContentLambda = ComposableLambdaKt.composableLambdaInstance(-551972304, false, new PlayerViewModel(25));
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(-1229621872, false, new PlayerViewModel(26));

    public static Unit emptyContent$lambda$0(Composer composer, int i) {
        return emptyContentLambda$lambda$0(composer, i);
    }

    /**
     * Public bridge that lets callers outside this class reach the private icon body.
     */
    public static Unit iconContent$lambda$1(Composer composer, int i) {
        return iconLambda$lambda$1(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1229621872, startOffset = 7508, endOffset = 7778)
    private static final Unit iconLambda$lambda$1(Composer $composer, int $changed) {
        Composer $composer2 = $composer;
        // Bit 1 forces execution. A value of 2 in the low two bits means no change and no forcing,
        // so the icon is skipped and the previous output is kept.
        if ($composer2.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1229621872, $changed, -1, "com.example.reader.feature.article_detail.compose.components.imageviewer.ComposableSingletons$ImageViewerKt.lambda$-1229621872.<anonymous> (ImageViewer.kt:162)");
            }
            // No content description is passed, and the tint comes from the AppTheme colors read
            // through the composer.
            IconKt.Icon_ww6aTOc(k4_2.u(), null, null, AppTheme.INSTANCE.getColors($composer2, 0).content.primary, $composer2, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -551972304, startOffset = 6934, endOffset = 6937)
    private static final Unit emptyContentLambda$lambda$0(Composer $composer, int $changed) {
        Composer $composer2 = $composer;
        // The body only opens and closes a trace, so it emits no UI and works as an empty content
        // slot.
        if ($composer2.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-551972304, $changed, -1, "com.example.reader.feature.article_detail.compose.components.imageviewer.ComposableSingletons$ImageViewerKt.lambda$-551972304.<anonymous> (ImageViewer.kt:151)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
