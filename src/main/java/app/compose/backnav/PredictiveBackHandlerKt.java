/*
 * Composable that wires a PredictiveBackCallback into the current OnBackPressedDispatcher and
 * keeps feeding it the latest onBack, a suspend function that takes a Flow. It remembers a
 * composition-scoped coroutine scope and a single callback, and rewrites the callback's content
 * and scope when either changes. A LaunchedEffect keyed on enabled runs a StateUpdateLambda. A
 * DispatchLambda goes to a DisposableEffect keyed on the lifecycle owner and the dispatcher.
 */
package app.compose.backnav;

import android.annotation.SuppressLint;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.player2.StateUpdateLambda;
import kotlinx.coroutines.flow.Flow;
import app.ui.window.OnBackPressedDispatcher;
import app.ui.window.OnBackPressedDispatcherOwner;

import explore.DispatchLambda;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PredictiveBackHandlerKt {
    @SuppressLint({"RememberReturnType"})
    @Composable
    public static final void PredictiveBackHandler(boolean enabled, @NotNull Function2<Flow, ? super Continuation<Unit>, ? extends Object> onBack, @Nullable Composer composer, int changed, int defaults) {
        // Same bit layout as BackHandler: enabled uses mask 6 and onBack uses mask 48, with 4 and
        // 32 meaning changed.
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(-642000585);
        // An omitted enabled is treated as static and later forced to true.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (startRestartGroup.changed(enabled) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            // onBack is compared only when the caller gave no information in these bits.
            dirty |= startRestartGroup.changedInstance(onBack) ? 32 : 16;
        }
        // The body is skipped only when bit 1 is clear and both arguments compare unchanged: 2
        // plus 16 masks to 18.
        if ((dirty & 19) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if ((defaults & 1) != 0) {
                enabled = true;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-642000585, dirty, -1, "androidx.activity.compose.PredictiveBackHandler (PredictiveBackHandler.kt:76)");
            }
            // (dirty >> 3) & 14 moves onBack's bits down to where the callee reads its first
            // parameter; for example, 16 becomes 2.
            State rememberUpdatedState = SnapshotStateKt.rememberUpdatedState(onBack, startRestartGroup, (dirty >> 3) & 14);
            Object rememberedValue = startRestartGroup.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // The scope is created once and wrapped in CompositionScopedCoroutineScopeCanceller, a
            // remembered object that cancels the scope when it leaves the composition, so its jobs
            // do not outlive this call site.
            if (rememberedValue == companion.getEmpty()) {
                CoroutineScope compositionScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, startRestartGroup);
                CompositionScopedCoroutineScopeCanceller compositionScopedCoroutineScopeCanceller = new CompositionScopedCoroutineScopeCanceller(compositionScope);
                startRestartGroup.updateRememberedValue(compositionScopedCoroutineScopeCanceller);
                rememberedValue = compositionScopedCoroutineScopeCanceller;
            }
            CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) rememberedValue).getCoroutineScope();
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            // The first composition builds the callback with the current onBack and scope; later
            // passes keep the same object.
            if (rememberedValue2 == companion.getEmpty()) {
                Function2 currentOnBack = (Function2) rememberUpdatedState.getValue();
                PredictiveBackCallback predictiveBackCallback = new PredictiveBackCallback(enabled);
                predictiveBackCallback.content = currentOnBack;
                predictiveBackCallback.scope = coroutineScope;
                rememberedValue2 = predictiveBackCallback;
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            PredictiveBackCallback predictiveBackCallback2 = (PredictiveBackCallback) rememberedValue2;
            // Both checks run because of the | operator. When onBack or the scope changes, the
            // callback fields are rewritten, and Unit only fills the slot that records this step.
            boolean zChanged = startRestartGroup.changed((Function2) rememberUpdatedState.getValue()) | startRestartGroup.changed(coroutineScope);
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            if (zChanged || rememberedValue3 == companion.getEmpty()) {
                predictiveBackCallback2.content = (Function2) rememberUpdatedState.getValue();
                predictiveBackCallback2.scope = coroutineScope;
                startRestartGroup.updateRememberedValue(Unit.INSTANCE);
            }
            boolean zChangedInstance = startRestartGroup.changedInstance(predictiveBackCallback2);
            // Only a compared change (4) counts; the default marking 6 does not.
            boolean enabledChanged = (dirty & 14) == 4;
            Object rememberedValue4 = startRestartGroup.rememberedValue();
            if (zChangedInstance || enabledChanged || rememberedValue4 == companion.getEmpty()) {
                rememberedValue4 = new StateUpdateLambda(predictiveBackCallback2, enabled, null, 12);
                startRestartGroup.updateRememberedValue(rememberedValue4);
            }
            // Keyed on enabled, so the effect is relaunched each time enabled flips; dirty & 14
            // passes enabled's bits along.
            EffectsKt.LaunchedEffect(Boolean.valueOf(enabled), (Function2) rememberedValue4, startRestartGroup, dirty & 14);
            OnBackPressedDispatcherOwner onBackPressedDispatcherOwnerCurrent = BackDispatcherLocal.LOCAL.getCurrent(startRestartGroup, 6);
            // Throws when no owner is in scope, before any registration happens.
            if (onBackPressedDispatcherOwnerCurrent == null) {
                throw new IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner");
            }
            OnBackPressedDispatcher onBackPressedDispatcher = onBackPressedDispatcherOwnerCurrent.getOnBackPressedDispatcher();
            LifecycleOwner lifecycleOwner = startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            // The callback instance is part of the check, so a replaced callback causes the
            // DispatchLambda to be rebuilt.
            boolean zChangedInstance2 = startRestartGroup.changedInstance(onBackPressedDispatcher) | startRestartGroup.changedInstance(lifecycleOwner) | startRestartGroup.changedInstance(predictiveBackCallback2);
            Object rememberedValue5 = startRestartGroup.rememberedValue();
            if (zChangedInstance2 || rememberedValue5 == companion.getEmpty()) {
                rememberedValue5 = new DispatchLambda(7, onBackPressedDispatcher, lifecycleOwner, predictiveBackCallback2);
                startRestartGroup.updateRememberedValue(rememberedValue5);
            }
            EffectsKt.DisposableEffect(lifecycleOwner, onBackPressedDispatcher, (Function1) rememberedValue5, startRestartGroup, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A non-null scope gets an AudioPlayerAction with the incoming changed, defaults, onBack
        // and enabled, so a recomposition re-enters with the same arguments.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = startRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new AudioPlayerAction(changed, defaults, 1, onBack, enabled));
        }
    }
}
