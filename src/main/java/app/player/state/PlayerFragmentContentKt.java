/*
 * Hosts the player's composable tree. PlayerFragmentContent collects the controller's
 * pipStateReadOnly as lifecycle-aware state and wraps everything in the app theme. Inside the
 * theme sits a remembered lambda whose key matches renderPipProvider; that function reads the
 * current PipState and hands it to ProvidePipState. ProvidePipState's content lambda is keyed to
 * renderNestedContent, which finally runs the caller's composable. The public invoke and render
 * statics are plain entry points that forward a Composer and changed flags into the private
 * functions, so code outside the class can reach them.
 */
package app.player.state;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableInferredTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.lambdas.ForYouDownloadsHeaderLambda;
import app.pip.PipStateProviderKt;
import app.pipmodel.PipState;
import app.recompose.RestartScopeLambda;
import app.ui.theme.LiskovThemeKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import tooltip.SwitchedFunction2;

public abstract class PlayerFragmentContentKt {
    @Composable
    @ComposableInferredTarget(scheme = "[0[0]]")
    @FunctionKeyMeta(key = -1840616040, startOffset = 4841, endOffset = 5141)
    private static final void PlayerFragmentContent(AudioQueueController audioTrackListener, Function2<? super Composer, ? super Integer, Unit> composable, Composer composer, int changed){
        // A restart group keyed by this function lets the runtime re-run just this call when state
        // it read changes; both branches must reach endRestartGroup so the group is closed.
        Composer startRestartGroup = composer.startRestartGroup(-1840616040);
        int sp;
        // Each parameter owns a three-bit slot in changed: bits 1-3 for audioTrackListener and
        // bits 4-6 for composable. If the caller left the slot empty, the instance is compared
        // with the previous composition and marked 4 (changed) or 2 (same); otherwise the caller's
        // verdict is kept.
        if ((changed & 6) == 0) {
            sp = (startRestartGroup.changedInstance(audioTrackListener) ? 4 : 2) | changed;
        } else {
            sp = changed;
        }
        // The same check for composable writes 32 (changed) or 16 (same). A caller that passes 48
        // (static), as renderPlayerFragmentWithLambda does, skips the comparison.
        if ((changed & 48) == 0) {
            sp |= startRestartGroup.changedInstance(composable) ? 32 : 16;
        }
        // Mask 19 picks the force bit and the low bit of each slot. Exactly 18 means both
        // arguments are unchanged and nothing forces a run, so the body may be skipped. Example:
        // listener same (2) with composable static (48) gives sp = 50, and 50 & 19 = 18, so
        // skipping is allowed.
        if (startRestartGroup.shouldExecute((sp & 19) != 18, sp & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1840616040, sp, -1, "com.priraro.liskov.feature.player.unified.PlayerFragmentContent (PlayerFragment.kt:133)");
            }
            // Only the State object is captured by the lambda below; its value is read inside
            // renderPipProvider, so a PiP change invalidates that inner scope rather than this
            // one.
            State collectAsStateWithLifecycle = mr.b_2.collectAsStateWithLifecycle((si1.e2_2) audioTrackListener.pipStateReadOnly, (androidx.lifecycle.c0_2) null, (androidx.lifecycle.t) null, (CoroutineContext) null, startRestartGroup, 0, 7);
            // rememberComposableLambda keeps one lambda instance across recompositions under key
            // -604777993, the same key renderPipProvider carries, and refreshes the captured state
            // and content instead of replacing the instance.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-604777993, true, new ForYouDownloadsHeaderLambda(16, collectAsStateWithLifecycle, composable), startRestartGroup, 54), startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The skip path reuses the group's previous output without running the body.
            startRestartGroup.skipToGroupEnd();
        }
        // A null scope means nothing read here can invalidate it. Otherwise the registered lambda
        // re-invokes the function with the same listener, content and changed value.
        ScopeUpdateScope scope = startRestartGroup.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RestartScopeLambda(audioTrackListener, composable, changed, 5));
        }
    }

    @Composable
    @FunctionKeyMeta(key = -604777993, startOffset = 5045, endOffset = 5139)
    private static final Unit renderPipProvider(State pipState, Function2<? super Composer, ? super Integer, Unit> contentLambda, Composer composer, int changed)
    {
        // This is the two-bit check for a lambda with no tracked parameters: a value of 2 means
        // unchanged and not forced, so the body can be skipped.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-604777993, changed, -1, "com.priraro.liskov.feature.player.unified.PlayerFragmentContent.<anonymous> (PlayerFragment.kt:136)");
            }
            // Calling pipState.getValue() here subscribes this scope to PiP changes. The nested
            // lambda is keyed -2117111128, matching renderNestedContent, and captures only the
            // caller's content, so it stays stable while the PiP value changes.
            PipStateProviderKt.ProvidePipState((PipState) pipState.getValue(), (Function2) ComposableLambdaKt.rememberComposableLambda(-2117111128, true, new SwitchedFunction2(contentLambda, 15), composer, 54), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(key = -2117111128, startOffset = 5100, endOffset = 5133)
    private static final Unit renderNestedContent(Function2<? super Composer, ? super Integer, Unit> contentLambda, Composer composer, int changed)
    {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2117111128, changed, -1, "com.priraro.liskov.feature.player.unified.PlayerFragmentContent.<anonymous>.<anonymous> (PlayerFragment.kt:137)");
            }

            if (kotlin.collections.unsigned.a_2.s(composer, 0, contentLambda)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit invokeNestedContent(Composer composer, int i, Function2 param) {
        return renderNestedContent(param, composer, i);
    }

    public static Unit invokeProvidePipContent(State pipState, Function2 contentLambda, Composer composer, int changed) {
        return renderPipProvider(pipState, contentLambda, composer, changed);
    }

    public static Unit renderPlayerFragmentContent(AudioQueueController viewModel, Function2 contentLambda, Composer composer, int i) {
        // updateChangedFlags with bit 0 set forces the re-run to execute the body rather than skip
        // it.
        PlayerFragmentContent(viewModel, contentLambda, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    public static final void renderPlayerFragmentWithLambda(AudioQueueController viewModel, ComposableLambda content, Composer composer) {
        // Passing 48 declares content static, so only audioTrackListener is compared for change.
        PlayerFragmentContent(viewModel, (Function2) content, composer, 48);
    }
}
