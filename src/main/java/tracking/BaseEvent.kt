package tracking

import app.analytics.AnalyticsEvent

/**
 * An analytics event whose subclass names it by a function (eventName()) rather than a property.
 */
abstract class BaseEvent : AnalyticsEvent {
    abstract fun eventName(): String

    override val eventName: String get() = eventName()
}
