package app.pageview

import com.welredor.android.EventProperties
import com.welredor.android.event.api.model.ClientInfo
import java.util.Date

/** Captures a single event that was tracked. */
data class TrackedEvent(
    val eventName: String,
    val eventProperties: EventProperties?,
    val clientInfo: ClientInfo,
    val viewId: String?,
    val eventType: EventContext,
    val time: Date
)
