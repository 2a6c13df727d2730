/*
 * Holds one static composable lambda that renders PodcastFeaturedCard with fixed sample values: a
 * trailer label, title, description, date, duration, NOT_DOWNLOADED state and progress 0.4f. Three
 * Function0 callbacks are ProductsSerializer instances remembered in the composition, so the same
 * objects are passed on every recomposition. invokeLambda1 is the public way into the private
 * body.
 */
package app.podcast.detail;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.task2.DownloadState2;
import account.model.ProductsSerializer;
import app.onboarding.compose3.FoldFunction;

public abstract class PodcastFeaturedCardSingletons {

    /**
     * Built once at class initialization. Key 47155241 is repeated in the body's annotation and
     * trace call, and the false argument leaves the instance untracked.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(47155241, false, new FoldFunction(20));

    public static Unit invokeLambda1(Composer composer, int changed) {
        return lambda_47155241$lambda$0(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14174, key = 47155241, startOffset = 13404)
    private static final Unit lambda_47155241$lambda$0(Composer composer, int changed) {
        // Skips when the low two bits of changed equal 2 and bit 0 is clear; for example, changed
        // 2 may skip and changed 1 runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(47155241, changed, -1, "com.priraro.liskov.feature.podcasts.compose.components.ComposableSingletons$PodcastFeaturedCardKt.lambda$47155241.<anonymous> (PodcastFeaturedCard.kt:294)");
            }
            DownloadState2 downloadState = DownloadState2.NOT_DOWNLOADED;
            // The three remember blocks must stay in this order: remembered slots are matched by
            // position, so reordering them would hand a stored callback to a different card
            // argument on recomposition. Each object is created only while its slot is Empty, on
            // first composition.
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (objRememberedValue == companion.getEmpty()) {
                objRememberedValue = new ProductsSerializer(16);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion.getEmpty()) {
                objRememberedValue2 = new ProductsSerializer(17);
                composer.updateRememberedValue(objRememberedValue2);
            }
            Function0 function02 = (Function0) objRememberedValue2;
            Object objRememberedValue3 = composer.rememberedValue();
            if (objRememberedValue3 == companion.getEmpty()) {
                objRememberedValue3 = new ProductsSerializer(18);
                composer.updateRememberedValue(objRememberedValue3);
            }
            // The third remembered callback is cast at the call site, and two card arguments are
            // null. The last three ints are the masks passed to the card for this call.
            PodcastFeaturedCardKt.PodcastFeaturedCard("TRAILER", "The Modi Raj", "Our new series gets inside the mind of India\u2019s prears in power. Launching June 2024.", "Jun 4th 2024", "3:15", "Some dummy Url", true, downloadState, false, "", 0.0f, function0, function02, null, 0, 0.4f, (Function0) objRememberedValue3, null, composer, 920350134, 1769910, 155648);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the card keeps what it last rendered.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
