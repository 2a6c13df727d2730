/*
 * Adapts AudioPlayerViewModel.addSelectedContent into a four-argument function value, forwarding
 * items, target list, teaser titles and author names unchanged and in order.
 */
package feature.topic.compose

import app.player.ui2.AudioPlayerViewModel
import app.lists.TargetList

private class TopicListInvoker(private val receiver: AudioPlayerViewModel) : (List<ListEntry>, TargetList, String, String) -> Unit {
    override fun invoke(items: List<ListEntry>, listName: TargetList, allTeaserTitles: String, authorDisplayNames: String) {
        receiver.addSelectedContent(items, listName, allTeaserTitles, authorDisplayNames)
    }
}
