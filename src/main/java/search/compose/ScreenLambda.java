/*
 * Captures the arguments of one of five screen-level composables so a recomposition scope can call
 * it again with a composer and an Integer. Each constructor fixes a kind from 0 to 4 and scatters
 * its arguments over the same generic slots in its own order. invoke casts each slot back for the
 * matching kind, so a constructor and its invoke branch must be kept in step. Kinds 1 to 3 rebuild
 * the changed flags themselves, while kinds 0 and 4 hand them to the target unchanged.
 */
package search.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.bookmark.BookmarksViewModel;
import app.content.feed.ItemSelection;
import androidx.compose.foundation.lazy.LazyListState;
import app.navigation2.PodcastShowViewModel;
import app.player.ui.AudioPlayerViewModel;
import app.scrollstate.ForYouDownloadsUiState;
import app.ui.foryou.ForYouViewModel;

import bookmark.compose.BookmarkRoutes;

import articledetail.header.podcast.StandardPodcastHeaderKt;

import downloadsui.ForYouDownloadsScreenKt;

import feature.podcasts.compose.PodcastDetailScreenKt;

import textscale.TextScale;

import androidx.compose.ui.Modifier;

import navigation.NavController;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by several composables; kind selects the one to re-invoke.
public final class ScreenLambda implements Function2 {
    public final int kind;
    /**
     * The six Object slots carry different types per kind; for example source is an ItemSelection
     * for kind 0, a NavController for kind 1 and a String for kind 4.
     */
    public final Object source;
    public final Object target;
    public final Object detail;
    public final Object callback;
    public final Object secondary;
    public final Object tertiary;
    /**
     * number feeds each target's first int parameter in all five kinds; changed and defaults are
     * the trailing flag words, except that kind 0 passes changed before its callbacks and its
     * incoming Integer last.
     */
    public final int number;
    public final int changed;
    public final int defaults;

    /**
     * Kind 0: source, target and detail hold the selection, the Set and the String, and callback,
     * secondary and tertiary hold the three Function1 values in order.
     */
    public ScreenLambda(ItemSelection itemSelection, int i, Set set, String str, int i2, Function1 function1, Function1 function12, Function1 function13, int i3) {
        this.kind = 0;
        this.source = itemSelection;
        this.number = i;
        this.target = set;
        this.detail = str;
        this.changed = i2;
        this.callback = function1;
        this.secondary = function12;
        this.tertiary = function13;
        this.defaults = i3;
    }

    /**
     * Kind 1: the NavController goes to source, the Modifier to target and the three view models
     * to detail, secondary and tertiary.
     */
    public ScreenLambda(int i, NavController navController, Function1 function1, Modifier modifier2, BookmarksViewModel bookmarksViewModel, AudioPlayerViewModel audioPlayerViewModel, ForYouViewModel forYouViewModel, int i2, int i3) {
        this.kind = 1;
        this.number = i;
        this.source = navController;
        this.callback = function1;
        this.target = modifier2;
        this.detail = bookmarksViewModel;
        this.secondary = audioPlayerViewModel;
        this.tertiary = forYouViewModel;
        this.changed = i2;
        this.defaults = i3;
    }

    /**
     * Kind 2: the two LazyListState values land in secondary and tertiary, in that order, and the
     * String in detail.
     */
    public ScreenLambda(ForYouDownloadsUiState forYouDownloadsUiState, Function1 function1, Modifier modifier2, String str, int i, LazyListState lazyListState, LazyListState lazyListState2, int i2, int i3) {
        this.kind = 2;
        this.source = forYouDownloadsUiState;
        this.callback = function1;
        this.target = modifier2;
        this.detail = str;
        this.number = i;
        this.secondary = lazyListState;
        this.tertiary = lazyListState2;
        this.changed = i2;
        this.defaults = i3;
    }

    /**
     * Kind 3: the Function0 is stored in detail and the Function2 in tertiary, so invoke casts
     * those slots accordingly.
     */
    public ScreenLambda(int i, PodcastShowViewModel podcastShowViewModel, AudioPlayerViewModel audioPlayerViewModel, Function1 function1, Function1 function12, Function0 function0, Function2 function2, int i2, int i3) {
        this.kind = 3;
        this.number = i;
        this.source = podcastShowViewModel;
        this.target = audioPlayerViewModel;
        this.callback = function1;
        this.secondary = function12;
        this.detail = function0;
        this.tertiary = function2;
        this.changed = i2;
        this.defaults = i3;
    }

    /**
     * Kind 4: the first String goes to detail and the second to source, and invoke passes them
     * back in that same order.
     */
    public ScreenLambda(String str, String str2, int i, String str3, String str4, TextScale textScale, Modifier modifier2, int i2, int i3) {
        this.kind = 4;
        this.detail = str;
        this.source = str2;
        this.number = i;
        this.target = str3;
        this.callback = str4;
        this.secondary = textScale;
        this.tertiary = modifier2;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 leaves flag handling to recomposeSearchResults by passing changed and the
                // incoming Integer as they are.
                return SearchResultView.recomposeSearchResults((ItemSelection) this.source, this.number, (Set) this.target, (String) this.detail, this.changed, (Function1) this.callback, (Function1) this.secondary, (Function1) this.tertiary, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting the lowest bit before updateChangedFlags matches the step
                // SearchBarLambda takes when re-invoking its composable.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BookmarkRoutes.BookmarkComposableScreenRoute_AocweDQ(this.number, (NavController) this.source, (Function1) this.callback, (Modifier) this.target, (BookmarksViewModel) this.detail, (AudioPlayerViewModel) this.secondary, (ForYouViewModel) this.tertiary, composer, iUpdateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ForYouDownloadsScreenKt.ForYouDownloadsScreen((ForYouDownloadsUiState) this.source, (Function1) this.callback, (Modifier) this.target, (String) this.detail, this.number, (LazyListState) this.secondary, (LazyListState) this.tertiary, composer2, iUpdateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
            case 3:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PodcastDetailScreenKt.PodcastDetailScreenRoute_AocweDQ(this.number, (PodcastShowViewModel) this.source, (AudioPlayerViewModel) this.target, (Function1) this.callback, (Function1) this.secondary, (Function0) this.detail, (Function2) this.tertiary, composer3, iUpdateChangedFlags3, this.defaults);
                return Unit.INSTANCE;
            // Any kind other than 0 to 3 lands here, though only kind 4 is ever constructed;
            // getClass rejects a null Integer before the call.
            default:
                ((Integer) obj2).getClass();
                return StandardPodcastHeaderKt.PodcastHeaderTextWithFlags((String) this.detail, (String) this.source, this.number, (String) this.target, (String) this.callback, (TextScale) this.secondary, (Modifier) this.tertiary, (Composer) obj, this.changed, this.defaults);
        }
    }
}
