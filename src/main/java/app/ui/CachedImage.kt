/*
 * Pairs an image path with an optional size that may be null.
 */
package app.ui

import android.util.Size

data class CachedImage(
    val path: String,
    val size: Size?
)
