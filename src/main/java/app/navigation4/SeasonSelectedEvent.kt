/*
 * A season tab chosen on a show page, by its place among the show's seasons.
 */
package app.navigation4

import app.analytics.AnalyticsEvent

class SeasonSelectedEvent(private val seasonIndex: Int) : AnalyticsEvent {
    override val eventName: String = "season_selected"
    override val properties: Map<String, Any?>
        get() = mapOf("event_name" to eventName, "page_name" to "podcast_show_page", "season_index" to seasonIndex)
}
