/*
 * Holds three cached composable lambdas for the paywall upgrade screen and the bodies they render:
 * two upgrade buttons, set up with GENERIC and CONNECTION, and one dismiss button. Each body
 * follows the same steps. It checks the changed bits to see whether it may skip, opens a trace
 * section if tracing is on, fetches or creates its remembered callbacks, calls a
 * CollectionsListBuilder renderer, then closes the trace. The public render methods are the only
 * way outside code reaches the private bodies.
 */
package app.coroutines3;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.video.ui.ComposableLambdaDispatcher;
import expandable.ErrorMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class PaywallUpgradeLambdas {

    /**
     * Each field is created once, when the class loads. Its key matches the key in the
     * FunctionKeyMeta and traceEventStart of one body below, and false creates it untracked.
     */
    public static final ComposableLambda connectionLambda = ComposableLambdaKt.composableLambdaInstance(-222621529, false, new ComposableLambdaDispatcher(26));

    public static final ComposableLambda dismissLambda = ComposableLambdaKt.composableLambdaInstance(247916149, false, new ComposableLambdaDispatcher(27));

    public static final ComposableLambda genericLambda = ComposableLambdaKt.composableLambdaInstance(1413450298, false, new ComposableLambdaDispatcher(25));

    /**
     * Forwards straight to the private generic body and returns its Unit.
     */
    public static Unit renderGeneric(Composer composer, int i) {
        return lambda_1413450298$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7747, key = 1413450298, startOffset = 7583)
    private static final Unit lambda_1413450298$lambda$0(Composer composer, int i) {
        // The low two bits of i carry the caller's changed state. With i = 2 the first argument is
        // false, so the composer may skip and keep the last output. With i = 0 or 1 the body runs.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The same check guards traceEventEnd below, so start and end stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1413450298, i, -1, "com.priraro.liskov.feature.paywall.upgrade.ComposableSingletons$PaywallUpgradeScreenKt.lambda$1413450298.<anonymous> (PaywallUpgradeScreen.kt:188)");
        }
        ArticleCardFlyTitleKt articleCardFlyTitleKt = ArticleCardFlyTitleKt.GENERIC;
        // On the first composition the slot holds the Empty marker, so an ErrorMapper(2) is
        // created and stored. Later passes get that same object back, so the callback passed down
        // keeps its identity.
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new ErrorMapper(2);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        // Remembered slots are read in call order, so this read must stay second. Swapping the two
        // would give each use the other's stored object on recomposition.
        Object rememberedValue2 = composer.rememberedValue();
        if (rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = new ErrorMapper(3);
            composer.updateRememberedValue(rememberedValue2);
        }
        // GENERIC and the first callback travel together inside AudioClickLambda2, while the
        // second callback is passed on its own.
        CollectionsListBuilder.renderUpgradeButton(new AudioClickLambda2(articleCardFlyTitleKt, function0), (Function0) rememberedValue2, composer);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderDismiss(Composer composer, int i) {
        return lambda_247916149$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8172, key = 247916149, startOffset = 8104)
    private static final Unit lambda_247916149$lambda$0(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(247916149, i, -1, "com.priraro.liskov.feature.paywall.upgrade.ComposableSingletons$PaywallUpgradeScreenKt.lambda$247916149.<anonymous> (PaywallUpgradeScreen.kt:210)");
        }
        // This body has only one remembered callback. It is created as ErrorMapper(4) on the first
        // pass and reused after that.
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ErrorMapper(4);
            composer.updateRememberedValue(rememberedValue);
        }
        CollectionsListBuilder.renderDismissButton((Function0) rememberedValue, composer);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderConnection(Composer composer, int i) {
        return lambda__222621529$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8013, key = -222621529, startOffset = 7846)
    private static final Unit lambda__222621529$lambda$0(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-222621529, i, -1, "com.priraro.liskov.feature.paywall.upgrade.ComposableSingletons$PaywallUpgradeScreenKt.lambda$-222621529.<anonymous> (PaywallUpgradeScreen.kt:199)");
        }
        // Same steps as the generic body, but with CONNECTION, and with ErrorMapper(5) and
        // ErrorMapper(6) as its remembered callbacks.
        ArticleCardFlyTitleKt articleCardFlyTitleKt = ArticleCardFlyTitleKt.CONNECTION;
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new ErrorMapper(5);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        Object rememberedValue2 = composer.rememberedValue();
        if (rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = new ErrorMapper(6);
            composer.updateRememberedValue(rememberedValue2);
        }
        CollectionsListBuilder.renderUpgradeButton(new AudioClickLambda2(articleCardFlyTitleKt, function0), (Function0) rememberedValue2, composer);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
