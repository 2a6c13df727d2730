package app.tracking.model

import android.net.Uri

/**
 * Holds properties that describe the page.
 */
data class PageProperties(
    val title: String?,
    val url: Uri?,
    val referrer: Uri?,
)
