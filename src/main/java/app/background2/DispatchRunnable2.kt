/*
 * Runs one of many unrelated small jobs, chosen by the integer type, and casts target and argument
 * to whatever that job needs. The jobs include loading stored ad preferences into a manager under
 * its lock, queuing or binding work for a service connection, writing bundles to service proxies,
 * updating feature-request list and vote screens, and routing replay events, where failures are
 * reported rather than thrown. One job drains a limited task queue and hands itself back to the
 * dispatcher after 16 tasks. Any type without its own branch delivers the target string to a
 * MessageSink. Because target and argument are untyped, passing objects that do not match the type
 * fails with a ClassCastException only when run is called.
 */
package app.background2

import adapters.AdapterUtils
import adview.AdRenderer
import adview.AdWebViewHolder
import ai.belmetor.library.networkv2.NetworkManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.DeadObjectException
import android.os.RemoteException
import android.security.NetworkSecurityPolicy
import android.util.Log
import android.view.View
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import async.ErrorHandlers
import async.SuspendedTask
import async.TaskDispatcher
import binding.ServiceConnectionManager
import callbacks.ErrorListener
import client.ClientConfig
import com.android.billingclient.api.d0_2
import com.android.billingclient.api.f0_2
import com.android.billingclient.api.k0_2
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.ic0_2
import com.google.android.gms.internal.ads.jh_2
import com.google.android.gms.internal.ads.jm_2
import com.google.android.gms.internal.ads.s61_2
import com.google.android.gms.internal.ads.zl_2
import com.google.android.gms.internal.ads.zw_2
import com.google.android.gms.internal.measurement.j4_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import config.ReplayConfigImpl
import app.core.ColorTheme
import app.core.DispatchTask
import core.Theme
import detail.FeatureRequestDetailFragment
import diagnostics.Diagnostics
import dispatch.DispatchUtils
import dispatch.LimitedTaskQueue
import display.ScreenState
import events.OverlayEvent
import fragments.BaseFragment
import futures.PendingOperation
import geometry.Geometry
import handlers.RequestHandler
import holders.VoteClickHandler
import ipc.HpoaService
import ipc.HpoaServiceProxy
import ipc.HsdpService
import ipc.HsdpServiceProxy
import java.lang.ref.WeakReference
import jobs.JobHolder
import jobs.WorkItem
import kotlin.coroutines.EmptyCoroutineContext
import listui.BaseListFragment
import log.ReplayLog
import logging.ClientLogger
import model.FeatureRequest
import model.FeatureRequestItem
import model.FeatureRequestPage
import monitor.ConfigUpdateTask
import org.json.JSONException
import org.json.JSONObject
import paging.PagedList
import parcels.ParcelHelper
import platform.Platform
import presenter.FeatureRequestsPresenter
import processing.ProcessingRequest
import processing.Scopes
import processing.Stage
import remote.HpoaClient
import remote.HsdpCallback
import remote.HsdpClient
import remote.Messages
import remote.OverlayPositioner
import replay.ReplayEventHandler
import reporting.ErrorReporter
import scheduling.DelayedScheduler
import services.AdServices
import settings.ThemeSettings
import signals.ConfigurationChanged
import signals.MonitorEvent
import signals.ReplayEvent
import signals.SessionEvent
import sync.SyncResult
import tasks.TaskHost
import tasks.TaskWrapper
import threads.MainThread
import util.Dimensions
import util.MessageSink
import worklog.WorkLogger

/**
 * The type picks the branch in run. Target is a var because drainQueue replaces it with each next
 * task and may then re-dispatch this same object.
 */
class DispatchRunnable2(val type: Int, var target: Any?, val argument: Any?) : Runnable {
    /**
     * The flag is ignored, and argument comes before target here, the reverse of the primary
     * constructor's order.
     */
    constructor(type: Int, argument: Any?, flag: Boolean, target: Any?) : this(type, target, argument)
    /**
     * Builds a type 19 job. The context is held only through a WeakReference, so this runnable
     * does not keep it reachable.
     */
    constructor(host: TaskHost, context: Context) : this(
        19,
        target = WeakReference(context),
        argument = host
    )

    /**
     * Each branch casts target and argument to its own types. The shared locals s and view are
     * used only by branches 0, 10 and 11.
     */
    override fun run() {
        // Branch 0 uses s for an error-message prefix. Branch 10 uses it to hold text to forward,
        // and there its null start value means "nothing to forward".
        var s: String? = null
        var view: View? = null
        when (this.type) {
            0 -> {
                val manager = this.target as AdSharedPreferenceManager
                val context = this.argument as Context
                // The preferences file and its editor are obtained before the lock is taken. Only
                // the field assignments need the manager's lock.
                val b = context.getSharedPreferences("admob", 0)
                val editor = b.edit()
                try {
                    // Every field is assigned under manager.lock, so another holder of the lock
                    // sees either the old values or the full new set. Each read passes the field's
                    // current value as the default, so a key missing from storage leaves that
                    // field unchanged.
                    synchronized(manager.lock) {
                        manager.preferences = b
                        manager.editor = editor
                        // The result of this call is not stored or used.
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted
                        manager.useHttps = manager.preferences.getBoolean("use_https", manager.useHttps)
                        manager.contentUrlOptedOut = manager.preferences.getBoolean("content_url_opted_out", manager.contentUrlOptedOut)
                        // The cast to String? allows a null default to come back as null when the
                        // key is absent.
                        manager.contentUrlHashes = manager.preferences.getString("content_url_hashes", manager.contentUrlHashes) as String?
                        manager.gadIdless = manager.preferences.getBoolean("gad_idless", manager.gadIdless)
                        manager.contentVerticalOptedOut = manager.preferences.getBoolean("content_vertical_opted_out", manager.contentVerticalOptedOut)
                        manager.contentVerticalHashes = manager.preferences.getString("content_vertical_hashes", manager.contentVerticalHashes) as String?
                        manager.versionCode = manager.preferences.getInt("version_code", manager.versionCode)
                        // Only when both conditions are true are the stored app settings skipped
                        // and replaced by an empty settings object with timestamp 0L. Otherwise
                        // the JSON and last-update time are read, with the current values as
                        // defaults.
                        if (jm_2.g.r() as Boolean && ClientConfig.instance.flags.ignoreStoredAppSettings) {
                            manager.appSettings = zw_2("", 0L)
                        } else {
                            manager.appSettings = zw_2(
                                manager.preferences.getString(
                                    "app_settings_json",
                                    manager.appSettings.i as String?
                                ) as String?,
                                manager.preferences.getLong("app_settings_last_update_ms", manager.appSettings.c)
                            )
                        }
                        manager.appLastBackgroundTimeMs = manager.preferences.getLong("app_last_background_time_ms", manager.appLastBackgroundTimeMs)
                        manager.requestInSessionCount = manager.preferences.getInt("request_in_session_count", manager.requestInSessionCount)
                        manager.firstAdRequestTimeMs = manager.preferences.getLong("first_ad_req_time_ms", manager.firstAdRequestTimeMs)
                        manager.neverPoolSlots = manager.preferences.getStringSet("never_pool_slots", manager.neverPoolSlots) as MutableSet<String?>
                        manager.displayCutout = manager.preferences.getString("display_cutout", manager.displayCutout) as String?
                        manager.appMeasurementNpa = manager.preferences.getInt("app_measurement_npa", manager.appMeasurementNpa)
                        manager.sdAppMeasureNpa = manager.preferences.getInt("sd_app_measure_npa", manager.sdAppMeasureNpa)
                        manager.sdAppMeasureNpaTimestamp = manager.preferences.getLong("sd_app_measure_npa_ts", manager.sdAppMeasureNpaTimestamp)
                        manager.inspectorInfo = manager.preferences.getString("inspector_info", manager.inspectorInfo) as String?
                        manager.linkedDevice = manager.preferences.getBoolean("linked_device", manager.linkedDevice)
                        manager.linkedAdUnit = manager.preferences.getString("linked_ad_unit", manager.linkedAdUnit) as String?
                        manager.inspectorUiStorage = manager.preferences.getString("inspector_ui_storage", manager.inspectorUiStorage) as String?
                        manager.tcString = manager.preferences.getString("IABTCF_TCString", manager.tcString) as String?
                        manager.consentForCookies = manager.preferences.getInt("gad_has_consent_for_cookies", manager.consentForCookies)
                        manager.installReferrerReported = manager.preferences.getBoolean("is_install_referrer_reported", manager.installReferrerReported)
                        manager.totalInflightAdLimit = manager.preferences.getInt("total_inflight_ad_limit", manager.totalInflightAdLimit)
                        manager.defaultQueueCapacity = manager.preferences.getInt("default_queue_capacity", manager.defaultQueueCapacity)
                        // The "{}" default turns a missing key into an empty JSONObject. A
                        // malformed stored string throws JSONException, which is logged, and
                        // nativeAdvancedSettings then keeps its previous value.
                        try {
                            manager.nativeAdvancedSettings = JSONObject(
                                manager.preferences.getString(
                                    "native_advanced_settings",
                                    "{}"
                                ) as String
                            )
                        } catch (error: JSONException) {
                            val logLevel = AdLogger.level
                            ClientLogger.warn(
                                "Could not convert native advanced settings to json object",
                                error
                            )
                        }
                        // Called last and still inside the lock, after every field has been
                        // assigned, so it sees the fully loaded state.
                        manager.onPreferencesLoaded()
                    }
                } catch (error: Throwable) {
                    // Any Throwable from loading, including a failed cast, is reported and logged
                    // here and not rethrown. The runnable therefore ends normally even if only
                    // part of the fields were loaded.
                    AdServices.instance.exceptionReporter.report(
                        "AdSharedPreferenceManagerImpl.initializeOnBackgroundThread",
                        error
                    )
                    s = "AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = "
                    AdLogger.logError(s, error)
                }
            }

            // Drops the pending request whose key is the argument string from the callback owner's
            // map. An absent key is simply a no-op.
            1 -> {
                val owner = (this.target as HsdpCallback).owner
                val str = this.argument as String
                owner.pendingRequests.remove(str)
            }

            // Three cases follow. While a bind is in progress the task is queued. When connected
            // and not binding, it runs at once on this thread. When neither is true, it is queued
            // and a new bind is started.
            2 -> {
                val manager = this.target as ServiceConnectionManager
                val runnable = this.argument as Runnable
                if (manager.service != null || manager.binding) {
                    if (manager.binding) {
                        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                            LogInstrumentation.i("ServiceConnMgrImpl", "Waiting to bind to the service.")
                        }
                        // The pending list is guarded by its own monitor, because other code can
                        // add to or clear it on other threads.
                        val pending = manager.pendingTasks as ArrayList<Runnable>
                        synchronized(pending) { pending.add(runnable) }
                        return
                    }
                    runnable.run()
                    return
                }
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    LogInstrumentation.i("ServiceConnMgrImpl", "Initiate binding to the service.")
                }
                // The task is added before bindService is called, so it is already in the list by
                // the time binding starts.
                val pending = manager.pendingTasks as ArrayList<Runnable>
                synchronized(pending) { pending.add(runnable) }
                val connection = f0_2(manager, 1)
                manager.serviceConnection = connection
                // Set before calling bindService so that any later run of this branch sees binding
                // and queues its task instead of starting a second bind.
                manager.binding = true
                // If bindService returns false, binding is reset and the whole pending list is
                // cleared. That includes tasks queued by earlier calls, which are discarded
                // without being run.
                if (!(manager.context as Context).bindService(
                        manager.bindIntent as Intent?,
                        connection,
                        65
                    )
                ) {
                    if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                        LogInstrumentation.i("ServiceConnMgrImpl", "Failed to bind to the service.")
                    }
                    manager.binding = false
                    val failedTasks = manager.pendingTasks as ArrayList<Runnable>
                    synchronized(failedTasks) { failedTasks.clear() }
                }
            }

            3 -> try {
                val client = this.target as HpoaClient
                val bundle = this.argument as Bundle
                // A missing connection raises NullPointerException, which the RemoteException
                // handler below does not catch, so it propagates out of run.
                if (client.connection == null) {
                    throw NullPointerException()
                }
                val service = client.connection.service as HpoaService?
                if (service != null) {
                    val proxy: jh_2 = service as HpoaServiceProxy
                    val parcel = proxy.u0()
                    val parcelVersion = ParcelHelper.version
                    // The parcel holds the int 1 followed by the bundle's contents, in that order.
                    parcel.writeInt(1)
                    bundle.writeToParcel(parcel, 0)
                    proxy.L0(parcel, 2)
                }
            } catch (error: RemoteException) {
                // Only RemoteException is caught and logged. Other exceptions, such as a failed
                // cast, escape run.
                LogInstrumentation.e(
                    "HpoaClientImpl",
                    "Failed to call hpoaService.show",
                    error
                )
            }

            4 -> try {
                val client = this.target as HsdpClient
                val bundle = this.argument as Bundle
                // Unlike branch 3, there is no explicit null check on the connection here.
                val service = client.connection.service as HsdpService?
                if (service != null) {
                    val binder = client.callback
                    val proxy: jh_2 = service as HsdpServiceProxy
                    val parcel = proxy.u0()
                    val parcelVersion = ParcelHelper.version
                    // The parcel layout is the int 1, then the bundle, then the callback binder or
                    // null.
                    parcel.writeInt(1)
                    bundle.writeToParcel(parcel, 0)
                    if (binder == null) {
                        parcel.writeStrongBinder(null)
                    } else {
                        parcel.writeStrongBinder(binder)
                    }
                    proxy.L0(parcel, 4)
                }
            } catch (error: DeadObjectException) {
                LogInstrumentation.e("HsdpClientImpl", "hsdpService is dead", error)
            } catch (error: RemoteException) {
                LogInstrumentation.e(
                    "HsdpClientImpl",
                    "Failed to call hsdpService.endSession",
                    error
                )
            }

            // Resumes the suspended task with Unit on the dispatcher given as the target.
            5 -> {
                (this.argument as SuspendedTask<Any?>).resumeOn(this.target as TaskDispatcher, Unit)
            }

            // Picks the pipeline stage from the request origin's scope and submits that stage's
            // result to the pipeline.
            6 -> {
                val pipeline = (this.argument as RequestHandler).pipeline
                val request = this.target as ProcessingRequest
                val primaryScope = Scopes.primary
                val scope = request.options.origin.scope()
                // Only a scope equal to Scopes.primary selects primaryStage. A null scope or any
                // other scope goes to secondaryStage.
                val stage =
                    if (scope == null || scope != primaryScope) pipeline.secondaryStage as Stage else pipeline.primaryStage as Stage
                pipeline.submit(stage.process(request))
            }

            // Rethrows on whatever thread runs this job, with the target string as the message and
            // the argument as the cause.
            7 -> throw RuntimeException(this.target as String, this.argument as Throwable)
            // Merges a loaded page into the paged list, then updates the list fragment's loading,
            // empty and offline UI.
            8 -> {
                val pageRequest = this.argument as j4_2
                val pageState = pageRequest.b as k0_2?
                val page = this.target as FeatureRequestPage
                val items = page.items
                // A null or empty page leaves the paged list and page counter untouched, but the
                // UI update below still runs, for example to stop the refresh spinner.
                if (items != null && items.size > 0) {
                    // When the request flag is set, the list is cleared and the page is reset to 1
                    // before appending. For example, after pages 1 to 3 were loaded, a refresh
                    // clears the list, sets page 1, appends the new items, and if more pages exist
                    // moves page to 2.
                    if (pageRequest.a_3) {
                        // pageState is asserted non-null, so a null state with a non-empty page
                        // throws NullPointerException.
                        val pagedList = pageState!!.c as PagedList
                        pagedList.clear()
                        pagedList.page = 1
                    }
                    val list = page.items
                    val pagedList = pageState!!.c as PagedList
                    pagedList.appendAll(list)
                    // With more pages, the counter moves to the next page. On the last page,
                    // pageState.b is set to false instead and the counter stays.
                    if (page.hasMore) {
                        (pageState.c as PagedList).page++
                    } else {
                        pageState.b = false
                    }
                }
                val listPresenter = pageRequest.c_3 as FeatureRequestsPresenter
                val listFragment = listPresenter.view
                // The UI is touched only when a view exists, is attached and still has a host
                // context. Otherwise the data update above is the only effect.
                if (listFragment != null) {
                    val fragment: BaseFragment = listFragment as BaseListFragment
                    if (fragment.isAttached() && fragment.hostContext() != null) {
                        val swipeRefreshLayout = listFragment.swipeRefreshLayout as SwipeRefreshLayout?
                        swipeRefreshLayout?.isRefreshing = false
                        // With zero items, the empty state is shown when online and the offline
                        // state otherwise. The list and progress bar are then left as they are.
                        if (listPresenter.itemCount() == 0) {
                            if (NetworkManager.isOnline()) {
                                listFragment.showEmptyState()
                            } else {
                                listFragment.showOfflineState()
                            }
                        } else {
                            // The list is refreshed and its adapter notified only if the list view
                            // exists.
                            if (listFragment.listView != null) {
                                listFragment.refreshList()
                                listFragment.listAdapter?.notifyDataSetChanged()
                            }
                            val progressBar = listFragment.loadMoreProgressBar as ProgressBar?
                            val fragmentPresenter = listFragment.presenter
                            if (fragmentPresenter != null && progressBar != null) {
                                // With a next page, the load-more spinner is shown. Otherwise the
                                // scroll listener is removed so scrolling no longer triggers
                                // loads, and the spinner is hidden.
                                if ((fragmentPresenter as FeatureRequestsPresenter).pagination.hasNextPage) {
                                    progressBar.visibility = View.VISIBLE
                                } else {
                                    val listView = listFragment.listView as AbsListView?
                                    listView?.setOnScrollListener(null)
                                    progressBar.visibility = View.GONE
                                }
                            }
                            listFragment.loadMoreProgressBar = progressBar
                            // Cleared after each completed page so that a new load-more can be
                            // started.
                            listFragment.isLoadingMore = false
                        }
                    }
                }
            }

            // Passes the argument, possibly null, to the target's accept.
            9 -> {
                (this.target as d0_2<Any?>).accept(this.argument)
            }

            // Does nothing once tracker.b is true. Otherwise tracker.e() is called first, and when
            // tracker.e is non-null the value is passed unchanged to tracker.b.
            10 -> {
                val tracker = (this.argument as JobHolder).tracker as zw_2
                val value = this.target as String
                if (!tracker.b) {
                    tracker.e()
                    if (tracker.e != null) {
                        tracker.b(value)
                    } else {
                        // Short numeric values are applied as a count; anything else falls back to 1 and is passed on as text.
                        var parsed = false
                        // Traced cases: "42" calls d(42) and forwards nothing. "0" or "-5" parse,
                        // so nothing is applied and nothing is forwarded. "abc" or "1234567",
                        // which is over 6 characters, calls d(1) and forwards the text.
                        if (value.length <= 6) {
                            try {
                                val parseInt = Integer.parseInt(value)
                                if (parseInt > 0) {
                                    tracker.d(parseInt)
                                }
                                parsed = true
                            } catch (ignored: NumberFormatException) {
                            }
                        }
                        if (!parsed) {
                            tracker.d(1)
                            s = value
                        }
                        if (s != null) {
                            tracker.b(s)
                        }
                    }
                }
            }

            // Moves the overlay view to the top inset offset when the view is still alive and
            // insets are known, then updates the positioner with the event.
            11 -> {
                val positioner = this.argument as OverlayPositioner
                val weakReference = positioner.viewReference as WeakReference<*>?
                if (weakReference != null) {
                    // A cleared weak reference leaves view null, so the repositioning step is
                    // skipped.
                    view = weakReference.get() as View?
                }
                if (view != null && ScreenState.instance.insets() != null) {
                    view.y = Geometry.topOffset(ScreenState.instance.insets())
                }
                // Runs even when the view is gone or no insets exist.
                OverlayPositioner.update(positioner, this.target as OverlayEvent)
            }

            // Styles the vote button, count text and icon from the request's vote count, the
            // current theme and whether the request is liked.
            12 -> {
                val featureRequest = this.target as FeatureRequest
                val detail = this.argument as FeatureRequestDetailFragment
                // Nothing changes if the fragment is detached, closing, has no context or has no
                // vote button. A missing count text or icon also skips all styling.
                if (detail.isAttached() && !detail.isClosing && detail.hostContext() != null && detail.voteButton != null) {
                    val textView = detail.votesCountText as TextView?
                    val imageView = detail.voteIcon as ImageView?
                    if (imageView != null && textView != null) {
                        imageView.setImageResource(R.drawable.ibg_fr_ic_vote_arrow_white)
                        // The background may be null, and the !! uses below then throw
                        // NullPointerException.
                        val gradientDrawable = detail.voteButton.background as GradientDrawable?
                        textView.text =
                            detail.formatString(R.string.feature_request_votes_count, Integer.valueOf(featureRequest.votesCount))
                        // In the light theme, a liked request gets a white stroke and fill with
                        // primary-colored text and icon. An unliked one gets the stroke color
                        // resource, a transparent fill and white text and icon. Other themes use
                        // the primary color for the liked fill and stroke with white text and
                        // icon, and for the unliked stroke, text and icon over a transparent fill.
                        if (Theme.current() == ColorTheme.BelmetorColorThemeLight) {
                            if (featureRequest.isLiked) {
                                // The stroke is 2 dp, converted to pixels for the host context's
                                // display density.
                                gradientDrawable!!.setStroke(
                                    Dimensions.dpToPx(detail.hostContext(), 2.0f),
                                    detail.hostContext().getColor(android.R.color.white)
                                )
                                gradientDrawable.setColor(detail.hostContext().getColor(android.R.color.white))
                                // The getInstance result is discarded. The color is read through
                                // the static primaryColor call.
                                ThemeSettings.getInstance()
                                textView.setTextColor(ThemeSettings.primaryColor())
                                val drawable = imageView.drawable
                                ThemeSettings.getInstance()
                                drawable.setTint(ThemeSettings.primaryColor())
                            } else {
                                gradientDrawable!!.setStroke(
                                    Dimensions.dpToPx(detail.hostContext(), 2.0f),
                                    detail.hostContext().getColor(R.color.ib_fr_toolbar_vote_btn_stroke_color)
                                )
                                gradientDrawable.setColor(detail.hostContext().getColor(android.R.color.transparent))
                                textView.setTextColor(detail.hostContext().getColor(android.R.color.white))
                                val drawable = imageView.drawable
                                drawable.setTint(detail.hostContext().getColor(android.R.color.white))
                            }
                        } else if (featureRequest.isLiked) {
                            val strokeWidth = Dimensions.dpToPx(detail.hostContext(), 2.0f)
                            ThemeSettings.getInstance()
                            gradientDrawable!!.setStroke(strokeWidth, ThemeSettings.primaryColor())
                            ThemeSettings.getInstance()
                            gradientDrawable.setColor(ThemeSettings.primaryColor())
                            textView.setTextColor(detail.hostContext().getColor(android.R.color.white))
                            val drawable = imageView.drawable
                            drawable.setTint(detail.hostContext().getColor(android.R.color.white))
                        } else {
                            val strokeWidth = Dimensions.dpToPx(detail.hostContext(), 2.0f)
                            ThemeSettings.getInstance()
                            gradientDrawable!!.setStroke(strokeWidth, ThemeSettings.primaryColor())
                            gradientDrawable.setColor(detail.hostContext().getColor(android.R.color.transparent))
                            ThemeSettings.getInstance()
                            textView.setTextColor(ThemeSettings.primaryColor())
                            val drawable = imageView.drawable
                            ThemeSettings.getInstance()
                            drawable.setTint(ThemeSettings.primaryColor())
                        }
                        // Both the text view and the background are written back to the fragment
                        // after styling.
                        detail.votesCountText = textView
                        detail.voteButton?.background = gradientDrawable
                    }
                }
            }

            // Toggles the item's expanded state, then refreshes the detail fragment's adapter so
            // the change is drawn.
            13 -> {
                val item = this.target as FeatureRequestItem
                item.isExpanded = !item.isExpanded
                AdapterUtils.refresh(((this.argument as VoteClickHandler).fragment as FeatureRequestDetailFragment).listAdapter)
            }

            // Routes a replay event by its subtype. Any other type, including null, does nothing.
            // runCatching captures every failure, which is reported and warned about here and
            // never rethrown.
            14 -> {
                val handler = this.argument as ReplayEventHandler
                val replayConfig = handler.config
                val monitor = handler.monitor
                val result = runCatching {
                    val event = this.target as ReplayEvent?
                    if (event is SessionEvent) {
                        ReplayEventHandler.handleSessionEvent(handler, event)
                    } else if (event is MonitorEvent) {
                        val configImpl = replayConfig as ReplayConfigImpl
                        val monitoringEnabled = configImpl.monitoringEnabled
                        // The current monitoring flag is captured now and handed, with mode 2, to
                        // a task run on the monitor's executor under that name.
                        monitor.executor.execute("sr-monitor-exec", DispatchTask(monitor, monitoringEnabled, 2))
                    } else if (event is ConfigurationChanged) {
                        val map = event.configurations
                        ReplayLog.log(
                            2,
                            "Repro configurations changed, processing new configurations",
                            "BELMETOR-SR"
                        )
                        (replayConfig as ReplayConfigImpl).update(map)
                        monitor.schedule(ConfigUpdateTask(replayConfig, handler.sessionStore))
                        handler.listener.onConfigChanged(replayConfig)
                    }
                }
                val error = result.exceptionOrNull()
                if (error != null) {
                    val message = Messages.describe("Failure while handling new event", error)
                    ErrorReporter.report(message, 0, error)
                    Diagnostics.warn("BELMETOR-SR", message, error)
                }
            }

            // Handles a sync result through the target handler. Any failure is reported and warned
            // about rather than thrown.
            15 -> {
                val syncResult = this.argument as SyncResult
                val result = runCatching {
                    ReplayEventHandler.handleSyncResult(this.target as ReplayEventHandler, syncResult)
                }
                val error = result.exceptionOrNull()
                if (error != null) {
                    val message = Messages.describe("Something went wrong while handling V3SessionSyncResult", error)
                    ErrorReporter.report(message, 0, error)
                    Diagnostics.warn("BELMETOR-SR", message, error)
                }
            }

            16 -> drainQueue()
            17 -> enqueueFirst()
            // Runs the argument string as JavaScript in the holder's web view. The null callback
            // means the script's result is ignored.
            18 -> {
                ((this.target as zl_2).c as AdWebViewHolder).webView.evaluateJavascript(this.argument as String, null)
            }

            // Built by the third constructor. The follow-up TaskRunnable is posted to the main
            // thread only when the platform is supported.
            19 -> {
                if (Platform.isSupported()) {
                    MainThread.post(TaskRunnable(this, 28))
                }
            }

            // Wraps this job and submits a TaskRunnable to the pending operation's own executor.
            // If execute throws an Exception, it goes to the callback's error listener and is not
            // rethrown.
            20 -> {
                val callback = (this.argument as PendingOperation).callback
                val wrapper = TaskWrapper(this)
                try {
                    ((wrapper.task as DispatchRunnable2).argument as PendingOperation).executor.execute(TaskRunnable(wrapper, 29))
                } catch (error: Exception) {
                    (callback.listener as ErrorListener).onError(error)
                }
            }

            // Logs the work item's id, then hands the item to the scheduler held by the
            // DelayedScheduler argument.
            21 -> {
                val logger = WorkLogger.get()
                val tag = DelayedScheduler.TAG
                val workItem = this.target as WorkItem
                logger.debug(tag, "Scheduling work " + workItem.id)
                (this.argument as DelayedScheduler).scheduler.schedule(workItem)
            }

            else -> (this.argument as MessageSink).deliver(this.target as String)
        }
    }

    /**
     * Takes the first array element, converts it and pushes it to the front of the renderer's
     * queue under the queue's lock. A null first element is skipped, and an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    private fun enqueueFirst() {
        val renderer = this.target as AdRenderer
        val request = (this.argument as Array<ic0_2?>)[0]
        if (request != null) {
            val queue = renderer.queue
            val item = s61_2.c(request)
            synchronized(queue) { queue.a.addFirst(item) }
        }
    }

    // Runs queued tasks in turn; after 16 tasks it hands itself back to the dispatcher when a re-dispatch is needed.
    private fun drainQueue() {
        // A failure inside a task is passed to ErrorHandlers and the loop goes on, so one failing
        // task does not stop the rest of the queue.
        try {
            var count = 0
            while (true) {
                try {
                    (this.target as Runnable).run()
                } catch (error: Throwable) {
                    ErrorHandlers.handle(EmptyCoroutineContext, error)
                }
                // With no task left, the method returns normally without touching runningWorkers
                // here.
                val next = (this.argument as LimitedTaskQueue).nextTask()
                if (next == null) {
                    return
                }
                // The next task is stored in target so that this same object carries it if it is
                // re-dispatched below.
                this.target = next
                count++
                if (count >= 16) {
                    val queue = this.argument as LimitedTaskQueue
                    if (DispatchUtils.isDispatchNeeded(queue.dispatcher, queue)) {
                        val dispatchQueue = this.argument as LimitedTaskQueue
                        // After this hand-off the method returns at once. The dispatched run
                        // starts again from the new target with its count back at 0.
                        DispatchUtils.dispatch(dispatchQueue.dispatcher, dispatchQueue, this)
                        return
                    }
                }
            }
        } catch (error: Throwable) {
            // This handler sees only throwables that escape the loop, such as from ErrorHandlers,
            // nextTask or dispatch. It decrements runningWorkers under the queue's lock and then
            // rethrows.
            val queue = this.argument as LimitedTaskQueue
            synchronized(queue.lock) { LimitedTaskQueue.runningWorkers.decrementAndGet(queue) }
            throw error
        }
    }
}
