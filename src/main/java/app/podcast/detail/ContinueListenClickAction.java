/*
 * Turns a click on a continue-listening episode into a call of the two-argument onClick callback.
 * The episode id always goes first, and index picks the second argument. Invoking always returns
 * Unit.
 */
package app.podcast.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.podcast.ui.EpisodeUiModel;

public final class ContinueListenClickAction implements Function0 {

    public final int index;
    public final Function2 onClick;
    public final EpisodeUiModel episode;

    public ContinueListenClickAction(Function2 onClick, EpisodeUiModel episode, int index) {
        this.index = index;
        this.onClick = onClick;
        this.episode = episode;
    }

    @Override
    public final Object invoke() {
        // Index 0 passes the fixed tag "continue_listen_podcast" as the second argument. Any other
        // index passes the episode's isPremiumPodcast() Boolean instead, so the callback must
        // accept either a String or a Boolean in that position.
        switch (this.index) {
            case 0:
                {
                    String episodeId = this.episode.getEpisodeId();
                    this.onClick.invoke(episodeId, "continue_listen_podcast");
                    return Unit.INSTANCE;
                }
            default:
                {
                    EpisodeUiModel episodeUiModel = this.episode;
                    String episodeId = episodeUiModel.getEpisodeId();
                    Boolean isPlayEpisode = episodeUiModel.isPremiumPodcast();
                    this.onClick.invoke(episodeId, isPlayEpisode);
                    return Unit.INSTANCE;
                }
        }
    }
}
