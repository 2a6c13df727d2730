/*
 * Turns a one-argument callback into an event on the PodcastsHomeViewModel it holds, with the kind
 * fixed at construction choosing the event. Kinds 0, 1 and 3 treat the argument as a String id for
 * a show, an episode article or a list filter, while kind 2 wraps a download action param. A
 * mismatched argument type throws before any event is sent.
 */
package app.podcasts.ui

import app.navigation4.DownloadAction
import app.navigation4.OpenEpisodeArticle
import app.navigation4.OpenPodcastDetail
import app.navigation4.PodcastDownloadUiActionParam
import app.navigation4.PodcastsHomeViewModel
import app.navigation4.ShowListFilterSelected

class EventDispatchLambda(private val target: PodcastsHomeViewModel, private val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(showIdArg: Any?): Any? {
        return when (kind) {
            0 -> {
                val showId = showIdArg as String
                target.onEvent(OpenPodcastDetail(showId))
                Unit
            }

            1 -> {
                val articleId = showIdArg as String
                target.onEvent(OpenEpisodeArticle(articleId))
                Unit
            }

            2 -> {
                val action = showIdArg as PodcastDownloadUiActionParam
                target.onEvent(DownloadAction(action))
                Unit
            }

            3 -> {
                val tabId = showIdArg as String
                target.onEvent(ShowListFilterSelected(tabId))
                Unit
            }

            else -> {
                val showId = showIdArg as String
                target.onEvent(OpenPodcastDetail(showId))
                Unit
            }
        }
    }
}
