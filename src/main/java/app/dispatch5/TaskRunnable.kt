/*
 * Packs many small deferred jobs into one Runnable: the int taskId picks a branch in run(), and
 * the untyped fields target and payload carry whatever objects that branch casts them to. A caller
 * builds an instance with the constructor that matches its argument order, then hands it to an
 * executor or handler, and run() does the work on whatever thread runs it. Branches cover view
 * updates, reactive-stream error and subscribe steps, preference loading, binding to and calling
 * remote services, database writes and app set id creation. Any taskId not listed falls into the
 * final branch, so a wrong id fails on that branch's casts instead of being ignored.
 */
package app.dispatch5

import app.dispatch2.ActionHandler
import adoverlay.AdOverlayController
import adsconfig.DownloadPreviewContent
import app.telemetry2.FlagRegistry
import adscore.ServiceLocator
import adsinternal.AdErrorLogger
import adsinternal.ClickFollowUpTask
import adsinternal.OpenLinkTask
import adsinternal.PaywallDebugViewModel
import adslog.AudioModeButtons
import adwebview.ResponseQueueHolder
import adwebview.WebViewHolder
import ai.belmetor.library.ui.custom.InstabugViewPager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Messenger
import android.os.RemoteException
import android.security.NetworkSecurityPolicy
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import announcementassets.AnnouncementAsset
import announcementdownload.AssetDownload
import announcements.AnnouncementAssetRequest
import app.storage3.ContextHelper
import api.ApiService
import appset.AppSetIdClient
import appset.AppSetIdException
import binding.BookmarkPreviews
import bridge.CollectionAdapter
import app.bridge3.HsdpClient
import app.bridge3.OverlayRegistry
import app.bridge3.VisibilityTracker
import app.storage.CachedFile
import com.android.billingclient.api.h0_2
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.internal.ads.am_2
import com.google.android.gms.internal.ads.b91_2
import com.google.android.gms.internal.ads.cx_2
import com.google.android.gms.internal.ads.du_2
import com.google.android.gms.internal.ads.dx_2
import com.google.android.gms.internal.ads.kh_2
import com.google.android.gms.internal.ads.km_2
import com.google.android.gms.internal.ads.mc0_2
import com.google.android.gms.internal.ads.y61
import com.google.android.gms.internal.measurement.j4
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import app.core.AppCompatDelegateBase
import database.DatabaseManager
import app.deeplink2.MultiDelegate
import delivery.FilterUpdateTask
import dynamic.AudioPlayerAction
import dynamic.WrappedObject
import filters.ButtonComposables
import filters.FilterDefaults
import filters.FilterMapper
import app.flow7.Dispatcher2
import fonts.TypefaceListener
import hsdpservice.HpoaService
import hsdpservice.HpoaServiceProxy
import hsdpservice.HsdpService
import hsdpservice.HsdpServiceProxy
import io.reactivex.internal.operators.observable.b0_2
import io.reactivex.internal.operators.observable.f1_2
import io.reactivex.internal.operators.observable.q5_2
import io.reactivex.internal.operators.observable.r5_2
import io.reactivex.internal.schedulers.j_2
import io.talbelia.internal.operators.observable.t
import ipc.MessengerRegistry
import ipcclient.CrashSession
import ipcclient.MessageHolder
import java.io.EOFException
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.Executor
import logging2.Logger2
import org.json.JSONException
import org.json.JSONObject
import app.tasks4.TaskRunner
import scheduling.DelayedAction
import app.survey.ui3.TextSurveyDialogBase
import app.survey.ui.BaseSurveyFragment
import tasks.TaskCompletionSource
import websocket.WebSocketException
import workers.EntityConverters

class TaskRunnable : Runnable {
    /**
     * Picks the branch in run(); no constructor checks it, so any value is accepted and unlisted
     * values reach the final branch.
     */
    @JvmField
    val taskId: Int
    /**
     * target and payload have no fixed type: each branch casts them, and those casts are the only
     * contract a caller must meet for that id.
     */
    @JvmField
    val target: Any?
    @JvmField
    val payload: Any?

    constructor(taskId: Int, target: Any?, payload: Any?) {
        this.taskId = taskId
        this.target = target
        this.payload = payload
    }

    // Same fields as the primary form, with the payload given first.
    constructor(taskId: Int, payload: Any?, payloadFirst: Boolean, target: Any?) {
        this.taskId = taskId
        this.payload = payload
        this.target = target
    }

    /**
     * Wraps another Runnable for branch 24, which runs it and hands any throwable to the logger
     * instead of letting it leave run().
     */
    constructor(delegate: Runnable, logger: Logger2) {
        taskId = 24
        payload = delegate
        target = logger
    }

    /**
     * Each branch returns after its work; a throwable not caught inside a branch propagates to
     * whatever calls run().
     */
    override fun run() {
        when (taskId) {
            // Hands this same instance back to the target's enqueue, wrapped in an ActionHandler
            // with code 11.
            0 -> {
                (target as AuthDebugIapsViewModel).enqueue(
                    ActionHandler(
                        this,
                        11
                    )
                )
                return
            }

            1 -> {
                val downloadPreviewContent = payload as DownloadPreviewContent
                // The view is unwrapped from target and attached to the payload's container;
                // addView throws if that view already has a parent.
                val wrappedView = AudioPlayerAction.unwrap(
                    target as WrappedObject
                ) as View
                downloadPreviewContent.container.addView(wrappedView)
                return
            }

            2 -> {
                // The finally block runs scheduleNext under the payload's lock even when the task
                // throws, so the next step is still scheduled after a failure.
                try {
                    (target as Runnable).run()
                    return
                } finally {
                    synchronized((payload as EntityConverters).lock) { (payload as EntityConverters).scheduleNext() }
                }
            }

            // Uses the bitmap in target as the window background of the overlay's activity; a null
            // target removes the background.
            3 -> {
                (((payload as dx_2).d as AdOverlayController).activity.window!!).setBackgroundDrawable(
                    target as BitmapDrawable?
                )
                return
            }

            4 -> {
                val instabugViewPager =
                    payload as InstabugViewPager
                val baseSurveyFragment = target as BaseSurveyFragment
                // Both checks must pass before the pager is touched, so a fragment without a
                // survey or host context changes nothing. In RTL layout x() is called
                // unconditionally; otherwise y() is called only when the current question already
                // has a non-empty answer.
                if (baseSurveyFragment.survey != null && baseSurveyFragment.getHostContext() != null) {
                    if (AppCompatDelegateBase.isRtlLayout(baseSurveyFragment.getHostContext())) {
                        instabugViewPager.x()
                    } else if (baseSurveyFragment.survey.questions[baseSurveyFragment.currentQuestionPosition].answer != null && !TextUtils.isEmpty(
                            baseSurveyFragment.survey.questions[baseSurveyFragment.currentQuestionPosition].answer
                        )
                    ) {
                        instabugViewPager.y()
                    }
                }
                return
            }

            5 -> {
                // Removal happens under the operator's monitor, so changes to r are serialized;
                // the call to M afterwards runs outside that lock.
                synchronized(target as b0_2) {
                    (target as b0_2).r.remove(
                        payload as Collection<*>
                    )
                }
                val bufferOperator = target as b0_2
                val list: Collection<Any?> = payload as Collection<*>
                bufferOperator.M(list, bufferOperator.q)
                return
            }

            6 -> {
                val observer = target as f1_2
                // The finally block disposes d even if onError throws, so disposal happens on
                // every path.
                try {
                    observer.a.onError(payload as Throwable)
                    return
                } finally {
                    observer.d.dispose()
                }
            }

            7 -> {
                (target as r5_2).a.subscribe(payload as q5_2)
                return
            }

            8 -> {
                // The task is submitted through the target's c, and the returned disposable is
                // handed with the task's composite b to the helper.
                val scheduledTask = payload as io.reactivex.internal.schedulers.g
                val composite = scheduledTask.b
                val disposable = (target as j_2).c(scheduledTask)
                io.reactivex.internal.disposables.b_2.d(composite, disposable)
                return
            }

            9 -> {
                val emitterObserver = target as io.talbelia.internal.operators.observable.h_2
                val disposable = emitterObserver.b
                // Same shape as branch 6: the disposable is read before onError and disposed in
                // finally, whether or not onError throws.
                try {
                    emitterObserver.a.onError(payload as Throwable)
                    return
                } finally {
                    disposable.dispose()
                }
            }

            10 -> {
                (target as io.talbelia.internal.operators.observable.g).a.f(payload as t)
                return
            }

            11 -> {
                val openLinkTask =
                    payload as OpenLinkTask
                val executor: Executor = target as b91_2
                val locator = ServiceLocator.instance
                val opener = locator.urlOpener
                val context = openLinkTask.context
                // When the opener reports the request as not yet handled, it handles it now; when
                // isHandled returns true, a ClickFollowUpTask with code 4 runs on the target
                // executor instead.
                if (!opener.isHandled(context, openLinkTask.request, openLinkTask.options)) {
                    locator.urlOpener.handle(context, openLinkTask.request, openLinkTask.options)
                } else {
                    executor.execute(ClickFollowUpTask(openLinkTask, 4))
                }
                return
            }

            12 -> {
                // Loads every stored setting into the payload. Each getter uses the field's
                // current value as its default, so a missing key keeps the in-memory value; for
                // example, if version_code was never written, versionCode stays whatever the
                // object already held.
                val preferenceManager =
                    payload as PaywallDebugViewModel
                val obj = (target as Context).getSharedPreferences(
                    "admob", 0
                )
                // The editor is created and stored for later writes; nothing in this branch
                // commits or applies it.
                val edit = obj.edit()
                try {
                    val readObject = preferenceManager.lock
                    // Everything up to onLoaded runs while holding lock, so other code that takes
                    // the same lock never sees the fields half loaded.
                    synchronized(readObject) {
                        preferenceManager.sharedPreferences = obj
                        preferenceManager.editor = edit
                        NetworkSecurityPolicy.getInstance()
                            .isCleartextTrafficPermitted()
                        preferenceManager.useHttps =
                            preferenceManager.sharedPreferences.getBoolean("use_https", preferenceManager.useHttps)
                        preferenceManager.contentUrlOptedOut = preferenceManager.sharedPreferences
                            .getBoolean("content_url_opted_out", preferenceManager.contentUrlOptedOut)
                        preferenceManager.contentUrlHashes =
                            preferenceManager.sharedPreferences.getString("content_url_hashes", preferenceManager.contentUrlHashes)
                        preferenceManager.gadIdless =
                            preferenceManager.sharedPreferences.getBoolean("gad_idless", preferenceManager.gadIdless)
                        preferenceManager.contentVerticalOptedOut = preferenceManager.sharedPreferences
                            .getBoolean("content_vertical_opted_out", preferenceManager.contentVerticalOptedOut)
                        preferenceManager.contentVerticalHashes =
                            preferenceManager.sharedPreferences.getString("content_vertical_hashes", preferenceManager.contentVerticalHashes)
                        preferenceManager.versionCode =
                            preferenceManager.sharedPreferences.getInt("version_code", preferenceManager.versionCode)
                        // When the flag from km_2.g and resetAppSettings are both true, stored app
                        // settings are replaced by a cx_2 built from an empty string and 0;
                        // otherwise the stored JSON string and last-update time are read, each
                        // falling back to the current appSettings values.
                        if ((km_2.g.r() as Boolean) && FlagRegistry.instance.settings.resetAppSettings) {
                            preferenceManager.appSettings = cx_2("", 0L)
                        } else {
                            val string = preferenceManager.sharedPreferences.getString(
                                "app_settings_json", preferenceManager.appSettings.i as String?
                            )
                            val lastUpdate = preferenceManager.sharedPreferences.getLong(
                                "app_settings_last_update_ms", preferenceManager.appSettings.c
                            )
                            preferenceManager.appSettings = cx_2(string, lastUpdate)
                        }
                        preferenceManager.appLastBackgroundTimeMs = preferenceManager.sharedPreferences
                            .getLong("app_last_background_time_ms", preferenceManager.appLastBackgroundTimeMs)
                        preferenceManager.requestInSessionCount = preferenceManager.sharedPreferences
                            .getInt("request_in_session_count", preferenceManager.requestInSessionCount)
                        preferenceManager.firstAdRequestTimeMs =
                            preferenceManager.sharedPreferences.getLong("first_ad_req_time_ms", preferenceManager.firstAdRequestTimeMs)
                        preferenceManager.neverPoolSlots =
                            preferenceManager.sharedPreferences.getStringSet("never_pool_slots", preferenceManager.neverPoolSlots)
                        preferenceManager.displayCutout =
                            preferenceManager.sharedPreferences.getString("display_cutout", preferenceManager.displayCutout)
                        preferenceManager.appMeasurementNpa = preferenceManager.sharedPreferences
                            .getInt("app_measurement_npa", preferenceManager.appMeasurementNpa)
                        preferenceManager.sdAppMeasureNpa = preferenceManager.sharedPreferences
                            .getInt("sd_app_measure_npa", preferenceManager.sdAppMeasureNpa)
                        preferenceManager.sdAppMeasureNpaTs = preferenceManager.sharedPreferences
                            .getLong("sd_app_measure_npa_ts", preferenceManager.sdAppMeasureNpaTs)
                        preferenceManager.inspectorInfo =
                            preferenceManager.sharedPreferences.getString("inspector_info", preferenceManager.inspectorInfo)
                        preferenceManager.linkedDevice =
                            preferenceManager.sharedPreferences.getBoolean("linked_device", preferenceManager.linkedDevice)
                        preferenceManager.linkedAdUnit =
                            preferenceManager.sharedPreferences.getString("linked_ad_unit", preferenceManager.linkedAdUnit)
                        preferenceManager.inspectorUiStorage =
                            preferenceManager.sharedPreferences.getString("inspector_ui_storage", preferenceManager.inspectorUiStorage)
                        preferenceManager.tcString =
                            preferenceManager.sharedPreferences.getString("IABTCF_TCString", preferenceManager.tcString)
                        preferenceManager.hasConsentForCookies =
                            preferenceManager.sharedPreferences.getInt("gad_has_consent_for_cookies", preferenceManager.hasConsentForCookies)
                        preferenceManager.installReferrerReported = preferenceManager.sharedPreferences
                            .getBoolean("is_install_referrer_reported", preferenceManager.installReferrerReported)
                        preferenceManager.totalInflightAdLimit = preferenceManager.sharedPreferences
                            .getInt("total_inflight_ad_limit", preferenceManager.totalInflightAdLimit)
                        preferenceManager.defaultQueueCapacity = preferenceManager.sharedPreferences
                            .getInt("default_queue_capacity", preferenceManager.defaultQueueCapacity)
                        // A missing key parses as "{}", an empty object; a malformed stored string
                        // is only logged as a warning and the previous nativeAdvancedSettings is
                        // kept.
                        try {
                            preferenceManager.nativeAdvancedSettings = JSONObject(
                                preferenceManager.sharedPreferences.getString(
                                    "native_advanced_settings", "{}"
                                ) as String
                            )
                        } catch (e: JSONException) {
                            AudioModeButtons.warn(
                                "Could not convert native advanced settings to json object",
                                e
                            )
                        }
                        // onLoaded runs last and still inside the lock, after every field has been
                        // assigned.
                        preferenceManager.onLoaded()
                        return
                    }
                } catch (th: Throwable) {
                    ServiceLocator.instance.exceptionReporter
                        .report("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", th)
                    AdErrorLogger.error(
                        "AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ",
                        th
                    )
                    return
                }
            }

            13 -> {
                (payload as HsdpClient).owner.activeSessions.remove(target as String?)
                return
            }

            14 -> {
                bindToService()
                return
            }

            15 -> {
                // Sends the bundle through the raw binder proxy: writeInt(1) before the bundle
                // follows the AIDL convention for a present parcelable. With no connected service
                // nothing is sent or queued, and a RemoteException is only logged.
                val hpoaClient = payload as CollectionAdapter
                val bundle = target as Bundle?
                try {
                    val manager = hpoaClient.connectionManager!!
                    val service = manager.service as HpoaService?
                    if (service != null) {
                        val proxy: kh_2 = service as HpoaServiceProxy
                        val parcel = proxy.t0()
                        parcel.writeInt(1)
                        bundle!!.writeToParcel(parcel, 0)
                        proxy.I0(parcel, 2)
                        return
                    }
                    return
                } catch (e: RemoteException) {
                    LogInstrumentation.e(
                        "HpoaClientImpl", "Failed to call hpoaService.show", e
                    )
                    return
                }
            }

            16 -> {
                val overlayRegistry = payload as OverlayRegistry
                val bundle = target as Bundle?
                try {
                    // Same parcel framing as branch 15, plus the callback binder, or a null binder
                    // when there is no callback, written after the bundle.
                    val service = overlayRegistry.connectionManager.service as HsdpService?
                    if (service != null) {
                        val callback = overlayRegistry.callback
                        val proxy: kh_2 = service as HsdpServiceProxy
                        val parcel2 = proxy.t0()
                        parcel2.writeInt(1)
                        bundle!!.writeToParcel(parcel2, 0)
                        if (callback == null) {
                            parcel2.writeStrongBinder(null)
                        } else {
                            parcel2.writeStrongBinder(callback)
                        }
                        proxy.I0(parcel2, 4)
                        return
                    }
                    return
                } catch (e: DeadObjectException) {
                    // DeadObjectException is a subclass of RemoteException, so it must be caught
                    // first to get its own message; neither failure is rethrown.
                    LogInstrumentation.e("HsdpClientImpl", "hsdpService is dead", e)
                    return
                } catch (e: RemoteException) {
                    LogInstrumentation.e(
                        "HsdpClientImpl", "Failed to call hsdpService.endSession", e
                    )
                    return
                }
            }

            17 -> {
                // The death recipient is removed from the registry map first and unlinked only if
                // one was registered, so a second call for the same binder does nothing.
                val iBinder = ((payload as MessageHolder).value as Messenger).binder
                val deathRecipient =
                    ((target as MessageHolder).value as MessengerRegistry).deathRecipients.remove(
                        iBinder
                    ) as CrashSession?
                if (deathRecipient != null) {
                    iBinder.unlinkToDeath(deathRecipient, 0)
                    return
                }
                return
            }

            18 -> {
                saveAnnouncementAsset()
                return
            }

            19 -> {
                val widget =
                    (target as FilterUpdateTask).listener
                val filterSpec: ButtonComposables = payload as ButtonComposables
                val defaultKind = FilterDefaults.DEFAULT_KIND
                val source = filterSpec.source
                // Uses primaryMapper when the source owner's kind equals
                // FilterDefaults.DEFAULT_KIND, otherwise secondaryMapper; either result is then
                // raised as events on the listener.
                val r2 = if (defaultKind == source.owner.kind()) {
                    (widget.primaryMapper as FilterMapper).map(source, filterSpec, null)
                } else {
                    (widget.secondaryMapper as FilterMapper).map(source, filterSpec, null)
                }
                widget.raiseEvents(r2)
                return
            }

            20 -> {
                // Nothing here catches this exception, so it propagates to the thread that runs
                // the task, with payload as the message and target as the cause.
                throw RuntimeException(payload as String?, target as Throwable?)
            }

            21 -> {
                // Completes the TaskCompletionSource exactly once: with an AppSetIdInfo for a
                // reused or newly stored id, or with an AppSetIdException if storing fails.
                val appSetIdClient = payload as AppSetIdClient
                val completionSource = target as TaskCompletionSource
                val context = appSetIdClient.context as Context
                var appSetId = AppSetIdClient.getPreferences(context).getString("app_set_id", null)
                val lastUsedTime = AppSetIdClient.getPreferences(context).getLong("app_set_id_last_used_time", -1L)
                // An id stays valid until 33696000000 ms after its last use; for example, a last
                // use at 1000 ms gives an expiry of 33696001000 ms. With no recorded use (-1),
                // expiryTime is -1, every current time is later, and a new id is created.
                val expiryTime = if (lastUsedTime != -1L) lastUsedTime + 33696000000L else -1L
                if (appSetId != null && System.currentTimeMillis() <= expiryTime) {
                    try {
                        // A reused id only has its last-used time refreshed, which moves its
                        // expiry forward.
                        AppSetIdClient.updateLastUsedTime(context)
                    } catch (e: AppSetIdException) {
                        completionSource.setException(e)
                        return
                    }
                } else {
                    appSetId = UUID.randomUUID().toString()
                    try {
                        // commit() writes synchronously and returns false on failure; that result
                        // becomes an AppSetIdException so the source gets an error instead of a
                        // result.
                        if (!context.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", appSetId)
                                .commit()
                        ) {
                            LogInstrumentation.e(
                                "AppSet",
                                "Failed to store app set ID generated for App " + context.packageName
                            )
                            throw AppSetIdException("Failed to store the app set ID.")
                        }
                        // The id is already committed at this point, so if the creation time fails
                        // to store afterwards, the new id stays saved but the task still completes
                        // with an exception.
                        AppSetIdClient.updateLastUsedTime(context)
                        val sharedPreferences = context.getSharedPreferences("app_set_id_storage", 0)
                        val currentTimeMillis = System.currentTimeMillis()
                        if (!sharedPreferences.edit().putLong("app_set_id_creation_time", currentTimeMillis)
                                .commit()
                        ) {
                            LogInstrumentation.e(
                                "AppSet",
                                "Failed to store app set ID creation time for App " + context.packageName
                            )
                            throw AppSetIdException("Failed to store the app set ID creation time.")
                        }
                    } catch (e: AppSetIdException) {
                        completionSource.setException(e)
                        return
                    }
                }
                // Both the reuse path and the creation path end here; every failure path above has
                // already returned after setException.
                completionSource.setResult(AppSetIdInfo(appSetId, 1))
                return
            }

            22 -> {
                val socketListener =
                    target as du_2
                val error: Throwable =
                    payload as WebSocketException
                // An EOFException cause is reported as end of stream without an error object; any
                // other cause is reported with the exception. In both cases cx_2.a runs afterwards
                // on the same object.
                if (error.cause != null && error.cause is EOFException) {
                    ((socketListener.c as cx_2).j as Dispatcher2).report(
                        null,
                        "WebSocket reached EOF."
                    )
                } else {
                    ((socketListener.c as cx_2).j as Dispatcher2).report(
                        error,
                        "WebSocket error."
                    )
                }
                cx_2.a(socketListener.c as cx_2)
                return
            }

            23 -> {
                (target as DelayedAction).pendingRunnable = null
                (payload as TaskRunner).run()
                return
            }

            24 -> {
                // Catches every Throwable, Errors included, and logs it under the fixed tag, so a
                // failing delegate never propagates out of run().
                try {
                    (payload as Runnable).run()
                    return
                } catch (th2: Throwable) {
                    (target as Logger2).logError(
                        "LCQ-Core",
                        "Uncaught throwable in dispatched task",
                        th2
                    )
                    return
                }
            }

            25 -> {
                enqueueFirstResponse()
                return
            }

            26 -> {
                ((payload as am_2).c as WebViewHolder).webView.evaluateJavascript(
                    target as String?,
                    null
                )
                return
            }

            27 -> {
                (payload as EditText).addTextChangedListener(
                    target as TextSurveyDialogBase?
                )
                return
            }

            28 -> {
                val multiDelegate: MultiDelegate = payload as MultiDelegate
                val typeface = target as Typeface?
                val listener = multiDelegate.listener as TypefaceListener?
                listener?.onTypefaceLoaded(typeface)
                return
            }

            else -> {
                // Handles every taskId not matched above. The view's y is set from j4.n only while
                // the weak reference still holds the view and a current value exists;
                // notifyPosition runs either way, even after the view is gone.
                val weakReference =
                    (target as VisibilityTracker).viewRef as WeakReference<*>?
                val view: View? = if (weakReference != null) weakReference.get() as View? else null
                if (view != null && ApiService.shared.current() != null) {
                    view.y = j4.n(ApiService.shared.current())
                }
                VisibilityTracker.notifyPosition(target as VisibilityTracker, payload as Dispatcher2)
                return
            }
        }
    }

    /**
     * Runs target against a service connection, binding first when needed. There are three cases:
     * no service and no bind in progress queues the task and starts binding; a bind in progress
     * queues the task and waits; otherwise the service is set and the task runs at once. Queued
     * tasks stay in pendingTasks, and this method never runs them.
     */
    private fun bindToService() {
        val manager = payload as BookmarkPreviews
        val task = target as Runnable
        if (manager.service == null && !manager.isBinding) {
            if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                LogInstrumentation.i(
                    "ServiceConnMgrImpl", "Initiate binding to the service."
                )
            }
            synchronized(manager.pendingTasks) {
                // Each change to pendingTasks is synchronized on the list itself, so tasks queued
                // from several threads are not lost.
                manager.pendingTasks.add(task)
            }
            val connection = h0_2(manager, 1)
            manager.connection = connection
            // connection and isBinding are set before bindService, so a task processed after this
            // point takes the waiting branch instead of starting a second bind.
            manager.isBinding = true
            if (!(manager.context as Context).bindService(
                    manager.bindIntent as Intent, connection, 65
                )
            ) {
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    LogInstrumentation.i(
                        "ServiceConnMgrImpl", "Failed to bind to the service."
                    )
                }
                // A failed bind resets the flag and discards every queued task, including tasks
                // queued earlier by the waiting branch; none of them run.
                manager.isBinding = false
                synchronized(manager.pendingTasks) {
                    manager.pendingTasks.clear()
                }
                return
            }
            return
        }
        if (manager.isBinding) {
            if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                LogInstrumentation.i(
                    "ServiceConnMgrImpl", "Waiting to bind to the service."
                )
            }
            synchronized(manager.pendingTasks) {
                manager.pendingTasks.add(task)
            }
            return
        }
        // Reached only when service is set and no bind is pending; the task runs synchronously on
        // the current thread.
        task.run()
    }

    private fun enqueueFirstResponse() {
        val queueHolder = payload as ResponseQueueHolder
        // Only element 0 of the target array is used; when it is null, the queue is left
        // untouched.
        val response = (target as Array<mc0_2?>)[0]
        if (response != null) {
            val queue = queueHolder.responseQueue
            val converted = y61.c(response)
            synchronized(queue) {
                // The converted response goes to the front of the deque, ahead of existing
                // entries, under the queue's monitor.
                queue.a.addFirst(converted)
            }
            return
        }
    }

    /**
     * Records the downloaded file's path for the announcement's item and asset in a database
     * transaction, then emits the file and completes the emitter, in that order.
     */
    private fun saveAnnouncementAsset() {
        val request = (target as AssetDownload).request as AnnouncementAssetRequest
        val itemId = request.itemId
        val assetId = (request.asset as AnnouncementAsset).id
        val path = (payload as CachedFile).file.path
        // Holding the ContextHelper class lock serializes this write with any other code that
        // locks the same class.
        synchronized(ContextHelper::class.java) {
            val writableDatabase =
                DatabaseManager.getInstance().openDatabase()
            writableDatabase.beginTransaction()
            val contentValues = ContentValues()
            contentValues.put("asset_id", assetId)
            contentValues.put("announcement_item_id", itemId)
            contentValues.put("asset_path", path)
            // When insert reports -1, the stored path for the same item and asset ids is updated
            // instead, so the row ends up holding this path in either case.
            if (writableDatabase.insert(
                    "announcement_assets_table", contentValues
                ) == -1L
            ) {
                ContextHelper.updateAssetPath(itemId, assetId, path)
            }
            // The transaction is marked successful whether the insert or the fallback update ran.
            writableDatabase.setTransactionSuccessful()
            writableDatabase.endTransaction()
            synchronized(writableDatabase) {
            }
        }
        ((target as AssetDownload).emitter as io.talbelia.internal.operators.observable.a_2).d(payload as CachedFile)
        ((target as AssetDownload).emitter as io.talbelia.internal.operators.observable.a_2).a()
    }
}
