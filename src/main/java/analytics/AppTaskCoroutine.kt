/*
 * Packs many different suspend bodies into one callable: each instance records a variant number,
 * up to three captured values, a flag and an index, and invoke runs the private method chosen by
 * that number. The secondary constructors fix the variant or take it from the caller, and place
 * their arguments into slot0, slot1, captured, flag and index. Every body casts those fields back
 * to the types it expects, so an instance built with the wrong layout fails with a
 * ClassCastException when invoked, not when constructed. Variants 0, 10, 11, 12, 14, 15 and 18 and
 * the fallback branch also use the receiver passed to invoke, as a coroutine scope, widget state
 * or flow collector; the others ignore it. The fields are read-only, but most bodies change state
 * on the objects they hold, such as view models, repositories and managers.
 */
package analytics

import access.AccessCheckBlock
import access.AccessChecker
import access.AccessWithOffer
import access.AccessWithoutOffer
import access.NoAccess
import actions.ButtonAction
import app.allshows.AllShowsKey
import app.allshows.AllShowsRepository
import analyticsevents.FollowEvent
import android.net.Uri
import androidx.compose.foundation.layout.y3_2
import androidx.compose.runtime.MutableState
import androidx.room.withTransaction
import anim.AnimationTarget
import articlecache.ArticleCache
import articletopics.ApplyFollowChange
import articletopics.ArticleTopicsState
import articletopics.ArticleTopicsViewModel
import articletopics.ClearPendingTopic
import banner.BannerAnimationState
import banner.BannerFrameCallback
import cleanup.CloseStreamBlock
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.core.model.Tag
import com.priraro.liskov.feature.widget.TwibArticlesRefreshWorker
import com.google.android.gms.internal.ads.pl_2
import com.urbanairship.UALog
import config.FeatureFlag
import config.RemoteConfig
import dialogs.DialogButtons
import dialogs.DialogMessage
import dispatch.EventDispatcher
import downloads.DownloadKind
import downloads.DownloadStatus
import downloads.EditionDownload
import editions.AutoDownloadAction
import editions.EditionDialogAction
import editions.EditionsViewModel
import errorcodes.ApiErrorCode
import errorcodes.NetworkErrorCode
import errors.ApiError
import errors.OfflineError
import eventsdb.EventsQuery
import eventsflow.EventRowsMapper
import eventsmodel.EventEntry
import eventsmodel.EventSection
import feed.FeedItem
import followtracking.FollowTracker
import gateway.GatewayClient
import home.HomeResponse
import imagedownload.ImageDownloadBlock
import imagepaths.ImageFileNamer
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import liveevents.EventsCollector
import liveevents.EventsRepository
import mappers.TrackingMappers
import offers.Offer
import offline.OfflineEditionStore
import app.entitlement.ui.Failure
import outcome.ListMeta
import outcome.ListPosition
import app.entitlement.ui.Success
import payloads.PayloadBuilder
import preferences.PreferenceUpdater
import prefs.PreferencesRepository
import prompt.PromptAccepted
import prompt.PromptActionHandler
import prompt.PromptDeclined
import prompt.PromptItem
import queries.QueryBlock
import queue.DownloadRequest
import schedule.ScheduledEvent
import screens.ScreenContext
import services.ApiService
import settings.SettingsHolder
import snackbar.SnackbarAction
import snackbar.SnackbarMessage
import snackevents.ShowSnackbarEvent
import sourceblocks.OpenStreamBlock
import status.IdleStatus
import storage.ReplaceRowsBlock
import streams.StreamSource
import tasks.TaskBlock
import app.content.feed.ArticleTeaser
import topicfeed.TopicFeedState
import topicfeed.TopicFeedViewModel
import topicfollow.FollowTopicViewModel
import app.shared2.SnackbarCallback
import topics.TopicsRepository
import topics.TopicsSyncBlock
import tracking.TrackingContent
import tracking.TrackingSource
import twibloader.TwibArticleLoader
import twibwidget.ArticlesState
import twibwidget.TwibArticle
import widget.model.TwibWidgetState
import uievents.LoadingEvent
import usecases.FollowTopicParams

/**
 * Suspend block shared by several call sites; [variant] selects the body that runs,
 * the other fields hold the values that body captured.
 */
class AppTaskCoroutine private constructor(
    val variant: Int,
    val slot0: Any?,
    val slot1: Any?,
    val captured: Any?,
    val flag: Boolean,
    val index: Int,
) : suspend (Any?) -> Any? {

    /**
     * Variant 0: the view model goes to slot1 and the event to captured; slot0 stays null.
     */
    constructor(viewModel: LiveStatusViewModel, event: ScheduledEvent) :
        this(0, null, viewModel, event, false, 0)

    /**
     * Variant 3: the arguments are reordered, so keys land in slot1 and rows in captured;
     * replaceRows hands them to the block in the order owner, rows, keys.
     */
    constructor(owner: pl_2, rows: ArrayList<*>, keys: List<*>, flag: Boolean) :
        this(3, owner, keys, rows, flag, 0)

    /**
     * Variant 2: view model in slot0, state in slot1, topic id in captured, follow in flag.
     */
    constructor(viewModel: ArticleTopicsViewModel, state: ArticleTopicsState, topicId: String, follow: Boolean) :
        this(2, viewModel, state, topicId, follow, 0)

    /**
     * Takes the variant from the caller and stores first in slot1 and second in captured, leaving
     * slot0 null.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, variant: Int) :
        this(variant, null, first, second, flag, 0)

    /**
     * Caller-chosen variant that fills only captured; flag is false, so any body that reads flag
     * sees false.
     */
    constructor(target: Any?, variant: Int) :
        this(variant, null, null, target, false, 0)

    /**
     * Produces the same field layout as the other caller-chosen overload with two values; only the
     * position of the Boolean in the parameter list differs.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, variant: Int) :
        this(variant, null, first, second, flag, 0)

    /**
     * Same layout as the single-target constructor, but it also sets flag.
     */
    constructor(target: Any?, flag: Boolean, variant: Int) :
        this(variant, null, null, target, flag, 0)

    /**
     * Variant 1: the id goes to slot1 and the body map to captured; enable decides between enable
     * and disable payloads.
     */
    constructor(updater: PreferenceUpdater, enable: Boolean, id: String, body: LinkedHashMap<*, *>) :
        this(1, updater, id, body, enable, 0)

    /**
     * Variant 15: upstream goes to slot1 and the error to captured.
     */
    constructor(upstream: Flow<*>, flag: Boolean, error: Throwable) :
        this(15, null, upstream, error, flag, 0)

    /**
     * Variant 9 is the only constructor that sets index, which trackTopicFollow passes to the view
     * model's tracking source.
     */
    constructor(viewModel: TopicFeedViewModel, index: Int, topicId: String, item: FeedItem, follow: Boolean) :
        this(9, viewModel, topicId, item, follow, index)

    /**
     * Variant 5: slot0 holds the status whose ordinal picks the branch in handleEditionAction.
     */
    constructor(status: DownloadStatus, viewModel: EditionsViewModel, editionId: String) :
        this(5, status, viewModel, editionId, false, 0)

    /**
     * Variant 4: replay goes to flag; state, spec and target go to slot0, slot1 and captured.
     */
    constructor(replay: Boolean, state: BannerAnimationState, spec: xk.y, target: AnimationTarget) :
        this(4, state, spec, target, replay, 0)

    /**
     * Any variant outside 0 to 18 falls through to checkAccess. The receiver is cast only in the
     * branches that use it, so the other variants may be invoked with any value, including null.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? = when (variant) {
        0 -> runLiveTicker(receiver as CoroutineScope)
        1 -> updatePreference()
        2 -> followArticleTopic()
        3 -> replaceRows()
        4 -> playBannerAnimation()
        5 -> handleEditionAction()
        6 -> loadAllShows()
        7 -> refreshUser()
        8 -> resolvePrompt()
        9 -> trackTopicFollow()
        10 -> loadTwibArticles(receiver as TwibWidgetState)
        11 -> refreshDownloadedEditions(receiver as CoroutineScope)
        12 -> refreshDownloadedArticles(receiver as CoroutineScope)
        13 -> reloadTopics()
        14 -> streamFromSource(receiver as FlowCollector<Any?>)
        15 -> forwardFlow(receiver as FlowCollector<Any?>)
        16 -> toggleTopicFollow()
        17 -> checkPermission()
        18 -> observeEvents(receiver as FlowCollector<Any?>)
        else -> checkAccess(receiver as CoroutineScope)
    }

    /**
     * Loops until the receiving scope is cancelled, emitting once per second whether the live
     * indicator should show. The offset passed to hasStarted is 0 while the stream status is idle
     * and 30000 ms otherwise. The emitted value is true when the event has not started or playback
     * is idle. Example: stream not idle, event reported started and playback not idle gives false.
     */
    private suspend fun runLiveTicker(scope: CoroutineScope): Any? {
        val event = captured as ScheduledEvent
        val viewModel = slot1 as LiveStatusViewModel
        while (scope.isActive) {
            val started = if (viewModel.streamStatus == IdleStatus) {
                LiveStatusViewModel.hasStarted(event, 0L)
            } else {
                LiveStatusViewModel.hasStarted(event, 30000L)
            }
            viewModel.liveIndicator.emit(!started || viewModel.playbackStatus == IdleStatus)
            // delay throws on cancellation, so a tick cancelled while waiting is not counted;
            // tickCount counts completed waits only.
            delay(1000L)
            viewModel.tickCount += 1L
        }
        // Reached only once isActive is false at the top of an iteration.
        return Unit
    }

    /**
     * Builds enable or disable payloads for the id depending on flag, then posts them with the
     * captured body map to the default service. The client's result is returned unchanged to the
     * invoker.
     */
    private suspend fun updatePreference(): Any? {
        val id = slot1 as String
        val updater = slot0 as PreferenceUpdater
        val builder = updater.payloads as PayloadBuilder
        val client = updater.client as GatewayClient
        val payloads = if (flag) builder.enable(id) else builder.disable(id)
        return client.post(ApiService.DEFAULT, captured as LinkedHashMap<*, *>, payloads)
    }

    /**
     * Follows or unfollows a topic from an article screen, then reduces the view model according
     * to the outcome.
     */
    private suspend fun followArticleTopic(): Any? {
        val follow = flag
        val topicId = captured as String
        val viewModel = slot0 as ArticleTopicsViewModel
        val screen = viewModel.screenContext as ScreenContext
        // The tracking source is built from the current screen context's name, content type and
        // section.
        val source = TrackingSource(screen.screenName, screen.contentType, null, null, null, null, screen.section, 60)
        val article = (slot1 as ArticleTopicsState).article
        // The followed topic is the tag whose URL ends with the topic id.
        @Suppress("UNCHECKED_CAST")
        val tag = (article.metadata.tags as Iterable<Tag>).firstOrNull { candidate ->
            candidate.webUrl?.let { Uri.parse(it) }?.lastPathSegment == topicId
        }
        // When no tag URL matches, topicName is null and the follow request is still sent, just
        // without a topic name in the tracking content.
        val topicName = tag?.name
        val content = TrackingContent.withTopicName(
            TrackingMappers.fromArticle(article, null, null, null, null, null, "article"),
            null,
            topicName,
            null,
            130559,
        )
        // Only Success and Failure outcomes change state; any other outcome type returns without
        // reducing anything.
        val outcome = viewModel.followTopic.execute(FollowTopicParams(topicId, follow, content, source))
        if (outcome is Success<*>) {
            viewModel.reduce(ApplyFollowChange(viewModel, topicId, follow, 1))
        }
        if (outcome is Failure) {
            // A failure whose error is null or not an ApiError is replaced by an internal-error
            // ApiError before the dialog is reduced.
            val error = outcome.error as? ApiError ?: ApiError(ApiErrorCode.INTERNAL_ERROR, null, null, null)
            viewModel.reduce(
                y3_2(
                    viewModel,
                    error,
                    R.string.error_dialog_title_generic,
                    R.string.follow_topic_error_dialog_message_generic,
                    topicId,
                    2,
                ),
            )
            // ClearPendingTopic is reduced only on this failure path, after the error dialog; on
            // success ApplyFollowChange is reduced instead.
            viewModel.reduce(ClearPendingTopic(viewModel, topicId))
        }
        return Unit
    }

    /**
     * Runs ReplaceRowsBlock inside a Room transaction, so if the block throws, the whole
     * transaction is rolled back and no partial replacement is committed.
     */
    private suspend fun replaceRows(): Any? {
        val owner = slot0 as pl_2
        val database = owner.b as AppDatabase
        database.withTransaction(ReplaceRowsBlock(owner, captured as ArrayList<*>, slot1 as List<*>, null, flag))
        return Unit
    }

    /**
     * Runs progress.c toward 1 with the captured spec and a BannerFrameCallback for the target,
     * then marks the banner as not animating.
     */
    private suspend fun playBannerAnimation(): Any? {
        val state = slot0 as BannerAnimationState
        // The isAnimating holder is taken before the call so that the finally block resets this
        // same holder.
        val animating = state.isAnimating
        try {
            // progress.f is called with 0 first only when replay is set.
            if (flag) {
                state.progress.f(0.0f)
            }
            state.progress.c(
                1.0f,
                slot1 as xk.y,
                block = BannerFrameCallback(captured as AnimationTarget, state, 0),
            )
        } finally {
            // Runs on normal completion, on an exception and on cancellation alike, so this body
            // leaves isAnimating false on every exit path.
            animating.value = false
        }
        return Unit
    }

    /**
     * Reacts to an edition according to its download status ordinal. Ordinals 0 and 6 go through
     * the mobile-data, storage and opt-in checks, 1 to 4 enqueue a zip download of the edition, 5
     * shows the edition dialog, and any other ordinal throws.
     */
    private suspend fun handleEditionAction(): Any? {
        val editionId = captured as String
        val viewModel = slot1 as EditionsViewModel
        val dialogs = viewModel.dialogs
        val messages = viewModel.messages
        val deps = viewModel.deps
        when ((slot0 as DownloadStatus).ordinal) {
            0, 6 -> {
                // On mobile data, a warning with two follow-up actions is shown and the call ends,
                // so the storage check and the opt-in prompt are skipped.
                if (deps.networkMonitor.isOnMobileData()) {
                    messages.show(
                        dialogs.mobileDataWarning(
                            viewModel.strings.getString(R.string.download_on_mobile_data_warning_title_edition),
                            EditionDialogAction(viewModel, editionId, 2),
                            EditionDialogAction(viewModel, editionId, 3),
                        ),
                    )
                    return Unit
                }
                // A false storage check ends the branch without any prompt.
                if (!viewModel.checkStorage(editionId)) {
                    return Unit
                }
                val policy = deps.autoDownloadPrompt
                val config = policy.config as RemoteConfig
                // showPrompt is true only when the remote flag is on, the background edition
                // download setting is off (false if never stored), and the policy's shouldPrompt
                // returns true. Example: flag on and setting on gives false without calling
                // shouldPrompt.
                val showPrompt = if (!config.isEnabled(FeatureFlag(RemoteConfigKey.AUTO_DOWNLOAD_OPT_IN_PROMPT_ENABLED, false, 6))) {
                    false
                } else {
                    val preferences = ((policy.settings as SettingsHolder).repository as PreferencesRepository).source.preferences
                    if (!preferences.getBoolean("setting_edition_bg_download_enabled", false)) {
                        policy.shouldPrompt()
                    } else {
                        false
                    }
                }
                // This branch enqueues no download itself; at most it shows the opt-in dialog.
                if (showPrompt) {
                    val turnOn = AutoDownloadAction(viewModel, 1)
                    val notNow = AutoDownloadAction(viewModel, 2)
                    val dismiss = AutoDownloadAction(viewModel, 3)
                    val strings = dialogs.strings
                    val title = strings.getString(R.string.auto_download_opt_in_title)
                    val body = strings.getString(R.string.auto_download_opt_in_body)
                    val notNowLabel = strings.getString(R.string.auto_download_opt_in_action_not_now)
                    val turnOnLabel = strings.getString(R.string.auto_download_opt_in_action_turn_on)
                    // Not now is the cancel-tagged button and turn on is the positive one; the
                    // third action, built with 3, is passed to DialogMessage separately from both
                    // buttons.
                    val buttons = DialogButtons(
                        notNowLabel,
                        "cancel-btn",
                        ButtonAction(notNow, 19),
                        turnOnLabel,
                        "positive-btn",
                        ButtonAction(turnOn, 20),
                    )
                    messages.show(DialogMessage(body, title, dismiss, buttons, null, 194))
                    // The prompt is marked as shown right after the dialog is handed to messages.
                    deps.promptTracker.markShown()
                }
            }
            // Ordinals 1 to 4 share one request: an EDITION_ZIP download for this edition id.
            1, 2, 3, 4 -> deps.downloadQueue.enqueue(DownloadRequest(DownloadKind.EDITION_ZIP, editionId, 0, 28))
            5 -> messages.show(viewModel.editionDialog(editionId))
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }

    /**
     * Loads the all-shows data for the current user and turns the repository's nullable error into
     * a Success or a Failure.
     */
    private suspend fun loadAllShows(): Any? {
        val forceRefresh = flag
        val repository = captured as AllShowsRepository
        val user = repository.userSource.currentUser()
        // Without a current user, the key falls back to the anonymous id, so all loads without a
        // user share one key.
        val key = AllShowsKey(user?.id ?: "anonymous")
        // Which request is built depends on forceRefresh; both requests use the same AllShowsKey.
        val request = if (forceRefresh) {
            tk1.m(tk1.m.e, key, true, false)
        } else {
            tk1.c_2.a(key, false)
        }
        // load reports failure by returning a Throwable and success by returning null.
        val error = repository.load(request) as Throwable?
        if (error == null) {
            return Success(Unit)
        }
        jl1.d_2.a.p(error, "All shows load failed (forceRefresh=$forceRefresh)")
        // Without a forced refresh, cached shows still count as a success.
        if (!forceRefresh && repository.cache.get(key) != null) {
            return Success(Unit)
        }
        // Example: a failed load with forceRefresh false and a cached entry for the key yields
        // Success, while the same failure with forceRefresh true yields Failure even though the
        // cache holds data.
        return Failure(error)
    }

    /**
     * Decides whether saved user credentials are reused or passed back to the user manager for the
     * current channel, then makes three checked calls. Returns false as soon as a required value
     * is missing or either of the first two calls returns false.
     */
    private suspend fun refreshUser(): Any? {
        val inbox = captured as fx.q_2
        val userManager = inbox.i as ob1.x_2
        // Without a channel id, the body returns false before reading anything else.
        val channelId = (inbox.c as ea1.p).i.E() ?: return false
        // A missing stored update time reads as 0.
        val lastUpdate = userManager.b.e("com.urbanairship.user.LAST_UPDATE_TIME", 0L)
        val currentTimeMillis = System.currentTimeMillis()
        val store = userManager.a_3
        val userId = store.a()
        // Saved credentials exist only when both the stored user id and the second stored value
        // are non-null.
        val saved = if (userId != null) store.b()?.let { ob1.v0(userId, it) } else null
        val credentials = if (saved == null) {
            userManager.a(channelId)
        } else {
            val registeredChannel = store.a.g("com.urbanairship.user.REGISTERED_CHANNEL_ID", "")
            // Saved credentials are reused as they are only when they were registered for this
            // same channel and the stored update time is not in the future and lies at least
            // ob1.x_2.e ms in the past. Otherwise userManager.f is called with them and the
            // channel id. A missing registered channel compares as an empty string.
            if ((registeredChannel ?: "") == channelId &&
                lastUpdate <= currentTimeMillis &&
                lastUpdate + ob1.x_2.e <= currentTimeMillis
            ) {
                saved
            } else {
                userManager.f(saved, channelId)
            }
        } as ob1.v0? ?: return false
        // Both calls run even when the first returns false. The result is false unless both return
        // true, and only then does userManager.c supply the final value.
        val created = userManager.d(credentials, channelId) as Boolean
        val updated = userManager.b(credentials, channelId) as Boolean
        if (!created || !updated) {
            return false
        }
        return userManager.c(credentials, channelId)
    }

    /**
     * Resolves the prompt currently held in state, as accepted or declined depending on flag.
     */
    private suspend fun resolvePrompt(): Any? {
        @Suppress("UNCHECKED_CAST")
        val state = slot1 as MutableState<PromptItem?>
        // When the state holds no prompt, the body returns and the handler is not called.
        val item = state.value ?: return Unit
        val action = if (flag) PromptAccepted(item) else PromptDeclined(item)
        (captured as PromptActionHandler?)?.handle(action)
        // The state is cleared even when the handler is null; if handle throws, the prompt stays
        // in state.
        state.value = null
        return Unit
    }

    /**
     * Dispatches a follow or unfollow tracking event for a feed topic; unlike the other bodies it
     * does not suspend.
     */
    private fun trackTopicFollow(): Any? {
        val follow = flag
        val viewModel = slot0 as TopicFeedViewModel
        val tracker = viewModel.services.followTracker as FollowTracker
        val topicId = slot1 as String
        val source = viewModel.trackingSource(index, topicId)
        val content = TrackingMappers.fromFeedItem(captured as FeedItem, null)
        // The list position is attached only for an unfollow, and the list metadata only for a
        // follow. Example: a follow with both stored gives a null position and a mapped meta.
        // Missing entries for the topic give null either way.
        val listPosition = (viewModel.store().state.value as TopicFeedState).positions[topicId] as ListPosition?
        val position = if (listPosition != null) {
            TrackingMappers.positionOf(listPosition).takeIf { !follow }
        } else {
            null
        }
        val listMeta = (viewModel.store().state.value as TopicFeedState).metas[topicId] as ListMeta?
        val meta = if (listMeta != null) {
            TrackingMappers.metaOf(listMeta).takeIf { follow }
        } else {
            null
        }
        (tracker.sink as EventDispatcher).dispatch(FollowEvent(topicId, content, source, position, meta), null)
        return Unit
    }

    /**
     * Builds the widget state from a home result. An error result becomes an Error state;
     * otherwise the TWIB article teasers are loaded into widget articles, and stored images that
     * are no longer referenced are deleted.
     */
    private suspend fun loadTwibArticles(state: TwibWidgetState): Any? {
        val result = slot1
        if (result is we1.r_2) {
            // An error without a message is shown as Unknown error.
            val message = we1.s_2.c(result)?.message ?: "Unknown error"
            jl1.d_2.a.a("ArticlesState.Error: $message")
            return state.copy(articles = ArticlesState.Error(message))
        }
        // A null response counts as having no collections, so the loader receives no teasers.
        val response = result as HomeResponse?
        val collections = response?.collections ?: emptyList()
        // Items from all collections are flattened in order before filtering, so teasers from
        // every collection are considered.
        val items = ArrayList<Any?>()
        @Suppress("UNCHECKED_CAST")
        for (collection in collections as Iterable<HomeCollection>) {
            items.addAll(collection.items as Iterable<Any?>)
        }
        val teasers = items.filterIsInstance<ArticleTeaser>()
        // Only teasers whose article section reports isTwib are kept.
        val twibTeasers = teasers.filter { it.article.content().section.isTwib() }
        jl1.d_2.a.a("Found ${twibTeasers.size} TWIB articles")
        val worker = captured as TwibArticlesRefreshWorker
        @Suppress("UNCHECKED_CAST")
        val articles = TwibArticleLoader.load(
            twibTeasers,
            ImageFileNamer(worker, 22),
            flag,
            ImageDownloadBlock(worker, null, 16),
        ) as List<TwibArticle>
        // Articles without an image path add nothing to the set of files that are kept.
        val imagePaths = articles.mapNotNull { it.imagePath }
        // Remove stored widget images that no current article refers to.
        runCatching {
            val imagesDir = File(worker.appContext.filesDir, "widget_images")
            if (imagesDir.exists()) {
                // File equality compares path strings, so a file is kept only if an imagePath
                // spells the same path that listFiles builds from the directory and the file name.
                val keptFiles = imagePaths.map { File(it) }.toSet()
                // A failed delete is skipped without logging; a null listFiles result skips the
                // cleanup altogether.
                imagesDir.listFiles()?.forEach { file ->
                    if (!keptFiles.contains(file) && file.delete()) {
                        jl1.d_2.a.a("Deleted old image: " + file.name)
                    }
                }
            }
        }.exceptionOrNull()?.let { jl1.d_2.a.f(it, "Error cleaning up old images") }
        // Cleanup errors are only logged, so Success is returned whether or not old images could
        // be removed.
        jl1.d_2.a.a("ArticlesState.Success items: ${articles.size}")
        return state.copy(articles = ArticlesState.Success(articles))
    }

    /**
     * Starts one async task per downloaded edition in the receiving scope and waits for all of
     * them; editions with any other status are skipped. With no downloaded editions, awaitAll
     * returns an empty list at once, and a failure in any task makes awaitAll throw.
     */
    private suspend fun refreshDownloadedEditions(scope: CoroutineScope): Any? {
        @Suppress("UNCHECKED_CAST")
        val downloaded = (slot1 as List<EditionDownload>).filter { it.status == DownloadStatus.DOWNLOADED }
        val store = captured as OfflineEditionStore
        val jobs = downloaded.map { edition ->
            scope.async(block = TaskBlock(store, edition, flag, null, 19))
        }
        return jobs.awaitAll()
    }

    /**
     * Follows the same pattern as the edition refresh, keyed by the map keys of entries whose
     * status is DOWNLOADED; the values are used only for the filter.
     */
    private suspend fun refreshDownloadedArticles(scope: CoroutineScope): Any? {
        @Suppress("UNCHECKED_CAST")
        val downloaded = (slot1 as Map<String, EditionDownload>).filterValues { it.status == DownloadStatus.DOWNLOADED }
        val cache = captured as ArticleCache
        val jobs = downloaded.map { (key, _) ->
            scope.async(block = TaskBlock(cache, key, flag, null, 20))
        }
        return jobs.awaitAll()
    }

    /**
     * Returns Success with the topics observation, or a Failure; whether it waits for the network
     * depends on whether topics are already stored.
     */
    private suspend fun reloadTopics(): Any? {
        val repository = captured as TopicsRepository
        jl1.d_2.a.a("Reload all topics data")
        // The query result is read as a Boolean that tells whether stored topics exist.
        val hasStoredTopics = r3.k_2.K(repository.topicsDao.database, true, false, QueryBlock(15)) as Boolean
        if (!hasStoredTopics) {
            // With no stored topics, the caller waits for a network refresh; when offline, the
            // body returns an offline Failure instead of an observation.
            if (repository.connectivity.isOnline()) {
                val refreshed = repository.refreshTopics()
                if (refreshed !is Success<*>) {
                    // A refresh outcome other than Success or Failure throws
                    // NoWhenBranchMatchedException.
                    if (refreshed !is Failure) {
                        throw NoWhenBranchMatchedException()
                    }
                    return Failure(refreshed.error)
                }
                return Success(repository.observeTopics())
            }
            return Failure(OfflineError(NetworkErrorCode.NETWORK_OFFLINE, null, 6))
        }
        // With stored topics, any earlier sync job is cancelled and a new one is started in a
        // scope on the repository's dispatcher, not the caller's. The observation is returned at
        // once, without waiting for that sync.
        repository.refreshJob?.cancel(null)
        repository.refreshJob = CoroutineScope(repository.dispatcher).async(block = TopicsSyncBlock(repository, null, 1))
        return Success(repository.observeTopics())
    }

    /**
     * Opens the captured stream, forwards its values to the collector, and closes the stream
     * afterwards.
     */
    private suspend fun streamFromSource(collector: FlowCollector<Any?>): Any? {
        val source = slot1 as StreamSource
        // The stream is opened in GlobalScope and awaited without cancellation, so an opened
        // stream always reaches the close below. The open is not tied to the collecting coroutine.
        val channel = withContext(NonCancellable) {
            GlobalScope.async(block = OpenStreamBlock(1, source, captured, null)).await()
        }
        try {
            // The flag goes to the block that reads the channel. The finally below runs on
            // completion, on an exception from emitting and on cancellation of the collector.
            collector.emitAll(flow(TaskBlock(channel, flag, null, 25)))
        } finally {
            // NonCancellable lets the close suspend and finish even when the collecting coroutine
            // is already cancelled.
            withContext(NonCancellable, CloseStreamBlock(source, captured, channel, null, 18))
        }
        return Unit
    }

    /**
     * Collects the upstream flow into a wrapper built from the downstream collector, the flag and
     * the captured error, and returns once the upstream completes.
     */
    private suspend fun forwardFlow(collector: FlowCollector<Any?>): Any? {
        (slot1 as Flow<*>).collect(uk1.n_2(collector, flag, captured as Throwable))
        return Unit
    }

    /**
     * Follows or unfollows the captured topic from the follow screen, sends loading events around
     * the request, and reports the outcome as a snackbar or an error.
     */
    private suspend fun toggleTopicFollow(): Any? {
        val follow = flag
        val viewModel = slot1 as FollowTopicViewModel
        // Sent before the request; a Success outcome and a Failure outcome each send a different
        // loading event afterwards.
        viewModel.send(LoadingEvent(8))
        val source = viewModel.trackingSource() as TrackingSource
        val content = viewModel.trackingContent() as TrackingContent
        val outcome = viewModel.followTopic.execute(FollowTopicParams(captured as String, follow, content, source))
        if (outcome is Success<*>) {
            val strings = viewModel.strings
            // The message matches the requested action: follow success or unfollow success.
            val message = if (follow) {
                strings.getString(R.string.follow_topic_success)
            } else {
                strings.getString(R.string.unfollow_topic_success)
            }
            val action = SnackbarAction(
                strings.getString(R.string.follow_topic_snack_bar_action),
                null,
                SnackbarCallback(viewModel, 3),
            )
            val snackbar = SnackbarMessage(message, km.of_2.Short, true, action, SnackbarCallback(viewModel, 4), 2)
            // The snackbar event is sent before the closing loading event.
            viewModel.send(ShowSnackbarEvent(snackbar, 3))
            viewModel.send(LoadingEvent(9))
        }
        if (outcome is Failure) {
            // A failure whose error is null or not an ApiError is passed to showError as null, not
            // replaced as in the article-topic follow body.
            viewModel.showError(
                outcome.error as? ApiError,
                R.string.error_dialog_title_generic,
                R.string.follow_topic_error_dialog_message_generic,
            )
            viewModel.send(LoadingEvent(10))
        }
        return Unit
    }

    /**
     * Requests a permission through its registered delegate and returns the resulting status, with
     * concurrent callers for one permission sharing a single in-flight request.
     */
    private suspend fun checkPermission(): Any? {
        val manager = slot1 as vb1.n_2
        val permission = captured as vb1.a_2
        // The delegate map is read under its own lock; an unregistered permission returns a
        // not-determined result without requesting anything.
        val delegate = synchronized(manager.e) {
            manager.e.get(permission) as cc1.c_2?
        } ?: return vb1.e_2(vb1.f_2.NOT_DETERMINED, false)
        // A request already running for this permission is awaited instead of starting another.
        val pending = manager.i.get(permission) as Flow<*>?
        if (pending != null) {
            return pending.first()
        }
        UALog.d(null, vb1.j_2(permission, 1))
        val context = manager.a_3
        val scope = manager.d
        // The state flow starts at null and goes to the launched block together with the delegate
        // and the context.
        val results = MutableStateFlow<vb1.e_2?>(null)
        scope.launch(block = vb1.p(results, delegate, context, null, 1))
        val request = lm0.c_2(results, 3)
        // The request is registered before waiting, so a second call for the same permission
        // during the wait finds it and awaits the same result.
        manager.i.put(permission, request)
        val result = request.first() as vb1.e_2
        val status = result.a
        vb1.n_2.a(manager, permission, status)
        // The entry is removed only if it still holds this request, so a newer request registered
        // in the meantime stays in place.
        if (manager.i.get(permission) == request) {
            manager.i.remove(permission)
        }
        UALog.d(null, t3.m(27, permission, result))
        // Listeners are called only for a granted result and only when flag is set; the list is a
        // CopyOnWriteArrayList, so listeners may be added or removed while it is iterated.
        if (result.a == vb1.f_2.GRANTED && flag) {
            @Suppress("UNCHECKED_CAST")
            for (listener in manager.f as CopyOnWriteArrayList<wp.a_2>) {
                listener.accept(permission)
            }
        }
        return result
    }

    /**
     * Emits the fetched events page first, then queries the stored rows for the page's event ids
     * and passes them to the collector through the nested collectors.
     */
    private suspend fun observeEvents(collector: FlowCollector<Any?>): Any? {
        val repository = captured as EventsRepository
        // A failed fetch throws from getOrThrow, so nothing is emitted and the database is not
        // queried.
        val page = repository.fetchPage(flag).getOrThrow()
        collector.emit(page)
        val eventIds = ArrayList<Any?>()
        @Suppress("UNCHECKED_CAST")
        for (section in page.sections as Iterable<EventSection>) {
            // Ids are gathered from all sections in order, one per entry, and become the bound
            // values of the IN list.
            eventIds.addAll((section.entries as Iterable<EventEntry>).map { it.id })
        }
        val dao = repository.eventsDao
        val builder = StringBuilder()
        builder.append("SELECT * FROM events WHERE id IN (")
        xw.p.v(builder, eventIds.size)
        val sql = builder.append(")").toString()
        val query = r3.k_2.k(
            dao.database,
            true,
            arrayOf("shows", "videos", "chapters", "event_trailers", "sponsorships", "events"),
            EventsQuery(sql, eventIds, dao, 1),
        )
        // flowOn moves the query and the mapping upstream onto the repository dispatcher, while
        // collection stays in the caller's context.
        EventRowsMapper(query, 11)
            .flowOn(repository.dispatcher)
            .collect(EventsCollector(EventsCollector(page, collector), page, repository))
        // Returns only when the row flow completes.
        return Unit
    }

    /**
     * Starts the entitlement check and the offer lookup concurrently in the receiving scope, then
     * waits for both.
     */
    private suspend fun checkAccess(scope: CoroutineScope): Any? {
        val checker = captured as AccessChecker
        val entitlement = scope.async(block = AccessCheckBlock(checker, null, 0))
        val offer = scope.async(block = AccessCheckBlock(checker, null, 1))
        // Both results are awaited before deciding, so the offer lookup finishes even when access
        // turns out false; a failure in either check makes its await throw.
        val hasAccess = entitlement.await() as Boolean
        val availableOffer = offer.await() as Offer?
        return if (!hasAccess) {
            NoAccess
        } else if (availableOffer != null) {
            AccessWithOffer(availableOffer)
        } else {
            AccessWithoutOffer
        }
    }
}
