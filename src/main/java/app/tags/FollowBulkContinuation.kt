/*
 * Runs one of two coroutine jobs, chosen by which constructor built the object. Mode 0 writes a
 * Topic2 page through the AggregateMetrics tagDao as a tag row, collection link rows, collection
 * rows and item rows, then saves the collections' articles. Mode 1 posts FollowRequest values to
 * the follow API, applies the FollowItem list locally in a transaction and deletes unfollowed
 * topics. It also turns every exception except cancellation into a Failure value. The untyped
 * fields hold different arguments per mode, so each body casts them back to the types its
 * constructor stored.
 */
package app.tags

import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.TypedException as ApolloFailure
import apm.network.HttpError
import sdk.error.ErrorCodeException as NetworkFailure
import app.carousel.CollectionArticleItem
import app.carousel.CollectionGameItem
import app.carousel.CollectionPodcastEpisodeItem
import app.core.FollowItem
import app.core.FollowItemType
import app.core.FollowRequest
import app.entitlement.ui.Failure
import app.entitlement.ui.LiskovResult
import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import app.flow5.FollowRepository
import app.tags2.TagEntity
import app.tags2.TagTopicCollectionEntity
import app.tags2.TopicCollectionEntity
import app.tags2.TopicCollectionItemEntity
import app.topic.Topic2
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

/**
 * Holds two coroutine bodies: mode 0 stores a topic page with its collections,
 * mode 1 sends bulk follow requests and applies them locally.
 */
class FollowBulkContinuation : suspend (CoroutineScope) -> Any {

    /**
     * Fixed by the constructor: 0 selects saveTopicPage, and any other value selects followBulk.
     */
    private val mode: Int
    /**
     * Holds the Topic2 page in mode 0 and the FollowItem list in mode 1.
     */
    private var input: Any? = null
    /**
     * Holds the FollowRequest list in mode 1 and is unset in mode 0.
     */
    private var currentValue: Any? = null
    /**
     * Holds the FollowRepository in mode 1 and is unset in mode 0.
     */
    private var sourceCollections: Any? = null
    /**
     * Holds the AggregateMetrics in mode 0 and is unset in mode 1.
     */
    private var syncContext: Any? = null

    internal constructor(
        page: Topic2,
        metrics: AggregateMetrics,
    ) {
        mode = 0
        this.input = page
        syncContext = metrics
    }

    internal constructor(
        repository: FollowRepository,
        requests: ArrayList<FollowRequest>,
        follows: List<FollowItem>,
    ) {
        mode = 1
        this.sourceCollections = repository
        this.currentValue = requests
        this.input = follows
    }

    /**
     * Mode 0 always yields Unit. Mode 1 yields the success or Failure value that followBulk
     * returns.
     */
    override suspend fun invoke(scope: CoroutineScope): Any =
        when (mode) {
            0 -> {
                saveTopicPage()
                Unit
            }
            else -> followBulk()
        }

    private suspend fun saveTopicPage() {
        val page = input as Topic2
        val metrics = syncContext as AggregateMetrics
        val tag = TagEntity(
            page.id,
            page.title,
            page.description,
            page.name,
            page.imageUrl,
            metrics.metadataAdapter.toJson(page.metadata),
            page.updatedAt.asString(),
            page.isDefault,
            page.brand,
        )
        metrics.tagDao.insertTag(tag)
        // Clears the collection links stored for this tag id, so only the page's current
        // collections are linked afterwards.
        metrics.tagDao.deleteTopicCollections(tag.id)
        page.collections.forEachIndexed { index, collection ->
            // The stored JSON carries the collection's position on the page
            val json = metrics.collectionAdapter.toJson(collection.copy(position = index))!!
            // Each collection row is stamped with the wall-clock time of this save.
            val collectionEntity = TopicCollectionEntity(collection.id, json, System.currentTimeMillis())
            // The link row records the collection's index on the page, so the third collection
            // gets index 2.
            metrics.tagDao.insertTopicCollection(TagTopicCollectionEntity(tag.id, collection.id, index))
            // Removes this collection's old item rows before the fresh list is inserted below.
            metrics.tagDao.deleteCollectionItems(collectionEntity.id)
            // Game items map to null and are dropped, but the position index still counts them.
            // For items [article, game, episode], the stored positions are 0 and 2.
            val items = collection.items.mapIndexedNotNull { position, item ->
                when (item) {
                    is CollectionPodcastEpisodeItem -> TopicCollectionItemEntity(
                        collectionEntity.id,
                        item.episode.content().id,
                        position,
                        item.layout,
                        item.label,
                    )
                    is CollectionArticleItem -> TopicCollectionItemEntity(
                        collectionEntity.id,
                        item.article.id,
                        position,
                        item.layout,
                        item.label,
                    )
                    is CollectionGameItem -> null
                }
            }
            val articles = collection.items.filterIsInstance<CollectionArticleItem>().map { it.article }
            metrics.tagDao.insertCollection(collectionEntity)
            metrics.tagDao.insertCollectionItems(items)
            // Whatever collection.articles() returns goes to the article repository. The cache
            // gets only the articles of CollectionArticleItem entries and is not called when there
            // are none.
            metrics.articleRepository.saveArticles(collection.articles())
            if (articles.isNotEmpty()) {
                metrics.articleCache.save(articles)
            }
        }
    }

    private suspend fun followBulk(): Any {
        val repository = sourceCollections as FollowRepository
        @Suppress("UNCHECKED_CAST")
        val requests = currentValue as ArrayList<FollowRequest>
        @Suppress("UNCHECKED_CAST")
        val follows = input as List<FollowItem>
        return try {
            val response = repository.followApiService.followBulkItems(requests)
            // A response outside 200–299 becomes an HttpException, so the HttpException clause
            // below reports it with its code and URL.
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            // Local follow state changes only after the server has accepted the bulk request.
            repository.transactionRunner.inTransaction {
                repository.applyFollowItems(follows)
            }
            // Topics that were unfollowed are removed from the local store
            follows
                .filter { it.action == FollowItemType.UNFOLLOW && it.type == "topic" }
                .map { it.id }
                .takeIf { it.isNotEmpty() }
                ?.let { repository.topicDao.deleteByIds(it) }
            LiskovResult.success(Unit)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates instead of being turned
            // into a Failure.
            throw e
        } catch (e: qz.b_2) {
            val info = ErrorInfo(null, null, null)
            val error = HttpError(e.a(), e, info)
            Failure(error)
        } catch (e: qz.c_2) {
            // The cause picks the type: an unknown host maps to offline, a socket timeout maps to
            // timeout, and anything else maps to APOLLO_ERROR.
            val type = if (e.cause is UnknownHostException) {
                ErrorType.NETWORK_OFFLINE
            } else if (e.cause is SocketTimeoutException) {
                ErrorType.NETWORK_TIMEOUT
            } else {
                ErrorType.APOLLO_ERROR
            }
            val info = ErrorInfo(null, null, null)
            val error = ApolloFailure(type, e, info)
            Failure(error)
        } catch (e: qz.a_2) {
            val info = ErrorInfo(null, null, null)
            val error = ApolloFailure(ErrorType.APOLLO_ERROR, e, info)
            Failure(error)
        } catch (e: SocketTimeoutException) {
            val info = ErrorInfo(null, null)
            val error = NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, e, info)
            Failure(error)
        } catch (e: UnknownHostException) {
            val info = ErrorInfo(null, null)
            val error = NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, info)
            Failure(error)
        } catch (e: ConnectException) {
            // A refused connection is reported as offline, the same as an unknown host.
            val info = ErrorInfo(null, null)
            val error = NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, info)
            Failure(error)
        } catch (e: HttpException) {
            val code = e.code()
            // The URL is read from the raw request and is null when the exception carries no
            // response.
            val url = e.response()?.raw()?.request?.url?.toString()
            // The status code also goes into ErrorInfo as text, so 404 is stored as "404".
            val info = ErrorInfo(url, null, null, e.code().toString())
            val error = HttpError(code, e, info)
            Failure(error)
        } catch (e: ApiErrorException) {
            // SDK errors are passed into Failure as they are, with no wrapping.
            Failure(e)
        } catch (e: Exception) {
            val info = ErrorInfo(null, null, null)
            val error = ApolloFailure(ErrorType.GENERIC_ERROR, e, info)
            Failure(error)
        }
    }
}
