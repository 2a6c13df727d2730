/*
 * Keeps two reusable composable lambdas for the in-app purchase debug screen, a back-arrow
 * navigation icon and a title bar, created once as static fields so every composition reuses the
 * same instances. Each field's key equals the FunctionKeyMeta key of its body function below. The
 * public content methods are the entry points into the private bodies. Each body skips when
 * Compose reports nothing changed and otherwise draws its element, with optional tracing.
 */
package app.debug.iaps;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;

import app.ui.compose.TopTitleAppBarKt;

import app.compose.IconComponents;

import app.createaccount.callbacks.LambdaDispatcher;

import icons.RoomUtils;

import kotlin.Unit;

import resources.StringResources;

public abstract class AuthDebugIapsSingletons {
    /**
     * Both lambdas are created untracked (the false argument), with LambdaDispatcher(2) and
     * LambdaDispatcher(3) supplying the blocks.
     */
    public static final ComposableLambda titleBar = ComposableLambdaKt.composableLambdaInstance(395879926, false, new LambdaDispatcher(2));
    public static final ComposableLambda navigationIcon = ComposableLambdaKt.composableLambdaInstance(-283508394, false, new LambdaDispatcher(3));

    public static Unit navigationIconContent(Composer composer, int i) {
        return navigationIconBody(composer, i);
    }

    public static Unit titleBarContent(Composer composer, int i) {
        return titleBarBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2712, key = -283508394, startOffset = 2439)
    private static final Unit navigationIconBody(Composer composer, int i) {
        // The body runs unless the low two bits of the mask equal 2, meaning no change and no
        // forced recomposition; otherwise skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // traceEventStart and traceEventEnd are both guarded by isTraceInProgress, so a start
            // is never left without its matching end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-283508394, i, -1, "com.priraro.liskov.feature.settings.debug.auth.iaps.ComposableSingletons$AuthDebugIapsScreenKt.lambda$-283508394.<anonymous> (AuthDebugIapsScreen.kt:55)");
            }
            // The icon's content description is a string resource resolved through the composer on
            // each execution, and the modifier slot is left null.
            IconComponents.Icon_ww6aTOc(RoomUtils.backArrowIcon(), StringResources.stringResource(R.string.navigation_back_content_description, composer, 0), null, 0L, composer, 0, 12);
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
    @FunctionKeyMeta(endOffset = 2872, key = 395879926, startOffset = 2756)
    private static final Unit titleBarBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(395879926, i, -1, "com.priraro.liskov.feature.settings.debug.auth.iaps.ComposableSingletons$AuthDebugIapsScreenKt.lambda$395879926.<anonymous> (AuthDebugIapsScreen.kt:62)");
            }
            // The title string is resolved from resources on each execution and passed as the
            // second argument, and the other object slots are left null.
            TopTitleAppBarKt.TopTitleAppBar(null, StringResources.stringResource(R.string.auth_iap_debug_details, composer, 0), null, null, composer, 0, 13);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
