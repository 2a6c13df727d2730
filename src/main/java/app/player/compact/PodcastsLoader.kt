package app.player.compact

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

// Collects the screen's events for as long as the calling scope is active.
fun podcastsEventsEffect(
    events: SharedFlow<Any?>,
    hostState: km.vf_2,
    text: String,
    secondaryText: String,
    onOpenArticle: Function1<*, *>,
    onOpenEpisode: Function1<*, *>,
    onPlay: Function2<*, *, *>,
    onDownload: Function1<*, *>,
    onShare: Function1<*, *>,
    onShowPaywall: Function1<*, *>,
    onOpenLink: Function1<*, *>,
    onShowMenu: Function3<*, *, *, *>
): suspend CoroutineScope.() -> Unit = {
    events.collect(
        PodcastsEventCollector(
            hostState,
            text,
            secondaryText,
            onOpenArticle,
            onOpenEpisode,
            onPlay,
            onDownload,
            onShare,
            onShowPaywall,
            onOpenLink,
            onShowMenu
        )
    )
}
