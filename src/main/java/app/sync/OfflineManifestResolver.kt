/*
 * Turns a manifest URL into an OfflineManifest for downloaded HLS content. It asks the HLS locator
 * for a MediaItem on the locator's own dispatcher, then copies that item's source URI and stream
 * keys into the result. Each step that finds nothing yields null, and any exception thrown along
 * the way is logged with the URL and also becomes null. Callers therefore see a single nullable
 * value and never an exception.
 */
package app.sync

import app.collections3.SuspendJob
import app.crash4.CrashStringUtils
import app.dispatch27.MediaItem
import app.download6.UriResolver
import app.download.hls.HlsOfflineLocator
import app.download.manifest.OfflineManifest
import app.download.manifest.OfflineStreamKey
import app.logging4.SubscriberRegistry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import media.MediaUtils

class OfflineManifestResolver(
    val offlineFileLocator: UriResolver,
    val hlsOfflineLocator: HlsOfflineLocator,
    val ioDispatcher: CoroutineDispatcher
) {

    suspend fun resolveOfflineManifest(context: String): OfflineManifest? {
        return runCatching {
            // URLs that are not manifest URLs return null without calling the locator.
            val m3U8Manifests = if (!MediaUtils.isManifestUrl(context)) {
                null
            } else {
                val locator = hlsOfflineLocator
                withContext(locator.dispatcher, SuspendJob(8, locator, context, null)) as MediaItem?
            }

            if (m3U8Manifests == null) {
                null
            } else {
                val mediaSource = m3U8Manifests.source
                if (mediaSource == null) {
                    null
                } else {
                    // A blank URI string counts as absent, so an empty Uri gives null instead of a
                    // manifest with an empty URL.
                    val uriString = mediaSource.uri.toString().takeIf { it.isNotBlank() }
                    if (uriString == null) {
                        null
                    } else {
                        val list = mediaSource.streamKeys
                        val mappedList = ArrayList<OfflineStreamKey>()
                        // Keys are copied field by field in their original order; an empty key
                        // list still yields a manifest, with an empty list.
                        for (i in list) {
                            mappedList.add(OfflineStreamKey(i.periodIndex, i.groupIndex, i.trackIndex))
                        }
                        OfflineManifest(uriString, mappedList)
                    }
                }
            }
        }.also { result ->
            val exFailure = result.exceptionOrNull()
            // Only thrown failures are logged; a null caused by a missing item, source or URI is
            // returned without logging.
            if (exFailure != null) {
                val logger = SubscriberRegistry.INSTANCE
                val concatString = CrashStringUtils.concat("Failed to resolve offline manifest spec for ", context)
                logger.log(exFailure, concatString)
            }
        }.getOrNull()
    }
}
