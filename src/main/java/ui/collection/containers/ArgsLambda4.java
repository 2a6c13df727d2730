/*
 * Binds a podcast episode card's data, download status and callbacks to a four-argument function.
 * Each call passes them, with the caller's Modifier, Boolean, Composer and Integer, to
 * PodcastEpisodeCarouselTeaserItems.invokeSinglePodcastCardLambda.
 */
package ui.collection.containers;

import androidx.compose.runtime.Composer;

import app.content.feed.PodcastEpisodeCardUiModel;
import app.task2.DownloadRequestStatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import androidx.compose.ui.Modifier;

// Synthetic lambda from Composable/action site.
public final class ArgsLambda4 implements Function4 {
    public final PodcastEpisodeCardUiModel episode;
    public final String key;
    public final int index;
    /**
     * Captured once and final, so a later status change reaches the card only through a new
     * instance of this class.
     */
    public final DownloadRequestStatus downloadStatus;
    public final Function3 content;
    /**
     * Captured Modifier, sent to the callee separately from the Modifier supplied at call time.
     * Both reach it, in different positions.
     */
    public final Modifier modifier;
    public final Function1 onItemClick;
    public final Function1 onSelect;
    public final boolean highlighted;
    public final Function2 onAction;
    /**
     * Two boolean fields, highlighted and sponsored, sit on either side of onAction. Mixing them
     * up at the constructor compiles but changes how the card looks.
     */
    public final boolean sponsored;

    public ArgsLambda4(PodcastEpisodeCardUiModel episode, String key, int index, DownloadRequestStatus downloadStatus, Function3 content, Modifier modifier, Function1 onItemClick, Function1 onSelect, boolean highlighted, Function2 onAction, boolean sponsored) {
        this.episode = episode;
        this.key = key;
        this.index = index;
        this.downloadStatus = downloadStatus;
        this.content = content;
        this.modifier = modifier;
        this.onItemClick = onItemClick;
        this.onSelect = onSelect;
        this.highlighted = highlighted;
        this.onAction = onAction;
        this.sponsored = sponsored;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        // The call arguments must be a Modifier, a Boolean, a Composer and an Integer, in that
        // order, or the casts throw. Captured values are passed first, in constructor order.
        return PodcastEpisodeCarouselTeaserItems.invokeSinglePodcastCardLambda(this.episode, this.key, this.index, this.downloadStatus, this.content, this.modifier, this.onItemClick, this.onSelect, this.highlighted, this.onAction, this.sponsored, (Modifier) arg1, ((Boolean) arg2).booleanValue(), (Composer) arg3, ((Integer) arg4).intValue());
    }
}
