/*
 * Holds two composable lambda singletons and the private bodies they share keys with, plus public
 * entry points that forward to those bodies. One body draws ForYouDownloadsHeader for EDITIONS
 * with true as its second argument. The other draws it for PODCASTS with false. Each body
 * remembers a SwitchFunction callback once and passes it to the header, and skips its work when
 * the changed flags allow.
 */
package downloadsui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import actionbar.SwitchFunction2;
import app.page.SwitchFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import marker.ContentType;

public abstract class ForYouDownloadsHeaderLambdas {
    /**
     * Each instance is built once at class initialization as an untracked lambda (false). Its key
     * matches the FunctionKeyMeta key of the body of the same content type.
     */
    public static final ComposableLambda editionsHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-2122785993, false, new SwitchFunction2(16));
    public static final ComposableLambda podcastsHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-1295855960, false, new SwitchFunction2(17));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4949, key = -2122785993, startOffset = 4772)
    private static final Unit editionsHeaderLambdaBody(Composer composer, int changed) {
        // The body runs unless the flags have bit 1 set and the lowest force bit clear; a skipped
        // pass keeps the earlier header.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2122785993, changed, -1, "com.priraro.liskov.feature.for_you.downloads.compose.ComposableSingletons$ForYouDownloadsHeaderKt.lambda$-2122785993.<anonymous> (ForYouDownloadsHeader.kt:128)");
            }
            ContentType contentType = ContentType.EDITIONS;
            // The remember call has no keys, so SwitchFunction(20) is created only on first
            // composition, when the slot holds the Empty marker, and the same instance is reused
            // afterwards.
            Object rvPostLayoutScrollToPosition = composer.rememberedValue();

            if (rvPostLayoutScrollToPosition == Composer.Companion_2.getEmpty()) {
                rvPostLayoutScrollToPosition = new SwitchFunction(20);
                composer.updateRememberedValue(rvPostLayoutScrollToPosition);
            }
            // Passes EDITIONS with true, the remembered callback, null and false, followed by
            // fixed flag values.
            ForYouDownloadsHeaderKt.ForYouDownloadsHeader(contentType, true, (Function1) rvPostLayoutScrollToPosition, null, false, composer, 438, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5242, key = -1295855960, startOffset = 5064)
    private static final Unit podcastsHeaderLambdaBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1295855960, changed, -1, "com.priraro.liskov.feature.for_you.downloads.compose.ComposableSingletons$ForYouDownloadsHeaderKt.lambda$-1295855960.<anonymous> (ForYouDownloadsHeader.kt:140)");
            }
            ContentType contentType = ContentType.PODCASTS;
            Object rvPostLayoutScrollToPosition = composer.rememberedValue();

            // As in the editions body, SwitchFunction(21) is stored on first composition and never
            // rebuilt.
            if (rvPostLayoutScrollToPosition == Composer.Companion_2.getEmpty()) {
                rvPostLayoutScrollToPosition = new SwitchFunction(21);
                composer.updateRememberedValue(rvPostLayoutScrollToPosition);
            }
            // Same call shape as the editions header, but with PODCASTS and false in the second
            // position.
            ForYouDownloadsHeaderKt.ForYouDownloadsHeader(contentType, false, (Function1) rvPostLayoutScrollToPosition, null, false, composer, 438, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    /**
     * The public entry points only forward, so callers outside the class can reach the private
     * bodies; composer and flags pass through unchanged.
     */
    public static Unit editionsHeaderContent(Composer composer, int changed) {
        return editionsHeaderLambdaBody(composer, changed);
    }

    public static Unit podcastsHeaderContent(Composer composer, int changed) {
        return podcastsHeaderLambdaBody(composer, changed);
    }
}
