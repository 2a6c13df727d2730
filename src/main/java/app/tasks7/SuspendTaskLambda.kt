/*
 * Runs one of about thirty unrelated coroutine tasks, chosen by the integer kind. Each task reads
 * the values captured in receiver and target, and some also read the input argument passed to
 * invoke. The constructors fix kind and the captured values, and invoke casts those values to the
 * types its branch expects, so pairing a kind with values of the wrong type fails with
 * ClassCastException only when the task runs. Longer branches delegate to private helpers for
 * closing a session, refreshing login, handling reader intents and actions, and selecting content
 * items. Branches that return Result turn failures into values but rethrow CancellationException,
 * so coroutine cancellation still propagates.
 */
package app.tasks7

import actions.PrimaryAction
import actions.SecondaryAction
import activityevents.ActivityEventsLambda
import analytics.AnalyticsTracker
import android.app.Activity
import android.net.Uri
import api.ApiClient
import audience.AudienceType
import auth.AuthWebViewModel
import auth.LoadUrlEvent
import background.BackgroundRestrictionMonitor
import callbacks.DownloadCallback
import collectors.FlowCollectLambda
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.home.tabs.HomeTabItem
import com.priraro.liskov.core.model.menu.MenuItemType
import com.google.android.gms.internal.measurement.k4_2
import com.urbanairship.UALog
import content.StreamItem
import conversion.ResponseMapper
import core.HomeTabsLoader
import core.SessionHandle
import dao.DaoQueryLambda
import device.BackgroundRestrictionChecker
import downloads.TrackDownloadPreparer
import entities.PlayEntity
import errors.ErrorCode
import errors.ErrorDetails
import errors.NetworkErrorCode
import events.StreamEvent
import failures.ApiFailure
import failures.AppFailure
import sdk.error.HttpFailure
import sdk.error.ErrorCodeException as NetworkFailure
import forwarding.ForwardingCollector
import graphql.QueryExecutor
import handlers.SelectionHandler
import hometabs.HomeTabsQuery
import io.reactivex.internal.operators.observable.v3_2
import itemupdates.ItemStateUpdate
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.suspendCancellableCoroutine
import listeners.ConnectionClosedListener
import mapping.PlayMapper
import media.MediaTrack
import messaging.ConnectionClosedEvent
import messaging.MessageClient
import messaging.MessageConnection
import messaging.OutgoingMessage
import models.PlayItem
import network.DownloadMode
import onboarding.OnboardingViewModel
import os.w0
import platform.PlatformType
import play.PlayRepository
import preferences.PreferenceReader
import queries.QueryLambda
import reader.ContentAction
import reader.ContentState
import reader.ContentViewModel
import reader.LoadedContent
import reader.OpenArticleIntent
import reader.ReaderViewModel
import reader.SelectItemAction
import reader.StatementLambda
import reducers.AuthStateReducer
import remoteconfig.RemoteConfigImpl
import restrictions.RestrictionSource
import retrofit2.HttpException
import schema.QueryData
import search.SearchViewModel
import selection.SelectionHolder
import settings.SettingsViewModel
import flow.u
import states.RestrictionState
import stateupdates.ContentStateUpdate
import storage.LocalStore
import streams.StreamViewModel
import sync.SyncWorker
import app.player3.l0
import app.player3.s1_2
import tracking.TrackingEvent
import transactions.TransactionLambda
import transforms.FlowTransformLambda
import updates.UpdateLambda
import app.threadcontext.o_2
import datahub.e0_2

/**
 * Suspend block whose work is selected by [kind]; [receiver] and [target] hold the values it captured.
 */
class SuspendTaskLambda : suspend (Any?) -> Any? {

    /**
     * Branch selector for invoke: values 0 to 28 have their own cases, and any other value runs
     * the home-tabs load.
     */
    @JvmField
    val kind: Int

    /**
     * Main captured value; most branches cast it to the object they act on, so its runtime type
     * must match what the branch for kind expects.
     */
    @JvmField
    val target: Any?

    @JvmField
    val receiver: Any?

    constructor(target: Any?, kind: Int) {
        // Leaves receiver null, so this form fits only kinds that read target alone, or kind 10,
        // which treats a null receiver as nothing to do.
        this.kind = kind
        this.target = target
        this.receiver = null
    }

    /**
     * Supplies both captured values; kinds such as 3, 6 to 9, 20, 22 and 26 to 28 cast receiver
     * and need this form.
     */
    constructor(receiver: Any?, target: Any?, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.target = target
    }

    /**
     * Always uses kind 1, whose branch hands this flow and action to u.l.
     */
    constructor(flow: si1.i_2<*>, action: suspend (Any?) -> Unit) {
        this.kind = 1
        this.receiver = flow
        this.target = action
    }

    /**
     * The listener is notified in finally, so it fires whether or not the x() call on the job
     * throws; a ri1.t thrown by the listener is swallowed and Unit is still returned.
     */
    private suspend fun closeSession(): Any? {
        val handle = target as SessionHandle
        val listener = handle.onClosed as ConnectionClosedListener
        try {
            (handle.job as pi1.x1).x()
        } finally {
            try {
                listener.invoke(ConnectionClosedEvent(handle))
            } catch (e: ri1.t) {
            }
        }
        return Unit
    }

    /**
     * Moves the auth view model through reducer states: a logged-out user gets 21 after the
     * session is cleared; otherwise the state goes to 22 while the token refresh runs.
     */
    private suspend fun refreshLogin(): Any? {
        val viewModel = target as AuthWebViewModel
        val sessionCleaner = viewModel.sessionCleaner
        if (!viewModel.loginChecker.isLoggedIn()) {
            sessionCleaner.clear()
            viewModel.updateState(AuthStateReducer(21))
            return Unit
        }
        val reducer = AuthStateReducer(22)
        val requestCode = AuthWebViewModel.REQUEST_CODE
        viewModel.updateState(reducer)
        // The result is read by ordinal: 0 ends on state 20 and 1 on state 21, both after clearing
        // the session, and any other result falls through to loading the login page.
        val result = viewModel.sessionHandle.refreshToken()
        ol1.d_2.a.a("refresh token result: " + result)
        when (result.ordinal) {
            0 -> {
                sessionCleaner.clear()
                viewModel.updateState(AuthStateReducer(20))
                return Unit
            }
            1 -> {
                sessionCleaner.clear()
                viewModel.updateState(AuthStateReducer(21))
                return Unit
            }
        }
        val urlProvider = viewModel.urlProvider
        // A non-null source is appended as a source query parameter, so a source of promo adds
        // source=promo to the login URL; a null source leaves the login URL as it is.
        val url = viewModel.source?.let {
            Uri.parse(urlProvider.loginUrl()).buildUpon().appendQueryParameter("source", it).build().toString()
        } ?: urlProvider.loginUrl()
        val page = viewModel.pageLoader.n(url) as String
        // The URL is recorded on the view model before the LoadUrlEvent is sent, so it is already
        // current when the event is handled.
        viewModel.currentUrl = url
        viewModel.sendEvent(LoadUrlEvent(page, url))
        return Unit
    }

    /**
     * Here target is the reader view model and receiver the intent; the download mode is set
     * before openArticle runs, so the setting is already in place when the article opens.
     */
    private suspend fun handleOpenIntent(): Any? {
        val viewModel = target as ReaderViewModel
        val intent = receiver as OpenArticleIntent
        if (intent.shouldDownload) {
            val downloadSettings = viewModel.dependencies.downloadSettings
            val mode = DownloadMode.WifiOnly
            downloadSettings.setMode(1)
        }
        val articleId = intent.articleId
        val defaults = ReaderViewModel.DEFAULTS
        viewModel.openArticle(articleId)
        return Unit
    }

    private suspend fun handlePrimaryAction(): Any? {
        // Receiver is the reader view model and target is the action, the reverse of kinds 24 and
        // 25, which take the view model from target.
        val handler = (receiver as ReaderViewModel).dependencies.primaryActionHandler
        handler.handle(target as PrimaryAction)
        return Unit
    }

    private suspend fun handleSecondaryAction(): Any? {
        val handler = (receiver as ReaderViewModel).dependencies.secondaryActionHandler
        handler.handle(target as SecondaryAction)
        return Unit
    }

    /**
     * Selection goes ahead only when the store holds LoadedContent and the state is ready;
     * otherwise the action is recorded through ContentStateUpdate with 14 and nothing is loaded.
     */
    private suspend fun selectItem(): Any? {
        val action = target as ContentAction
        val viewModel = receiver as ContentViewModel
        val content = (viewModel.getStore().state.value as ContentState).content
        if (content !is LoadedContent || !(viewModel.getStore().state.value as ContentState).isReady) {
            viewModel.updateState(ContentStateUpdate(action, 14))
            return Unit
        }
        val items = content.items
        // The action is cast to SelectItemAction without a check, so any other ContentAction in
        // target fails here.
        val id = (action as SelectItemAction).id
        // The item is looked up among the loaded items and published together with the action in
        // one ItemStateUpdate.
        val item = viewModel.loadItem(id, items)
        val update = ItemStateUpdate(26, item, action)
        val defaultError = ContentViewModel.DEFAULT_ERROR
        viewModel.updateState(update)
        return Unit
    }

    /**
     * Side-effect branches return Unit; kinds 4 and 16 return a Result, and kinds 5, 8, 14 and the
     * default return whatever their delegated call yields.
     */
    override suspend fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                // The observer's event source for this activity is chained through u.i, u.B and a
                // FlowTransformLambda, and then collected by a FlowCollectLambda bound to the same
                // observer.
                val observer = receiver as ActivityFlowObserver
                val activity = target as Activity
                val activityEvents = u.i(ActivityEventsLambda(observer.source, activity, null, 18))
                val defaultDispatcher = pi1.o0_2.a
                val mainEvents = u.B(activityEvents, o_2.a)
                u.q(FlowTransformLambda(5, mainEvents, observer)).b(FlowCollectLambda(observer, 11))
                Unit
            }
            1 -> {
                pi1.d0_2.Q()
                u.l(receiver as si1.i_2<Any?>, target as suspend (Any?) -> Unit)
                Unit
            }
            2 -> {
                // The input argument must be a pi1.b0_2; it is passed with the view model to
                // StreamViewModel.observe.
                StreamViewModel.observe(target as StreamViewModel, input as pi1.b0_2)
                Unit
            }
            3 -> {
                // Wraps the captured item in a StreamEvent and passes it to the view model's
                // events.
                val events = (receiver as StreamViewModel).events
                events.d(StreamEvent(target as StreamItem))
                Unit
            }
            4 -> {
                // A missing row gives Result.success(null), not a failure; a found entity is
                // copied field by field into a PlayItem.
                val repository = target as PlayRepository
                try {
                    val dao = repository.dao
                    val entity = k4_2.G(dao.database, true, false, StatementLambda(14)) as PlayEntity?
                    Result.success(entity?.let { PlayItem(it.id, it.time, it.text) })
                } catch (e: CancellationException) {
                    // Rethrown before the general catch, so cancellation is never turned into a
                    // failed Result.
                    throw e
                } catch (e: Exception) {
                    Result.failure(e)
                }
            }
            5 -> {
                // Unlike kind 4, there is no catch here, so query or mapping errors reach the
                // caller; buildResult gets the mapped items and the PLAY_GLOBAL_LAUNCH_ENABLED
                // flag.
                val repository = target as PlayRepository
                val dao = repository.dao
                val entities = k4_2.G(dao.database, true, true, DaoQueryLambda(dao, 1))
                val items = PlayMapper.map(entities)
                val remoteConfig = repository.remoteConfig
                PlayRepository.buildResult(
                    repository,
                    items,
                    (remoteConfig as RemoteConfigImpl).getBoolean(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED),
                )
            }
            6 -> {
                // Kinds 6 and 7 differ only in the lambda passed with the repository database to
                // gv.e_2.m: TransactionLambda with 1 or UpdateLambda with 27, each holding the
                // captured target.
                val repository = receiver as PlayRepository
                gv.e_2.m(repository.database, TransactionLambda(repository, target, null, 1))
                Unit
            }
            7 -> {
                val repository = receiver as PlayRepository
                gv.e_2.m(repository.database, UpdateLambda(repository, target, null, 27))
                Unit
            }
            8 -> {
                // Suspends until the DownloadCallback resumes the continuation, so the caller
                // receives whatever the callback resumes with.
                val preparer = receiver as TrackDownloadPreparer
                val track = target as MediaTrack
                suspendCancellableCoroutine<Any?> { continuation ->
                    val renderers = ms.f_2.o
                    val renderersFactory = cs.i_2(preparer.context)
                    val dataSourceFactory = preparer.dataSourceFactory
                    val mediaItem = l0.b(track.url)
                    val localConfiguration = mediaItem.b
                    val mimeType = localConfiguration.b
                    val uri = localConfiguration.a
                    val isProgressive = e0_2.K(uri, mimeType) == 4
                    // Requires a data source factory unless isProgressive holds, and the same
                    // check picks which media source factory is built below.
                    ed.a_2.s(isProgressive || dataSourceFactory != null)
                    // With isProgressive true and no factory, no media source is built and the
                    // helper receives null.
                    val mediaSource = if (isProgressive && dataSourceFactory == null) {
                        null
                    } else {
                        val mediaSourceFactory: os.d0_2 = if (e0_2.K(uri, mimeType) == 4) {
                            w0(dataSourceFactory, xs.j_2())
                        } else {
                            os.q_2(dataSourceFactory, xs.o_2.a)
                        }
                        mediaSourceFactory.c(mediaItem)
                    }
                    val capabilities = renderersFactory.a(
                        e0_2.q(null),
                        o9.b_2(24),
                        t4.a_2(24),
                        com.amplitude.quickjs.wrapper.a_2(16),
                        com.amplitude.quickjs.wrapper.a_2(17),
                    )
                    val downloadHelper = ms.f_2(mediaItem, mediaSource, renderers, w5.b_2(capabilities))
                    val parametersBuilder = s1_2()
                    parametersBuilder.a = 1280
                    parametersBuilder.b = 720
                    parametersBuilder.G = true
                    val parameters = parametersBuilder.j("en").m().l(192).b()
                    // Resumes the continuation once the helper has been prepared
                    val callback = DownloadCallback(17, parameters, track, continuation)
                    // The helper takes only one callback: this assertion requires that none is
                    // attached yet, and the line after attaches this one.
                    ed.a_2.A(downloadHelper.i == null)
                    downloadHelper.i = callback
                    // When b is nonzero, an ms.e_2 is built from the media source, which must be
                    // non-null here; otherwise a task holding the helper and the callback is
                    // posted through f.
                    if (downloadHelper.b != 0) {
                        downloadHelper.j = ms.e_2(Objects.requireNonNull(mediaSource), downloadHelper)
                    } else {
                        downloadHelper.f.post(j4.a_2(15, downloadHelper, callback))
                    }
                }
            }
            9 -> {
                // The Function0 runs only after manager.a.d() and manager.b() both return, and a
                // throw from either skips it and the second log line.
                val manager = receiver as wb1.n_2
                UALog.d(message = wb1.c_2.f)
                manager.a.d()
                manager.b()
                UALog.d(message = wb1.c_2.g)
                (target as Function0<*>).invoke()
                Unit
            }
            10 -> {
                // A null holder means there is nothing to handle, and the branch returns Unit.
                val holder = receiver as SelectionHolder?
                if (holder != null) {
                    (target as SelectionHandler).handle(holder.item)
                }
                Unit
            }
            11 -> {
                // Both states are set before SettingsViewModel.refresh runs, so the refresh
                // happens after both loaded values are in place.
                val viewModel = target as SettingsViewModel
                viewModel.firstState.l(viewModel.firstLoader.load())
                viewModel.secondState.l((viewModel.secondLoader.delegate as PreferenceReader).read())
                SettingsViewModel.refresh(viewModel)
                Unit
            }
            12 -> {
                // The restriction state is read on every run, but the
                // background_restricted_setting_enabled user property is only set when
                // isSupported() is true.
                val monitor = target as BackgroundRestrictionMonitor
                val stateReader = monitor.stateReader
                monitor.state = (stateReader.delegate as RestrictionSource).readState() as RestrictionState
                if (BackgroundRestrictionMonitor.isSupported()) {
                    val analytics = monitor.analytics
                    val properties = mapOf(
                        "background_restricted_setting_enabled" to
                            (monitor.restrictionChecker as BackgroundRestrictionChecker).isRestricted(),
                    )
                    (analytics as AnalyticsTracker).setUserProperties(properties)
                }
                Unit
            }
            13 -> {
                // The input argument is carried into the UpdateLambda that the store's runner runs
                // with 0.
                val store = (target as SyncWorker).store
                store.runner.run(0, UpdateLambda(store, input, null, 23))
                Unit
            }
            14 -> {
                // Returns what pi1.d0_2.N yields for the data source's dispatcher and a
                // QueryLambda holding the query string.
                val repository = (receiver as SearchViewModel).repository
                val query = target as String
                val dataSource = repository.dataSource
                pi1.d0_2.N(dataSource.dispatcher, QueryLambda(dataSource, query, null, null, 8))
            }
            15 -> {
                // Same pattern as kinds 6 and 7, but the lambda is UpdateLambda with 28 over the
                // local store's database.
                val store = receiver as LocalStore
                gv.e_2.m(store.database, UpdateLambda(store, target, null, 28))
                Unit
            }
            16 -> {
                // Each exception type becomes its own failure, and the catch order matters: the qz
                // types and the network exceptions must come before the final Exception catch, or
                // they would all be reported as GENERIC_ERROR.
                val client = target as ApiClient
                try {
                    val data = client.fetch() as QueryData?
                    Result.success(if (data != null) ResponseMapper.map(data) else null)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: qz.b_2) {
                    val details = ErrorDetails(121, null, null, null, null, null, null, null)
                    Result.failure(HttpFailure(e.a, e, details))
                } catch (e: qz.c_2) {
                    // The cause picks the code: UnknownHostException gives NETWORK_OFFLINE,
                    // SocketTimeoutException gives NETWORK_TIMEOUT, and any other cause gives
                    // APOLLO_ERROR.
                    val code = if (e.cause is UnknownHostException) {
                        ErrorCode.NETWORK_OFFLINE
                    } else if (e.cause is SocketTimeoutException) {
                        ErrorCode.NETWORK_TIMEOUT
                    } else {
                        ErrorCode.APOLLO_ERROR
                    }
                    val details = ErrorDetails(121, null, null, null, null, null, null, null)
                    Result.failure(ApiFailure(code, e, details))
                } catch (e: qz.a_2) {
                    val details = ErrorDetails(121, null, null, null, null, null, null, null)
                    Result.failure(ApiFailure(ErrorCode.APOLLO_ERROR, e, details))
                } catch (e: SocketTimeoutException) {
                    // Plain network exceptions use ErrorDetails with 125 rather than 121;
                    // ConnectException is reported as offline, just like UnknownHostException.
                    val details = ErrorDetails(125, null, null, null, null, null, null, null)
                    Result.failure(NetworkFailure(NetworkErrorCode.NETWORK_TIMEOUT, e, details))
                } catch (e: UnknownHostException) {
                    val details = ErrorDetails(125, null, null, null, null, null, null, null)
                    Result.failure(NetworkFailure(NetworkErrorCode.NETWORK_OFFLINE, e, details))
                } catch (e: ConnectException) {
                    val details = ErrorDetails(125, null, null, null, null, null, null, null)
                    Result.failure(NetworkFailure(NetworkErrorCode.NETWORK_OFFLINE, e, details))
                } catch (e: HttpException) {
                    // The status code and, when present, the request URL are kept; a 404, for
                    // example, gives HttpFailure with code 404 and details holding "404".
                    val code = e.code()
                    val url = e.response()?.raw()?.request?.url?.toString()
                    val details = ErrorDetails(116, url, null, null, e.code().toString(), null, null, null)
                    Result.failure(HttpFailure(code, e, details))
                } catch (e: AppFailure) {
                    // An AppFailure is returned as the failure unchanged, not wrapped in another
                    // failure type.
                    Result.failure(e)
                } catch (e: Exception) {
                    val details = ErrorDetails(121, null, null, null, null, null, null, null)
                    Result.failure(ApiFailure(ErrorCode.GENERIC_ERROR, e, details))
                }
            }
            17 -> {
                (receiver as xk.b_2).c(0.0f, xk.j_2.c(50))
                (target as Function0<*>).invoke()
                Unit
            }
            18 -> {
                // The input argument is the scope; the AtomicReference is shared between the v3_2
                // subscriber and the tt0.e_2 passed to si.b_2.k, so both refer to the same slot.
                val scope = input as ri1.x_2<Any?>
                val disposableReference = AtomicReference<Any?>()
                (target as io.reactivex.q_2<Any?>).subscribe(v3_2(scope, disposableReference, 2))
                si.b_2.k(scope, tt0.e_2(disposableReference, 17))
                Unit
            }
            19 -> {
                (target as si1.d0_2<Any?>).b(ForwardingCollector(input, 11))
                Unit
            }
            20 -> {
                try {
                    // A ri1.t thrown while sending the OutgoingMessage is ignored, and the branch
                    // returns Unit either way.
                    val client = (receiver as MessageConnection).client as MessageClient
                    val channel = target as ri1.j_2<*>
                    client.sender.channel.d(OutgoingMessage(channel))
                } catch (e: ri1.t) {
                }
                Unit
            }
            21 -> closeSession()
            22 -> {
                // Receiver is the onboarding view model and target is the event passed to its
                // tracker.
                val tracker = (receiver as OnboardingViewModel).tracker
                tracker.track(target as TrackingEvent)
                Unit
            }
            23 -> refreshLogin()
            24 -> {
                val viewModel = target as ReaderViewModel
                val uiState = viewModel.uiState
                // Publishes the result of loadContent(false, false) to uiState.
                uiState.l(viewModel.loadContent(false, false))
                Unit
            }
            25 -> handleOpenIntent()
            26 -> handlePrimaryAction()
            27 -> handleSecondaryAction()
            28 -> selectItem()
            else -> {
                // Every kind outside 0 to 28 ends up here: tabs are fetched, mapped to HomeTabItem
                // and filtered.
                val loader = receiver as HomeTabsLoader
                val remoteConfig = loader.remoteConfig as RemoteConfigImpl
                // B2B_MOBILE is chosen only when HOME_B2B_ENABLED is on and the audience ordinal
                // is 1; a flag that is off, or ordinal 0 or 2, gives MOBILE.
                val platformType = if (remoteConfig.isEnabled(RemoteConfigKey.HOME_B2B_ENABLED)) {
                    when ((target as AudienceType).ordinal) {
                        0 -> PlatformType.MOBILE
                        1 -> PlatformType.B2B_MOBILE
                        else -> PlatformType.MOBILE
                    }
                } else {
                    PlatformType.MOBILE
                }
                val query = HomeTabsQuery(cz.j0_2(platformType))
                val queryExecutor = loader.queryExecutor as QueryExecutor
                val data = queryExecutor.execute(query, iz.j_2.NetworkOnly).c
                val items = data?.tabs?.items
                // Missing data or a missing tab list gives an empty list instead of an error.
                if (items == null) {
                    emptyList<HomeTabItem>()
                } else {
                    val tabItems = ArrayList<HomeTabItem>()
                    for (tab in items) {
                        val url = tab?.link?.url
                        // A url without a path (or with just "/") points at the home page
                        val isHome = try {
                            val path = URL(url).path
                            Regex("^/?$").matches(path)
                        } catch (e: Exception) {
                            ol1.d_2.a.d("Failed to parse home tab item url: " + url, e)
                            false
                        }
                        // Null tabs or null fields become empty strings, so every entry still
                        // produces an item before filtering.
                        val id = tab?.link?.id ?: ""
                        val label = tab?.label ?: ""
                        val link = tab?.link?.url ?: ""
                        val type = if (isHome) {
                            MenuItemType.HOME
                        } else {
                            // Tabs that are not home take their type from the link's type value,
                            // and a missing link passes an empty string to fromType.
                            MenuItemType.fromType(tab?.link?.let { it.type.value } ?: "")
                        }
                        tabItems.add(HomeTabItem(id, label, link, type))
                    }
                    // Only HOME and TOPIC items are kept; for example, tabs resolving to HOME,
                    // TOPIC and any other type yield two items.
                    tabItems.filter { listOf(MenuItemType.HOME, MenuItemType.TOPIC).contains(it.type) }
                }
            }
        }
    }
}
