/*
 * Captures the arguments for one single podcast episode card, so the card can be rebuilt later as
 * a two-argument function. invoke casts its first argument to the Composer. It then forwards every
 * captured value, in constructor order, to
 * PodcastEpisodeCarouselTeaserItems.invokeSinglePodcastEpisodeCard, with the three flag ints
 * placed after the Composer.
 */
package ui.collection.containers;

import androidx.compose.runtime.Composer;

import app.content.feed.PodcastEpisodeCardUiModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class ArgsLambda2 implements Function2 {
    public final float width;
    public final int position;
    public final PodcastEpisodeCardUiModel episode;
    public final String key;
    public final int itemCount;
    public final Function1 onItemClick;
    public final Function1 onSelect;
    public final Map extras;
    public final Function2 onAction;
    public final boolean highlighted;
    public final boolean sponsored;
    public final Function3 content;
    public final Modifier modifier;
    /**
     * The flag ints are fixed at construction, so every call of this object passes the same
     * values.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public ArgsLambda2(float width, int position, PodcastEpisodeCardUiModel episode, String key, int itemCount, Function1 onItemClick, Function1 onSelect, Map extras, Function2 onAction, boolean highlighted, boolean sponsored, Function3 content, Modifier modifier, int changedFlags, int changedFlags2, int defaultFlags) {
        this.width = width;
        this.position = position;
        this.episode = episode;
        this.key = key;
        this.itemCount = itemCount;
        this.onItemClick = onItemClick;
        this.onSelect = onSelect;
        this.extras = extras;
        this.onAction = onAction;
        this.highlighted = highlighted;
        this.sponsored = sponsored;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object prev, Object index) {
        // A first argument that is not a Composer throws ClassCastException before the card is
        // built.
        return PodcastEpisodeCarouselTeaserItems.invokeSinglePodcastEpisodeCard(this.width, this.position, this.episode, this.key, this.itemCount, this.onItemClick, this.onSelect, this.extras, this.onAction, this.highlighted, this.sponsored, this.content, this.modifier, (Composer) prev, this.changedFlags, this.changedFlags2, this.defaultFlags);
    }
}
