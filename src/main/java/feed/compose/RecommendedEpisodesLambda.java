/*
 * Stores every argument of a single RecommendedEpisodesCollection call and replays that call
 * whenever it is invoked with a Composer and an Integer. All fields are final and are set only by
 * the constructor. Every replay therefore passes the same episodes, ids, callbacks, modifier,
 * downloads state and masks. invoke switches on classId, but both branches make the same call and
 * return Unit.INSTANCE, so the id does not change the outcome.
 */
package feed.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.feed.events.FeedEpisodeDownloadsState;
import app.feed.events.RecommendedEpisodes;
import androidx.compose.ui.Modifier;

// Lambda implementation for RecommendedEpisodesCollection composable
public final class RecommendedEpisodesLambda implements Function2 {

    public final int classId;
    public final RecommendedEpisodes episodes;
    public final Set ids;
    public final String title;
    public final int maxItems;
    public final Function3 onItemClick;
    public final Function2 onHeaderClick;
    public final Function3 itemContent;
    public final int rowCount;
    public final Modifier modifier;
    public final FeedEpisodeDownloadsState downloads;
    public final Function1 onDismiss;
    public final Function1 onAction;
    /**
     * changedFlags and changedFlags2 are the captured call's change masks, and defaults is its
     * default-argument mask; defaults is forwarded exactly as stored.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaults;

    public RecommendedEpisodesLambda(RecommendedEpisodes episodes, Set ids, String title, int maxItems, Function3 onItemClick,
            Function2 onHeaderClick, Function3 itemContent, int rowCount, Modifier modifier,
            FeedEpisodeDownloadsState downloads, Function1 onDismiss, Function1 onAction,
            int changedFlags, int changedFlags2, int defaults, int id) {
        this.classId = id;
        this.episodes = episodes;
        this.ids = ids;
        this.title = title;
        this.maxItems = maxItems;
        this.onItemClick = onItemClick;
        this.onHeaderClick = onHeaderClick;
        this.itemContent = itemContent;
        this.rowCount = rowCount;
        this.modifier = modifier;
        this.downloads = downloads;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object composer2) {
        // Only 0 is matched; every other id, negative ones included, runs the default branch.
        switch (classId) {
            case 0:
                // The second argument is cast to Integer and unboxed, but its value is discarded;
                // null throws NullPointerException and a non-Integer throws ClassCastException.
                Composer composer1 = (Composer) composer;
                ((Integer) composer2).intValue();
                // Only the first mask gets bit 0 through | 1, so changedFlags 6 reaches
                // updateChangedFlags as 7; changedFlags2 reaches updateChangedFlags without that
                // bit.
                RecommendedEpisodesCollectionKt.RecommendedEpisodesCollection(
                        episodes, ids, title, maxItems, onItemClick, onHeaderClick, itemContent,
                        rowCount, modifier, downloads, onDismiss, onAction, composer1,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags2), defaults);
                return Unit.INSTANCE;
            default:
                // The same cast and unboxing rules as case 0 apply here.
                Composer composer2_ = (Composer) composer;
                ((Integer) composer2).intValue();
                RecommendedEpisodesCollectionKt.RecommendedEpisodesCollection(
                        episodes, ids, title, maxItems, onItemClick, onHeaderClick, itemContent,
                        rowCount, modifier, downloads, onDismiss, onAction, composer2_,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags2), defaults);
                return Unit.INSTANCE;
        }
    }
}
