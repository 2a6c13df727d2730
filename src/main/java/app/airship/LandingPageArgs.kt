/*
 * Holds a landing page's URI, height, width and optional aspect-lock flag.
 */
package app.airship

import android.net.Uri

data class LandingPageArgs(
    val uri: Uri,
    val height: Long,
    val width: Long,
    val aspectLock: Boolean?
)
