/*
 * Keeps one composable lambda instance, built when the class loads, and a composable body that
 * shows the engagement screen with fixed inputs. Those inputs are an allowance limit of 1, a
 * remembered StateUpdater as the callback and the flag true. content is the public entry to that
 * body.
 */
package app.viewmodel;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.player.state.StateUpdater;

public abstract class SolvetiaEngagementSingletons {
    public static final ComposableLambda composable;

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5623, key = 743734199, startOffset = 5389)
    private static final Unit contentBody(Composer composer, int i) {
        // shouldExecute receives false when the low two bits of i equal 2, which lets the composer
        // skip the body. With i = 2, (2 & 3) == 2 and the low bit is 0, so the group may be
        // skipped; i = 0 always runs it.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(743734199, i, -1, "com.priraro.liskov.feature.solvetia.contentengagement.ComposableSingletons$SolvetiaEngagementScreenKt.lambda$743734199.<anonymous> (SolvetiaEngagementScreen.kt:154)");
            }
            AllowanceEnabled allowanceEnabled = new AllowanceEnabled(1);
            // Creates the StateUpdater only while the slot still holds the empty sentinel, and
            // reuses it on later recompositions. The screen therefore keeps getting the same
            // callback instance.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new StateUpdater(10);
                composer.updateRememberedValue(rememberedValue);
            }
            SolvetiaEngagementScreenKt.SolvetiaEngagementScreen((Function1) rememberedValue, allowanceEnabled, true, null, composer, 390, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static {
        // Built during static initialization under 743734199, the same key contentBody uses for
        // its trace events.
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(743734199, false, new app.lambdas2.ComposableDispatcher(26));
        composable = composableLambdaInstance;
    }

    public static Unit content(Composer composer, int i) {
        return contentBody(composer, i);
    }
}
