/*
 * Restart callback for PodcastDetailScreen_3koyHH0. It stores every argument of a call and its
 * four flag words, and when invoked with a composer it replays the call with them. The integer
 * second argument is unboxed and otherwise ignored, so a non-Integer value throws
 * ClassCastException.
 */
package app.podcasts.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.navigation4.PodcastDetailUIState;

public final class PodcastDetailScreenLambda implements Function2 {
    public final int $podcastDetailStateId;
    public final PodcastDetailUIState $podcastDetailStateUi;
    public final String $title;
    public final int $index;
    public final Function1 $onBack;
    public final Function1 $onFollow;
    public final Function0 $onShare;
    public final wu.a_2 $menu;
    public final Function0 $onDownload;
    public final Function1 $onSeek;
    public final Function2 $content;
    public final Function1 $unsubscribe;
    public final Function0 $subscribe;
    public final boolean $isPlaying;
    public final boolean $isLoading;
    public final Function1 $onEpisodeClick;
    public final Function2 $episodes;
    public final ji1.d_2 $trackingInfo0;
    public final Function1 $onRetry;
    public final Function3 $header;
    public final Function2 $footer;
    /**
     * The first three words are each run through updateChangedFlags before the replay. The fourth
     * word is handed over untouched.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final int $$changed3;

    /**
     * Parameters arrive in the callee's order and are stored one-to-one, with trackingInfo kept in
     * the field $trackingInfo0. Nothing is validated or converted here, so null callbacks reach
     * the screen exactly as given.
     */
    public PodcastDetailScreenLambda(int podcastDetailStateId, PodcastDetailUIState podcastDetailUIState, String title, int index,
            Function1 onBack, Function1 onFollow, Function0 onShare, wu.a_2 menu, Function0 onDownload,
            Function1 onSeek, Function2 content, Function1 unsubscribe, Function0 subscribe, boolean isPlaying,
            boolean isLoading, Function1 onEpisodeClick, Function2 episodes, ji1.d_2 trackingInfo,
            Function1 onRetry, Function3 header, Function2 footer, int changed, int changed1, int changed2,
            int changed3) {
        this.$podcastDetailStateId = podcastDetailStateId;
        this.$podcastDetailStateUi = podcastDetailUIState;
        this.$title = title;
        this.$index = index;
        this.$onBack = onBack;
        this.$onFollow = onFollow;
        this.$onShare = onShare;
        this.$menu = menu;
        this.$onDownload = onDownload;
        this.$onSeek = onSeek;
        this.$content = content;
        this.$unsubscribe = unsubscribe;
        this.$subscribe = subscribe;
        this.$isPlaying = isPlaying;
        this.$isLoading = isLoading;
        this.$onEpisodeClick = onEpisodeClick;
        this.$episodes = episodes;
        this.$trackingInfo0 = trackingInfo;
        this.$onRetry = onRetry;
        this.$header = header;
        this.$footer = footer;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
        this.$$changed3 = changed3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first word gets bit 0 set. That bit forces the replayed call to execute even
        // when every argument is reported unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed2);
        // Arguments must stay in the exact order of PodcastDetailScreen_3koyHH0's signature,
        // because a swap between same-typed callbacks would still compile. Every value is the one
        // captured at construction, so the replay sees the same callbacks, flags and state objects
        // as the original call.
        PodcastDetailScreenKt.PodcastDetailScreen_3koyHH0(this.$podcastDetailStateId, this.$podcastDetailStateUi, this.$title, this.$index, this.$onBack, this.$onFollow, this.$onShare, this.$menu, this.$onDownload, this.$onSeek, this.$content, this.$unsubscribe, this.$subscribe, this.$isPlaying, this.$isLoading, this.$onEpisodeClick, this.$episodes, this.$trackingInfo0, this.$onRetry, this.$header, this.$footer, composer, updateChangedFlags, updateChangedFlags1, updateChangedFlags2, this.$$changed3);
        return Unit.a;
    }
}
