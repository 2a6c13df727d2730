package foryou.topics.compose

import app.collections.AllTopicsHandler
import app.collections.SelectedTopicItem

class TabActionHandler(
    val handler: AllTopicsHandler,
    val kind: Int,
) : Function1<Any?, Unit> {
    // Kind 0 forwards a tab index, any other kind forwards a selected topic
    override fun invoke(p1: Any?) {
        when (kind) {
            // The cast throws if a kind 0 handler receives null or a non-Int value.
            0 -> handler.onTabSelected(p1 as Int)
            else -> handler.onTopicSelected(p1 as SelectedTopicItem)
        }
    }
}
