/*
 * Implements one Function1 whose integer kind picks among many unrelated bodies, each casting the
 * two captured values and the call argument to the types that body expects. The bodies include
 * Compose disposable effects that register something and undo it in onDispose, reducers that copy
 * a screen state with a new header or collection title, database work on a SQLiteConnection, and
 * Rx Completable chains for identity and geo setup. Some kinds feed each other: kind 4 builds a
 * DownloadState, kind 2 packs it into a ResultBundle, and kind 3 consumes that bundle. Callers
 * must pair each kind with matching argument types, since a mismatch throws ClassCastException at
 * the cast, and every kind outside 0..28 falls through to the article-deleting else branch.
 */
package app.article.ui4

import alias.AliasEntity
import android.content.pm.ActivityInfo
import android.text.Layout
import android.view.SurfaceView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.text.Cue
import androidx.media3.ui.SubtitleView
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.ads.WebViewAdController
import app.analytics6.AddressStorage
import app.analytics6.EventStore
import app.analytics6.GeoContext
import app.analytics6.IdentityBootstrap
import app.article.header.HeaderContent
import app.article.header.HeaderText
import app.article.screen.ArticleCollectionState
import app.article.screen.ArticleHeaderState
import app.article.screen.ArticleScreenViewModel
import app.article.screen.CollectionTitleSource
import app.article.screen.FixedCollectionTitle
import app.audio.track.ArticleDao2
import app.bridge3.BridgeHolder
import app.bridge3.CallbackAdapter
import app.bridge3.DownloadState
import app.bridge3.SessionTracker
import app.chapter.ChapterEvent
import app.collection.CollectionLink
import app.common.ResultBundle
import app.compose.state.ComposeChangeListener
import app.compose.state.ComposeListener
import app.compose.state.ComposeObserver
import app.compose.state.ComposeStateGroup
import app.compose.state.ComposeStateHolder
import app.compose.state.ComposeStateSource
import app.content.cache.ArticleRecord
import app.coroutines4.QueryDispatcher
import app.database.QueryStateDao
import app.dispatch12.MultiHandler
import app.engine.UserStateRepository
import app.environment.EnvironmentStateReducer
import app.events.AnalyticsEvent
import app.events5.WelredorEventWriter
import app.flow.MappedFlow
import app.insider.actions.launchFeaturedEvent
import app.insider.event.EventDetailUiState
import app.insider.event.QnaViewModel
import app.logging4.AppUtils
import app.player.ui.FullscreenMode
import app.player2.VideoPlayerUiState
import app.storage.KeyValueStore
import app.util3.ListDaoHolder
import app.pdfviewer.base.ViewerMarker
import app.viewer.ViewerOutcomeCancelled
import app.viewer.ViewerOutcomeFailed
import app.viewer.ViewerOutcomeSuccess
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import com.welredor.android.TriggersProviderImpl
import com.welredor.android.config.api.model.SdkConfiguration
import com.sourcepoint.mobile_core.storage.SettingsExtKt
import io.reactivex.Completable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import podcast.cache.FeedSectionKey

/**
 * Shared function object: [kind] selects which body runs, [first] and [second] are its captured values.
 */
class LambdaDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {

    /**
     * Always produces kind 25, with content stored as first and header as second.
     */
    constructor(
        viewModel: ArticleScreenViewModel,
        content: HeaderContent?,
        header: HeaderText
    ) : this(25, content, header)

    /**
     * Generic casts such as MutableState<SurfaceView?> check only the raw type at runtime, so the
     * element types are trusted rather than verified.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val surf = first as MutableState<SurfaceView?>
            val oldSurf = second as FeaturedPodcast
            val scope = input as DisposableEffectScope
            // compareAndSet(null, holder) claims the slot only when it is empty, so a holder
            // already stored is never overwritten. On dispose, compareAndSet(holder, null) clears
            // the slot only if it still holds the holder read from surf.value when the effect ran.
            val surfaceHolder = surf.value?.holder
            surfaceHolder?.let { oldSurf.surfaceHolderState.compareAndSet(null, it) }
            scope.onDispose {
                surfaceHolder?.let { oldSurf.surfaceHolderState.compareAndSet(it, null) }
            }
        }
        1 -> {
            val cues = second as State<BannerAdComponents>
            val subtitleView = input as SubtitleView
            // Both calls run before the cues are set, on every invocation.
            subtitleView.a()
            subtitleView.b()
            val new = cues.value
            // Each call replaces the full cue list, so turning showSubtitles off passes an empty
            // list and clears whatever is on screen.
            subtitleView.setCues(
                if (new.showSubtitles) {
                    // With position 0.5, a middle anchor and size 0.8, each cue spans 0.5 ± 0.4 of
                    // the width, that is from 10% to 90%. Its bottom edge sits at line fraction
                    // 0.9 because the anchor is END.
                    new.subtitleCues.map {
                        // Bottom-centred cues at 90% height, 80% width
                        it.buildUpon()
                            .setLine(0.9f, Cue.LINE_TYPE_FRACTION)
                            .setLineAnchor(Cue.ANCHOR_TYPE_END)
                            .setPosition(0.5f)
                            .setPositionAnchor(Cue.ANCHOR_TYPE_MIDDLE)
                            .setTextAlignment(Layout.Alignment.ALIGN_CENTER)
                            .setSize(0.8f)
                            .build()
                    }
                } else {
                    emptyList()
                }
            )
        }
        2 -> {
            val featuredPodcasts = first as List<*>
            val download = second as DownloadState
            // The first pair element is discarded, and the second must be a List or the cast in
            // the constructor call throws.
            val (_, results) = input as Pair<*, *>
            // The path and sessionId are copied out of the DownloadState, so the bundle keeps the
            // values it had when this ran.
            ResultBundle(featuredPodcasts, download.path, download.sessionId, results as List<*>)
        }
        3 -> {
            val title = first as BridgeHolder
            val version = second as UserStateRepository
            val bundle = input as ResultBundle
            // A null sessionId or a non-list items value makes these casts throw before anything
            // is queued.
            val items = bundle.items as List<*>
            val sessionId = bundle.sessionId as String
            // The update is enqueued before start() is called, and its second lambda does nothing.
            title.queue.enqueue({ version.update(items, title, sessionId) }, { })
            title.queue.start()
            Unit
        }
        4 -> {
            val path = first as String
            val cms = second as SessionTracker
            // The tracker's sessionId is read at call time, so later session changes don't alter
            // this DownloadState.
            DownloadState(path, cms.sessionId)
        }
        5 -> SettingsExtKt.c(first as Map<*, *>, second as String, input as KeyValueStore)
        6 -> {
            val lifecycle = first as LifecycleOwner
            val owner = second as WebViewAdController
            val controller = input as DisposableEffectScope

            // Only ON_PAUSE and ON_RESUME are forwarded to the controller, and every other
            // lifecycle event is ignored.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_PAUSE) owner.handleActivityPause()
                if (event == Lifecycle.Event.ON_RESUME) owner.handleActivityResume()
            }

            // The lifecycle brings a newly added observer up to its current state, so an already
            // resumed owner triggers handleActivityResume right away.
            lifecycle.lifecycle.addObserver(observer)

            // Removing the observer on dispose stops the controller from getting pause or resume
            // calls after the effect leaves composition.
            controller.onDispose {
                lifecycle.lifecycle.removeObserver(observer)
            }
        }
        7 -> {
            val sectionID = first as EventDetailFragment
            val orientation = second as String
            val controller = input as VideoPlayerUiState

            // Falls back from the activity's requested orientation to the saved one, then to 0.
            // For example, with a detached activity and no saved value, both present and original
            // orientation are 0.
            val presentOrientation =
                sectionID.activity?.requestedOrientation ?: sectionID.savedOrientation ?: 0
            val originalOrientation = sectionID.savedOrientation ?: 0
            // Landscape re-enables free rotation only when fullscreen was entered by the button
            // and the activity is locked to SENSOR_LANDSCAPE.
            if (orientation == "Landscape Left" || orientation == "Landscape Right") {
                if (controller.fullscreenState.mode == FullscreenMode.BUTTON && presentOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    sectionID.enableFreeRotation()
                }
            } else if (orientation == "Portrait" || orientation == "Portrait Upside Down") {
                // Portrait requires mode BUTTON or NONE, an orientation back at its original
                // value, a non-tablet device and an initialized player. For example, a phone in
                // NONE mode with present and original both 1 and an initialized player enables
                // free rotation, while a tablet never does.
                if ((controller.fullscreenState.mode == FullscreenMode.BUTTON || controller.fullscreenState.mode == FullscreenMode.NONE) && presentOrientation == originalOrientation && !AppUtils.isTablet(
                        sectionID.requireContext()
                    ) && controller.isInitialized
                ) {
                    sectionID.enableFreeRotation()
                }
            }
            Unit
        }
        8 -> {
            val caseId = first as EventDetailFragment
            val eventMap = second as ChapterEvent
            val viewEvent = input as ViewerMarker
            // Only a successful outcome launches the featured event. Cancelled and failed outcomes
            // return Unit without doing anything.
            when (viewEvent) {
                ViewerOutcomeSuccess -> {
                    launchFeaturedEvent(caseId.getInsiderExtensionsViewModel3(), eventMap)
                }
                ViewerOutcomeCancelled -> {

                }
                ViewerOutcomeFailed -> {

                }
            }
            Unit
        }
        9 -> {
            val path = first as QnaViewModel
            val vm = second as String
            val _cms = input as EventDetailUiState
            // The load is skipped while the state is loading, so a second load isn't launched
            // during one already in progress.
            if (!_cms.isLoading) {
                path.coroutineScope.launch { path.load(vm) }
            }
            Unit
        }
        10 -> {
            val _cms = first as WelredorEventWriter
            val vm = second as ArrayList<*>
            val timing4 = input as SQLiteConnection
            _cms.insertAdapter.h(
               timing4, vm
            )
        }
        11 -> {
            val _cms = first as WelredorEventWriter
            val vm = second as Array<AnalyticsEvent>
            val timing4 = input as SQLiteConnection
            _cms.deleteAdapter.l(timing4, vm)
        }
        12 -> {
            val _cms = first as ListDaoHolder
            val path = second as MultiHandler
            val vm = input as FeedSectionKey
            val enabled = vm.enabled
            // The flow runs EnvironmentStateReducer outside a transaction and queries again
            // whenever the podcasts_feed_sections table is invalidated. MappedFlow then wraps it
            // with the handler.
            val sections = createFlow(
                _cms.database, false, arrayOf("podcasts_feed_sections"), EnvironmentStateReducer(enabled, 2)
            )
            MappedFlow(2, sections, path)
        }
        13 -> {
            val vm = first as IdentityBootstrap
            val _cms = second as EventStore
            val tracker = input as SdkConfiguration
            val id = tracker.M.a
            // When the id is present, each new session id emission switches to a new inner
            // Completable and disposes the previous one. Otherwise the stored identity is deleted
            // and the chain completes at once.
            if (id != null) {
                vm.sessionIdProvider.sessionIdObservable.switchMapCompletable(
                    CallbackAdapter(QueryDispatcher(19, vm, _cms, id), 18)
                )
            } else {
                vm.deleteIdentity(_cms)
                Completable.complete()
            }
        }
        14 -> {
            val cms = first as EventStore
            val vm = second as String
            val t = input as Throwable
            // The error is reported together with the id and not rethrown, and Unit is returned.
            cms.errorReporter.report("Unable to delete identity for $vm", t)
            Unit
        }
        15 -> {
            val vm = first as GeoContext
            val _cms = second as EventStore
            val tracker = input as SdkConfiguration
            val aaid = tracker.M.b
            // When the value is present, geo information is fetched and stored with its priority.
            // Otherwise any stored country code is cleared.
            if (aaid != null) {
                val priority = aaid.a
                vm.geoInformationProvider.getGeoInformation().flatMapCompletable { geoInformation ->
                    vm.storeGeoInformation(_cms, geoInformation, priority)
                }
            } else {
                // Clearing happens only when a code is set, so repeated calls with no value never
                // touch storage.
                if (vm.countryCode != null) {
                    vm.countryCode = null
                    AddressStorage.removeIdentity(_cms, "ip_address")
                }
                Completable.complete()
            }
        }
        16 -> TriggersProviderImpl.l(first as TriggersProviderImpl, second as String, input as Throwable)
        17 -> {
            val _cms = first as QueryStateDao
            val vm = second as Array<AliasEntity>
            val timing4 = input as SQLiteConnection
            _cms.deleteAdapter.l(timing4, vm)
        }
        18 -> {
            val _cms = first as ComposeStateGroup
            val vm = second as ComposeListener
            val begin = input as DisposableEffectScope
            // Each registration sets active to true, and a disposal resets it only once the last
            // listener is gone. For example, with two listeners registered, disposing the first
            // leaves active true and disposing the second sets it false.
            _cms.listeners.add(vm)
            _cms.active.value = true
            begin.onDispose {
                _cms.listeners.remove(vm)
                if (_cms.listeners.isEmpty()) {
                    _cms.active.value = false
                }
            }
        }
        19 -> {
            val _cms = first as CoroutineScope
            val vm = second as ComposeStateSource
            val tracker = input as DisposableEffectScope
            // UNDISPATCHED runs collectEvents on the current thread up to its first suspension.
            // Because the onDispose body is empty, the job lives as long as the scope, not the
            // effect.
            _cms.launch(start = CoroutineStart.UNDISPATCHED) {
                vm.collectEvents()
            }
            tracker.onDispose {}
        }
        20 -> {
            val _cms = first as ComposeStateHolder
            val vm = second as CoroutineScope
            val begin = input as DisposableEffectScope
            // Captured when the effect starts, so later notifications can tell whether they arrive
            // on this same thread.
            val thread = Thread.currentThread()
            // Runs change notifications directly on the composing thread, otherwise hands them to the scope
            _cms.startObserving(
                SnapshotStateObserver { command ->
                    if (thread == Thread.currentThread()) {
                        command()
                    } else {
                        vm.launch { command() }
                    }
                }
            )
            // stopObserving on dispose pairs with the startObserving call above.
            begin.onDispose { _cms.stopObserving() }
        }
        21 -> {
            val lifecycle = first as ComposeStateSource
            val owner = second as ComposeStateSource
            val controller = input as DisposableEffectScope

            // The child stays in childSources only while this effect is in composition.
            lifecycle.childSources.add(owner)

            controller.onDispose {
                lifecycle.childSources.remove(owner)
            }
        }
        22 -> {
            val lifecycle = first as ComposeStateSource
            val owner = second as ComposeObserver
            val controller = input as DisposableEffectScope

            // Nothing is registered on entry. The observer is only released when the effect is
            // disposed.
            controller.onDispose { lifecycle.release(owner) }
        }
        23 -> {
            val lifecycle = first as ComposeStateSource
            val owner = second as ComposeChangeListener
            val controller = input as DisposableEffectScope

            // The change listener stays in changeListeners only while this effect is in
            // composition.
            lifecycle.changeListeners.add(owner)

            controller.onDispose {
                lifecycle.changeListeners.remove(owner)
            }
        }
        24 -> {
            val vm = second as CoroutineScope
            val action = input as () -> Unit

            // first is compared by identity with the current thread, so the action runs inline on
            // the matching thread and is launched in the scope on any other.
            if (first == Thread.currentThread()) {
                action()
            } else {
                vm.launch { action() }
            }
            Unit
        }
        25 -> {
            val content = first as HeaderContent?
            var header = second as HeaderText
            val state = input as ArticleHeaderState
            // showDefault takes priority over hasContent. When neither is set, the header passed
            // in is kept unchanged.
            if (state.showDefault) {
                header = ArticleScreenViewModel.DEFAULT_HEADER
            } else if (state.hasContent) {
                // Blank or missing content falls back to the current header text
                val headline = content?.headline?.takeUnless { it.isBlank() } ?: header.headline
                val subheadline = content?.subheadline?.takeUnless { it.isBlank() } ?: header.subheadline
                header = HeaderText(headline, subheadline)
            }
            // Only the header field of the state is replaced.
            state.copy(header = header)
        }
        26 -> {
            val link = first as CollectionLink?
            val titleSource = second as CollectionTitleSource
            val state = input as ArticleCollectionState
            // When the link is null, titleSource must be a FixedCollectionTitle or the cast
            // throws.
            state.copy(
                collectionLink = link,
                title = if (link != null) link.title else (titleSource as FixedCollectionTitle).title
            )
        }
        27 -> {
            val dao = first as ArticleDao2
            val article = second as ArticleRecord
            val connection = input as SQLiteConnection
            dao.insertAdapter.j(connection, article)
            Unit
        }
        28 -> {
            val id = first as String
            val dao = second as ArticleDao2
            val connection = input as SQLiteConnection
            // try/finally closes the statement even when a column lookup or a read throws.
            val statement = connection.prepare("SELECT * FROM articles WHERE id = ?")
            try {
                statement.bindText(1, id)
                // Throws if the result set lacks any of the listed columns, before any row is
                // read.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val sectionIdIndex = getColumnIndexOrThrow(statement, "sectionId")
                val publishDateIndex = getColumnIndexOrThrow(statement, "publishDate")
                val urlIndex = getColumnIndexOrThrow(statement, "url")
                val jsonIndex = getColumnIndexOrThrow(statement, "json")
                val cachedAtIndex = getColumnIndexOrThrow(statement, "cachedAt")
                // Only the first matching row is read, and an id with no row returns null.
                if (statement.step()) {
                    val articleId = statement.getText(idIndex)
                    // sectionId, publishDate and url are checked with isNull, while id, json and
                    // cachedAt are read directly.
                    val sectionId = if (statement.isNull(sectionIdIndex)) null else statement.getText(sectionIdIndex)
                    val publishMillis = if (statement.isNull(publishDateIndex)) null else statement.getLong(publishDateIndex)
                    // A missing publish date reaches the converter as null.
                    val publishDate = dao.dateConverter().fromTimestamp(publishMillis)
                    val url = if (statement.isNull(urlIndex)) null else statement.getText(urlIndex)
                    val json = statement.getText(jsonIndex)
                    val cachedAt = statement.getLong(cachedAtIndex)
                    ArticleRecord(articleId, sectionId, publishDate, url, json, cachedAt)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        else -> {
            // Handles every kind not matched above, including negative values, by deleting the
            // captured list through the DAO's delete adapter.
            val dao = first as ArticleDao2
            val articles = second as ArrayList<*>
            val connection = input as SQLiteConnection
            dao.deleteAdapter.q(connection, articles)
            Unit
        }
    }
}
