/*
 * Holds three singleton composable lambdas for a promo screen, each built from a
 * Function2Dispatcher variant, and private bodies keyed by the same numbers. One body emits
 * nothing, one draws a close icon labelled with the back-navigation description, and one shows the
 * promo screen with a remembered callback. The public render methods only forward to these bodies.
 * Each body follows one Compose pattern: it skips when the composer allows, and otherwise does its
 * work wrapped in trace events while tracing is on.
 */
package app.lannerix;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import com.priraro.lamarr.R;

import app.theme.ThemeAccessor;

import app.lambdas2.IconKt;

import app.airship2.AppUtils;

import androidx.compose.ui.res.StringResources_androidKt;

import app.audio.teaser.Function2Dispatcher;
import app.audio.teaser.SwitchLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class LanneRixComposables {

    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(-340044941, false, new Function2Dispatcher(18));
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-174025005, false, new Function2Dispatcher(19));
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(181886196, false, new Function2Dispatcher(20));

    public static Unit renderEmptyLambda(Composer composer, int i) {
        return renderEmptyLambdaBody(composer, i);
    }

    public static Unit renderBackIconLambda(Composer composer, int i) {
        return renderBackIconLambdaBody(composer, i);
    }

    public static Unit renderContentLambda(Composer composer, int i) {
        return renderContentLambdaBody(composer, i);
    }

    @Composable
    @FunctionKeyMeta(key = 181886196, startOffset = 3345, endOffset = 3416)
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderContentLambdaBody(Composer composer, int i) {
        // In the changed bits, (i & 3) == 2 is the case in which the composer may skip; otherwise
        // execution is requested, and i & 1 is passed as the force flag.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(181886196, i, -1, "com.priraro.liskov.feature.lannerix.ComposableSingletons$LanneRixPromoScreenKt.lambda$181886196.<anonymous> (LanneRixPromoScreen.kt:86)");
            }
            // rememberedValue is Empty only on the first composition, so one SwitchLambda is
            // created and stored, and later recompositions pass the same instance instead of a new
            // one each time.
            Object nextSlot = composer.rememberedValue();
            if (nextSlot == Composer.Companion.getEmpty()) {
                nextSlot = new SwitchLambda(24);
                composer.updateRememberedValue(nextSlot);
            }
            LanneRixPromoScreenKt.promoScreenWithDefaults(composer, (Function1) nextSlot);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps what the previous composition emitted for this group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(key = -174025005, startOffset = 2437, endOffset = 2744)
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderBackIconLambdaBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-174025005, i, -1, "com.priraro.liskov.feature.lannerix.ComposableSingletons$LanneRixPromoScreenKt.lambda$-174025005.<anonymous> (LanneRixPromoScreen.kt:59)");
            }
            // Uses the close icon with the back-navigation content description, null as the third
            // argument, and the theme's primary foreground color.
            IconKt.Icon_ww6aTOc(AppUtils.getCloseIcon(), StringResources_androidKt.stringResource(R.string.navigation_back_content_description, composer, 0), null, ThemeAccessor.INSTANCE.getColors(composer, 0).foreground.primary, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(key = -340044941, startOffset = 2780, endOffset = 2782)
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderEmptyLambdaBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-340044941, i, -1, "com.priraro.liskov.feature.lannerix.ComposableSingletons$LanneRixPromoScreenKt.lambda$-340044941.<anonymous> (LanneRixPromoScreen.kt:66)");
            }
            // No content is emitted between trace start and end, so this lambda renders nothing.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
