/*
 * Holds a composable lambda instance created once, at class load, with a fixed key and a
 * ComposeLambdaDispatcher(7). It also holds a private render function that shows
 * SolvetiaEngagementScreen with a SolvetiaEnabled(1) state, true, null and a remembered
 * PlayerStateUpdater(8) as its event handler. invoke$lambda$1 is the public static route into that
 * private function. Tracing brackets the render call only while tracing is active.
 */
package app.solvetia;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.player.state.ComposeLambdaDispatcher;
import app.player.state.PlayerStateUpdater;

/**
 * Composable lambda singletons for the SolvetiaEngagementScreen.
 */
public abstract class SolvetiaEngagementSingletons {

    /**
     * The same key also appears in the trace start call and in the FunctionKeyMeta of the render
     * function.
     */
    public static final ComposableLambda engagementScreenLambda =
        ComposableLambdaKt.composableLambdaInstance(743734199, false, new ComposeLambdaDispatcher(7));

    /**
     * Body of {@code engagementScreenLambda}: renders the SolvetiaEngagementScreen
     * with the solvetia enabled and a remembered event handler.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5623, key = 743734199, startOffset = 5389)
    private static final Unit engagementScreenContent(Composer composer, int i) {
        // The first argument is false only when the two low bits of i are exactly 2, for example i
        // = 6. The second argument is i & 1. When shouldExecute returns false, the else branch
        // skips the whole group.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    743734199,
                    i,
                    -1,
                    "com.priraro.liskov.feature.solvetia.contentengagement.ComposableSingletons$SolvetiaEngagementScreenKt.lambda$743734199.<anonymous> (SolvetiaEngagementScreen.kt:154)"
                );
            }
            // A new state object with limit 1 is built on every execution; only the handler below
            // is cached.
            SolvetiaEnabled enabled = new SolvetiaEnabled(1);
            // The handler is created once and cached in the composition, so every recomposition
            // passes the same instance to SolvetiaEngagementScreen.
            Object eventHandler = composer.rememberedValue();
            // The empty marker means this slot holds nothing yet, so the handler is created and
            // stored only the first time.
            if (eventHandler == Composer.Companion.getEmpty()) {
                eventHandler = new PlayerStateUpdater(8);
                composer.updateRememberedValue(eventHandler);
            }
            // Passes the handler, the state, true and null, followed by the composer and two fixed
            // ints.
            SolvetiaEngagementScreenKt.SolvetiaEngagementScreen(
                (Function1) eventHandler,
                enabled,
                true,
                null,
                composer,
                390,
                8
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * A public static entry that forwards both arguments unchanged to the private render function
     * and returns its Unit.
     */
    public static Unit invoke$lambda$1(Composer p0, int p1) {
        return engagementScreenContent(p0, p1);
    }
}
