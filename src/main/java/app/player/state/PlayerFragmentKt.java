/*
 * Hosts the player fragment's Compose content in three nested layers. PlayerFragmentContent
 * collects the view model's pipStateInfoFlow into lifecycle-aware state and wraps everything in
 * LiskovTheme. The theme body provides the current PlayerSession through ProvidePipState, and the
 * innermost body invokes the caller's content. Each layer is a remembered composable lambda whose
 * body is one of the two private lambda methods, which the public invoke methods also expose.
 */
package app.player.state;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.lazylayout.IndexedLambda;
import app.theme.LiskovThemeKt;
import app.ui.compose.ArticleTopicFollowEventsUpdate;
import app.embed.webview.SwitchingFunction2;
import app.lambdas2.FeatureRequestHelpers;
import app.player.session.PlayerSession;
import app.lifecycle.LifecycleStateKt;
import app.flow.ArticleMetadataState;
import compose.provider.PipStateProviderKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class PlayerFragmentKt {
    @Composable
    private static final void PlayerFragmentContent(MediaPlayerViewModel playerState,
            Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int i) {
        Composer restartComposer = composer.startRestartGroup(-1840616040);
        int i2;
        // Change bits are filled in only for parameters the caller left unknown. playerState's
        // slot gets 4 if its instance changed and 2 if not; content's slot gets 32 or 16 in the
        // same way.
        if ((i & 6) == 0) {
            i2 = i | (restartComposer.changedInstance(playerState) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i & 0x30) == 0) {
            i2 |= restartComposer.changedInstance(content) ? 32 : 16;
        }
        // Mask 19 tests bit 0 and the low bit of each slot. Example: with i = 0 and neither input
        // changed, i2 = 2 | 16 = 18, so the group may be skipped. If playerState changed, i2 = 4 |
        // 16 = 20, and 20 & 19 = 16, so the group runs.
        if (restartComposer.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1840616040, i2, -1, "com.priraro.liskov.feature.player.unified.PlayerFragmentContent (PlayerFragment.kt:133)");
            }
            // The flow is collected into a State object. That State is handed to the theme body
            // rather than read at this level.
            State pipState = LifecycleStateKt.collectAsStateWithLifecycle((ArticleMetadataState) playerState.pipStateInfoFlow, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, restartComposer, 0, 7);
            LiskovThemeKt.LiskovTheme(false, null, null, ComposableLambdaKt.rememberComposableLambda(-604777993, true, new IndexedLambda(8, pipState, content), restartComposer, 54), restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup returns null when no recompose scope is needed. Otherwise the scope
        // receives an ArticleTopicFollowEventsUpdate holding the same view model, content and
        // incoming flags, so this composable can be run again.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ArticleTopicFollowEventsUpdate(playerState, content, i, 29));
        }
    }

    /**
     * These bridges take their parameters in a different order from the private lambda bodies they
     * call.
     */
    public static Unit invokeInnerContent(Composer composer, int i, Function2 function2) {
        return PlayerFragmentContent$lambda$1$0(function2, composer, i);
    }

    public static Unit invokePipContent(State pipState, Function2 function2, Composer composer, int i) {
        return PlayerFragmentContent$lambda$1(pipState, function2, composer, i);
    }

    /**
     * Bit 0 is set before updateChangedFlags, which makes the group run rather than skip.
     */
    public static Unit renderPlayerFragment(MediaPlayerViewModel playerState, Function2 content, Composer composer, int i) {
        PlayerFragmentContent(playerState, content, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Passing 48 fills both content bits (0x30), so the changedInstance test on content is skipped
     * and only playerState is compared. With playerState unchanged, i2 = 48 | 2 = 50, and 50 & 19
     * = 18, so the group may skip.
     */
    public static final void renderPlayerFragmentWithLambda(MediaPlayerViewModel mediaPlayerViewModel, ComposableLambda composableLambda, Composer composer) {
        PlayerFragmentContent(mediaPlayerViewModel, (Function2) composableLambda, composer, 48);
    }

    @Composable
    private static final Unit PlayerFragmentContent$lambda$1(State pipState, Function2 function2, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-604777993, i, -1, "com.priraro.liskov.feature.player.unified.PlayerFragmentContent.<anonymous> (PlayerFragment.kt:136)");
            }
            // pipState is read here, inside the theme body. Its value is cast to PlayerSession
            // before ProvidePipState makes it available around the content lambda.
            PipStateProviderKt.ProvidePipState((PlayerSession) pipState.getValue(), ComposableLambdaKt.rememberComposableLambda(-2117111128, true, new SwitchingFunction2(function2, 12), composer, 54), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    private static final Unit PlayerFragmentContent$lambda$1$0(Function2 function2, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2117111128, i, -1, "com.priraro.liskov.feature.player.unified.PlayerFragmentContent.<anonymous>.<anonymous> (PlayerFragment.kt:137)");
            }
            // Whether traceEventEnd is called depends on the boolean returned by invokeComposable,
            // not on a fresh isTraceInProgress check.
            if (FeatureRequestHelpers.invokeComposable(composer, 0, function2)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
