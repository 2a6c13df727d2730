/*
 * Holds two composable lambdas as static singletons, built once when the class loads, next to the
 * bodies whose keys they share. Each lambda comes from composableLambdaInstance with the same key
 * as one body's FunctionKeyMeta, tracked set to false, and a LambdaDispatcher. backIconContent and
 * emptyActionsContent are plain forwarders into the private bodies. Each body returns Unit and,
 * through shouldExecute, can skip its work when the flags allow.
 */
package games.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.common.AppHelpers;
import app.compose.LambdaDispatcher;
import app.lambdas2.IconKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.priraro.lamarr.R;

import kotlin.Unit;

/**
 * Composable lambda singletons of the game top app bar.
 */
public abstract class GameTopAppBarComposables {
    /**
     * Built once in the static initializer, so every caller shares the same instance.
     */
    public static final ComposableLambda backIconLambda;
    public static final ComposableLambda emptyActionsLambda;

    static {
        // Back arrow icon.
        backIconLambda = ComposableLambdaKt.composableLambdaInstance(-1505051715, false,
                new LambdaDispatcher(27));
        // Empty content.
        emptyActionsLambda = ComposableLambdaKt.composableLambdaInstance(-2095074531, false,
                new LambdaDispatcher(26));
    }

    /**
     * Public entry that forwards the composer and flags unchanged to backIconBody.
     */
    public static Unit backIconContent(Composer composer, int changed) {
        return backIconBody(composer, changed);
    }

    public static Unit emptyActionsContent(Composer composer, int changed) {
        return emptyActionsBody(composer, changed);
    }

    /**
     * Back arrow icon with the back content description.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1580, key = -1505051715, startOffset = 1345)
    private static final Unit backIconBody(Composer composer, int changed) {
        // (changed & 3) != 2 is false only for values such as 2 or 6, where bit 1 is set and bit 0
        // is clear. In that case shouldExecute may skip, and the composer jumps to the group end.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1505051715, changed, -1,
                        "com.priraro.liskov.feature.games.compose.ComposableSingletons$GameTopAppBarKt.lambda$-1505051715.<anonymous> (GameTopAppBar.kt:34)");
            }
            // The icon image comes from buildArrowBackIcon and its description from the
            // content_desc_back string, with no modifier and a 0L tint argument.
            IconKt.Icon_ww6aTOc(AppHelpers.buildArrowBackIcon(),
                    StringResources_androidKt.stringResource(R.string.content_desc_back, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Empty content: emits no nodes.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1934, key = -2095074531, startOffset = 1931)
    private static final Unit emptyActionsBody(Composer composer, int changed) {
        // Running and skipping differ only in tracing, since nothing sits between the trace calls.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2095074531, changed, -1,
                        "com.priraro.liskov.feature.games.compose.ComposableSingletons$GameTopAppBarKt.lambda$-2095074531.<anonymous> (GameTopAppBar.kt:48)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
