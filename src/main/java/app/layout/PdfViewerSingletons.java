/*
 * Holds one shared composable lambda, created once under a fixed key, for the back-arrow icon in
 * the PDF viewer's top bar. The private body draws that icon with a localised content description.
 * invokeBackIcon exposes that body to code outside this class.
 */
package app.layout;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;

import app.common.AppHelpers;
import app.ui.SingletonLambdas;

import app.lambdas2.y7_2;

import kotlin.Unit;

public abstract class PdfViewerSingletons {

    /**
     * The key matches the FunctionKeyMeta key of the body below. The false argument creates the
     * lambda as untracked.
     */
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-2102497666, false, new SingletonLambdas(7));

    /**
     * Passes the Composer and the changed flags straight through to the private body.
     */
    public static Unit invokeBackIcon(Composer composer, int i) {
        return lambda__2102497666$lambda$0(composer, i);
    }

    // Back navigation icon of the PDF viewer top bar
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7189, key = -2102497666, startOffset = 6933)
    private static final Unit lambda__2102497666$lambda$0(Composer composer, int i) {
        // When the low two bits of i equal 2, the composer may skip this group. For example, i = 2
        // can skip and i = 3 always draws. The i & 1 bit is handed over as the force flag.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // traceEventEnd below is guarded by the same check, so start and end events stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2102497666, i, -1, "com.priraro.liskov.feature.pdf_viewer.compose.ComposableSingletons$PdfViewerScreenKt.lambda$-2102497666.<anonymous> (PdfViewerScreen.kt:144)");
            }
            // Draws the back-arrow icon with the localised back description. The remaining
            // arguments are fixed values passed to Icon_ww6aTOc.
            y7_2.Icon_ww6aTOc(AppHelpers.backArrowIcon(), un.f_2.stringResource(R.string.content_desc_back, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps what this group drew last time.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
