/*
 * Captures five arguments, a kind and an int, and on invoke forwards them to one of ten composable
 * calls picked by the kind. Kinds 1, 2, 7 and 8 pass the stored int straight through and return
 * the callee's result. Kinds 3 to 6 and the default adjust it with updateChangedFlags and return
 * Unit. Kind 0 takes its trailing int from invoke's second argument. The typed constructor fixes
 * kind 8 and stores its arguments in a different field order, which the kind 8 branch of invoke
 * mirrors.
 */
package androidx.compose.runtime.internal;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import twib.TwibRenderType;

import app.version.compose.VersionUpdateComposables;

import loading.LoadingFlowState;

import weltatec.WeltatecComponentsKt;

import account.AccountState;

import java.util.List;
import java.util.Map;

import app.compose.ModalSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.player.ui2.PlayerActions;
import app.player.ui2.PlayerScreenKt;

import text.TextScale;

import article.detail.ArticleZingerScreenKt;

import pi1.b0_2;

import androidx.compose.ui.Modifier;

import app.player.composables.PlayerModals;

import transition.ComposeStateSource;
import transition.StateTransitionKt;
import transition.TransitionSpec;
import transition.TransitionTarget;

import app.podcasts.ui.PodcastsTabHostKt;

import app.settings.about.AboutScreenRouteKt;

import feature.lannerix.header.HeaderData;

import playing.ContinuePlayingItemList;

public final class f_2 implements Function2 {
    // Selects which captured call invoke runs.
    public final int a;
    /**
     * c through g_2 hold the captured arguments; their meaning and type depend on a, and each
     * branch casts them accordingly.
     */
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g_2;
    // Changed flags handed on to the composable call.
    public final int b;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0:
                // p2 must be an Integer for kind 0, since it is unboxed here; the other branches
                // never read p2.
                return ComposableLambdaImpl.q((ComposableLambdaImpl) this.c, this.d, this.e, this.f, this.g_2, this.b, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return VersionUpdateComposables.composeVersionUpdateButtons((String) this.c, (String) this.d, (String) this.e, (Function0) this.f, (Function1) this.g_2, (Composer) p1, this.b);
            case 2:
                return WeltatecComponentsKt.componentDetails((Modifier) this.c, (String) this.d, (String) this.e, (String) this.f, (String) this.g_2, (Composer) p1, this.b);
            case 3:
                // In these branches b | 1 forces the lowest bit on, so b = 0 reaches
                // updateChangedFlags as 1.
                WeltatecComponentsKt.WeltatecBrowserApp((Map) this.c, (Map) this.d, (Map) this.e, (LoadingFlowState) this.f, (Function1) this.g_2, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 4:
                PlayerScreenKt.PlayerSpeedModal((b0_2) this.c, (ModalSheetState) this.d, (PlayerActions) this.e, (List) this.f, (Function0) this.g_2, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 5:
                ArticleZingerScreenKt.ArticleZingerScreen((String) this.c, (String) this.d, (TextScale) this.e, (HeaderData) this.f, (TwibRenderType) this.g_2, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 6:
                // Kind 6 calls a PlayerSpeedModal on a different class from kind 4. It takes a
                // Function1 and a ContinuePlayingItemList where kind 4 takes PlayerActions and a
                // List.
                PlayerModals.PlayerSpeedModal((b0_2) this.c, (ModalSheetState) this.d, (Function1) this.e, (ContinuePlayingItemList) this.f, (Function0) this.g_2, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 7:
                return AboutScreenRouteKt.aboutScreenContent((PaddingValues) this.c, (String) this.d, (Function1) this.e, (Function1) this.f, (Function0) this.g_2, (Composer) p1, this.b);
            case 8:
                // The target is read from f and placed second, ahead of d and e, because the kind
                // 8 constructor stores it in f. Reordering only one of the two would pass the
                // wrong values.
                return StateTransitionKt.stateTransitionContent((ComposeStateSource) this.c, (TransitionTarget) this.f, this.d, this.e, (TransitionSpec) this.g_2, (Composer) p1, this.b);
            default:
                // Any kind not matched above, including 9, lands here.
                PodcastsTabHostKt.PodcastsTabHost((AccountState) this.c, (Function0) this.d, (Function1) this.e, (Function3) this.f, (Function2) this.g_2, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Unlike the sibling classes, changedFlags comes first and kind second, followed by the five
     * arguments in field order.
     */
    public f_2(int changedFlags, int kind, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
        this.a = kind;
        this.c = arg1;
        this.d = arg2;
        this.e = arg3;
        this.f = arg4;
        this.g_2 = arg5;
        this.b = changedFlags;
    }

    public f_2(ComposeStateSource composeStateSource, TransitionTarget transitionTarget, Object first, Object second, TransitionSpec transitionSpec, int changedFlags) {
        this.a = 8;
        this.c = composeStateSource;
        this.f = transitionTarget;
        this.d = first;
        this.e = second;
        this.g_2 = transitionSpec;
        this.b = changedFlags;
    }
}
