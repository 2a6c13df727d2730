/*
 * Holds three composable singletons for upgrade-screen states: a loading screen, a generic error
 * and a connection error. Each ComposableLambda is built once, at class load, with a key equal to
 * the FunctionKeyMeta key and trace key of one private composable. Each private composable can be
 * reached from outside only through its public static wrapper. Every body follows one pattern: it
 * skips when the changed mask allows, opens a trace section, fetches or creates remembered
 * callbacks, builds its state, calls a PaywallUpgradeScreenKt entry point, and then closes the
 * trace section.
 */
package app.paywall.upgrade;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.actions.ActionLambda;
import app.ui.singletons.ComposableLambdaDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class PaywallUpgradeComposables {
    /**
     * Key 247916149 is the same key that loadingContent uses in FunctionKeyMeta and
     * traceEventStart, so keep all three equal when editing.
     */
    public static final ComposableLambda loadingLambda = ComposableLambdaKt.composableLambdaInstance(247916149, false, new ComposableLambdaDispatcher(28));
    /**
     * Key 1413450298 is shared in the same way with the FunctionKeyMeta and trace call of
     * genericErrorContent.
     */
    public static final ComposableLambda genericLambda = ComposableLambdaKt.composableLambdaInstance(1413450298, false, new ComposableLambdaDispatcher(26));
    /**
     * Key -222621529 is shared in the same way with connectionErrorContent.
     */
    public static final ComposableLambda connectionLambda = ComposableLambdaKt.composableLambdaInstance(-222621529, false, new ComposableLambdaDispatcher(27));

    /**
     * Public entry to the private loadingContent, returning its Unit.
     */
    public static Unit loadingScreenContent(Composer composer, int i) {
        return loadingContent(composer, i);
    }

    public static Unit connectionContent(Composer composer, int i) {
        return connectionErrorContent(composer, i);
    }

    public static Unit genericContent(Composer composer, int i) {
        return genericErrorContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7747, key = 1413450298, startOffset = 7583)
    private static final Unit genericErrorContent(Composer composer, int i) {
        // When the low two bits of i equal 2, no parameter changed and the group may be skipped; i
        // & 1 is passed so that a forced call still runs. For example, i = 2 may skip, while i = 0
        // or i = 3 runs.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            // skipToGroupEnd keeps the earlier output for this group instead of emitting nothing.
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Tracing opens only when a trace is active, and the traceEventEnd below checks the same
        // condition, so the pair stays balanced.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1413450298, i, -1,
                    "com.priraro.liskov.feature.paywall.upgrade.ComposableSingletons$PaywallUpgradeScreenKt.lambda$1413450298.<anonymous> (PaywallUpgradeScreen.kt:188)");
        }
        UpgradeErrorType errorType = UpgradeErrorType.GENERIC;
        // Remember slots are positional: this read must stay before the one for screenAction, or
        // each would receive the other's stored callback.
        Object stateAction = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // getEmpty() marks a slot that was never filled, so ActionLambda(26) is created only on
        // the first composition, and the same instance is reused afterwards.
        if (stateAction == companion.getEmpty()) {
            stateAction = new ActionLambda(26);
            composer.updateRememberedValue(stateAction);
        }
        Function0 function = (Function0) stateAction;
        // The error state itself is not remembered, so a new UpgradeErrorState is built on every
        // run that is not skipped.
        UpgradeErrorState errorState = new UpgradeErrorState(errorType, function);
        Object screenAction = composer.rememberedValue();
        if (screenAction == companion.getEmpty()) {
            screenAction = new ActionLambda(27);
            composer.updateRememberedValue(screenAction);
        }
        PaywallUpgradeScreenKt.invokeErrorScreenDefault(errorState, (Function0) screenAction, composer);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8172, key = 247916149, startOffset = 8104)
    private static final Unit loadingContent(Composer composer, int i) {
        // Same skip rule as in genericErrorContent: low bits equal to 2 with bit 1 clear allow
        // skipping.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(247916149, i, -1,
                    "com.priraro.liskov.feature.paywall.upgrade.ComposableSingletons$PaywallUpgradeScreenKt.lambda$247916149.<anonymous> (PaywallUpgradeScreen.kt:210)");
        }
        // There is only one remembered slot here, and it holds ActionLambda(28) after the first
        // composition.
        Object screenAction = composer.rememberedValue();
        if (screenAction == Composer.Companion.getEmpty()) {
            screenAction = new ActionLambda(28);
            composer.updateRememberedValue(screenAction);
        }
        PaywallUpgradeScreenKt.invokeLoadingScreenDefault((Function0) screenAction, composer);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8013, key = -222621529, startOffset = 7846)
    private static final Unit connectionErrorContent(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-222621529, i, -1,
                    "com.priraro.liskov.feature.paywall.upgrade.ComposableSingletons$PaywallUpgradeScreenKt.lambda$-222621529.<anonymous> (PaywallUpgradeScreen.kt:199)");
        }
        // Differs from genericErrorContent only in the CONNECTION type and in its callbacks,
        // ActionLambda(29) and UpgradeActionLambda(0).
        UpgradeErrorType errorType = UpgradeErrorType.CONNECTION;
        Object stateAction = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (stateAction == companion.getEmpty()) {
            stateAction = new ActionLambda(29);
            composer.updateRememberedValue(stateAction);
        }
        Function0 function = (Function0) stateAction;
        UpgradeErrorState errorState = new UpgradeErrorState(errorType, function);
        // Second slot, read after stateAction; it holds an UpgradeActionLambda rather than an
        // ActionLambda as in the other two bodies.
        Object screenAction = composer.rememberedValue();
        if (screenAction == companion.getEmpty()) {
            screenAction = new UpgradeActionLambda(0);
            composer.updateRememberedValue(screenAction);
        }
        PaywallUpgradeScreenKt.invokeErrorScreenDefault(errorState, (Function0) screenAction, composer);
        // Closes the trace section opened above, under the same check.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
