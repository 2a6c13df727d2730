/*
 * Analytics event holding the current cohort list and when it was recorded.
 */
package app.privacy

import java.util.Date

data class CohortUpdate(
    val currentCohorts: List<String>,
    val time: Date,
) : AnalyticsEvent
