/*
 * Depending on kind, either marks which custom queue item shows its delete control or records an
 * analytics event carrying id, using the view model's state, screen tracker and analytics tracker.
 */
package app.player.ui

import analytics.info.NavigationInfo
import analytics4.AnalyticsTracker
import app.event2.AudioSleepTimerSetEvent
import app.navigation.state.TabsScreenTracker

internal class ItemUpdateReducer(
    private val viewModel: AudioPlayerViewModel,
    private val id: String,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        when (kind) {
            0 -> {
                val current = p0 as PlayerState
                return viewModel.run {
                    // Every item whose trackId equals id shows the delete control and all others
                    // hide it, so each call replaces any earlier marking.
                    current.copy(playerQueues = current.playerQueues.updateCustomItems { list ->
                        list.map { it.copy(isDeleteItemDisplayed = it.trackId == id) }
                    })
                }
            }
            else -> {
                val current = p0 as PlayerState
                viewModel.run {
                    // A missing queue type gives an empty content source.
                    val analyticsSection = current.playerTrackQueueType?.getAnalyticsSection() ?: ""
                    val navigationInfo = NavigationInfo(
                        contentSource = analyticsSection,
                        previousPage = (screenTracker as TabsScreenTracker).previousPage
                    )
                    (analyticsTracker as AnalyticsTracker).trackEvent(
                        AudioSleepTimerSetEvent(navigationInfo = navigationInfo, eventDetail = id),
                        null
                    )
                }
                // The event branch leaves the state untouched and returns Unit instead of a state.
                return Unit
            }
        }
    }
}
