/*
 * Analytics event recording an ad provider, the cohorts attached to it and when it happened.
 */
package app.privacy

import java.util.Date

data class AdRequest(
    val provider: String,
    val cohortsAttached: List<String>,
    val time: Date,
) : AnalyticsEvent
