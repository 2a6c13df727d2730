/*
 * Builds three chained composable singletons that render a featured insider event container with
 * fixed sample data. Rendering snackbarLambda calls SnackbarProvider with sessionLambda as its
 * content. That body wraps layoutLambda in a VideoSessionHolderProvider backed by a new
 * PreviewVideoSessionHolder, and layoutLambda finally draws
 * FeaturedVideoComponents.FeaturedInsiderEventContainer. The public static methods at the end each
 * run one body with the given composer and change flags.
 */
package app.video.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.callbacks.CallbackDispatcher;
import app.events.ChapterEvent;
import app.preview.PreviewVideoSessionHolder;
import app.samples.SampleData;
import app.snackbar.SnackbarProviderKt;
import app.ui.theme.AppTheme;
import app.videosession.VideoSessionHolderProviderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class FeaturedInsiderEventSingletons {
    /**
     * Static fields are set in declaration order at class load, so layoutLambda and sessionLambda
     * exist before any body that reads them can run. Each key equals the FunctionKeyMeta key and
     * trace key of the body it stands for.
     */
    public static final ComposableLambda layoutLambda = ComposableLambdaKt.composableLambdaInstance(-1584951839, false, new app.paywall.lambdas.Function2Dispatcher(28));
    public static final ComposableLambda sessionLambda = ComposableLambdaKt.composableLambdaInstance(41014375, false, new app.paywall.lambdas.Function2Dispatcher(29));
    /**
     * Backed by ComposableLambdaDispatcher index 0, which calls snackbarContent. This is the
     * outermost of the three.
     */
    public static final ComposableLambda snackbarLambda = ComposableLambdaKt.composableLambdaInstance(-589738326, false, new ComposableLambdaDispatcher(0));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4944, key = -1584951839, startOffset = 4489)
    private static final Unit layoutContentBody(Composer $composer, int $changed) {
        // The body runs unless the composer reports that it may skip. On a skip, skipToGroupEnd
        // keeps the content emitted earlier for this group.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1584951839, $changed, -1, "com.example.newsapp.feature.video.ComposableSingletons$FeaturedInsiderEventContainerKt.lambda$-1584951839.<anonymous> (FeaturedInsiderEventContainer.kt:107)");
            }
            // padding comes from the theme's content padding and viewState is always
            // SampleData.chapterEvent, so every render shows the same event.
            float padding = AppTheme.INSTANCE.getDimen($composer, 0).spacing.contentPadding();
            ChapterEvent viewState = SampleData.chapterEvent;
            Composer $composer2 = $composer;
            // Each callback is created only on the first composition, while the slot still holds
            // Composer.Companion.getEmpty(), and the same instance is reused afterwards. The four
            // remember steps are matched to slots by position, so their order and count must stay
            // fixed between compositions.
            Object it$iv = $composer2.rememberedValue();
            if (it$iv == Composer.Companion.getEmpty()) {
                it$iv = new CallbackDispatcher(27);
                $composer2.updateRememberedValue(it$iv);
            }
            Function0 function0 = (Function0) it$iv;
            Composer $composer3 = $composer;
            Object it$iv2 = $composer3.rememberedValue();
            if (it$iv2 == Composer.Companion.getEmpty()) {
                it$iv2 = new showcase.ui.SemanticsLambda(10);
                $composer3.updateRememberedValue(it$iv2);
            }
            Function1 function1 = (Function1) it$iv2;
            Composer $composer4 = $composer;
            Object it$iv3 = $composer4.rememberedValue();
            if (it$iv3 == Composer.Companion.getEmpty()) {
                it$iv3 = new app.paywall.lambdas.Function2Dispatcher(27);
                $composer4.updateRememberedValue(it$iv3);
            }
            Function2 function2 = (Function2) it$iv3;
            Composer $composer5 = $composer;
            Object it$iv4 = $composer5.rememberedValue();
            if (it$iv4 == Composer.Companion.getEmpty()) {
                it$iv4 = new showcase.ui.SemanticsLambda(11);
                $composer5.updateRememberedValue(it$iv4);
            }
            Function1 function12 = (Function1) it$iv4;
            // The callbacks go in the order they were remembered: a Function0, a Function1, a
            // Function2 and a second Function1.
            FeaturedVideoComponents.FeaturedInsiderEventContainer(padding, viewState, function0, function1, function2, function12, $composer5);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4960, key = -589738326, startOffset = 4387)
    private static final Unit snackbarContentBody(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-589738326, $changed, -1, "com.example.newsapp.feature.video.ComposableSingletons$FeaturedInsiderEventContainerKt.lambda$-589738326.<anonymous> (FeaturedInsiderEventContainer.kt:105)");
            }
            // sessionLambda is the content, so the session provider and the layout sit inside the
            // snackbar provider.
            SnackbarProviderKt.SnackbarProvider(sessionLambda, $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4954, key = 41014375, startOffset = 4414)
    private static final Unit sessionContentBody(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(41014375, $changed, -1, "com.example.newsapp.feature.video.ComposableSingletons$FeaturedInsiderEventContainerKt.lambda$41014375.<anonymous> (FeaturedInsiderEventContainer.kt:106)");
            }
            // A PreviewVideoSessionHolder is constructed on every execution of this body rather
            // than remembered. layoutLambda is the content rendered under it.
            VideoSessionHolderProviderKt.VideoSessionHolderProvider(new PreviewVideoSessionHolder(), layoutLambda, $composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    /**
     * These wrappers add no logic. They expose the private bodies, as ComposableLambdaDispatcher
     * does with snackbarContent.
     */
    public static Unit layoutContent(Composer it, int i) {
        return layoutContentBody(it, i);
    }

    public static Unit snackbarContent(Composer it, int i) {
        return snackbarContentBody(it, i);
    }

    public static Unit sessionContent(Composer it, int i) {
        return sessionContentBody(it, i);
    }
}
