/*
 * Whether an item plays from a download: the item says so and the file is still there.
 */
package app.offline.util

import app.media5.OfflineFileLocator

fun isAvailableOffline(
    locator: OfflineFileLocator,
    isDownloaded: Boolean,
    url: String,
    relatedContentId: String?,
): Boolean = isDownloaded && locator.find(url, relatedContentId)?.exists() == true
