/*
 * Stores the arguments of one PodcastCarousels.PodcastsFeedPodcastCarousel_ydan7bI call and
 * repeats it against whatever composer invoke receives, allowing the podcast carousel to be
 * composed again with unchanged inputs. The carousel, callbacks, modifier and header flag are
 * reused as captured. The two changed words are passed through updateChangedFlags each time, the
 * first with its low bit set.
 */
package app.podcasts.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.continuelistening.PodcastCarousel;
import app.podcasts.info.EpisodeInfo;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PodcastCarouselContent implements Function2 {
    /**
     * Every case of invoke makes the same call, so the value does not alter the replay.
     */
    public final int variant;
    public final PodcastCarousel carousel;
    public final int sectionIndex;
    public final String title;
    public final int maxItems;
    public final EpisodeInfo listener;
    public final Function1 onItemClick;
    public final Function1 onHeaderClick;
    public final Function2 onLoadMore;
    public final Function0 onRetry;
    public final Modifier modifier;
    public final boolean showHeader;
    /**
     * Kept as captured. The low bit is OR-ed in only for the call, so the stored value never
     * changes between replays.
     */
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * Passed to the callee untouched, without updateChangedFlags.
     */
    public final int flags;

    public PodcastCarouselContent(PodcastCarousel carousel, int sectionIndex, String title, int maxItems,
            EpisodeInfo listener, Function1 onItemClick, Function1 onHeaderClick, Function2 onLoadMore,
            Function0 onRetry, Modifier modifier, boolean showHeader, int changedFlags, int changedFlags2,
            int flags, int variant) {
        this.variant = variant;
        this.carousel = carousel;
        this.sectionIndex = sectionIndex;
        this.title = title;
        this.maxItems = maxItems;
        this.listener = listener;
        this.onItemClick = onItemClick;
        this.onHeaderClick = onHeaderClick;
        this.onLoadMore = onLoadMore;
        this.onRetry = onRetry;
        this.modifier = modifier;
        this.showHeader = showHeader;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // composerArg must be a Composer or the cast throws. The changed argument is not what
        // reaches the callee; the captured words are.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Example: captured changedFlags 4 gives updateChangedFlags(5), while
                    // changedFlags2 is updated without the extra bit.
                    int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    int newChanged1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
                    PodcastCarousels.PodcastsFeedPodcastCarousel_ydan7bI(carousel, sectionIndex, title, maxItems,
                            listener, onItemClick, onHeaderClick, onLoadMore, onRetry, modifier, showHeader, composer,
                            newChanged, newChanged1, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    int newChanged1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
                    PodcastCarousels.PodcastsFeedPodcastCarousel_ydan7bI(carousel, sectionIndex, title, maxItems,
                            listener, onItemClick, onHeaderClick, onLoadMore, onRetry, modifier, showHeader, composer,
                            newChanged, newChanged1, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
