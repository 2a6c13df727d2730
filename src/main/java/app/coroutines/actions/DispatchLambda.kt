/*
 * Implements one suspend function object whose behaviour is chosen by the integer kind, so a
 * single class can serve as many different small callbacks. Each branch casts the constructor's
 * value and captured fields, and sometimes the invocation argument, to the types it expects. It
 * then performs one action and returns either Unit or a computed result such as a Boolean, a
 * mapped item, a Set or a Flow. No state is shared between branches; any state lives in the
 * captured objects. A kind paired with the wrong objects fails with a ClassCastException only when
 * invoked, so each instance must be built with the kind that matches what it is given.
 */
package app.coroutines.actions

import android.content.Context
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.view.SurfaceControl
import android.view.SurfaceView
import android.view.View
import android.webkit.WebChromeClient
import android.window.SurfaceSyncGroup
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import app.article.ui3.ArticleDetailItemViewModel
import app.article.ui3.ArticleSuspendBlock
import app.article.ui3.ChangeSelectedPage
import app.article.ui3.ChangeSelectedPageByArticleId
import article.PlaybackAction
import article.RowKt
import app.article.ui3.WebViewEvent
import bookmarkdata.BookmarkStore
import bookmarks.BookmarkUpdateBlock
import bookmarks.BookmarksLoaded
import app.bookmarks.BookmarksViewModel
import bookmarks.RefreshBookmarks
import callbacks.SyncCompleteCallback
import chapters.ChaptersStateUpdate
import claims.ClaimingFeature
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart
import com.priraro.liskov.sync.worker.ArticleDetailPrefetchWorker
import content.ContentSection
import cursors.readPayloads
import device.isTablet
import errormodel.ErrorType
import errors.ErrorFactory
import explore.DownloadFinished
import feed.FeedState
import feedback.FeedbackCallbacks
import files.PdfFile
import items.ContentItem
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Collections
import java.util.concurrent.Callable
import keyboard.ImeController
import kotlin.coroutines.ContinuationInterceptor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.logging.Logger
import mapping.mapContentItem
import app.player3.MediaPlayer2
import app.model.article.Article
import app.mvi.BaseMviViewModel
import mvi.StateViewModel
import navactions.NavigateBack
import navactions.NavigateTo
import navactions.NavigationAction
import navigation.AppState
import navigation.NavigationTrigger
import app.delegates.ContentTypeParams
import payloads.PayloadRepository
import app.pdfviewer.OpenFailedMapper
import app.pdfviewer.PdfViewerViewModel
import app.pdfviewer.ZoomStateMapper
import app.dispatch8.PlaybackEntry
import app.dispatch8.PlaybackRegistry
import app.player.ui.PlayerViewModel
import playerstate.PlayerStateHolder
import app.prefetch.WorkScheduler
import preferencekeys.SettingType
import app.qna.QnaState
import app.qna.QnaViewModelHolder
import qna.QnaWebView
import app.qna.webstate.WebViewHolder
import app.insider.event.QnaUrlState
import reporting.DefaultErrorReporter
import runnables.NavigationRunnable
import settings.SettingsHolder
import sources.ListSource
import surfaces.SurfaceSyncGroups
import sync.ReadyState
import app.sync.tasks.ResultState
import tasks.SuspendTaskLambda
import textsize.TextSize
import theme.findActivity
import tokens.Claim
import app.ads.errors.ErrorEvent
import app.qna.webstate.LoadingState
import webviews.WebViewCalls
import wordlists.ListFlowBlock
import youtube.PlayerState
import app.ui.media.WebViewYouTubePlayer
import zoom.LocalZoomState

/**
 * Dispatches one action for the captured value. Each branch is the body of one
 * former lambda, selected by [kind].
 */
class Dispatch_DispatchLambda(
    private val kind: Int,
    private val value: Any?,
    private val captured: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Used by branches that need only the captured object and the argument; value is left null, so
     * those branches must never read it.
     */
    constructor(captured: Any?, kind: Int) : this(kind, null, captured)

    /**
     * Fixes kind to 14, the branch that runs the block on the caller's dispatcher and waits for
     * its result.
     */
    constructor(block: suspend CoroutineScope.() -> Any?) : this(14, null, block)

    /**
     * Every branch returns explicitly, so control never falls out of the when; the else branch
     * handles every kind not listed, including negative kinds and kinds above 28.
     */
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    override suspend fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val text = argument as String
                val recognizer = captured as ErrorDisplay
                recognizer.setError(text)
                return Unit
            }

            // True only for a ReadyState whose sequence does not exceed the captured one: sequence
            // 5 against captured 7 gives true, 8 against 7 gives false, and a state that is not
            // ready always gives false.
            1 -> {
                val state = argument as ResultState
                val counter = captured as ResultState
                return state is ReadyState && state.sequence <= counter.sequence
            }

            // Runs the Callable synchronously and passes its outcome to the continuation, so an
            // exception from call() resumes the waiter with a failure instead of leaving invoke.
            2 -> {
                val callable = value as Callable<*>
                val cont = captured as CancellableContinuation<Any?>
                try {
                    val result = callable.call()
                    cont.resumeWith(Result.success(result))
                } catch (t: Throwable) {
                    cont.resumeWith(Result.failure(t))
                }
                return Unit
            }

            3 -> {
                Logger.log("Prefetch: Executing worker...")
                val ids = value as List<String>
                val scheduler = captured as WorkScheduler
                // The ids are packed into the request's input Data as a string array under a fixed
                // key.
                val inputData = Data.Builder()
                    .putStringArray("param-teg-ids", ids.toTypedArray())
                    .build()
                val builder = OneTimeWorkRequest.Builder(ArticleDetailPrefetchWorker::class.java)
                builder.j()
                val request = builder.setInputData(inputData).build()
                // APPEND_OR_REPLACE chains this request after any pending work with the same
                // unique name, or starts a new chain if the existing one failed or was cancelled,
                // so overlapping prefetch requests run one after another.
                scheduler.workManager.beginUniqueWork(
                    "ArticleDetailsPrefetch",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    request
                ).enqueue()
                return Unit
            }

            4 -> {
                val params = value as ContentTypeParams
                val updateIp = params.hostStore
                val host = captured as String
                // InetAddress.getByName performs a blocking DNS lookup; a non-empty address is
                // also cached in the host store under the host name.
                fun resolveHostAddress(host: String): String? {
                    return try {
                        val address = InetAddress.getByName(host)
                        val ipAddress = address?.hostAddress
                        if (!ipAddress.isNullOrEmpty()) {
                            updateIp.addresses[host] = ipAddress
                        }
                        ipAddress
                    } catch (e: UnknownHostException) {
                        Logger.log("unable to get host address. $e")
                        null
                    }
                }
                params.onHostResolved(resolveHostAddress(host))
                return Unit
            }

            5 -> {
                val settings = value as SettingsHolder
                val userPrefs = settings.userPreferences
                val fontSize = captured as TextSize
                val store = userPrefs.store
                val settingType = SettingType.ThemeSetting
                // The integer value is stored rather than the TextSize object, so code reading
                // this key gets back a plain int.
                store.putInt(fontSize.value, "setting_text_size")
                return Unit
            }

            6 -> {
                // Any other value, including null, is ignored and the callback is not invoked.
                if (value is DownloadFinished) {
                    (captured as FeedbackCallbacks).onFinished.invoke()
                }
                return Unit
            }

            7 -> {
                val viewModel = value as PdfViewerViewModel
                val error = captured as Throwable
                // Puts the PDF viewer into its open-failure state by handing updateState a mapper
                // that carries the error.
                viewModel.updateState(OpenFailedMapper(viewModel, error, 1))
                return Unit
            }

            8 -> {
                val pdfViewerViewModel: StateViewModel = value as PdfViewerViewModel
                val pdfFile = captured as PdfFile
                // Applies a zoom-state mapper for the captured PDF file to the viewer's state.
                pdfViewerViewModel.updateState(ZoomStateMapper(pdfFile, 0))
                return Unit
            }

            9 -> {
                val viewModel = value as ArticleDetailItemViewModel
                val errorReporter = viewModel.errorReporter
                val errorFactory = captured as ErrorFactory
                // Builds a YouTube playback error and reports it as an ErrorEvent; the cast
                // requires the view model's reporter to be a DefaultErrorReporter.
                val error = errorFactory.create(ErrorType.YOUTUBE_PLAYBACK)
                (errorReporter as DefaultErrorReporter).report(ErrorEvent(error))
                return Unit
            }

            10 -> {
                val viewModel = value as RowKt
                val event = captured as WebViewEvent
                val list = viewModel.articles
                // Finds the first article whose id, with every "/content/" segment removed, equals
                // the requested id; for example, "/content/abc" matches articleId "abc".
                val index =
                    list.indexOfFirst<SymeZaData>({
                        it.id.replace(
                            "/content/",
                            ""
                        ) == (event as ChangeSelectedPageByArticleId).articleId
                    })
                // With no match, the selection and the view model state stay as they were.
                if (index == -1) return Unit
                viewModel.selectedIndex = index
                viewModel.dispatch(ChangeSelectedPage(index))
                return Unit
            }

            11 -> {
                val item = argument as ContentItem
                val section = captured as ContentSection
                // Returns the mapped item, so this kind acts as a transform rather than a side
                // effect.
                return mapContentItem(item, section, "")
            }

            12 -> {
                val blockTouchEvents = value as (Boolean) -> Unit
                val imeController = captured as ImeController
                // Notify the listener with the current visibility status
                blockTouchEvents(imeController.isVisible())
                return Unit
            }

            13 -> {
                val chapters = argument as List<*>
                val playerVm: PlayerStateHolder = captured as PlayerViewModel
                // Pushes the chapter list received as the argument into the player's state.
                playerVm.setState(ChaptersStateUpdate(chapters, 12))
                return Unit
            }

            14 -> {
                // Runs the block on the caller's dispatcher and blocks until its result is available.
                val dispatcher = (argument as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                val deferred = CompletableDeferred<Any?>()
                val block = captured as suspend CoroutineScope.() -> Any?
                GlobalScope.launch(dispatcher, CoroutineStart.UNDISPATCHED, ArticleSuspendBlock(deferred, block, null))
                while (!deferred.isCompleted) {
                    try {
                        // runBlocking's result is returned as soon as it finishes normally, so the
                        // loop repeats only after an InterruptedException.
                        return runBlocking(dispatcher, SuspendTaskLambda(deferred, null, 4))
                    } catch (e: InterruptedException) {
                        // Interrupted while waiting: try again until the result is ready.
                    }
                }
                // getCompleted rethrows the block's exception if the deferred completed
                // exceptionally.
                return deferred.getCompleted()
            }

            15 -> {
                // Keeps the first failure seen.
                val failure = (argument as FeedState).failure
                if (failure != null) {
                    // The ObjectRef is shared across invocations, so once a failure is stored
                    // later ones are ignored, and a null failure never overwrites it.
                    val firstFailure = captured as Ref.ObjectRef<Any?>
                    if (firstFailure.element == null) {
                        firstFailure.element = failure
                    }
                }
                return Unit
            }

            16 -> {
                val context = value as Context
                // Tablets are skipped entirely; on other devices the orientation is unlocked to
                // follow the sensor only when the captured flag is true.
                if (context.isTablet()) return Unit

                if ((captured as State<Boolean>).value) {
                    // A context that does not resolve to an activity yields null, and then nothing
                    // changes.
                    context.findActivity()?.let { activity ->
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    }
                }
                return Unit
            }

            17 -> {
                val zoomLevel = captured as MutableIntState
                val progress: FloatState = value as MutableFloatState
                val compositionLocal: ProvidableCompositionLocal<*> = LocalZoomState

                // 2 once complete, 0 before start, 1 in between
                zoomLevel.intValue = when {
                    // The bounds count as end states: exactly 1f gives 2 and exactly 0f gives 0,
                    // while 0.5f gives 1, 1.2f gives 2 and -0.3f gives 0.
                    progress.floatValue >= 1f -> 2
                    progress.floatValue <= 0f -> 0
                    else -> 1
                }
                return Unit
            }

            18 -> {
                // Reads the stored payloads, optionally restricted to the given types.
                val repository = value as PayloadRepository
                val set: Set<*>
                // When the feature gate is off, the database is never queried and an empty set is
                // returned.
                if (repository.gate.isEnabled(repository.featureKey, repository.configuration)) {
                    val database = repository.database
                    val types = captured as List<String>?
                    var cursor: Cursor? = null
                    set = try {
                        // A null types list queries every row with no filter.
                        cursor = if (types == null) {
                            database.query("payloads", null, null)
                        } else {
                            val size = types.size
                            // Builds one "?" per type, separated by commas, so three types give
                            // "?, ?, ?"; the type strings are bound as query arguments rather than
                            // spliced into the SQL.
                            val placeholders = StringBuilder()
                            var i = 0
                            while (i < size) {
                                placeholders.append("?")
                                // The pre-increment both advances i and skips the separator after
                                // the last placeholder.
                                if (++i != size) {
                                    placeholders.append(", ")
                                }
                            }
                            database.query(
                                "payloads",
                                StringBuilder().append("type IN ( ").append(placeholders.toString()).append(" )")
                                    .toString(),
                                types.toTypedArray()
                            )
                        }
                        // A null cursor yields an empty set instead of an error.
                        if (cursor == null) Collections.EMPTY_SET else readPayloads(cursor)
                    } finally {
                        // The finally block closes the cursor even when readPayloads throws.
                        cursor?.close()
                    }
                } else {
                    set = emptySet<Any?>()
                }
                return set
            }

            19 -> {
                val bookmarksViewModel = value as BookmarksViewModel
                val article = captured as Article
                // Launches the bookmark update in the view model's scope, so it is cancelled when
                // the view model is cleared, and returns without waiting for it.
                bookmarksViewModel.viewModelScope.launch(
                    block = BookmarkUpdateBlock(bookmarksViewModel, article, null, 1)
                )
                return Unit
            }

            20 -> {
                val qnaViewModelHolder = value as QnaViewModelHolder
                val session = captured as QnaUrlState?
                val current = qnaViewModelHolder.state

                // A null session, a disabled session or a blank URL all fall through to release
                // the WebView and clear the state.
                if (session != null) {
                    val url = session.url
                    if (session.isEnabled && !url.isBlank()) {
                        // A URL that differs from the stored session's URL creates a new WebView;
                        // a null state also counts as different.
                        if (url != current.value?.session?.url) {
                            // A new page: create a fresh WebView and load it.
                            val webView = QnaWebView(qnaViewModelHolder.appContext)
                            current.update { QnaState(session, LoadingState(webView)) }
                            val onPageError = qnaViewModelHolder::pageErrorCallback
                            val onLoadResult = qnaViewModelHolder::onLoadResult
                            webView.setBackgroundColor(0)
                            webView.clipToOutline = true
                            webView.webChromeClient = WebChromeClient()
                            // The client is installed before load is called, so it is in place
                            // when the first page events arrive.
                            WebViewCalls.setClient(webView, WebViewHolder(onLoadResult, onPageError))
                            onLoadResult(true)
                            WebViewCalls.load(webView, url)
                            return Unit
                        }
                        val previous = current.value?.session
                        // When the stored session has the same type, the state is left as is; only
                        // a change of type replaces the stored session.
                        if (previous != null && session.type == previous.type) {
                            return Unit
                        }
                        // Same page: only the state changes, the WebView is kept.
                        current.update { it?.copy(session = session) }
                        return Unit
                    }
                }
                qnaViewModelHolder.releaseWebView()
                current.update { null }
                return Unit
            }

            21 -> {
                val _toolbarItems = value as List<*>
                val get_toolbarItems = captured as MutableState<List<*>>
                // Writes only when the size or some element differs: [a, b] against [a, c] differs
                // at the second pair and is written, while an element-wise equal list leaves the
                // state untouched.
                if (_toolbarItems.size != get_toolbarItems.value.size || _toolbarItems.zip(get_toolbarItems.value)
                        .any { it.first != it.second }
                ) {
                    get_toolbarItems.value = _toolbarItems
                }
                return Unit
            }

            22 -> {
                val appState = captured as AppState
                val action = argument as NavigationAction
                // NavigateTo navigates at once, while NavigateBack is queued on the app state's
                // action queue with the BACK trigger; any other action type is ignored.
                when (action) {
                    is NavigateTo -> appState.navigate(action.destination)
                    is NavigateBack -> appState.actionQueue.enqueue(NavigationRunnable(
                        16,
                        NavigationTrigger.BACK,
                        appState
                    ))
                }
                return Unit
            }

            23 -> {
                /**
                 * Releases the current claim if it still holds [token].
                 */
                val claims = (value as ClaimingFeature).claims
                val token = captured as String

                // The token check and both resets happen under the lock, so no other thread can
                // take the claim between the comparison and the reset.
                synchronized(claims.lock) {
                    val owner = claims.owner
                    // With no owner, or an owner holding another token, the claim is left
                    // untouched; clearing the owner also resets claimedAt to 0.
                    if (owner != null && (owner as Claim).token == token) {
                        claims.owner = null
                        claims.claimedAt = 0L
                    }
                }
                return Unit
            }

            24 -> {
                val viewModel: BaseMviViewModel = value as BookmarksViewModel
                val bookmarkStore = captured as BookmarkStore
                // Sends the items of the store's current snapshot to the view model as a
                // BookmarksLoaded event.
                viewModel.onEvent(BookmarksLoaded(bookmarkStore.snapshot().items))
                return Unit
            }

            25 -> {
                // A refresh is requested only while the captured flag is true.
                if ((captured as State<Boolean>).value) {
                    (value as BookmarksViewModel).onEvent(RefreshBookmarks)
                }
                return Unit
            }

            26 -> {
                val surfaceView = value as SurfaceView
                // With no root surface control the branch does nothing, and the state keeps its
                // previous group.
                surfaceView.rootSurfaceControl?.let { rsc ->
                    val surfaceSyncGroup = captured as MutableState<SurfaceSyncGroup?>
                    surfaceSyncGroup.value =
                        SurfaceSyncGroups.create()
                            .apply {
                                val added = add(rsc, SyncCompleteCallback(8))
                                // check throws IllegalStateException if add fails, which happens
                                // before the assignment, so a group that could not add the root is
                                // never stored in the state.
                                check(added) { "Failed to add rootSurfaceControl to SurfaceSyncGroup" }
                            }

                    // Invalidating the view requests a new frame, and the empty transaction is
                    // applied together with that frame's draw.
                    surfaceView.invalidate()

                    rsc.applyTransactionOnDraw(SurfaceControl.Transaction())
                }
                return Unit
            }

            27 -> {
                val view = value as View
                (view.getTag() as? MediaPlayer2)?.let {
                    val onAttached = captured as (MediaPlayer2, View) -> Unit
                    if (it.supports(27)) onAttached.invoke(it, view)
                    view.setTag(null)
                }
                return Unit
            }

            28 -> {
                val items = argument as List<*>
                val source = captured as ListSource
                // Returns a cold Flow: the items are not processed until the flow is collected.
                return flow(ListFlowBlock(items, source, false, null, 20))
            }

            else -> {
                // Pauses a playing video whose body part is no longer visible.
                val playbackAction = argument as PlaybackAction
                if (playbackAction.part is VideoBodyPart && !playbackAction.isVisible) {
                    val registry = captured as PlaybackRegistry
                    // The action's position is the key used to look up the registry entry.
                    val videoId = playbackAction.position
                    val entry = registry.entries.get(videoId) as PlaybackEntry?
                    if (entry != null) {
                        // Only playing or buffering entries are paused; an entry in any other
                        // state is left alone.
                        val stateVisible = entry.state == PlayerState.PLAYING || entry.state == PlayerState.BUFFERING
                        if (stateVisible) {
                            val player = entry.player
                            if (player != null) {
                                // The pause is sent as a call to "pauseVideo" on the player's
                                // WebView; an entry with no player is skipped.
                                val webPlayer = player as WebViewYouTubePlayer
                                webPlayer.callFunction(webPlayer.webView, "pauseVideo")
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
