/*
 * Binds an episode list, its position and width, and the card callbacks to a two-argument
 * function. Each call forwards them, with the call's Composer and unboxed Integer, to
 * PodcastEpisodeCarouselTeaserItems.invokeMultiPodcastCarouselFirstLambda.
 */
package ui.collection.containers;

import androidx.compose.runtime.Composer;

import app.collections2.EpisodeList;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Synthetic lambda from Composable/action site.
public final class ArgsLambda2B implements Function2 {
    public final EpisodeList episodes;
    public final String key;
    public final int index;
    public final float width;
    public final Function1 onItemClick;
    public final Function1 onSelect;
    public final boolean highlighted;
    public final Function2 onAction;
    public final boolean sponsored;
    /**
     * The map is passed on as is and is not read here.
     */
    public final Map activeIds;

    public ArgsLambda2B(EpisodeList episodes, String key, int index, float width, Function1 onItemClick, Function1 onSelect, boolean highlighted, Function2 onAction, boolean sponsored, Map activeIds) {
        this.episodes = episodes;
        this.key = key;
        this.index = index;
        this.width = width;
        this.onItemClick = onItemClick;
        this.onSelect = onSelect;
        this.highlighted = highlighted;
        this.onAction = onAction;
        this.sponsored = sponsored;
        this.activeIds = activeIds;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // arg2 must be a non-null Integer, or the cast or unboxing throws. Its value is passed
        // last, after the Composer.
        return PodcastEpisodeCarouselTeaserItems.invokeMultiPodcastCarouselFirstLambda(this.episodes, this.key, this.index, this.width, this.onItemClick, this.onSelect, this.highlighted, this.onAction, this.sponsored, this.activeIds, (Composer) arg1, ((Integer) arg2).intValue());
    }
}
