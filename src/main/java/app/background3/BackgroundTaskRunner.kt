/*
 * Runs one of many small suspend jobs through a single callable object, picked by an integer
 * taskId fixed at construction. The jobs cover audio playback, recently played history, podcast
 * and topic fetches, polling, popup tracking, questionnaires, remote session settings, downloads
 * and listener fan-out. Each job reads its inputs from firstArg and secondArg, casts them to the
 * types it needs, and may also read the value passed to invoke. Longer jobs live in private
 * helpers that use the same two fields. safeApiCall wraps network calls so their failures come
 * back as a Result holding the app's own exception types.
 */
package app.background3

import app.error.ErrorDetails
import app.error.ErrorType
import app.error.NetworkErrorType
import android.content.ClipData
import android.os.Message
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.withInfiniteAnimationFrameNanos
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.DomainException
import sdk.error.HttpErrorException
import sdk.error.NetworkErrorException
import feature.foryou.topics.ClickHandler
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.ArticleImage
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import app.context.Optional
import app.util.time.parseDateOrNull
import app.content2.PaginationArguments
import app.content2.PaginationType
import eh0.ContentOrigin
import app.ads4.BaseFeatureGate
import app.article2.ArticleDetail
import app.http.cache.FetchPolicy
import app.dateformat.ServerDateFormat
import app.dateformat.toDateFormat
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import app.download3.DownloadRequestInfo
import app.download3.FileDownloadInfo
import lc0.ContentType
import lc0.EndOfPage
import app.download4.DownloadContinuation
import mh0.ConnectionInfo
import app.graphql2.ArticleQuery
import app.graphql2.ArticleQueryData
import app.windowsize.ScreenRegistry
import playback.state.PlaybackPosition
import playback.state.PositionKnown
import playback.state.PositionUnknown
import app.article2.ArticleItem
import app.article2.ContentItem
import app.article2.EpisodeItem
import app.article2.PodcastEpisode
import ol1.Timber
import org.json.JSONException
import org.json.JSONObject
import app.support3.toRecentlyPlayedEntity
import pa0.PagingCursor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import pi1.NonCancellable
import pi1.awaitCancellation
import pi1.isActive
import pi1.launch
import pi1.withContext
import pp0.EventDetails
import app.coroutines5.ListenerNotification
import app.article.ui4.InsertStatement
import app.article.ui4.PlayerViewHolder
import common.toAudioInfo
import qz.ApolloException
import qz.ApolloHttpException
import qz.ApolloNetworkException
import r11.toRelatedArticles
import retrofit2.HttpException
import ri1.ProducerScope
import app.articles.ArticleMergeSync
import app.articles.ArticleRepository
import app.articles.PodcastEpisodeInfo
import app.content.status.EpisodeRepository
import s80.AllShowsRepository
import app.suspend.ContentRepository
import app.playerui.PollingTask
import flow.CountingCollector
import kotlinx.coroutines.flow.FlowCollector
import dispatch2.PopupLayout
import app.insider.event.EventCalendarCallback
import app.insider.event.EventDetailAction
import app.insider.event.FragmentCallback
import app.insider.event.QnaViewModel
import app.insider.event.isHeaderCollapsed
import app.navigation3.AlreadyAnswered
import app.navigation3.AnswerSubmitted
import app.navigation3.QuestionnaireViewModel
import app.navigation3.SubmitAnswer
import app.debug.EventSink
import app.debug.SwitchedFunction1
import su0.trackPlaybackEvent
import app.serialization3.RemoteSettings
import app.serialization3.SessionConfigs
import app.foryou.work.MyTopicsPager
import podcast.query.PodcastStore
import podcast.query.RelatedArticlesRepository
import app.media5.DownloadMessageHandler
import app.media5.DownloadRepository
import app.media5.PurgeDownloadsTask
import app.media5.QueryTask
import app.task.ChannelFlow
import app.task.NULL
import app.task.SubscriptionCountStateFlow
import app.autoplay.PollingController
import tv0.WeeklyPreferences
import network.query.GraphQlClient
import app.files2.DownloadRequestType
import app.audio.track.QueryById
import app.belmetor.core.toArticleEntityData

/**
 * firstArg and secondArg are cast to whatever the chosen task expects, so pairing a taskId with
 * arguments of other types fails with a ClassCastException when invoked; index is read only by
 * tasks 14 and 18.
 */
class BackgroundTaskRunner private constructor(
    private val taskId: Int,
    private val index: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Leaves firstArg null and index 0, so it suits only tasks that read nothing but secondArg and
     * the invoke input.
     */
    constructor(secondArg: Any?, taskId: Int) : this(taskId, 0, null, secondArg)

    constructor(firstArg: Any?, secondArg: Any?, taskId: Int) : this(taskId, 0, firstArg, secondArg)

    /**
     * Fixes taskId 14; state becomes firstArg and state1 becomes secondArg, the flag that task
     * writes.
     */
    constructor(index: Int, state: MutableState<Boolean>, state1: MutableState<Boolean>) :
        this(14, index, state, state1)

    /**
     * Fixes taskId 18; index is later passed to the strings lookup to get the clip label, and text
     * becomes the copied content.
     */
    constructor(eventSink: EventSink, index: Int, text: String) : this(18, index, eventSink, text)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? {
        return when (taskId) {
            0 -> {
                val manager = firstArg as AudioPlaybackManager
                // With nothing playing the job stops here, so it never waits for a player and
                // never attaches the holder.
                if (manager.currentItem() == null) {
                    return Unit
                }
                // Suspends until the player provider yields a player.
                val controller = manager.playerProvider.awaitPlayer()
                val holder = secondArg as PlayerViewHolder
                // The holder is attached only when a playback controller exists, but viewHolder is
                // stored either way.
                controller.playbackController?.attach(holder)
                controller.viewHolder = holder
                Unit
            }
            1 -> {
                val item = (firstArg as AudioPlaybackManager).currentItem() ?: return Unit
                // Sends event code 45 with the caller's property map, marked as not
                // user-initiated.
                trackPlaybackEvent(item, 45, properties = secondArg as Map<String, Any?>, isUserInitiated = false)
                Unit
            }
            2 -> {
                val item = (firstArg as AudioPlaybackManager).currentItem() ?: return Unit
                // A known position sends event 37 with its millisecond value; an unknown one sends
                // the same code with null metadata.
                when (val position = secondArg as PlaybackPosition) {
                    is PositionKnown -> trackPlaybackEvent(item, 37, positionMs = position.positionMs)
                    PositionUnknown -> trackPlaybackEvent(item, 37, metadata = null)
                }
                Unit
            }
            3 -> {
                val items = secondArg as ArrayList<ContentItem>
                val repository = firstArg as ArticleRepository
                // The merge runs on the repository's IO dispatcher and finishes before the reload
                // below, so loadArticles sees the merged rows.
                withContext(repository.ioDispatcher, ArticleMergeSync(items, repository, null))
                // Ids keep the input order; the filter then drops any loaded entry that is not an
                // ArticleItem.
                val ids = items.map { it.content().id }
                repository.loadArticles(ids).filterIsInstance<ArticleItem>()
            }
            4 -> {
                val episode = firstArg as PodcastEpisodeInfo
                val rawId = episode.id
                // Ensures the prefix once: "123" becomes "/content/123", while "/content/123"
                // stays as it is.
                val contentId = if (!rawId.startsWith("/content/")) "/content/" + rawId else rawId
                // A null or blank image URL gives no image; otherwise the URL becomes a
                // one-element ArticleImage list.
                val imageUrl = episode.imageUrl?.takeUnless { it.isBlank() }
                val image = if (imageUrl != null) {
                    ArticleImage(listOf(imageUrl), null, emptyList())
                } else {
                    null
                }
                // A blank audio URL is stored as null rather than as an empty string.
                val audioUrl = episode.audioUrl?.takeUnless { it.isBlank() }
                // Fields the episode info lacks get fixed values: HOME origin, PODCAST type, not
                // bookmarked, word count 0 and no published date.
                val podcast = PodcastEpisode(
                    id = contentId,
                    rawId = episode.id,
                    title = episode.title,
                    subtitle = "",
                    description = episode.description,
                    origin = ContentOrigin.HOME,
                    tags = emptyList(),
                    contentType = ContentType.PODCAST,
                    isBookmarked = false,
                    image = image,
                    byline = null,
                    audioUrl = audioUrl,
                    wordCount = 0,
                    publishedDate = null,
                    isSubscriberOnly = episode.isSubscriberOnly,
                )
                val data = toArticleEntityData(EpisodeItem(podcast))
                val repository = secondArg as ArticleRepository
                val dao = repository.recentlyPlayedDao
                // The row is stamped with the repository's profileId and the current wall-clock
                // time in milliseconds.
                val entity = toRecentlyPlayedEntity(data, repository.profileId, System.currentTimeMillis())
                // The insert is handed to Room's performSuspending on the DAO's own database.
                performSuspending(dao.db, false, true, InsertStatement(27, dao, entity))
                Unit
            }
            5 -> {
                val dao = (firstArg as EpisodeRepository).dao
                // Looks up the episode by the id string held in secondArg through the same DAO
                // database.
                performSuspending(dao.db, true, false, QueryById(secondArg as String, 27))
            }
            6 -> {
                val repository = secondArg as AllShowsRepository
                // Offline is checked first and thrown directly, so no request is made and
                // safeApiCall is never entered.
                if (!repository.connectivity.isConnected()) {
                    throw ApiErrorException(ErrorType.NETWORK_OFFLINE)
                }
                // getOrThrow turns a failed Result into its mapped exception, so callers of this
                // task see a throw rather than a Result.
                safeApiCall { repository.apiService.getAllShows() }.getOrThrow()
            }
            7 -> {
                val collector = input as FlowCollector<String>
                Timber.d("Getting id from local")
                // A missing key gives "" and a null value is also emitted as "", so the collector
                // always receives a non-null string.
                val string = (secondArg as WeeklyPreferences).getString("latest_weekly_id", "")
                collector.emit(string ?: "")
                Unit
            }
            8 -> (firstArg as ContentRepository).loadContent(secondArg as String)
            9 -> {
                val controller = secondArg as PollingController
                try {
                    // The flag is set and any previous job is cancelled before the new launch, so
                    // pollingJob holds at most one running job.
                    controller.isPolling = true
                    controller.pollingJob?.cancel(null)
                    controller.pollingJob = controller.scope.launch(block = PollingTask(controller, null, 1))
                    // Suspends until this coroutine is cancelled; the task never finishes
                    // normally.
                    awaitCancellation()
                } finally {
                    // NonCancellable lets the PollingTask built with 0 run to completion even
                    // though the coroutine around it is already cancelled.
                    withContext(NonCancellable, PollingTask(controller, null, 0))
                }
            }
            10 -> {
                val lastValue = firstArg as Ref.ObjectRef<Any?>
                // A null element means nothing is pending, so nothing is emitted; clearing it
                // before the emit makes each value go out only once.
                val value = lastValue.element ?: return Unit
                lastValue.element = null
                // NULL stands for a null value that was emitted upstream
                (secondArg as FlowCollector<Any?>).emit(if (value !== NULL) value else null)
                Unit
            }
            11 -> {
                val collector = input as FlowCollector<Any?>
                // A fresh counter per invocation, so counts never carry over between collections.
                val counter = Ref.IntRef()
                (secondArg as SubscriptionCountStateFlow).collect(CountingCollector(counter, collector, 1))
            }
            12 -> {
                val scope = input as CoroutineScope
                val popupLayout = secondArg as PopupLayout
                // Follow the anchor view while it moves on screen
                while (scope.isActive) {
                    // Waits for the next frame, so the position is checked once per frame until
                    // the scope is cancelled.
                    withInfiniteAnimationFrameNanos { }
                    // The same array is reused: the old coordinates are read from it before
                    // getLocationOnScreen overwrites it in place.
                    val location = popupLayout.locationOnScreen
                    if (popupLayout.isAttachedToWindow) {
                        val oldX = location[0]
                        val oldY = location[1]
                        popupLayout.composeView.getLocationOnScreen(location)
                        // Parent bounds are recomputed only when x or y changed; a detached layout
                        // is skipped, but the loop keeps running.
                        if (oldX != location[0] || oldY != location[1]) {
                            popupLayout.updateParentBounds()
                        }
                    }
                }
                Unit
            }
            13 -> {
                val fragment = firstArg as EventDetailFragment
                // The permission request happens only when the view model allows adding to the
                // calendar; otherwise the task does nothing.
                if (fragment.viewModel.canAddToCalendar()) {
                    val event = secondArg as EventDetails
                    fragment.calendarPermissionRequester.request(
                        EventCalendarCallback(fragment, event, 0),
                        FragmentCallback(fragment, 7),
                        EventCalendarCallback(fragment, event, 1),
                    )
                }
                Unit
            }
            14 -> {
                val state = secondArg as MutableState<Boolean>
                ScreenRegistry.screens
                // The flag is false only when index is 2 and the header is collapsed; for example
                // index 1 always gives true.
                state.value = index != 2 || !isHeaderCollapsed(firstArg as MutableState<Boolean>)
                Unit
            }
            15 -> {
                (firstArg as QnaViewModel).actions.emit(secondArg as EventDetailAction)
                Unit
            }
            16 -> {
                val answer = secondArg as SubmitAnswer
                val viewModel = firstArg as QuestionnaireViewModel
                val questionId = answer.questionId
                // The question is searched in the store's current state; an id with no matching
                // question still goes on to submission.
                val question = viewModel.store().state.value.questions.firstOrNull { it.id == questionId }
                // An already answered question gets an AlreadyAnswered event carrying the answer
                // text, and nothing is submitted.
                if (question != null && question.isAnswered) {
                    viewModel.sendEvent(AlreadyAnswered(answer.answer))
                    return Unit
                }
                // The question is marked as submitting before the suspending submit, and the
                // submit result is passed on in AnswerSubmitted.
                viewModel.markSubmitting(answer.questionId)
                val result = viewModel.submitAnswer(answer)
                viewModel.sendEvent(AnswerSubmitted(answer.questionId, result))
                Unit
            }
            17 -> {
                val viewModel = secondArg as EventSink
                // The app version is emitted before the device id, each after its provider call
                // returns.
                viewModel.appVersion.emit(viewModel.appVersionProvider.getVersion())
                viewModel.deviceId.emit(viewModel.deviceInfoRepository.source.fetchDeviceId())
                // The user id is loaded only while the debug menu preference is off; an absent
                // preference counts as off.
                if (!viewModel.debugSettings.prefs.getBoolean("enable_debug_menu", false)) {
                    viewModel.userId = viewModel.userStore.repository.currentUser()?.id
                }
                // The state update comes last, after both emissions and the optional user id load.
                viewModel.updateState(SwitchedFunction1(1))
                Unit
            }
            18 -> {
                val viewModel = firstArg as EventSink
                viewModel.clipboardManager.setPrimaryClip(
                    ClipData.newPlainText(viewModel.strings.getString(index), secondArg as String)
                )
                Unit
            }
            19 -> {
                val remoteSettings = secondArg as RemoteSettings
                val data = input as JSONObject
                // Logs the whole fetched settings object before parsing it.
                LogInstrumentation.d("FirebaseSessions", "Fetched settings: $data")
                var sessionsEnabled: Boolean? = null
                var sessionSamplingRate: Double? = null
                var sessionTimeoutSeconds: Int? = null
                var cacheDuration: Int? = null
                // Every setting stays null unless present; without an app_quality object, all four
                // stay null.
                if (data.has("app_quality")) {
                    val aqsSettings = data.get("app_quality") as JSONObject
                    // A JSONException part way through keeps the values read so far and leaves the
                    // rest null.
                    try {
                        if (aqsSettings.has("sessions_enabled")) {
                            sessionsEnabled = aqsSettings.get("sessions_enabled") as Boolean?
                        }
                        if (aqsSettings.has("sampling_rate")) {
                            sessionSamplingRate = aqsSettings.get("sampling_rate") as Double?
                        }
                        if (aqsSettings.has("session_timeout_seconds")) {
                            sessionTimeoutSeconds = aqsSettings.get("session_timeout_seconds") as Int?
                        }
                        if (aqsSettings.has("cache_duration")) {
                            cacheDuration = aqsSettings.get("cache_duration") as Int?
                        }
                    } catch (exception: JSONException) {
                        LogInstrumentation.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", exception)
                    }
                }
                // The cache is always updated, even when nothing was parsed; a missing cache
                // duration falls back to the default, and the current time is recorded in
                // milliseconds.
                remoteSettings.settingsCache.updateConfigs(
                    SessionConfigs(
                        sessionsEnabled,
                        sessionSamplingRate,
                        sessionTimeoutSeconds,
                        cacheDuration ?: RemoteSettings.defaultCacheDuration,
                        remoteSettings.timeProvider.currentTime().ms,
                    )
                )
                Unit
            }
            20 -> fetchAllTopics()
            21 -> {
                val pager = secondArg as MyTopicsPager
                // performBlocking reads the stored PagingCursor synchronously, blocking the
                // calling thread until it returns.
                val page = performBlocking(pager.pagingDao.db, true, false, ClickHandler(28)) as PagingCursor?
                val cursor = page?.nextCursor
                // With no stored cursor, or when loadNextPage returns null, the task falls through
                // to EndOfPage(Unit).
                if (cursor != null) {
                    Timber.d("Fetch next my topic data, cursor: " + cursor)
                    val result = pager.loadNextPage(cursor)
                    if (result != null) {
                        return result
                    }
                }
                Timber.d("Reach end of page")
                EndOfPage(Unit)
            }
            22 -> loadArticleDetail()
            23 -> fetchRelatedArticles()
            24 -> handleDownloadMessage()
            25 -> {
                val lureSession: DownloadRequestInfo = this.firstArg as DownloadRequestInfo
                val downloadRequestId: Long = lureSession.downloadRequestEntity.id
                val fileDownloads: List<FileDownloadInfo> = lureSession.fileDownloads
                // Keeps the url of each file download task, dropping entries without a task or
                // without a url.
                val uuids: List<String> = fileDownloads.mapNotNull { downloadInfo ->
                    downloadInfo.fileDownloadTask?.url
                }
                val databaseHolder = this.secondArg as DownloadRepository
                // The query runs on the repository's IO dispatcher with the request id and that
                // list, and its result is returned.
                withContext(databaseHolder.ioDispatcher, QueryTask(downloadRequestId, null, uuids, databaseHolder))
            }
            26 -> isReconcileEnabled()
            27 -> onConnectionInfoChanged(input)
            28 -> notifyListeners()
            else -> {
                (secondArg as ChannelFlow<Any?>).collectTo(input as ProducerScope<Any?>)
                Unit
            }
        }
    }

    /**
     * Returns the Result unchanged, unlike task 6, and makes no connectivity check first.
     */
    private suspend fun fetchAllTopics(): Any? {
        val store = secondArg as PodcastStore
        return safeApiCall { store.apiService.getAllTopics() }
    }

    private suspend fun loadArticleDetail(): Any? {
        val client = firstArg as GraphQlClient
        val query = secondArg as ArticleQuery
        // NetworkOnly asks the client to fetch from the network rather than serve the request from
        // cache.
        val response = client.query(query, FetchPolicy.NetworkOnly)
        // Missing data or content returns null rather than an empty detail.
        val content = (response.data as ArticleQueryData?)?.content ?: return null
        val article = content.article
        // Only the first history item's timestamp is used; a missing one at any level gives a null
        // date.
        val timestamp = content.history?.items?.firstOrNull()?.entry?.details?.timestamp?.toString()
        val date: Date? = if (timestamp != null) {
            val inputFormat = ServerDateFormat
            // A timestamp that is present but empty throws instead of giving a null date.
            if (timestamp.isEmpty()) {
                throw IllegalStateException("Invalid input or output format")
            }
            // parseDateOrNull is tried first; if it fails, a formatter built from the same format
            // is set to GMT and tried, and a null result throws.
            parseDateOrNull(timestamp, inputFormat) ?: run {
                val format = toDateFormat(inputFormat)
                format.timeZone = TimeZone.getTimeZone("GMT")
                format.parse(timestamp) ?: throw IllegalStateException("Invalid input or output format")
            }
        } else {
            null
        }
        val id = article.id
        // The id fills both id slots; missing strings become "", a missing word count becomes -1,
        // and tags drop nulls and are sorted, so ["b", null, "a"] gives ["a", "b"].
        return ArticleDetail(
            id ?: "",
            id ?: "",
            article.headline ?: "",
            article.subheadline ?: "",
            article.description ?: "",
            article.url ?: "",
            date,
            article.category?.name ?: "",
            article.author?.name ?: "",
            article.source?.name,
            article.imageUrl,
            article.wordCount ?: -1,
            (article.tags?.filterNotNull() ?: emptyList()).sorted(),
            article.webUrl,
            article.shareUrl,
            article.byline,
            article.dateline,
            toAudioInfo(article.audio),
        )
    }

    private suspend fun fetchRelatedArticles(): Any? {
        val ref = firstArg as String
        // The pagination values are fixed, so every call asks for the same offset-based slice.
        val pagination = PaginationArguments(
            null,
            Optional.Present(1),
            Optional.Present(1),
            Optional.Present(PaginationType.OFFSET),
            15,
        )
        val query = ArticleQuery(
            ref = Optional.Present(ref),
            pagination = pagination,
            includeRelated = Optional.Present(true),
        )
        val client = (secondArg as RelatedArticlesRepository).apolloClient
        // NetworkFirst tries the network before any cached data; a missing related block returns
        // null.
        val response = client.query(query, FetchPolicy.NetworkFirst)
        val related = (response.data as ArticleQueryData?)?.content?.related ?: return null
        return toRelatedArticles(related.items)
    }

    private suspend fun handleDownloadMessage(): Any? {
        val message = firstArg as Message
        val handler = secondArg as DownloadMessageHandler
        val repository = handler.repository
        // An unknown message.what does nothing and returns Unit.
        when (message.what) {
            0 -> {
                val data = message.data
                // Missing extras read as "", and fromValue returning null for an unknown or empty
                // type only logs an error, with no download started.
                val contentId = data.getString("param_content_id", "")
                val typeValue: String = data.getString("download_request_type", "")
                val requestType = DownloadRequestType.fromValue(typeValue)
                if (requestType == null) {
                    Timber.e("Invalid download request type")
                } else {
                    repository.download(contentId!!, requestType, handler.metadataFrom(data!!))
                }
            }
            1 -> {
                val data = message.data
                val contentId = data.getString("param_content_id", "")
                val typeValue: String = data.getString("download_request_type", "")
                val requestType = DownloadRequestType.fromValue(typeValue)
                if (requestType == null) {
                    Timber.e("Invalid download cancel request type")
                } else {
                    // The cancellation runs as a DownloadContinuation on the repository's IO
                    // dispatcher, so it completes before this task returns.
                    val metadata = handler.metadataFrom(message.data)
                    withContext(
                        repository.ioDispatcher,
                        DownloadContinuation(null, contentId!!, repository, metadata, requestType),
                    )
                }
            }
            2 -> {
                val data = message.data
                val contentId = data.getString("param_content_id", "")
                val typeValue: String = data.getString("download_request_type", "")
                val requestType = DownloadRequestType.fromValue(typeValue)
                if (requestType == null) {
                    Timber.e("Invalid download remove request type")
                } else {
                    // Removal follows the same id, type and metadata extraction as the download
                    // case.
                    repository.remove(contentId!!, requestType, handler.metadataFrom(data!!))
                }
            }
            // The purge result is returned as is, so this branch is the only one that does not
            // return Unit.
            3 -> return withContext(repository.ioDispatcher, PurgeDownloadsTask(repository, null))
        }
        return Unit
    }

    private suspend fun isReconcileEnabled(): Any? {
        val repository = secondArg as DownloadRepository
        // The count query always runs, even when the flag is off.
        val count = repository.countDownloadsToReconcile()
        // True only when the flag is on and at least one download needs reconciling; a count of 0
        // gives false.
        return repository.remoteConfig.isEnabled(RemoteConfigKey.DOWNLOADS_RECONCILE_ENABLED) && count > 0L
    }

    private suspend fun onConnectionInfoChanged(input: Any?): Any? {
        val repository = secondArg as DownloadRepository
        val connectionInfo = input as ConnectionInfo
        Timber.tag("worker-auto-sleep")
            .i("Connection Info change, connected=${connectionInfo.isConnected} | wifi=${connectionInfo.isWifi}")
        // Reconciliation runs only while connected.
        if (connectionInfo.isConnected) {
            repository.reconcile()
        }
        // The worker is scheduled when the flag is on or the app is in the background, whether
        // connected or not; in the foreground with the flag off, nothing is scheduled.
        if (repository.remoteConfig.isEnabled(RemoteConfigKey.ENG_DOWNLOAD_WORKER_BG_CHECK_ENABLED) ||
            !repository.appState.isInForeground
        ) {
            repository.scheduleDownloadWorker()
        }
        return Unit
    }

    private suspend fun notifyListeners(): Any? {
        // Listeners are notified one at a time on the main dispatcher, each awaited before the
        // next.
        for (listener in (secondArg as BaseFeatureGate).listeners) {
            withContext(Dispatchers.Main, ListenerNotification(listener, null, 7))
        }
        return Unit
    }
}

// Runs a network call and maps its failures to the app's error types.
private inline fun <T> safeApiCall(call: () -> T): Result<T> =
    try {
        // Being inline, the call body is inlined at the call site, which lets suspend API calls
        // run inside it.
        Result.success(call())
    } catch (e: CancellationException) {
        // Rethrown before any other branch, so cancellation is never turned into a failed Result.
        throw e
    } catch (e: ApolloHttpException) {
        // The specific Apollo cases are checked before the general ApolloException branch and keep
        // the HTTP status code.
        val details = ErrorDetails(121, null, null, null, null, null, null, null)
        Result.failure(HttpErrorException(e.statusCode, e, details))
    } catch (e: ApolloNetworkException) {
        // The cause picks the type: UnknownHostException gives NETWORK_OFFLINE,
        // SocketTimeoutException gives NETWORK_TIMEOUT, anything else gives APOLLO_ERROR.
        val type = when (e.cause) {
            is UnknownHostException -> ErrorType.NETWORK_OFFLINE
            is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
            else -> ErrorType.APOLLO_ERROR
        }
        Result.failure(ApiErrorException(type, e, ErrorDetails(121, null, null, null, null, null, null, null)))
    } catch (e: ApolloException) {
        Result.failure(
            ApiErrorException(ErrorType.APOLLO_ERROR, e, ErrorDetails(121, null, null, null, null, null, null, null))
        )
    } catch (e: SocketTimeoutException) {
        // Plain socket timeouts, unknown hosts and refused connections become
        // NetworkErrorException rather than ApiErrorException; the last two both map to
        // NETWORK_OFFLINE.
        Result.failure(
            NetworkErrorException(
                NetworkErrorType.NETWORK_TIMEOUT,
                e,
                ErrorDetails(125, null, null, null, null, null, null, null),
            )
        )
    } catch (e: UnknownHostException) {
        Result.failure(
            NetworkErrorException(
                NetworkErrorType.NETWORK_OFFLINE,
                e,
                ErrorDetails(125, null, null, null, null, null, null, null),
            )
        )
    } catch (e: ConnectException) {
        Result.failure(
            NetworkErrorException(
                NetworkErrorType.NETWORK_OFFLINE,
                e,
                ErrorDetails(125, null, null, null, null, null, null, null),
            )
        )
    } catch (e: HttpException) {
        val code = e.code()
        // The URL comes from the raw response's request and may be null; the status code is also
        // stored as a string in the details.
        val url = e.response()?.raw()?.request?.url?.toString()
        val details = ErrorDetails(116, url, null, null, e.code().toString(), null, null, null)
        Result.failure(HttpErrorException(code, e, details))
    } catch (e: DomainException) {
        // Domain exceptions are passed through unchanged, with no re-wrapping.
        Result.failure(e)
    } catch (e: Exception) {
        // Any other exception becomes a GENERIC_ERROR failure.
        Result.failure(
            ApiErrorException(ErrorType.GENERIC_ERROR, e, ErrorDetails(121, null, null, null, null, null, null, null))
        )
    }
