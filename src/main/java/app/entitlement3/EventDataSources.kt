/*
 * Holds a dependency and a data object whose concrete types depend on which constructor was used;
 * both are typed Any, so readers must cast to match.
 */
package app.entitlement3

import app.deeplink.DeepLinkValueNormaliser
import app.eventdata.EventRepository
import app.belmetor.internal.TaggedHandler
import app.time.SystemTimeProvider

class EventDataSources {
    val dependency: Any
    val data: Any

    /**
     * With this constructor, data is the handler, not a map.
     */
    constructor(eventRepository: EventRepository, calendarStatusUseCase: TaggedHandler) {
        dependency = eventRepository
        data = calendarStatusUseCase
    }

    // The normaliser is checked for null but not kept; data starts as an empty map.
    constructor(systemTimeProvider: SystemTimeProvider, deepLinkValueNormaliser: DeepLinkValueNormaliser) {
        dependency = systemTimeProvider
        data = LinkedHashMap<Any?, Any?>()
    }
}
