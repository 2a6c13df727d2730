/*
 * Exposes article, podcast and edition download operations to React Native JavaScript as a native
 * module. Each array-taking method first converts its ReadableArray into typed requests on the
 * calling thread, so a malformed array rejects with INVALID_OBJECT before any downloader is
 * touched. The method then calls the matching downloader and settles its Promise with null, a
 * converted state list, or a rejection coded with the method's name. Construction launches two
 * coroutines that forward both downloaders' event flows to JavaScript. Article downloads and
 * removals run on the calling thread, while podcast work and every state query run on the injected
 * dispatcher.
 */
package com.priraro.lamarr.features.zipdownloader

import com.priraro.lamarr.features.articledownloader.ArticleDownloader
import com.priraro.lamarr.features.articledownloader.convertArticlesDownloadStatesToWritableNativeMapList
import com.priraro.lamarr.features.articledownloader.emitReactNativeEvents
import com.priraro.lamarr.features.podcastdownloader.DownloadRequestPodcast
import com.priraro.lamarr.features.podcastdownloader.PodcastDownloader
import com.priraro.lamarr.features.podcastdownloader.convertToDownloadRequestPodcastList
import com.priraro.lamarr.features.podcastdownloader.convertToWriteableNativeMap
import com.priraro.lamarr.features.podcastdownloader.emitReactNativeEvents
import com.priraro.lamarr.features.queuedownload.DownloadRequestArticle
import com.priraro.lamarr.features.queuedownload.convertToDownloadRequestArticleList
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The three downloaders and the dispatcher are taken as constructor arguments, so this class owns
 * no download logic. It only decides which thread each call runs on and how results become Promise
 * outcomes.
 */
class DownloadManagerV2(
    context: ReactApplicationContext?,
    private val editionZipDownloader: EditionZipDownloader,
    private val articleDownloader: ArticleDownloader,
    private val podcastDownloader: PodcastDownloader,
    dispatcher: CoroutineDispatcher
) : ReactContextBaseJavaModule(context) {
    /**
     * Because this is a plain Job and not a SupervisorJob, an uncaught failure in any coroutine
     * launched here cancels the whole scope. After that, later launch calls in this class do not
     * run their bodies, and their promises are never settled.
     */
    private val scope: CoroutineScope = CoroutineScope(Job() + dispatcher)

    /**
     * The scope property is declared above this block, and Kotlin runs initializers in declaration
     * order. That order is what guarantees scope exists before the listeners are launched.
     */
    init {
        // Register listener to downloaders and emit event to JS
        addReactNativeDownloadListener()
    }

    /**
     * Each flow is collected in its own coroutine, so a collection that never completes does not
     * stop the other flow's events from reaching JavaScript.
     */
    private fun addReactNativeDownloadListener() {
        scope.launch {
            emitReactNativeEvents(articleDownloader.downloadEventFlow, reactApplicationContext)
        }

        scope.launch {
            emitReactNativeEvents(podcastDownloader.downloadEventFlow, reactApplicationContext)
        }
    }

    /**
     * Downloads are requested one by one on the calling thread, and the promise resolves with null
     * once every downloadArticle call has returned. For example, with three requests where the
     * second throws, the first stays issued and the third is never attempted. The promise then
     * rejects with the exception message. An empty array resolves immediately.
     */
    @ReactMethod
    fun downloadArticles(articles: ReadableArray, promise: Promise) {
        val requestList: List<DownloadRequestArticle>

        // Convert array of download requests to an array in Kotlin
        try {
            requestList = convertToDownloadRequestArticleList(articles)
        } catch (e: Exception) {
            promise.reject(FUNCTION_TAG_DOWNLOAD_ARTICLES, INVALID_OBJECT)
            // Returning here is also what lets the compiler treat requestList as definitely
            // assigned after this try block.
            return
        }

        // Use article downloader to download all articles requested
        try {
            for (request in requestList) {
                articleDownloader.downloadArticle(request.id, request.origin)
            }
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject(
                FUNCTION_TAG_DOWNLOAD_ARTICLES,
                "Encountered an exception while downloading ${e.message}"
            )
        }
    }

    /**
     * Unlike the other entry points, this one takes no Promise and always passes "foreground" to
     * the edition downloader. Exceptions from checkAndDownloadEdition are not caught here and are
     * never reported back to JavaScript as a rejection.
     */
    @ReactMethod
    fun downloadEdition(editionId: String, origin: String, task: String) {
        this.editionZipDownloader.checkAndDownloadEdition(editionId, origin, "foreground", task)
    }

    @ReactMethod
    fun downloadPodcastEpisodes(
        podcastRequests: ReadableArray,
        promise: Promise
    ) {
        val requestList: List<DownloadRequestPodcast>

        // Convert array of download requests to an array in Kotlin
        try {
            requestList = convertToDownloadRequestPodcastList(podcastRequests)
        } catch (e: Exception) {
            promise.reject(FUNCTION_TAG_DOWNLOAD_PODCAST_EPISODES, INVALID_OBJECT)
            return
        }

        // The method returns as soon as parsing succeeds, and the promise is settled later from
        // the coroutine. Requests run in array order; a throw stops the loop, leaving earlier
        // episodes requested and later ones skipped.
        scope.launch {
            try {
                for (request in requestList) {
                    podcastDownloader.downloadPodcastEpisode(request.id, request.origin)
                }
                promise.resolve(null)
            } catch (e: Exception) {
                promise.reject(
                    FUNCTION_TAG_DOWNLOAD_PODCAST_EPISODES,
                    "Encountered an exception while downloading ${e.message}"
                )
            }
        }
    }

    @ReactMethod
    fun getArticlesDownloadState(articles: ReadableArray, promise: Promise) {
        val requestList: List<DownloadRequestArticle>

        // Convert array of download requests to an array in Kotlin
        try {
            requestList = convertToDownloadRequestArticleList(articles)
        } catch (e: Exception) {
            promise.reject(FUNCTION_TAG_GET_ARTICLES_DOWNLOAD_STATUS, INVALID_OBJECT)
            return
        }

        // The whole parsed list is passed in one call, and the resulting states are converted into
        // a list of native maps that the bridge can carry to JavaScript.
        scope.launch {
            // Use article downloader to retrieve most updated state of the downloads
            try {
                val articleDownloadStateList = articleDownloader.getQueuedArticleStatus(requestList)
                promise.resolve(convertArticlesDownloadStatesToWritableNativeMapList(articleDownloadStateList))
            } catch (e: Exception) {
                promise.reject(
                    FUNCTION_TAG_GET_ARTICLES_DOWNLOAD_STATUS,
                    "Encountered an exception while getting article download state ${e.message}"
                )
            }
        }
    }

    /**
     * No array is parsed here, so unlike the list-based query there is no INVALID_OBJECT rejection
     * path. Any failure is reported with this method's own code.
     */
    @ReactMethod
    fun getArticlesDownloadStateForOrigin(origin: String, promise: Promise) {
        // Use article downloader to retrieve most updated state of the downloads based on the origin
        scope.launch {
            try {
                val articleDownloadStateList = articleDownloader.getQueuedArticleStatus(origin)

                promise.resolve(
                    convertArticlesDownloadStatesToWritableNativeMapList(
                        articleDownloadStateList
                    )
                )
            } catch (e: Exception) {
                promise.reject(
                    FUNCTION_TAG_GET_ARTICLES_DOWNLOAD_STATUS_FOR_ORIGIN,
                    "Encountered an exception while getting article download state ${e.message}"
                )
            }
        }
    }

    /**
     * React Native registers the module under this string, which JavaScript uses to look it up
     * among its native modules.
     */
    override fun getName(): String {
        return "DownloadManagerV2"
    }

    @ReactMethod
    fun getPodcastEpisodesDownloadState(
        podcastRequests: ReadableArray, promise: Promise
    ) {
        val requestList: List<DownloadRequestPodcast>

        // Convert array of download requests to an array in Kotlin
        try {
            requestList = convertToDownloadRequestPodcastList(podcastRequests)
        } catch (e: Exception) {
            promise.reject(FUNCTION_TAG_GET_PODCAST_EPISODES_DOWNLOAD_STATUS, INVALID_OBJECT)
            return
        }

        // The status lookup and its conversion are nested in one try, so a failure in either step
        // rejects with the same code and message.
        scope.launch {
            try {
                promise.resolve(
                    convertToWriteableNativeMap(
                        podcastDownloader.getPodcastEpisodeStatus(
                            requestList
                        )
                    )
                )
            } catch (e: Exception) {
                promise.reject(
                    FUNCTION_TAG_GET_PODCAST_EPISODES_DOWNLOAD_STATUS,
                    "Encountered an exception while getting podcast download state ${e.message}"
                )
            }
        }
    }

    @ReactMethod
    fun getPodcastEpisodesDownloadStateForOrigin(origin: String, promise: Promise) {
        scope.launch {
            try {
                val podcastsDownloadStateList =
                    podcastDownloader.getPodcastEpisodeStatus(origin)
                // The podcast results are converted with convertToWriteableNativeMap, not with the
                // article list converter used by the article queries.
                promise.resolve(convertToWriteableNativeMap(podcastsDownloadStateList))
            } catch (e: Exception) {
                promise.reject(
                    FUNCTION_TAG_GET_PODCAST_EPISODES_DOWNLOAD_STATUS_FOR_ORIGIN,
                    "Encountered an exception while getting podcast download state ${e.message}"
                )
            }
        }
    }

    /**
     * Removals follow the same pattern as downloadArticles: they run synchronously on the calling
     * thread, stop at the first throwing deleteArticle, and resolve with null only when all of
     * them have returned.
     */
    @ReactMethod
    fun removeDownloadArticles(articles: ReadableArray, promise: Promise) {
        articles.toString()
        val requestList: List<DownloadRequestArticle>

        // Convert array of download requests to an array in Kotlin
        try {
            requestList = convertToDownloadRequestArticleList(articles)
        } catch (e: Exception) {
            promise.reject(FUNCTION_TAG_REMOVE_DOWNLOAD_ARTICLES, INVALID_OBJECT)
            return
        }

        // Use article downloader to cancel downloads
        try {
            for (request in requestList) {
                articleDownloader.deleteArticle(request.id, request.origin)
            }
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject(
                FUNCTION_TAG_REMOVE_DOWNLOAD_ARTICLES,
                "Encountered an exception while removing downloads ${e.message}"
            )
        }
    }

    @ReactMethod
    fun removeDownloadPodcastEpisodes(
        podcastRequests: ReadableArray, promise: Promise
    ) {
        val requestList: List<DownloadRequestPodcast>

        // Convert array of download requests to an array in Kotlin
        try {
            requestList = convertToDownloadRequestPodcastList(podcastRequests)
        } catch (e: Exception) {
            promise.reject(FUNCTION_TAG_REMOVE_DOWNLOAD_PODCAST_EPISODES, INVALID_OBJECT)
            return
        }

        // Removal runs off the calling thread, matching how podcast downloads are scheduled. A
        // throw skips the remaining episodes and rejects the promise.
        scope.launch {
            try {
                for (request in requestList) {
                    podcastDownloader.removePodcastEpisode(request.id, request.origin)
                }
                promise.resolve(null)
            } catch (e: Exception) {
                promise.reject(
                    FUNCTION_TAG_REMOVE_DOWNLOAD_PODCAST_EPISODES,
                    "Encountered an exception while removing downloads ${e.message}"
                )
            }
        }
    }

    /**
     * These strings are passed as the rejection code, so JavaScript can tell which call failed
     * from the error code alone. Each one repeats the name of the method that uses it.
     */
    companion object {
        private const val FUNCTION_TAG_DOWNLOAD_ARTICLES = "downloadArticles"
        private const val FUNCTION_TAG_GET_ARTICLES_DOWNLOAD_STATUS = "getArticlesDownloadState"
        private const val FUNCTION_TAG_GET_ARTICLES_DOWNLOAD_STATUS_FOR_ORIGIN =
            "getArticlesDownloadStateForOrigin"
        private const val FUNCTION_TAG_REMOVE_DOWNLOAD_ARTICLES = "removeDownloadArticles"
        private const val FUNCTION_TAG_DOWNLOAD_PODCAST_EPISODES = "downloadPodcastEpisodes"
        private const val FUNCTION_TAG_GET_PODCAST_EPISODES_DOWNLOAD_STATUS =
            "getPodcastEpisodesDownloadState"
        private const val FUNCTION_TAG_GET_PODCAST_DOWNLOAD_STATUS = "getPodcastDownloadState"
        private const val FUNCTION_TAG_GET_PODCAST_EPISODES_DOWNLOAD_STATUS_FOR_ORIGIN =
            "getPodcastEpisodesDownloadStateForOrigin"
        private const val FUNCTION_TAG_REMOVE_DOWNLOAD_PODCAST_EPISODES =
            "removeDownloadPodcastEpisodes"
        /**
         * This is the shared message for conversion failures in all six methods that take a
         * ReadableArray.
         */
        private const val INVALID_OBJECT = "Invalid Object"
    }
}
