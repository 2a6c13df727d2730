/*
 * Finds the downloaded file of an audio address (or of the content it belongs to).
 */
package app.media5

import java.io.File

fun interface OfflineFileLocator {
    fun find(url: String, relatedContentId: String?): File?
}
