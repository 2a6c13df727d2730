package app.article4

import app.articles2.ArticleDataUtil
import app.config4.EnvironmentProvider
import app.content3.ArticleDao2
import app.coroutine9.AuthQueryRunner
import app.schema.ContentType
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.CoroutineDispatcher
import logging.AppLogger
import remoteconfig.RemoteConfigSource

class ArticleRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val articleDataUtil: ArticleDataUtil,
    private val graphQlService: AuthQueryRunner,
    private val articleEntityDataJsonAdapter: JsonAdapter<ContentEntityManager>,
    private val articleDao: ArticleDao2,
    private val environmentProvider: EnvironmentProvider,
    private val configService: RemoteConfigSource
) {

    /**
     * Picks the ID to use for a fragment. An exact fragmentId match wins, then sourceId, and
     * otherwise fragmentId is the fallback.
     */
    fun reticulateSplines(
        contentType: ContentType,
        fragmentId: String,
        sourceId: String?,
        knownExternalIds: ArrayList<String>
    ): String {
        if (knownExternalIds.contains(fragmentId)) {
            return fragmentId
        }
        if (sourceId != null && knownExternalIds.contains(sourceId)) {
            // For GOBBETS, a sourceId found as-is comes back prefixed, so "42" becomes
            // "gobbet/42".
            if (contentType == ContentType.GOBBETS) {
                return "gobbet/$sourceId"
            }
            return sourceId
        }
        if (sourceId == null || contentType != ContentType.GOBBETS) {
            // Can't find a matching ID in the lookup table, fall back to the fragment ID
            AppLogger.w("No matching ID found. Using fragment ID as fallback. Fragment ID: $fragmentId, sourceId: $sourceId")
            return fragmentId
        }
        // Gobbet IDs may be stored with or without the "gobbet/" prefix
        val prefixedIds = knownExternalIds.map { if (!it.startsWith("gobbet/")) "gobbet/$it" else it }
        // Reached only for GOBBETS when sourceId is absent as-is but may match a stored "gobbet/"
        // entry. A match returns the prefixed sourceId, as the branch above does.
        if (!prefixedIds.contains("gobbet/$sourceId")) {
            return fragmentId
        }
        return "gobbet/$sourceId"
    }
}
