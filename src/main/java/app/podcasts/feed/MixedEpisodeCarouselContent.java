/*
 * Holds every argument of one call to PodcastCarousels.PodcastsFeedMixedEpisodeCarousel_VmCHCbU
 * and replays that call when invoked with a composer, so the mixed-episode carousel can be
 * composed again later with identical inputs. Only the two changed words are refreshed through
 * updateChangedFlags on each replay; all other values, including callbacks, modifier and
 * sponsorship spec, go through exactly as captured at construction.
 */
package app.podcasts.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.continuelistening.MixedEpisodeCarousel;
import app.podcasts.info.EpisodeInfo;
import app.sponsorship.MixedEpisodeRailSponsorship;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MixedEpisodeCarouselContent implements Function2 {
    /**
     * Both cases of invoke make the same call, so any value gives the same replay.
     */
    public final int variant;
    public final MixedEpisodeCarousel feedState;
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
    public final MixedEpisodeRailSponsorship spec;
    public final String subtitle;
    public final Function3 itemContent;
    public final Function2 footer;
    /**
     * First changed word. It is kept as captured and its low bit is set only at replay time, so
     * repeated replays never accumulate bits in the field.
     */
    public final int changedFlags;
    /**
     * Second changed word, needed because this call has more parameters than one word covers. It
     * is refreshed without the low bit.
     */
    public final int changedFlags2;
    /**
     * Passed through as is, with no updateChangedFlags step.
     */
    public final int flags;

    public MixedEpisodeCarouselContent(MixedEpisodeCarousel feedState, int sectionIndex, String title, int maxItems,
            EpisodeInfo listener, Function1 onItemClick, Function1 onHeaderClick, Function2 onLoadMore,
            Function0 onRetry, Modifier modifier, boolean showHeader, MixedEpisodeRailSponsorship spec,
            String subtitle, Function3 itemContent, Function2 footer, int changedFlags, int changedFlags2, int flags,
            int variant) {
        this.variant = variant;
        this.feedState = feedState;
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
        this.spec = spec;
        this.subtitle = subtitle;
        this.itemContent = itemContent;
        this.footer = footer;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // The composer comes from the first argument and must be a Composer. The flags come from
        // the captured fields, not from the changed argument of this call.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Example: a captured 0b0110 becomes updateChangedFlags(0b0111). Only the
                    // first word gets the low bit; the second is updated without it.
                    int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    int newChanged1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
                    // Argument order must match the callee's parameter list exactly; the callee
                    // takes the composer after footer and the three flag words last.
                    PodcastCarousels.PodcastsFeedMixedEpisodeCarousel_VmCHCbU(feedState, sectionIndex, title,
                            maxItems, listener, onItemClick, onHeaderClick, onLoadMore, onRetry, modifier, showHeader,
                            spec, subtitle, itemContent, footer, composer, newChanged, newChanged1, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    int newChanged1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
                    PodcastCarousels.PodcastsFeedMixedEpisodeCarousel_VmCHCbU(feedState, sectionIndex, title,
                            maxItems, listener, onItemClick, onHeaderClick, onLoadMore, onRetry, modifier, showHeader,
                            spec, subtitle, itemContent, footer, composer, newChanged, newChanged1, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
