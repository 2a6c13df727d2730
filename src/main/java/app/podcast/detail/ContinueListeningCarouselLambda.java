/*
 * Holds every argument of one ContinueListeningCarousel_Ibj_Bkw call so the carousel can be
 * composed again later with a Composer supplied at that time. invoke casts the first argument to
 * Composer and recomputes the two change masks through RecomposeScopeImplKt.updateChangedFlags. It
 * then replays the call with the stored values and returns Unit. All captured values are final, so
 * each replay renders exactly the inputs given at construction; new data needs a new instance.
 */
package app.podcast.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.collections2.EpisodeList;
import androidx.compose.ui.Modifier;

public final class ContinueListeningCarouselLambda implements Function2 {

    /**
     * index only selects a branch in invoke, and both branches make the identical call, so its
     * value does not change what is rendered.
     */
    public final int index;
    public final EpisodeList episodeList;
    public final int itemCount;
    public final String title;
    public final int seasonId;
    public final int selectedTab;
    public final Function3 itemContent;
    public final Function1 onEpisodeClick;
    public final Function1 onPlayClick;
    public final Modifier modifier;
    public final boolean isPlaying;
    public final boolean isFollowed;
    public final Function1 onFollow;
    /**
     * changedFlags and changedFlags1 are the two change masks of the captured call and are passed
     * through updateChangedFlags on each replay. defaultFlags is forwarded exactly as given.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    public ContinueListeningCarouselLambda(EpisodeList episodeList, int itemCount, String title, int seasonId, int selectedTab, Function3 itemContent, Function1 onEpisodeClick, Function1 onPlayClick, Modifier modifier, boolean isPlaying, boolean isFollowed, Function1 onFollow, int changedFlags, int changedFlags1, int defaultFlags, int index) {
        this.index = index;
        this.episodeList = episodeList;
        this.itemCount = itemCount;
        this.title = title;
        this.seasonId = seasonId;
        this.selectedTab = selectedTab;
        this.itemContent = itemContent;
        this.onEpisodeClick = onEpisodeClick;
        this.onPlayClick = onPlayClick;
        this.modifier = modifier;
        this.isPlaying = isPlaying;
        this.isFollowed = isFollowed;
        this.onFollow = onFollow;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.index) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changed).intValue();
                    // Bit 0 is set on the first mask before the update so the replay runs as a
                    // forced recomposition instead of being skipped; a stored 0 goes in as 1. The
                    // second mask gets no extra bit.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                    EpisodeCarouselKt.ContinueListeningCarousel_Ibj_Bkw(this.episodeList, this.itemCount, this.title, this.seasonId, this.selectedTab, this.itemContent, this.onEpisodeClick, this.onPlayClick, this.modifier, this.isPlaying, this.isFollowed, this.onFollow, composer, updateChangedFlags, updateChangedFlags1, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changed).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                    EpisodeCarouselKt.ContinueListeningCarousel_Ibj_Bkw(this.episodeList, this.itemCount, this.title, this.seasonId, this.selectedTab, this.itemContent, this.onEpisodeClick, this.onPlayClick, this.modifier, this.isPlaying, this.isFollowed, this.onFollow, composer, updateChangedFlags, updateChangedFlags1, this.defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
