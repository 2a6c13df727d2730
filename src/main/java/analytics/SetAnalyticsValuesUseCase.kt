/*
 * Sets the values that analytics attaches to the events that follow: here, the For You tab the
 * reader is on and its position.
 */
package analytics

import analytics4.AnalyticsRepository
import foryoutabs.TabTopic

class SetAnalyticsValuesUseCase(private val analyticsRepository: AnalyticsRepository) {
    fun applyTabTopic(topic: TabTopic) {
        analyticsRepository.propagateAttributes(
            mapOf("for_you_tab" to topic.tab.tabName, "for_you_tab_position" to topic.position)
        )
    }
}
