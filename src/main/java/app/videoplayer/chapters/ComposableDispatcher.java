/*
 * Adapts an EpisodeList to a two-argument composable lambda; invoke casts its arguments to a
 * Composer and an Integer changed mask and hands them, with the list, to one of three content
 * functions picked by kind.
 */
package app.videoplayer.chapters;

import androidx.compose.runtime.Composer;

import app.collections2.EpisodeList;

import kotlin.jvm.functions.Function2;

import ui.collection.containers.PodcastEpisodeCarouselTeaserItems;

public final class ComposableDispatcher implements Function2 {
    public final int kind;
    public final EpisodeList scope;

    public ComposableDispatcher(EpisodeList episodes, int kind) {
        this.kind = kind;
        this.scope = episodes;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        int i = this.kind;
        Composer $composer = (Composer) arg0;
        int i2 = (Integer) arg1;
        EpisodeList episodeList = this.scope;
        // Kind 0 goes to invokeContent in this package, kind 1 to the teaser updates, and every
        // other value to the bordered preview.
        switch (i) {
            case 0:
                return ConvivaConnector.invokeContent(episodeList, $composer, i2);
            case 1:
                return PodcastEpisodeCarouselTeaserItems.invokeUi2Updates(episodeList, $composer, i2);
            default:
                return PodcastEpisodeCarouselTeaserItems.invokeBorderedPreviewLambda(episodeList, $composer, i2);
        }
    }
}
