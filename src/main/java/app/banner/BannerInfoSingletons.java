/*
 * Holds one shared composable lambda for an info banner with a fixed account prompt and link
 * label. invokeBannerInfoContent is the public route into the private bannerInfoContent body. That
 * body either skips or composes BannerComponents.BannerInfo_88mDfTA, inside trace events when
 * tracing is active.
 */
package app.banner;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.player.ui.ComposableDispatch2;

import app.ui.expandable.MultiCaseFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BannerInfoSingletons {
    /**
     * Built once at class initialization, with the same integer key that bannerInfoContent uses
     * for its trace event and key metadata.
     */
    public static final ComposableLambda bannerInfoLambda = ComposableLambdaKt.composableLambdaInstance(
            178422614, false, new ComposableDispatch2(16));

    public static Unit invokeBannerInfoContent(Composer composer, int changed) {
        return bannerInfoContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3847, key = 178422614, startOffset = 3609)
    private static final Unit bannerInfoContent(Composer composer, int changed) {
        // Skips when the composer allows it and the low two bits of changed equal 2: changed 2
        // gives (2 & 3) == 2, so the first argument is false, while changed 0 forces execution.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(178422614, changed, -1,
                        "com.priraro.liskov.core.ui.compose.banner" +
                        ".ComposableSingletons$BannerInfoKt.lambda$178422614.<anonymous> (BannerInfo.kt:98)");
            }
            String s = "Create an account or log in to sync your bookmarks across devices.";
            String s2 = "[Create account](https://www.link-to-help-guide.com)";
            // The click function is created only on first composition, when the slot holds the
            // empty sentinel, and the stored instance is reused afterwards, so BannerInfo receives
            // the same object each time.
            Object remembered = composer.rememberedValue();
            Function1 function1;
            if (remembered == Composer.Companion.getEmpty()) {
                function1 = new MultiCaseFunction(8);
                composer.updateRememberedValue(function1);
            } else {
                function1 = (Function1) remembered;
            }
            // The nulls, false and 0L leave the optional parameters at their defaults; the last
            // two ints are flag words read by BannerInfo_88mDfTA.
            BannerComponents.BannerInfo_88mDfTA(s, s2, function1, null, false, null,
                    null, 0L, composer, 438, 248);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
