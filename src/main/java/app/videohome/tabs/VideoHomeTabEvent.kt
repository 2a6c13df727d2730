/*
 * One-off events of the video home tabs that VideoHomeTabViewModel emits on its tabFlow: a tab
 * became the current one, or the current tab's page should scroll back to its top.
 */
package app.videohome.tabs

sealed interface VideoHomeTabEvent {
    val position: Int
}

data class TabChanged(override val position: Int) : VideoHomeTabEvent

data class ScrollToTop(override val position: Int) : VideoHomeTabEvent
