/*
 * Holds up to ten captured arguments, a kind and an int, and when invoked with a Composer and an
 * int, forwards them to one of four composable calls chosen by the kind. Callers use either the
 * general constructor with an explicit kind or the typed constructor, which fixes kind 2. Every
 * field is final and set once, so invoke can run repeatedly with the same captured values.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import app.feed.compose.UnifiedPodcastsScreenKt;

import app.windowsize.ComponentItem;

import route.CoroutineUtils;

import app.navigation3.NavigationBarViewModel;

import app.article.state.TopicViewModel;

import app.home.tabs.HomeTabsViewModel;
import app.home.tabs.NestedHomeTabsKt;

import app.compose.ActionHandler;

import app.player.ui2.AudioPlayerViewModel;

import app.coroutine4.WeeklyViewModel;

import hl.w0;

import kl.g0;

import ou.q_2;

import pi1.b0_2;

import flow.SharedFlowSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class c_2 implements Function2 {
    // Selects which captured call invoke runs.
    public final int a;
    /**
     * c through l hold the captured arguments in the order the selected call takes them. Invoke
     * casts them by kind, so a kind paired with the wrong arguments fails with ClassCastException
     * when invoke runs, not at construction.
     */
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object l;
    // Changed flags handed on to the composable call.
    public final int b;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0:
                // Kind 0 unboxes p2 as the trailing int, so p2 must be a non-null Integer here.
                return ComposableLambdaImpl.l((ComposableLambdaImpl) this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.b, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                // Kind 1 ignores p2 and passes the stored b instead.
                return UnifiedPodcastsScreenKt.showEvents((SharedFlowSource) this.c, (ActionHandler) this.d, (Function1) this.e, (Function1) this.f, (Function1) this.g, (Function1) this.h, (Function1) this.i, (Function1) this.j, (Function2) this.k, (Function3) this.l, (Composer) p1, this.b);
            case 2:
                return NestedHomeTabsKt.TabPageContent((ComponentItem) this.c, (TopicViewModel) this.d, (AudioPlayerViewModel) this.e, (q_2) this.f, (w0) this.g, this.b, (State) this.h, (b0_2) this.i, (g0) this.j, (Function0) this.k, (HomeTabsViewModel) this.l, (Composer) p1, ((Integer) p2).intValue());
            default:
                // b | 1 sets the lowest bit before updateChangedFlags, so b = 6 becomes 7 and b =
                // 7 stays 7. The call's own result is dropped and Unit is returned.
                CoroutineUtils.WeeklyScreenRoute((ComponentItem) this.c, (WeeklyViewModel) this.d, (AudioPlayerViewModel) this.e, (NavigationBarViewModel) this.f, (Function1) this.g, (Function1) this.h, (Function3) this.i, (Function0) this.j, (Function0) this.k, (Function0) this.l, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind comes last and changedFlags second to last. Any kind other than 0, 1 or 2 reaches the
     * default branch.
     */
    public c_2(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, int changedFlags, int kind) {
        this.a = kind;
        this.c = arg1;
        this.d = arg2;
        this.e = arg3;
        this.f = arg4;
        this.g = arg5;
        this.h = arg6;
        this.i = arg7;
        this.j = arg8;
        this.k = arg9;
        this.l = arg10;
        this.b = changedFlags;
    }

    /**
     * changedFlags sits sixth, matching where kind 2 passes b, between the list state and the
     * State argument.
     */
    public c_2(ComponentItem componentItem, TopicViewModel topicViewModel, AudioPlayerViewModel audioPlayerViewModel, q_2 navController, w0 listState, int changedFlags, State state, b0_2 coroutineScope, g0 pagerState, Function0 callback, HomeTabsViewModel homeTabsViewModel) {
        this.a = 2;
        this.c = componentItem;
        this.d = topicViewModel;
        this.e = audioPlayerViewModel;
        this.f = navController;
        this.g = listState;
        this.b = changedFlags;
        this.h = state;
        this.i = coroutineScope;
        this.j = pagerState;
        this.k = callback;
        this.l = homeTabsViewModel;
    }
}
