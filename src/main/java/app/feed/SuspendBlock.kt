/*
 * Builds suspending lambdas that callers launch in coroutines or hand to flow builders. Each
 * lambda captures a view model, repository, manager or painter and does one unit of work on it.
 * Most blocks read state from the captured object, call its repository, DAO or API, and write
 * results back through updateState, emitted events or stored entities. Two network blocks share
 * one mapping that turns GraphQL, socket, Retrofit HTTP and generic failures into app exceptions
 * carrying an ErrorInfo, and both rethrow cancellation. The download blocks route Message codes 0
 * to 3 to download, cancel, remove and cancel-all.
 */
package app.feed

import account.AccountLocalSource
import airship.RefreshTask
import alias.ManualAliasSource
import android.content.ClipData
import android.os.Message
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import articles.Article
import articles.ArticleItem
import auth.repository.AuthRepositoryImpl
import auth.repository.DirectEntitlementsRepositoryImpl
import auth.EntitlementStatus
import authexceptions.AuthException
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.ArticleImage
import com.priraro.liskov.core.network.model.components.AllShowsComponentResponse
import com.priraro.liskov.core.network.model.foryou.ForYouAllTopicsApiResponse
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import com.google.android.gms.internal.measurement.h5_2
import com.welredor.android.identify.api.model.AliasIdentity
import com.urbanairship.UALog
import com.urbanairship.iam.actions.LandingPageAction
import com.urbanairship.iam.actions.ScheduleAction
import connectivity.ConnectivityCheckerImpl
import content.ContentType
import content.DataResult
import dates.IsoDateFormat
import dates.dateFormatFor
import details.ArticleDetails
import dialog.ErrorDialogActions
import dialog.ErrorDialogManagerImpl
import dialog.ErrorDialogState
import downloads.DownloadManager
import downloads.DownloadMessageHandler
import app.error.ErrorInfo
import errorinfo.ErrorKind
import errorinfo.ErrorScreen
import app.error.NetworkErrorKind
import errors.isNetworkError
import errors.toAppException
import errors.toArticleEntityData
import events.EventDetails
import sdk.error.SdkBaseException as ApiErrorException
import exceptions.AppException
import exceptions.HttpErrorException
import exceptions.NetworkErrorException
import fetch.FetchPolicy
import app.feed2.ForYouRepository
import foryou.MyTopicsRepository
import format.toDisplayText
import graphql.GraphQLException
import graphql.GraphQLHttpException
import graphql.GraphQLNetworkException
import graphqlclient.QueryRunner
import history.toHistoryEntity
import identify.IdentityManager
import images.imageVariants
import insider.EventDetailEvent
import insider.event.EventDetailViewModel
import insider.isSheetExpanded
import issues.Issue
import jobtitle.JobTitleRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lifecycle.AppLifecycleState
import loader.ImageLoaderImpl
import lookup.ContentRepository
import network.ConnectionInfo
import notifications.NotificationSettingsViewModel
import notifications.ToggleNotifications
import oauth.TokenTypeHint
import origin.FeedOrigin
import painter.ImagePainter
import painter.PainterSizeResolver
import painter.PainterState
import painter.PainterTarget
import painter.toScale
import parsing.parseDate
import player.PlaybackController
import podcasts.PlayPodcastEpisode
import podcasts.PodcastEpisode
import preferences.PreferenceStore
import queries.ArticleQuery
import request.ImageLoadRequest
import request.LoadError
import request.LoadSuccess
import requests.DownloadRequestType
import resources.ResourceProviderImpl
import retrofit2.HttpException
import retry.RetryPolicy
import scroll.FeedScrollState
import settings.SettingsViewModel
import shows.AllShowsRepository
import size.Precision
import store.ToggleDao
import timber.log.Timber
import toggles.ToggleChanged
import topics.OpenTopic
import topics.TopicClick
import topics.TopicContentLoaded
import topics.TopicsViewModel
import updates.UpdateReceiver
import usecase.SaveJobTitleUseCase
import user.UserLocalSource
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

// Suspending blocks launched by the feed, settings, download and auth components

fun saveJobTitleBlock(viewModel: JobTitleViewModel, request: SaveJobTitle): suspend CoroutineScope.() -> Unit = {
    viewModel.updateState { it.copy(isSaving = true) }
    val repository = viewModel.saveJobTitleUseCase.repository as JobTitleRepositoryImpl
    val jobTitle = request.jobTitle
    val result = withContext(repository.dispatcher) { repository.updateJobTitle(jobTitle) }
    if (result is DataResult.Success) {
        // On success the saving flag is cleared and isSaved is set before close is called, so
        // observers see the saved state first.
        viewModel.updateState { it.copy(isSaving = false, isSaved = true) }
        viewModel.close()
    }
    if (result is DataResult.Failure) {
        // Failure clears only isSaving and leaves isSaved untouched. The error is then mapped to
        // an AppException so the dialog can pick network-specific or generic wording.
        viewModel.updateState { it.copy(isSaving = false) }
        val exception = result.error.toAppException()
        val errorDialogs = viewModel.errorDialogs
        val isNetworkError = exception.isNetworkError()
        // Retry calls saveJobTitle again with the same request, so a repeated failure shows a
        // fresh dialog through this same path.
        val onRetry = { viewModel.saveJobTitle(request) }
        val dialogManager = errorDialogs.dialogManager
        val errorType = exception.errorType(ErrorScreen.FEED)
        val resources = errorDialogs.resources as ResourceProviderImpl
        // Network errors get their own title and message strings; every other failure uses the
        // generic pair.
        val titleRes = if (isNetworkError) R.string.feed_job_title_save_error_title_network
        else R.string.feed_job_title_save_error_title_generic
        val title = resources.getString(titleRes)
        val message = resources.getString(
            if (isNetworkError) R.string.feed_job_title_save_error_message_network
            else R.string.feed_job_title_save_error_message_generic
        )
        // Both buttons dismiss the dialog first. Retry then calls onRetry, so the old dialog is
        // gone before the new save is requested.
        val actions = ErrorDialogActions(
            resources.getString(R.string.error_dialog_action_close),
            { errorDialogs.dismiss() },
            resources.getString(R.string.error_dialog_action_retry),
            { errorDialogs.dismiss(); onRetry() },
        )
        // The dialog's own dismiss callback closes it without retrying.
        val dialog = ErrorDialogState(errorType, message, title, { errorDialogs.dismiss() }, actions, null, 900)
        (dialogManager as ErrorDialogManagerImpl).show(dialog)
    }
}

/**
 * Followed topics short-circuit: only an OpenTopic event is sent and no content is loaded. A topic
 * id that is not in the current state is treated like an unfollowed topic.
 */
fun topicClickBlock(viewModel: TopicsViewModel, click: TopicClick): suspend CoroutineScope.() -> Unit = block@{
    val topicId = click.topicId
    val topic = viewModel.stateHolder().state.value.topics.firstOrNull { it.id == topicId }
    if (topic != null && topic.isFollowed) {
        viewModel.sendEvent(OpenTopic(click.topic))
        return@block
    }
    // The selection is recorded before loading, so state shows the chosen topic while loadContent
    // suspends. The loaded content is then sent with the same topic id.
    viewModel.onTopicSelected(click.topicId)
    val content = viewModel.loadContent(click)
    viewModel.sendEvent(TopicContentLoaded(click.topicId, content))
}

/**
 * Device and user ids are written to their flows first. The account email is loaded only when the
 * enable_debug_menu flag is false, which is also the default when the flag is unset. isLoaded is
 * set last, after the other values are in place.
 */
fun settingsInitBlock(viewModel: SettingsViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.deviceIdFlow.value = viewModel.deviceIdProvider.get()
    viewModel.userIdFlow.value = (viewModel.userRepository.localSource as UserLocalSource).userId()
    val debugMenuEnabled = viewModel.featureFlags.store.getBoolean("enable_debug_menu", false)
    if (!debugMenuEnabled) {
        // A null account leaves accountEmail null.
        val account = (viewModel.accountRepository.localSource as AccountLocalSource).loadAccount()
        viewModel.accountEmail = account?.email
    }
    viewModel.updateState { it.copy(isLoaded = true) }
}

/**
 * The clip label is resolved from the resource id, and the text is stored as a plain-text clip.
 */
fun copyToClipboardBlock(viewModel: SettingsViewModel, labelRes: Int, text: String): suspend CoroutineScope.() -> Unit = {
    val clipboard = viewModel.clipboard
    val resources = viewModel.resources
    clipboard.setPrimaryClip(ClipData.newPlainText((resources as ResourceProviderImpl).getString(labelRes), text))
}

/**
 * Rebuilds the request with this painter as its target and clears the resolved lifecycle, size
 * resolver and scale so the builder resolves them again. Defaults are filled in only where the
 * original request left a value undefined. On success the drawable becomes a painter; on error a
 * painter is built only if the error carries a drawable, otherwise it is null.
 */
fun loadImageBlock(painter: ImagePainter): suspend (ImageLoadRequest) -> PainterState = { request ->
    val imageLoader = painter.imageLoaderState.value
    val builder = ImageLoadRequest.newBuilder(request)
    builder.target = PainterTarget(painter)
    builder.resolvedLifecycle = null
    builder.resolvedSizeResolver = null
    builder.resolvedScale = null
    val defined = request.defined
    if (defined.sizeResolver == null) {
        // Without a caller-supplied size resolver, the painter itself supplies the size, and the
        // resolved fields are cleared once more.
        builder.sizeResolver = PainterSizeResolver(painter)
        builder.resolvedLifecycle = null
        builder.resolvedSizeResolver = null
        builder.resolvedScale = null
    }
    if (defined.scale == null) {
        // Without a defined scale, the scale is derived from the painter's content scale.
        builder.scale = toScale(painter.contentScale)
    }
    if (defined.precision != Precision.EXACT) {
        // Any precision other than EXACT is set to INEXACT, so exact sizing is kept only when the
        // request asks for it.
        builder.precision = Precision.INEXACT
    }
    val newRequest = builder.build()
    val loader = imageLoader as ImageLoaderImpl
    val result = withContext(Dispatchers.Main.immediate) { loader.execute(newRequest) }
    when (result) {
        is LoadSuccess -> PainterState.Success(painter.toPainter(result.drawable), result)
        is LoadError -> PainterState.Error(result.drawable?.let { painter.toPainter(it) }, result)
    }
}

/**
 * Emits exactly one value: the stored latest_weekly_id, or an empty string when the store returns
 * null.
 */
fun latestWeeklyIdBlock(preferences: PreferenceStore): suspend FlowCollector<String>.() -> Unit = {
    Timber.d("Getting id from local")
    val latestId = preferences.getString("latest_weekly_id", "")
    emit(latestId ?: "")
}

/**
 * The argument is read from the ref when the block runs, not when it is created, so writes to
 * argument.element made before that point are seen.
 */
fun landingPageBlock(action: LandingPageAction, argument: Ref.ObjectRef<Any?>): suspend CoroutineScope.() -> Unit = {
    action.a(argument.element)
}

fun scheduleBlock(action: ScheduleAction, schedule: Any): suspend CoroutineScope.() -> Unit = {
    action.a(schedule)
}

/**
 * Returns Nothing: the block suspends until it is cancelled and never completes normally, so
 * tracking stays active for the life of the launching coroutine.
 */
fun playbackTrackingBlock(controller: PlaybackController): suspend CoroutineScope.() -> Nothing = {
    try {
        controller.isTracking = true
        // Any earlier tracking job is cancelled before a new one is launched, so a repeated start
        // replaces the old job instead of adding a second one.
        controller.trackingJob?.cancel(null)
        // The tracking job runs in the controller's scope, not as a child of this coroutine, so
        // cancelling this block does not cancel it through structured concurrency.
        controller.trackingJob = controller.scope.launch { controller.trackProgress() }
        awaitCancellation()
    } catch (e: Throwable) {
        // Cancellation arrives here as an exception. stopTracking runs under NonCancellable so it
        // can still suspend during cancellation, and the exception is rethrown so cancellation
        // completes.
        withContext(NonCancellable) { controller.stopTracking() }
        throw e
    }
}

/**
 * The permission request is made only when the view model says the event should be added. The
 * callbacks add the event, report a denial, or show the rationale for this event.
 */
fun addToCalendarBlock(fragment: EventDetailFragment, event: EventDetails): suspend CoroutineScope.() -> Unit = {
    if (fragment.viewModel.shouldAddToCalendar()) {
        fragment.calendarPermissionRequester.request(
            { fragment.addToCalendar(event) },
            { fragment.showCalendarPermissionDenied() },
            { fragment.showCalendarRationale(event) },
        )
    }
}

/**
 * Visible unless index 2 is selected while the sheet is expanded. For example, index 2 with an
 * expanded sheet gives false; index 2 with a collapsed sheet, or any other index, gives true.
 */
fun sheetVisibilityBlock(
    selectedIndex: Int,
    sheetState: MutableState<Boolean>,
    visibleState: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    visibleState.value = selectedIndex != 2 || !isSheetExpanded(sheetState)
}

fun eventDetailEventBlock(viewModel: EventDetailViewModel, event: EventDetailEvent): suspend CoroutineScope.() -> Unit = {
    viewModel.events.emit(event)
}

/**
 * snapshotFlow re-reads isAtEnd whenever the state it reads changes and emits only changed values.
 * onEndReached therefore fires once each time the list reaches the end, not on every scroll frame.
 * Collection runs until the coroutine is cancelled.
 */
fun scrollEndBlock(scrollState: FeedScrollState, onEndReached: () -> Unit): suspend CoroutineScope.() -> Unit = {
    snapshotFlow { scrollState.isAtEnd }.collect { atEnd ->
        if (atEnd) onEndReached()
    }
}

/**
 * The preference is written before isUpdating is cleared, so the flag stays set until the write
 * returns.
 */
fun toggleNotificationsBlock(
    viewModel: NotificationSettingsViewModel,
    action: ToggleNotifications,
): suspend CoroutineScope.() -> Unit = {
    viewModel.notificationPreferences.setEnabled(action.enabled)
    viewModel.updateState { it.copy(isUpdating = false) }
}

/**
 * Builds a minimal podcast Article from the episode and inserts it into history for the requesting
 * user, stamped with the current wall-clock time.
 */
fun playPodcastEpisodeBlock(episode: PodcastEpisode, request: PlayPodcastEpisode): suspend CoroutineScope.() -> Unit = {
    val episodeId = episode.id
    val contentId = if (!episodeId.startsWith("/content/")) "/content/".plus(episodeId) else episodeId
    val image = episode.imageUrl
        ?.takeUnless { it.isBlank() }
        ?.let { ArticleImage(imageVariants(it), null, emptyList()) }
    val audioUrl = episode.audioUrl?.takeUnless { it.isBlank() }
    val article = Article(
        id = contentId,
        contentId = episode.id,
        headline = episode.title,
        subheadline = "",
        description = episode.description,
        origin = FeedOrigin.HOME,
        tags = emptyList(),
        contentType = ContentType.PODCAST,
        isPaywalled = false,
        image = image,
        publishedDate = null,
        audioUrl = audioUrl,
        readingTimeMinutes = 0,
        section = null,
        isExplicit = episode.isExplicit,
    )
    val data = ArticleItem(article).toArticleEntityData()
    val historyDao = request.historyDao
    val entity = toHistoryEntity(data, request.userId, System.currentTimeMillis())
    historyDao.insert(entity)
}

/**
 * Saves the identity's fields a, b and c to the alias store, with ManualAliasSource as the source.
 */
fun aliasBlock(manager: IdentityManager, identity: AliasIdentity): suspend CoroutineScope.() -> Unit = {
    manager.aliasStore.save(identity.a, identity.b, identity.c, ManualAliasSource)
}

fun contentLookupBlock(repository: ContentRepository, id: String): suspend CoroutineScope.() -> Any? = {
    repository.dao.findById(id)
}

/**
 * Connectivity is checked before any request is made. When offline, the block throws
 * NETWORK_OFFLINE directly instead of attempting the call.
 */
fun allShowsBlock(repository: AllShowsRepository): suspend CoroutineScope.() -> AllShowsComponentResponse = {
    if (!(repository.connectivity as ConnectivityCheckerImpl).isConnected()) {
        throw ApiErrorException(ErrorKind.NETWORK_OFFLINE)
    }
    val result: Result<AllShowsComponentResponse> = try {
        Result.success(repository.api.getAllShows())
    } catch (e: CancellationException) {
        throw e
    } catch (e: GraphQLHttpException) {
        Result.failure(HttpErrorException(e.statusCode, e, ErrorInfo(121, null, null, null, null, null, null, null)))
    } catch (e: GraphQLNetworkException) {
        // The kind comes from the wrapped cause: an unknown host means offline, a socket timeout
        // means timeout, and anything else is a general GraphQL error.
        val kind = when {
            e.cause is UnknownHostException -> ErrorKind.NETWORK_OFFLINE
            e.cause is SocketTimeoutException -> ErrorKind.NETWORK_TIMEOUT
            else -> ErrorKind.APOLLO_ERROR
        }
        Result.failure(ApiErrorException(kind, e, ErrorInfo(121, null, null, null, null, null, null, null)))
    } catch (e: GraphQLException) {
        Result.failure(
            ApiErrorException(ErrorKind.APOLLO_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null))
        )
    } catch (e: SocketTimeoutException) {
        // Socket errors raised outside GraphQL become a NetworkErrorException. Both an unknown
        // host and a refused connection count as offline.
        Result.failure(
            NetworkErrorException(
                NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(125, null, null, null, null, null, null, null)
            )
        )
    } catch (e: UnknownHostException) {
        Result.failure(
            NetworkErrorException(
                NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)
            )
        )
    } catch (e: ConnectException) {
        Result.failure(
            NetworkErrorException(
                NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)
            )
        )
    } catch (e: HttpException) {
        // Retrofit HTTP errors keep the status code in two places: as the exception's code, and as
        // text in ErrorInfo. The request URL is added when the response has one.
        val code = e.code()
        val url = e.response()?.raw()?.request?.url?.toString()
        val codeText = e.code().toString()
        Result.failure(HttpErrorException(code, e, ErrorInfo(116, url, null, null, codeText, null, null, null)))
    } catch (e: AppException) {
        Result.failure(e)
    } catch (e: Exception) {
        // Anything else is wrapped as GENERIC_ERROR.
        Result.failure(
            ApiErrorException(ErrorKind.GENERIC_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null))
        )
    }
    result.getOrThrow()
}

/**
 * Message.what selects the action: 0 downloads, 1 cancels, 2 removes and 3 cancels all, and any
 * other code is ignored. Cases 0 to 2 read the content id and request type from the message
 * bundle. When the type is not recognised, they log an error and do nothing else.
 */
fun downloadMessageBlock(message: Message, handler: DownloadMessageHandler): suspend CoroutineScope.() -> Unit = block@{
    val manager = handler.downloadManager
    when (message.what) {
        0 -> {
            val data = message.data
            val contentId = data.getString("param_content_id", "")
            val requestTypeValue = data.getString("download_request_type", "")
            val requestType = DownloadRequestType.fromValue(requestTypeValue)
            if (requestType != null) {
                val id = contentId!!
                val metadata = handler.readMetadata(data!!)
                manager.download(id, requestType, metadata)
            } else {
                Timber.e("Invalid download request type")
            }
        }
        1 -> {
            val data = message.data
            val contentId = data.getString("param_content_id", "")
            val requestTypeValue = data.getString("download_request_type", "")
            val requestType = DownloadRequestType.fromValue(requestTypeValue)
            if (requestType != null) {
                val id = contentId!!
                val metadata = handler.readMetadata(message.data)
                // Cancelling runs on the manager's dispatcher, while download and remove are
                // called from the current context.
                withContext(manager.dispatcher) { manager.cancelDownload(id, requestType, metadata) }
            } else {
                Timber.e("Invalid download cancel request type")
            }
        }
        2 -> {
            val data = message.data
            val contentId = data.getString("param_content_id", "")
            val requestTypeValue = data.getString("download_request_type", "")
            val requestType = DownloadRequestType.fromValue(requestTypeValue)
            if (requestType != null) {
                val id = contentId!!
                val metadata = handler.readMetadata(data!!)
                manager.remove(id, requestType, metadata)
            } else {
                Timber.e("Invalid download remove request type")
            }
        }
        // Cancel-all reads nothing from the bundle.
        3 -> withContext(manager.dispatcher) { manager.cancelAll() }
        else -> return@block
    }
}

/**
 * Collects the audio URLs of the issue's articles, skipping articles without audio or without a
 * URL. The issue is then reconciled against that list on the manager's dispatcher. An issue with
 * no audio passes an empty list.
 */
fun reconcileIssueBlock(issue: Issue, manager: DownloadManager): suspend CoroutineScope.() -> Any? = {
    val issueId = issue.info.id
    val audioUrls = ArrayList<String>()
    for (article in issue.articles) {
        val url = article.audio?.url
        if (url != null) {
            audioUrls.add(url)
        }
    }
    withContext(manager.dispatcher) { manager.reconcile(issueId, audioUrls) }
}

/**
 * The pending count is read before the remote config flag, so the count query runs even when
 * reconciling is disabled. The result is true only when the flag is on and at least one download
 * is pending.
 */
fun shouldReconcileBlock(manager: DownloadManager): suspend CoroutineScope.() -> Boolean = {
    val pendingCount = manager.countPendingDownloads()
    manager.remoteConfig.isEnabled(RemoteConfigKey.DOWNLOADS_RECONCILE_ENABLED) && pendingCount > 0L
}

fun connectionChangeBlock(manager: DownloadManager): suspend (ConnectionInfo) -> Unit = { info ->
    Timber.tag("worker-auto-sleep")
    Timber.i("Connection Info change, connected=" + info.isConnected + " | wifi=" + info.isWifi)
    if (info.isConnected) {
        manager.resumePendingDownloads()
    }
    if (manager.remoteConfig.isEnabled(RemoteConfigKey.ENG_DOWNLOAD_WORKER_BG_CHECK_ENABLED) ||
        !(manager.appLifecycle as AppLifecycleState).isInForeground
    ) {
        manager.startWorker()
    }
}

fun logoutBlock(repository: AuthRepositoryImpl): suspend CoroutineScope.() -> Unit = {
    try {
        Logger.debug("logout - invoked", "AuthRepositoryImpl")
        // Without a refresh token the AuthException is thrown before anything is cleared; the
        // catch below then clears the session.
        val refreshToken = repository.tokenStore.getRefreshToken()
            ?: throw AuthException("Attempted logout without a refreshToken")
        // The session is cleared before the revoke call, so the user is logged out locally even if
        // revocation fails.
        repository.clearSession()
        // The revoke request carries the client id, the refresh token and the refresh-token type
        // hint, and is posted to the oauth2 revoke path.
        val params = mapOf(
            "client_id" to repository.config.clientId,
            "token" to refreshToken,
            "token_type_hint" to TokenTypeHint.RefreshToken.value,
        )
        Logger.debug("logout - revoke token - attempting", "AuthRepositoryImpl")
        repository.api.post(
            listOf("services", "oauth2", "revoke"),
            params,
            mapOf("operationName" to "RevokeToken"),
        )
        Logger.debug("logout - revoke token - succeeded", "AuthRepositoryImpl")
    } catch (e: Exception) {
        // Exceptions are reported and logged rather than rethrown, and the session is cleared
        // again.
        repository.reportError(e, "logout")
        Logger.error("Logout exception", "AuthRepositoryImpl", e)
        repository.clearSession()
    }
}

fun entitlementsBlock(
    repository: DirectEntitlementsRepositoryImpl,
    token: String,
): suspend CoroutineScope.() -> EntitlementStatus = {
    try {
        // The fetch is passed to h5_2.G together with a RetryPolicy and the repository's
        // isRetryable predicate, and the result is cast to EntitlementStatus.
        h5_2.G(RetryPolicy(), { error: Throwable -> repository.isRetryable(error) }, {
            repository.fetchEntitlements(token)
        }) as EntitlementStatus
    } catch (e: Exception) {
        // Any exception, including a failed cast, is passed to handleError and logged, and the
        // block returns ERROR instead of throwing.
        repository.handleError(e)
        Logger.warn("Failed with exception: " + e.message, tag = "DirectEntitlementsRepositoryImpl")
        EntitlementStatus.ERROR
    }
}

/**
 * Uses the same error mapping as allShowsBlock, but failures are returned as a Result instead of
 * being thrown, and no connectivity check runs first.
 */
fun allTopicsBlock(repository: ForYouRepository): suspend CoroutineScope.() -> Result<ForYouAllTopicsApiResponse> = {
    try {
        Result.success(repository.forYouApiService.getAllTopics())
    } catch (e: CancellationException) {
        throw e
    } catch (e: GraphQLHttpException) {
        Result.failure(HttpErrorException(e.statusCode, e, ErrorInfo(121, null, null, null, null, null, null, null)))
    } catch (e: GraphQLNetworkException) {
        val kind = when {
            e.cause is UnknownHostException -> ErrorKind.NETWORK_OFFLINE
            e.cause is SocketTimeoutException -> ErrorKind.NETWORK_TIMEOUT
            else -> ErrorKind.APOLLO_ERROR
        }
        Result.failure(ApiErrorException(kind, e, ErrorInfo(121, null, null, null, null, null, null, null)))
    } catch (e: GraphQLException) {
        Result.failure(
            ApiErrorException(ErrorKind.APOLLO_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null))
        )
    } catch (e: SocketTimeoutException) {
        Result.failure(
            NetworkErrorException(
                NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(125, null, null, null, null, null, null, null)
            )
        )
    } catch (e: UnknownHostException) {
        Result.failure(
            NetworkErrorException(
                NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)
            )
        )
    } catch (e: ConnectException) {
        Result.failure(
            NetworkErrorException(
                NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)
            )
        )
    } catch (e: HttpException) {
        val code = e.code()
        val url = e.response()?.raw()?.request?.url?.toString()
        val codeText = e.code().toString()
        Result.failure(HttpErrorException(code, e, ErrorInfo(116, url, null, null, codeText, null, null, null)))
    } catch (e: AppException) {
        Result.failure(e)
    } catch (e: Exception) {
        Result.failure(
            ApiErrorException(ErrorKind.GENERIC_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null))
        )
    }
}

fun nextMyTopicsPageBlock(repository: MyTopicsRepository): suspend CoroutineScope.() -> DataResult<Unit> = block@{
    // A missing last page or a null cursor means the end of the list and yields Success(Unit).
    val lastPage = repository.pageDao.getLastPage()
    val cursor = lastPage?.nextCursor
    if (cursor != null) {
        Timber.d("Fetch next my topic data, cursor: ".plus(cursor))
        val result = repository.fetchPage(cursor)
        // A non-null fetch result is returned as it is; a null result falls through to
        // Success(Unit) as well.
        if (result != null) {
            return@block result
        }
    }
    Timber.d("Reach end of page")
    DataResult.Success(Unit)
}

fun articleDetailsBlock(client: QueryRunner, query: ArticleQuery): suspend CoroutineScope.() -> ArticleDetails? = block@{
    // The query always goes to the network. Missing response data or a missing article yields
    // null.
    val response = client.execute(query, FetchPolicy.NetworkOnly)
    val article = response.data?.article ?: return@block null
    val content = article.content
    val publication = article.publication
    // The publish date comes from the first publication item's metadata, and a null anywhere along
    // that chain leaves the date null.
    val timestamp = publication?.items?.firstOrNull()?.context?.metadata?.datePublished?.toString()
    val date = if (timestamp != null) {
        val inputFormat = IsoDateFormat
        // An empty timestamp throws instead of being parsed.
        if (timestamp.length == 0) {
            throw IllegalStateException("Invalid input or output format")
        }
        // parseDate is tried first. If it returns null, the ISO format is parsed again in GMT, and
        // a null result there throws IllegalStateException.
        parseDate(timestamp, inputFormat) ?: run {
            val format = dateFormatFor(inputFormat)
            format.timeZone = TimeZone.getTimeZone("GMT")
            format.parse(timestamp) ?: throw IllegalStateException("Invalid input or output format")
        }
    } else {
        null
    }
    // Missing text fields become empty strings, a missing word count becomes -1, and the id fills
    // both id arguments. Tags drop null entries and are sorted in natural order, or are empty when
    // absent.
    val id = content.id
    val tags = content.tags?.filterNotNull()
    ArticleDetails(
        id ?: "",
        id ?: "",
        content.headline ?: "",
        content.subheadline ?: "",
        content.rubric ?: "",
        content.description ?: "",
        date,
        content.section?.name ?: "",
        content.image?.url ?: "",
        content.byline?.name,
        content.url,
        content.wordCount ?: -1,
        (tags ?: emptyList()).sorted(),
        content.flyTitle,
        content.dateline,
        content.canonicalUrl,
        content.shareUrl,
        toDisplayText(content.readTime),
    )
}

/**
 * Waits for the source to be ready before finishing, and calls onFinished only after finish
 * returns. If the wait is cancelled or throws, neither finish nor onFinished runs.
 */
fun refreshBlock(task: RefreshTask, onFinished: () -> Unit): suspend CoroutineScope.() -> Unit = {
    UALog.d { "Refresh started" }
    task.source.awaitReady()
    task.finish()
    UALog.d { "Refresh finished" }
    onFinished()
}

/**
 * collectLatest cancels the receiver's handling of a value when a newer one arrives, so only the
 * latest update is sure to finish processing.
 */
fun updatesBlock(source: Flow<Any?>, receiver: UpdateReceiver): suspend CoroutineScope.() -> Unit = {
    source.collectLatest { receiver.onUpdate(it) }
}

/**
 * Each change writes only its enabled flag to the DAO.
 */
fun toggleChangedBlock(dao: ToggleDao): suspend (ToggleChanged) -> Unit = { change ->
    dao.setEnabled(change.enabled)
}
