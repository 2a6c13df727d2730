/*
 * Replays a call to one of two composables. As a Function2 it receives the Composer and an
 * Integer, then calls HomeTopAppBarKt2.HomeTopAppBar when kind is 0 (first constructor) or
 * PodcastEpisodeCardKt.PodcastEpisodeCard when kind is 1 (second constructor), passing the
 * arguments captured at construction. Both shapes share one class, so content and extra are typed
 * Object and invoke casts them back according to kind.
 */
package app.feed.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.content.feed.PodcastEpisodeCardUiModel;
import app.lambdas2.Actions;
import ui.compose.card.PodcastEpisodeCardKt;
import shapes.ComposeShape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class HomeScreenComposable implements Function2 {
    public final int kind;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;
    /**
     * Holds Actions for kind 0 and PodcastEpisodeCardUiModel for kind 1. A mismatch only shows up
     * as a ClassCastException in invoke.
     */
    public final Object content;
    public final Modifier modifier;
    public final Function0 thirdAction;
    /**
     * Holds a Function1 for kind 0 and a ComposeShape for kind 1, cast back in invoke the same way
     * as content.
     */
    public final Object extra;
    public final int changed;
    public final int defaultFlags;

    /**
     * Sets kind 0. invoke passes the fields to HomeTopAppBar in this same parameter order.
     */
    public HomeScreenComposable(Function0 firstAction, Function0 secondAction, Actions actions, boolean flag1, Modifier modifier, boolean flag2, boolean flag3, boolean flag4, Function0 thirdAction, Function1 extra, int changed, int defaultFlags) {
        this.kind = 0;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.content = actions;
        this.flag1 = flag1;
        this.modifier = modifier;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.thirdAction = thirdAction;
        this.extra = extra;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Sets kind 1 and stores shape in extra. invoke hands the fields to PodcastEpisodeCard in this
     * parameter order.
     */
    public HomeScreenComposable(PodcastEpisodeCardUiModel episode, Function0 firstAction, Function0 secondAction, Modifier modifier, boolean flag1, Function0 thirdAction, boolean flag2, ComposeShape shape, boolean flag3, boolean flag4, int changed, int defaultFlags) {
        this.kind = 1;
        this.content = episode;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.modifier = modifier;
        this.flag1 = flag1;
        this.thirdAction = thirdAction;
        this.flag2 = flag2;
        this.extra = shape;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORs 1 into the captured changed flags and runs the result through
                // RecomposeScopeImplKt.updateChangedFlags before the call. defaultFlags is passed
                // on unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeTopAppBarKt2.HomeTopAppBar(this.firstAction, this.secondAction, (Actions) this.content, this.flag1, this.modifier, this.flag2, this.flag3, this.flag4, this.thirdAction, (Function1) this.extra, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            // Any kind other than 0 draws the podcast card, and only 0 and 1 are ever assigned.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PodcastEpisodeCardKt.PodcastEpisodeCard((PodcastEpisodeCardUiModel) this.content, this.firstAction, this.secondAction, this.modifier, this.flag1, this.thirdAction, this.flag2, (ComposeShape) this.extra, this.flag3, this.flag4, composer2, updateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
