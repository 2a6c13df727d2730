/*
 * Packages a pending call to one of four composable functions, with its arguments, as a
 * two-argument Kotlin function that takes a Composer and a changed-flags integer. Each constructor
 * overload fixes kind and spreads its arguments over shared Object, int and float slots. Later,
 * invoke casts the slots back to the target's parameter types and makes the call with the supplied
 * Composer. The slots have no fixed meaning across kinds, so each case reads them in its own
 * order.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionTeaser;
import explore.BaseState;
import app.feed.ui.FeedListState;
import app.home.showlist.HomeShowListKt;
import app.player.compact.UnifiedPodcastsScreenKt;
import app.podcasts.feed.PodcastsFeedUiState;
import app.ui3.CollectionCardDiscoverKt;
import ui.model.ShowListUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class ComposableCallAdapter implements Function2 {

    // kind 0: MenuStates_xo5MM04 call
    // kind 1: HomeShowList_9Jf0MMA call
    // kind 2: CollectionCardDiscover call
    // kind 3: PodcastsFeedContentRecompose call
    public final int kind;

    /**
     * These are shared untyped slots, and which type sits in each depends on kind. A wrong pairing
     * only shows up as a ClassCastException inside invoke.
     */
    public final Object subject;
    public final Object source;
    public final Object callback;
    public final Object extra;
    public final int intArg;
    public final float floatArg;
    /**
     * Composer flag word captured at construction. Kinds 0 to 2 re-derive it before the call, and
     * kind 3 passes it as given.
     */
    public final int changed;
    /**
     * Default-parameter mask, forwarded untouched to every target.
     */
    public final int defaults;

    // kind 0 constructor
    public ComposableCallAdapter(BaseState subject, Function0 source, Function1 callback,
                   int intArg, float floatArg, Modifier extra,
                   int changed, int defaults) {
        this.kind = 0;
        this.subject = subject;
        this.source = source;
        this.callback = callback;
        this.intArg = intArg;
        this.floatArg = floatArg;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    // kind 1 constructor
    public ComposableCallAdapter(String subject, ShowListUiModel source, int intArg, float floatArg,
                   Function1 callback, Modifier extra,
                   int changed, int defaults) {
        this.kind = 1;
        this.subject = subject;
        this.source = source;
        this.intArg = intArg;
        this.floatArg = floatArg;
        this.callback = callback;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    // kind 2 constructor
    public ComposableCallAdapter(float floatArg, int intArg, CollectionTeaser subject, CollectionArticle source,
                   Function3 callback, Modifier extra,
                   int changed, int defaults) {
        this.kind = 2;
        this.floatArg = floatArg;
        this.intArg = intArg;
        this.subject = subject;
        this.source = source;
        this.callback = callback;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    // kind 3 constructor
    public ComposableCallAdapter(PodcastsFeedUiState subject, FeedListState source,
                   float floatArg, String extra, int intArg, int changed,
                   Function1 callback, int defaults) {
        this.kind = 3;
        this.subject = subject;
        this.source = source;
        this.floatArg = floatArg;
        // Kind 3 stores a String in extra, the slot the other kinds use for a Modifier.
        this.extra = extra;
        this.intArg = intArg;
        this.changed = changed;
        this.callback = callback;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        switch (kind) {
        case 0: {
            // Setting the low bit marks the call as forced before updateChangedFlags adjusts the
            // word for the re-run. For example, a stored changed of 0 goes in as 1.
            int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            MenuStatesKt.MenuStates_xo5MM04((BaseState) subject, (Function0) source,
                (Function1) callback, intArg, floatArg, (Modifier) extra, composer, updatedChanged, defaults);
        } break;
        case 1: {
            int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            HomeShowListKt.HomeShowList_9Jf0MMA((String) subject, (ShowListUiModel) source, intArg, floatArg,
                (Function1) callback, (Modifier) extra, composer, updatedChanged, defaults);
        } break;
        case 2: {
            int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // Kind 2 puts the float and int first because that is the target's parameter order.
            CollectionCardDiscoverKt.CollectionCardDiscover_Q1bl1hc(floatArg, intArg, (CollectionTeaser) subject,
                (CollectionArticle) source, (Function3) callback, (Modifier) extra,
                composer, updatedChanged, defaults);
        } break;
        // Only kind 3 reaches this case, since no constructor sets another value. Unlike the other
        // cases, it passes changed without the low bit or updateChangedFlags and returns the
        // target's own result instead of Unit.
        default: {
            return UnifiedPodcastsScreenKt.PodcastsFeedContentRecompose(
                (PodcastsFeedUiState) subject, (FeedListState) source, floatArg, (String) extra,
                intArg, changed, (Function1) callback,
                composer, defaults);
        }
        }
        // Kinds 0 to 2 break to here so that invoke still returns an Object, as Function2
        // requires.
        return Unit.INSTANCE;
    }
}
