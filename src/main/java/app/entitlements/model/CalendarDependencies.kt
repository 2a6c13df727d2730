/*
 * Groups four collaborators into one holder with read-only properties; it adds no behaviour and
 * performs no checks on them.
 */
package app.entitlements.model

import app.continuation3.DefaultFlagResolver
import crashreporting.CrashReportHub
import data.fetch.CalendarAnalyticsTracker

class CalendarDependencies(
    val calendarActionUseCase: CrashReportHub,
    val getFeatureFlagUseCase: DefaultFlagResolver,
    val calendarAnalyticsUseCase: CalendarAnalyticsTracker,
    val calendarAuthCheckUseCase: ConvivaConnector,
)
