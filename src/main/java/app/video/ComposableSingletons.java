/*
 * Builds a nested preview tree out of three cached composable lambdas. snackbarBody wraps
 * everything in SnackbarProvider with sessionHolderLambda as content. sessionHolderBody supplies a
 * VideoSessionHolderProvider backed by a StubControllerFactory, with controllerLambda as content,
 * and controllerBody renders insiderEventCardDefault for SampleEventData.eventSample. The three
 * static ComposableLambda fields are created once at class load and shared by every caller, and
 * the public Content methods forward straight to the private bodies. Each body follows the same
 * Compose pattern: a skip check, an optional paired trace start and end, and remembered callbacks.
 */
package app.video;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.coroutines2.ClickHandler;
import app.insider.ui.EventUiModel;
import app.player.StubControllerFactory;
import app.sample.SampleEventData;
import app.theme.ThemeAccessor;
import app.ui.singletons.ComposableLambdaDispatcher;
import app.ui.singletons.SemanticsBlock;

import compose.provider.SnackbarProviderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import video.player.compose.LiskovVideoPlayerKt;

public abstract class ComposableSingletons {
    /**
     * Each singleton uses the same integer key as its body's traceEventStart call, and the second
     * argument, false, is the tracked flag.
     */
    public static final ComposableLambda controllerLambda = ComposableLambdaKt.composableLambdaInstance(-1584951839, false, new ComposableLambdaDispatcher(3));
    public static final ComposableLambda sessionHolderLambda = ComposableLambdaKt.composableLambdaInstance(41014375, false, new ComposableLambdaDispatcher(4));
    public static final ComposableLambda snackbarLambda = ComposableLambdaKt.composableLambdaInstance(-589738326, false, new ComposableLambdaDispatcher(5));

    public static Unit snackbarContent(Composer $composer, int value) {
        return snackbarBody($composer, value);
    }

    public static Unit sessionHolderContent(Composer $composer, int value) {
        return sessionHolderBody($composer, value);
    }

    public static Unit controllerContent(Composer $composer, int value) {
        return controllerBody($composer, value);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4954, key = 41014375, startOffset = 4414)
    private static final Unit sessionHolderBody(Composer $composer, int $changed) {
        // When the low two bits of $changed are 2 and shouldExecute returns false, skipToGroupEnd
        // keeps the earlier output instead of running the body.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(41014375, $changed, -1, "com.priraro.liskov.feature.video.ComposableSingletons$FeaturedInsiderEventContainerKt.lambda$41014375.<anonymous> (FeaturedInsiderEventContainer.kt:106)");
            }
            // controllerLambda is passed as the Function2 content, so controllerBody runs inside
            // the session holder this call provides.
            LiskovVideoPlayerKt.VideoSessionHolderProvider(new StubControllerFactory(), (Function2) controllerLambda, $composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // skipToGroupEnd lets the composer move past this group without running its children.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4944, key = -1584951839, startOffset = 4489)
    private static final Unit controllerBody(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1584951839, $changed, -1, "com.priraro.liskov.feature.video.ComposableSingletons$FeaturedInsiderEventContainerKt.lambda$-1584951839.<anonymous> (FeaturedInsiderEventContainer.kt:107)");
            }
            // Content padding from the theme's dimension tokens becomes the first, size argument
            // of the card.
            float size = ThemeAccessor.instance.getDimen($composer, 0).tokens.getContentPadding();
            EventUiModel event = SampleEventData.eventSample;
            // Each rememberedValue call reads the next remembered slot, so the four reads must
            // keep this order across recompositions. On the first composition every slot holds
            // Composer's empty marker, so each callback is created and stored. Later passes get
            // the same instance back; for example, onClick stays the ClickHandler(29) made on the
            // first pass.
            Object cachedAction = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (cachedAction == companion.getEmpty()) {
                cachedAction = new ClickHandler(29);
                $composer.updateRememberedValue(cachedAction);
            }
            Function0 onClick = (Function0) cachedAction;
            Object cachedMapper = $composer.rememberedValue();
            if (cachedMapper == companion.getEmpty()) {
                cachedMapper = new SemanticsBlock(1);
                $composer.updateRememberedValue(cachedMapper);
            }
            Function1 onSelect = (Function1) cachedMapper;
            Object cachedContent = $composer.rememberedValue();
            if (cachedContent == companion.getEmpty()) {
                cachedContent = new ComposableLambdaDispatcher(2);
                $composer.updateRememberedValue(cachedContent);
            }
            Function2 content = (Function2) cachedContent;
            Object cachedHandler = $composer.rememberedValue();
            if (cachedHandler == companion.getEmpty()) {
                cachedHandler = new SemanticsBlock(2);
                $composer.updateRememberedValue(cachedHandler);
            }
            // The fourth remembered value, SemanticsBlock(2), is cast to Function1 and passed as
            // the last callback.
            FeaturedInsiderEventContainerKt.insiderEventCardDefault(size, event, onClick, onSelect, content, (Function1) cachedHandler, $composer);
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
    @FunctionKeyMeta(endOffset = 4960, key = -589738326, startOffset = 4387)
    private static final Unit snackbarBody(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-589738326, $changed, -1, "com.priraro.liskov.feature.video.ComposableSingletons$FeaturedInsiderEventContainerKt.lambda$-589738326.<anonymous> (FeaturedInsiderEventContainer.kt:105)");
            }
            // sessionHolderLambda is the content here, which makes this body the outermost of the
            // three.
            SnackbarProviderKt.SnackbarProvider((Function2) sessionHolderLambda, $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
