/*
 * Binds an episode list, content slot, width, spacing and card callbacks to a two-argument
 * function. Each call forwards them, with the call's Composer and Integer, to
 * PodcastEpisodeCarouselTeaserItems.invokeMultiPodcastCarouselLambda.
 */
package ui.collection.containers;

import androidx.compose.runtime.Composer;

import app.collections2.EpisodeList;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Synthetic lambda from Composable/action site.
public final class ArgsLambda2C implements Function2 {
    public final EpisodeList episodes;
    public final String key;
    public final int index;
    public final Function3 content;
    public final float width;
    public final Map activeIds;
    /**
     * Both width and spacing are floats, so swapping them at the constructor compiles but changes
     * the layout.
     */
    public final float spacing;
    public final Function1 onItemClick;
    public final Function1 onSelect;
    public final boolean highlighted;
    public final Function2 onAction;
    public final boolean sponsored;

    public ArgsLambda2C(EpisodeList episodes, String key, int index, Function3 content, float width, Map activeIds, float spacing, Function1 onItemClick, Function1 onSelect, boolean highlighted, Function2 onAction, boolean sponsored) {
        this.episodes = episodes;
        this.key = key;
        this.index = index;
        this.content = content;
        this.width = width;
        this.activeIds = activeIds;
        this.spacing = spacing;
        this.onItemClick = onItemClick;
        this.onSelect = onSelect;
        this.highlighted = highlighted;
        this.onAction = onAction;
        this.sponsored = sponsored;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Captured values go first in constructor order, with spacing between activeIds and
        // onItemClick. The Composer and the unboxed Integer follow, and a null arg2 throws on
        // unboxing.
        return PodcastEpisodeCarouselTeaserItems.invokeMultiPodcastCarouselLambda(this.episodes, this.key, this.index, this.content, this.width, this.activeIds, this.spacing, this.onItemClick, this.onSelect, this.highlighted, this.onAction, this.sponsored, (Composer) arg1, ((Integer) arg2).intValue());
    }
}
