/*
 * Callback dispatching on kind. Kind 0 passes a list of ids and the view model scope to the
 * watch-notification use case and returns that call's result. Kind 1 launches the URL-opening
 * TopicActionCoroutine in the view model scope. Any other kind launches a TeaserActionCoroutine
 * for the given teaser.
 */
package app.topic2

import notificationparams.WatchNotificationParams
import teaseractions.TeaserActionCoroutine
import teasers.Teaser

import kotlinx.coroutines.launch

class TopicActionHandler(private val owner: TopicViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> run {
            @Suppress("UNCHECKED_CAST")
            val ids = p1 as List<String>
            owner.useCases.watchNotifications.execute(WatchNotificationParams(ids, owner.viewModelScope))
        }
        1 -> run {
            val url = p1 as String
            val coroutineScope = owner.viewModelScope
            coroutineScope.launch(block = TopicActionCoroutine(url, owner))
            Unit
        }
        else -> run {
            val teaser = p1 as Teaser
            val viewModel = owner
            val coroutineScope2 = viewModel.viewModelScope
            coroutineScope2.launch(block = TeaserActionCoroutine(6, viewModel, teaser, null))
            Unit
        }
    }
}
