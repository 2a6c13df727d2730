package app.tracking.model

import com.welredor.android.EventProperties
import com.welredor.android.event.api.model.ClientInfo
import java.util.Date

// Data class describing a tracked event
data class TrackedEvent(
    val eventName: String,
    val eventProperties: EventProperties?,
    val clientInfo: ClientInfo,
    val viewId: String?,
    val eventType: AuthDebugIapsScreenKt,
    val time: Date,
)
