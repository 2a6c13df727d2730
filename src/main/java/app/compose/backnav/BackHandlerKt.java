/*
 * Composable that keeps one BackCallback across recompositions and ties it to the
 * OnBackPressedDispatcher of the nearest owner. The latest onBack reaches the callback through a
 * State from rememberUpdatedState, so a new lambda needs no new callback. A remembered
 * PreviewLambdas built from the callback and enabled runs through SideEffect. A DispatchLambda
 * built from the dispatcher, the lifecycle owner and the callback runs through a DisposableEffect
 * keyed on those two.
 */
package app.compose.backnav;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;

import app.ui.window.OnBackPressedDispatcher;
import app.ui.window.OnBackPressedDispatcherOwner;

import explore.DispatchLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BackHandlerKt {
    @Composable
    public static final void BackHandler(boolean enabled, @NotNull Function0<Unit> onBack, @Nullable Composer composer, int changed, int defaults) {
        // The low bits describe enabled (mask 6) and the next pair describes onBack (mask 48); 4
        // or 32 mean changed, and 2 or 16 mean unchanged.
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(-361453782);
        // Bit 1 of defaults means the caller left enabled out; it is marked static here and set to
        // true further down.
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
            dirty |= startRestartGroup.changedInstance(onBack) ? 32 : 16;
        }
        // Mask 19 keeps bit 1 and both unchanged bits. Enabled unchanged (2) plus onBack unchanged
        // (16) gives 18, so the body is skipped. Enabled changed (4) plus 16 masks to 16, which
        // forces a run.
        if ((dirty & 19) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if ((defaults & 1) != 0) {
                enabled = true;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-361453782, dirty, -1, "androidx.activity.compose.BackHandler (BackHandler.kt:81)");
            }
            // Shifting right by 3 moves onBack's two bits into the first-parameter position that
            // the callee reads; for example, 32 becomes 4.
            State rememberUpdatedState = SnapshotStateKt.rememberUpdatedState(onBack, startRestartGroup, (dirty >> 3) & 14);
            Object rememberedValue = startRestartGroup.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // Built only on the first composition, so the same callback object stays registered;
            // it reads onBack through the State.
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new BackCallback(enabled, rememberUpdatedState);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            BackCallback backCallback = (BackCallback) rememberedValue;
            // Only 4 counts as a change; the default marking 6 masks to 6.
            boolean enabledChanged = (dirty & 14) == 4;
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (enabledChanged || rememberedValue2 == companion.getEmpty()) {
                rememberedValue2 = new PreviewLambdas(backCallback, enabled, 0);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            EffectsKt.SideEffect((Function0) rememberedValue2, startRestartGroup, 0);
            OnBackPressedDispatcherOwner onBackPressedDispatcherOwnerCurrent = BackDispatcherLocal.LOCAL.getCurrent(startRestartGroup, 6);
            if (onBackPressedDispatcherOwnerCurrent == null) {
                throw new IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner");
            }
            OnBackPressedDispatcher onBackPressedDispatcher = onBackPressedDispatcherOwnerCurrent.getOnBackPressedDispatcher();
            LifecycleOwner lifecycleOwner = startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            // The | operator evaluates both checks, so each value is recorded in the composer on
            // every pass.
            boolean zChangedInstance = startRestartGroup.changedInstance(onBackPressedDispatcher) | startRestartGroup.changedInstance(lifecycleOwner);
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            if (zChangedInstance || rememberedValue3 == companion.getEmpty()) {
                rememberedValue3 = new DispatchLambda(6, onBackPressedDispatcher, lifecycleOwner, backCallback);
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            EffectsKt.DisposableEffect(lifecycleOwner, onBackPressedDispatcher, (Function1) rememberedValue3, startRestartGroup, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A non-null scope gets an AudioPlayerAction holding the incoming changed, defaults,
        // onBack and enabled, so this function can be re-entered with the same arguments.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = startRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new AudioPlayerAction(changed, defaults, 0, onBack, enabled));
        }
    }
}
