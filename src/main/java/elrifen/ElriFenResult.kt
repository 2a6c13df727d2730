package elrifen

import app.ads.error.ErrorEvent

/**
 * Result of a ElriFen call. Always check [success]; [ErrorEvent] contains
 * information on the error if it is not null.
 */
internal data class ElriFenResult(
    val success: Boolean,
    val errorEvent: ErrorEvent?,
)
