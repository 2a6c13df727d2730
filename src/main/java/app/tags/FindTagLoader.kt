/*
 * Loads one tag by id or slug through a GraphQL query, turns it into home content and a story
 * list, and saves both through the repository. FindTagLoader keeps the repository and the two
 * identifiers; load() is the only public entry and hands off to doLoadSingleTag(), which does the
 * whole fetch-convert-save pass. Every failure except cancellation comes back as a Result.failure,
 * wrapped in an error type that depends on the exception caught.
 */
package app.tags

import app.bootstrap.AppUtils as BootstrapAppUtils
import app.carousel.CollectionArticleItem
import app.collections3.LoadType
import app.error.ErrorCode
import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.TypedException as ApolloFailure
import app.failure.HttpError
import sdk.error.ErrorCodeException as NetworkFailure
import app.game.FeaturedGames
import app.graphql.FindTagQuery
import app.schema.NarrationPreference
import app.schema.PaginationArguments
import app.schema.PagingType
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.billing3.h0_2
import iz.j_2
import app.errors.a_2
import app.errors.b_2
import app.errors.c_2
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class FindTagLoader {
    private val repository: ContentSyncRepository
    private val tagId: String?
    private val tagSlug: String?

    constructor(contentSyncRepository: ContentSyncRepository, tagId: String?, tagSlug: String?) {
        this.repository = contentSyncRepository
        this.tagId = tagId
        this.tagSlug = tagSlug
    }

    private suspend fun doLoadSingleTag(): Result<Unit> {
        // Identifies the tag in every error report. When both identifiers are null this is null
        // too and the query branch below throws INTERNAL_ERROR, which is caught below and returned
        // as a failure.
        val key = tagId ?: tagSlug
        return try {
            // Two flags are read before the query, each from a different service and each with a
            // default of false. They decide below whether mock featured games are added and
            // whether non-article items are kept.
            val gameItemsEnabled = repository.calveRaService
                .getBoolean(RemoteConfigKey.GAME_ITEMS_ENABLED, false)
            val mockGameItemsEnabled = repository.configService
                .getBoolean(RemoteConfigKey.MOCK_GAME_ITEMS_ENABLED, false)
            // Requests the first page of up to 16 articles with offset paging, so the stories
            // saved below never exceed one page.
            val pagination = PaginationArguments(
                pageSize = h0_2(16),
                page = h0_2(1),
                type = h0_2(PagingType.OFFSET)
            )
            val preferActorNarration = NarrationPreference.PREFER_ACTOR_NARRATION
            val query: FindTagQuery
            if (tagId != null) {
                query = FindTagQuery(
                    id = h0_2(tagId),
                    pagination = pagination,
                    withArticles = h0_2(true)
                )
            } else {
                if (tagSlug != null) {
                    query = FindTagQuery(
                        slug = h0_2(tagSlug),
                        pagination = pagination,
                        withArticles = h0_2(true)
                    )
                } else {
                    throw ApiErrorException(ErrorCode.INTERNAL_ERROR)
                }
            }
            // A null data payload or a missing tag both become INTERNAL_ERROR, so nothing is saved
            // for an unknown tag.
            val data = repository.graphQlService
                .executeQuery(query, j_2.NetworkOnly).c
            val tag = data?.tag ?: throw ApiErrorException(ErrorCode.INTERNAL_ERROR)
            val homeContent = BootstrapAppUtils.toHomeContent(
                tag,
                repository.articleDataUtil,
                repository.environmentProvider.environment
            )
            // This runs before the filter below, so when game items are disabled the filter still
            // applies to what was added here.
            if (mockGameItemsEnabled) {
                FeaturedGames.addFeaturedGames(homeContent.collections)
            }
            if (!gameItemsEnabled) {
                // Game items are switched off: keep only the article items of each collection
                for (collection in homeContent.collections) {
                    collection.items = collection.items.filterIsInstance<CollectionArticleItem>()
                }
            }
            // The entry is saved first so the stories below can be keyed by homeContent.id. A tag
            // with no articles still saves an empty list as a REFRESH.
            repository.saveEntry(homeContent)
            val stories = tag.articles?.let { articles ->
                BootstrapAppUtils.toStoryList(
                    articles.edges,
                    repository.articleDataUtil,
                    repository.environmentProvider.environment
                )
            } ?: emptyList()
            repository.tagRepository.saveStories(stories, LoadType.REFRESH, homeContent.id)
            Result.success(Unit)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a failed
            // load by the final Exception clause.
            throw(e)
        } catch (apolloError2: b_2) {
            Result.failure(HttpError(
                apolloError2.a(),
                apolloError2,
                ErrorInfo(121, null, key, "FindTag",
                    null, null, null, null
                )
            ))
        } catch (apolloError: c_2) {
            val cause = apolloError.cause
            // Refines the error type from the wrapped cause. An UnknownHostException cause maps to
            // offline and a SocketTimeoutException cause maps to timeout; anything else stays
            // APOLLO_ERROR.
            val errorType = if (cause is UnknownHostException) {
                ErrorType.NETWORK_OFFLINE
            } else if (cause is SocketTimeoutException) {
                ErrorType.NETWORK_TIMEOUT
            } else {
                ErrorType.APOLLO_ERROR
            }
            Result.failure(ApolloFailure(
                errorType,
                apolloError,
                ErrorInfo(121, null, key, "FindTag",
                    null, null, null, null
                )
            ))
        } catch (apolloError3: a_2) {
            Result.failure(ApolloFailure(
                ErrorType.APOLLO_ERROR,
                apolloError3,
                ErrorInfo(121, null, key, "FindTag",
                    null, null, null, null
                )
            ))
        } catch (socketTimeoutException: SocketTimeoutException) {
            // The plain network clauses use code 125 and carry no "FindTag" label, unlike the
            // query-level clauses above. Both a ConnectException and an UnknownHostException map
            // to NETWORK_OFFLINE.
            Result.failure(NetworkFailure(
                NetworkErrorKind.NETWORK_TIMEOUT,
                socketTimeoutException,
                ErrorInfo(125, null, key,
                    null, null, null, null, null
                )
            ))
        } catch (unknownHostException: UnknownHostException) {
            Result.failure(NetworkFailure(
                NetworkErrorKind.NETWORK_OFFLINE,
                unknownHostException,
                ErrorInfo(125, null,
                    key, null, null, null, null, null
                )
            ))
        } catch (connectException: ConnectException) {
            Result.failure(NetworkFailure(
                NetworkErrorKind.NETWORK_OFFLINE,
                connectException,
                ErrorInfo(125, null,
                    key, null, null, null, null, null
                )
            ))
        } catch (httpException: HttpException) {
            // Both the status code and the request URL come from the HTTP response. The URL is
            // null when there is no response, and the code is also passed as a string.
            Result.failure(HttpError(
                httpException.code(),
                httpException,
                ErrorInfo(116, httpException.response()
                    ?.raw()?.request?.url?.toString(),
                    key, null, httpException.code().toString(), null,
                    null, null
                )
            ))
        } catch (apiErrorException: ApiErrorException) {
            Result.failure(apiErrorException)
        } catch (exception: Exception) {
            // A catch-all for any remaining Exception, reported as GENERIC_ERROR. Throwables that
            // are not Exceptions still propagate.
            Result.failure(ApolloFailure(
                ErrorType.GENERIC_ERROR,
                exception,
                ErrorInfo(121, null, key, "FindTag",
                    null, null, null, null
                )
            ))
        }
    }

    /**
     * Each call runs a new query and overwrites the saved entry and stories; this class keeps no
     * cached result.
     */
    suspend fun load(): Result<Unit> {
        return doLoadSingleTag()
    }
}
