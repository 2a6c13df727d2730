/*
 * Repository holding a dispatcher, article utilities, a GraphQL executor, a JSON adapter, a DAO
 * and environment and config services. Its resolveSourceId picks which ID stands for a fragment by
 * testing candidates against a list of full IDs.
 */
package article.data

import applog.AppLogger

import app.content2.TypeFieldTypes

import app.articles.ArticleDataUtil

import com.squareup.moshi.JsonAdapter

import app.remoteconfig3.ConfigService

import app.audio.track.ArticleDao2

import config.EnvironmentProvider

import network.query.ApolloQueryExecutor

import kotlinx.coroutines.CoroutineDispatcher

class ArticleRepository(
    private val ioDispatcher : CoroutineDispatcher,
    private val articleDataUtil: ArticleDataUtil,
    private val graphQlService: ApolloQueryExecutor,
    private val articleEntityDataJsonAdapter: JsonAdapter<*>,
    private val articleDao : ArticleDao2,
    private val environmentProvider: EnvironmentProvider,
    private val configService: ConfigService
){

    /**
     * Picks the ID to use for a fragment: the fragment ID if known, else the source ID
     * (with the gobbet prefix for gobbets), falling back to the fragment ID.
     */
    fun resolveSourceId(
        sourceType: TypeFieldTypes,
        fragmentSourceId: String,
        sourceId: String?,
        fullIds2: ArrayList<String>
    ): String {
        // Checks run in order: fragment ID, then source ID, then a gobbet-normalized match, then
        // the fragment ID as fallback. With an empty list every path returns fragmentSourceId.
        return when {
            fullIds2.contains(fragmentSourceId) -> fragmentSourceId
            sourceId != null && fullIds2.contains(sourceId) -> {
                when (sourceType) {
                    // This branch adds the prefix. The normalized branch below adds it as
                    // well.
                    TypeFieldTypes.GOBBETS -> "gobbet/$sourceId"
                    else -> sourceId
                }
            }
            else -> {
                if (sourceId != null && sourceType == TypeFieldTypes.GOBBETS) {
                    // Example: list ["a", "gobbet/x"], sourceId "x", GOBBETS. The direct check
                    // misses "x", normalizing gives ["gobbet/a", "gobbet/x"], and the result is
                    // "gobbet/x".
                    val normalizedIds = fullIds2.map { id ->
                        if (id.startsWith("gobbet/")) id else "gobbet/$id"
                    }
                    if (normalizedIds.contains("gobbet/$sourceId")) {
                        "gobbet/$sourceId"
                    } else {
                        // This gobbet fallback returns without logging. Only the non-gobbet or
                        // null-source path below logs.
                        fragmentSourceId
                    }
                } else {
                    AppLogger.shared.log("No matching ID found. Using fragment ID as fallback. Fragment ID: $fragmentSourceId, sourceId: $sourceId")
                    fragmentSourceId
                }
            }
        }
    }
}
