/*
 * Fetches articles, editions and episodes through GraphQlService and maps the query data to core
 * models. Each method switches to the IO dispatcher, runs one query, walks the nullable section
 * fragment and converts it. A null anywhere along that chain yields an error tagged AN-APL-NTF,
 * while an ApolloException yields AN-APL-NET with the exception attached. Only the edition query
 * passes an explicit fetch policy.
 */
package com.priraro.lamarr.core.repositories

import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.exception.ApolloException
import com.priraro.lamarr.core.commons.Result
import com.priraro.lamarr.core.error.ErrorInfo
import com.priraro.lamarr.core.models.Article
import com.priraro.lamarr.core.models.Edition
import com.priraro.lamarr.core.models.Episode
import com.priraro.lamarr.core.networks.graphql.GraphQlService
import com.priraro.lamarr.core.networks.graphql.model.GetArticleByIdQuery
import com.priraro.lamarr.core.networks.graphql.model.GetEpisodeByIdQuery
import com.priraro.lamarr.core.networks.graphql.model.SpecificMiveViaQuery
import com.priraro.lamarr.core.networks.graphql.toArticle
import com.priraro.lamarr.core.networks.graphql.toEdition
import com.priraro.lamarr.core.networks.graphql.toEpisode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentRepositoryImpl(
    private val graphQlService: GraphQlService,
) : ContentRepository {
    override suspend fun getArticle(articleId: String): Result<Article> {
        // The query runs on Dispatchers.IO, and the caller resumes with the Result once it
        // completes.
        return withContext(Dispatchers.IO) {
            try {
                val data = graphQlService.query(GetArticleByIdQuery(articleId))
                // Any null step, including a null result from toArticle, falls through the elvis
                // to the not-found error instead of throwing.
                data?.section?.articleFragment?.toArticle()?.let { article ->
                    Result.Success(article)
                } ?: Result.Error(ErrorInfo("AN-APL-NTF"))
            } catch (exception: ApolloException) {
                // Only ApolloException is caught here; any other exception propagates to the
                // caller.
                Result.Error(ErrorInfo("AN-APL-NET", exception = exception))
            }
        }
    }

    override suspend fun getEdition(editionId: String): Result<Edition> {
        return withContext(Dispatchers.IO) {
            try {
                // NetworkFirst tries the network before the normalized cache, falling back to
                // cached data on a network failure; the other two queries use the service's
                // default policy.
                val data =
                    graphQlService.query(
                        SpecificMiveViaQuery(editionId),
                        fetchPolicy = FetchPolicy.NetworkFirst,
                    )
                data?.section?.miveViaFragment?.toEdition()?.let { edition ->
                    Result.Success(edition)
                } ?: Result.Error(ErrorInfo("AN-APL-NTF"))
            } catch (exception: ApolloException) {
                Result.Error(ErrorInfo("AN-APL-NET", exception = exception))
            }
        }
    }

    override suspend fun getEpisode(episodeId: String): Result<Episode> {
        return withContext(Dispatchers.IO) {
            try {
                val data = graphQlService.query(GetEpisodeByIdQuery(episodeId))
                data?.section?.episodeFragment?.toEpisode()?.let { episode ->
                    Result.Success(episode)
                } ?: Result.Error(ErrorInfo("AN-APL-NTF"))
            } catch (exception: ApolloException) {
                Result.Error(ErrorInfo("AN-APL-NET", exception = exception))
            }
        }
    }
}
