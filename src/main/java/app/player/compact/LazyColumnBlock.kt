/*
 * Emits one lazy list row per element of episodes and renders each row as PodcastEpisodeItem.
 * Every other constructor value is handed unchanged to each row, so rows differ only in their
 * episode.
 */
package app.player.compact

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.podcasts.list.EpisodeKeySelector
import kotlinx.collections.immutable.ImmutableList

class LazyColumnBlock(
    val episodes: ImmutableList<*>,
    val text: String,
    val count: Int,
    val onFirstClick: () -> Unit,
    val onSecondClick: () -> Unit,
    val onThirdClick: () -> Unit,
    val downloadedEpisodes: ei1.c_2<*>,
    val onEpisodeClick: Function1<*, *>,
    val position: Int,
    val onMenuAction: Function3<*, *, *, *>,
    val onPlayClick: Function1<*, *>,
    val onDownloadClick: Function1<*, *>,
    val onShareClick: Function1<*, *>,
    val onBookmarkClick: Function1<*, *>,
    val onProgressChange: Function2<*, *, *>,
    val enabled: Boolean,
    val onEpisodeShown: Function1<*, *>,
    val onEpisodeLongClick: Function1<*, *>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Keys let each row keep its state when episodes move or are inserted. Compose requires
        // the keys to be unique within the list and throws on duplicates.
        scope.items(episodes, key = EpisodeKeySelector(9)) { episode ->
            PodcastEpisodeItem(
                episode,
                text,
                count,
                onFirstClick,
                onSecondClick,
                onThirdClick,
                downloadedEpisodes,
                onEpisodeClick,
                position,
                onMenuAction,
                onPlayClick,
                onDownloadClick,
                onShareClick,
                onBookmarkClick,
                onProgressChange,
                enabled,
                onEpisodeShown,
                onEpisodeLongClick
            )
        }
    }
}
