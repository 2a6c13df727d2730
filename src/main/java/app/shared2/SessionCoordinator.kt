/*
 * Bundles many unrelated roles into one class whose integer kind and four untyped slots, first to
 * fourth, are filled by whichever constructor built the instance. Each method casts those slots to
 * the types its own role expects. Calling a method on an instance built for another role therefore
 * fails with a ClassCastException or NullPointerException. The roles cover a snackbar-style queue
 * driven by main-looper handlers, HMAC parameter validation, attachment-upload callbacks chosen by
 * kind, pointer-event forwarding, push-platform resolution, notification-channel lookup,
 * entitlement and free-article checks, history flows, lock-guarded state buffers, annotation
 * collection, and translation of a notification description into a platform Notification.Builder.
 */
package app.shared2

import app.bridge.IndexedFunction
import ai.belmetor.library.networkv2.RequestResponse
import core.util.AttachmentStore
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v4.media.session.b_2
import android.text.TextUtils
import app.listeners.TaskRunnable
import welredor.log.ValueFlow
import com.google.android.gms.internal.ads.yl_2
import com.google.android.gms.internal.measurement.j4
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UALog
import com.urbanairship.push.PushProvider
import prefetch.NotificationChannelCompat
import prefetch.NotificationChannelRegistryDataManager
import app.reflect.SourceElement
import app.storage.AttachmentFile
import f11.HashType
import f11.HmacParameters
import f9.FatalHang
import g9.FatalHangUploadCallback
import app.cache2.DefaultProvider
import app.cache2.SerialExecutor
import crashreporting.ArgumentVisitor
import h91.LogHelper
import hb1.TimeWindow
import app.events3.LambdaCollector
import anr.AnnotationCollector
import app.runtime.HandlerCallback
import ix0.Owner
import app.bridge3.PlayServicesUtils
import app.log.Crash
import java.io.Serializable
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.concurrent.ExecutionException
import java.util.concurrent.locks.ReentrantLock
import app.logging4.Logger
import jp.Api31Impl
import jp.NotificationAction
import jp.NotificationBuilder
import app.core4.GetUserSubscriptionTypeUseCase
import app.futures.CrashUploadCallback
import app.banner2.MappingFlow
import kotlinx.coroutines.CoroutineDispatcher
import app.liveupdate.BinaryClassAnnotationLoader
import ln.DispatchToViewState
import ln.FilterFunction
import ln.MotionEventAdapter
import ln.PointerEvent
import ln.PointerInputChange
import ln.PointerInteropFilter
import app.player.state.CombineLambda
import audio.playback.history.AudioHistoryRequest
import audio.playback.history.HistoryRequest
import events3.CalendarStatusUseCase
import app.lazy.MemoizedFunction
import app.lazy.StorageManager
import ni1.Flows
import app.notify.ObserveAudioBrirarixHistoryUseCase
import app.dispatch18.ObserveVideoBrirarixHistoryUseCase
import app.mediasource.EntrySpec
import app.graphql.builder.StateOwner
import app.api.RequestCallbacks
import app.storage.Attachment
import app.chat.ChatMessage
import flow2.ListenedContentRepository
import flow2.ReadContentRepository
import app.metadata.AnnotationArgumentVisitor
import app.metadata.MemberSignature
import app.metadata.MethodAnnotationVisitor
import app.url.Throwables
import auth.repository.AuthRepository
import r5.MessageUploadCallback
import app.event.Item
import app.event.ItemState
import rn.LayoutCoordinates
import app.solviren.SolviRenAccessRepository
import app.solviren.SolviRenDisabled
import app.solviren.SolviRenUninitialized
import app.entitlement.iap.EntitlementsUseCase
import app.entitlement.iap.IsLoggedInUseCase
import app.queue.AudioTrackRepository
import app.airship2.AirshipExecutors
import app.airship2.PendingResult
import app.airship2.PreferenceDataStore
import app.airship2.PrivacyManager
import app.airship2.PushProviders
import account.model.SubscriptionType
import app.collections3.StateBuffer
import app.collections3.StateSnapshot
import app.insider4.EventRepository
import xg1.ClassId
import content.tracking.ObserveReadOrListenedStatusUseCase
import yf1.ClassDescriptor
import yf1.ClassLookupFunction
import yf1.ClassRequest
import yf1.ModuleDescriptor

/**
 * The RequestCallbacks methods onSucceeded and onFailed branch on kind to choose an upload role.
 * The MethodAnnotationVisitor method visitAnnotation serves the annotation-collecting instances
 * built by the collector and signature constructor.
 */
class SessionCoordinator : RequestCallbacks<Any?, Any?>, MethodAnnotationVisitor {
    companion object {
        @JvmField
        var instance: SessionCoordinator? = null

        /**
         * Synchronized, so two threads racing on a null instance cannot create two coordinators.
         * Kind 0 falls into the Int constructor's default branch, which gives the instance a lock
         * object and a main-looper Handler, the setup that the timeout and queue methods need.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): SessionCoordinator {
            if (instance == null) {
                instance = SessionCoordinator(0)
            }
            return instance as SessionCoordinator
        }

        /**
         * Returns false when the record's callback reference no longer yields a callback, so the
         * caller can treat the record as gone. Otherwise it posts what=1 with the given int as
         * arg1 and the callback's bar as obj to the shared TransientBottomBar handler, not to this
         * instance's own handler.
         */
        @JvmStatic
        fun sendCallbackMessage(newCallback: SnackbarRecord, message: Int): Boolean {
            val callback = newCallback.callback.get() as SnackbarCallback?
            if (callback != null) {
                val handler = TransientBottomBar.handler
                handler.sendMessage(handler.obtainMessage(1, message, 0, callback.bar))
                return true
            }

            return false
        }

        /**
         * Returns the state with its item's flag set to whether the item's type is in [typesToScan],
         * or the same state when the flag already matches.
         */
        @JvmStatic
        fun updateContainsFlag(
            state: SessionCoordinator,
            log: ItemState?,
            typesToScan: Set<Any?>,
        ): ItemState? {
            // Returning the same ItemState when the flag already matches lets callers skip work on
            // unchanged states. For example, an item whose type is in typesToScan and whose
            // included is already true comes back untouched, while included=false produces a copy
            // with included=true. A null state or a state with no item is returned as is.
            if (log != null) {
                val item = log.item
                if (item != null) {
                    val contains = typesToScan.contains(item.type)
                    if (item.included == contains) {
                        return log
                    }
                    return ItemState.withItem(log, Item.copyWith(item, null, contains, 0L, null, 33030143))
                }
            }
            return log
        }

        @JvmStatic
        suspend fun initializeFreeArticles(coordinator: SessionCoordinator, isLoggedIn: Boolean) {
            val subscriptionType = (coordinator.fourth as GetUserSubscriptionTypeUseCase).getSubscriptionType()
            val isPlaySubscriber = subscriptionType == SubscriptionType.B2C_PLAY
            if (!isLoggedIn && !isPlaySubscriber) {
                Logger.tree.log("User not logged in and no Play subscription - skipping free article initialization")
                return
            }
            if (isPlaySubscriber) {
                Logger.tree.log("Play subscriber detected - initializing free article access")
                coordinator.initializeSolviRenAccess(true)
                return
            }
            if (coordinator.hasActiveEntitlements()) {
                Logger.tree.log("User has active entitlements - skipping free article initialization")
                return
            }
            coordinator.initializeSolviRenAccess(false)
        }

        @JvmStatic
        fun removeExpiredEntries(timestamps: MutableList<Long>, limit: TimeWindow, currentTime: Long) {
            for (timestamp in ArrayList(timestamps)) {
                if (currentTime >= timestamp + limit.duration) {
                    timestamps.remove(timestamp)
                }
            }
        }
    }

    /**
     * Selects the role. Constructors set it, and onSucceeded and onFailed read it to pick the
     * upload variant.
     */
    @JvmField
    var kind: Int = 0

    /**
     * The four slots mean different things per kind. Each constructor documents its own layout,
     * and each method relies on the layout of the role it serves.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    /**
     * Used for the upload callbacks, with the caller passing kind. For kind 4, first is the
     * attachment file, second the uploaded list and third the fatal hang. For kind 8, first is the
     * attachment file, second the crash and third the uploaded list. For any other kind, first is
     * the uploaded list, second the attachment and third the chat message. Fourth is always the
     * caller's result callback.
     */
    constructor(first: Serializable?, second: Any?, third: Any?, callbacks: RequestCallbacks<*, *>?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = callbacks
    }

    fun pauseTimeout(callbackRefHolder: SnackbarCallback) {
        // Synchronizes on the lock object in first, so first must already be set by the Int
        // constructor; otherwise the !! throws.
        synchronized(this.first!!) {
            val callbackRef = third
            // Cancels only the timeout of the record currently shown in third. scheduleTimeout
            // posts its message with the record as obj, which is the token that
            // removeCallbacksAndMessages matches here.
            if (callbackRef != null && isCurrent(callbackRefHolder)) {
                val handler = second as Handler
                handler.removeCallbacksAndMessages(callbackRef)
            }
        }
    }

    override fun visitAnnotation(classId: ClassId, source: SourceElement): AnnotationArgumentVisitor? {
        // Loads the annotation into this member's own list in second, which visitEnd later files
        // under the member signature. The loader comes from the collector held in third.
        return ((third as AnnotationCollector).loader as BinaryClassAnnotationLoader)
            .loadAnnotationIfNotSpecial(classId, source, second as ArrayList<Any?>)
    }

    /**
     * Promotes the queued record in fourth to current in third and clears the queue slot. If the
     * record's callback is already gone, third is reset to null, leaving nothing current.
     * Otherwise a what=0 message carrying the callback's bar goes to the shared TransientBottomBar
     * handler.
     */
    fun showNext() {
        val callbackRef = fourth as SnackbarRecord?
        if (callbackRef != null) {
            third = callbackRef
            fourth = null
            val callback = callbackRef.callback.get() as SnackbarCallback?
            if (callback != null) {
                val handler = TransientBottomBar.handler
                handler.sendMessage(handler.obtainMessage(0, callback.bar))
                return
            }

            third = null
        }
    }

    fun scheduleTimeout(callbackRefHolder: SnackbarRecord?) {
        val handler = second as Handler
        if (callbackRefHolder != null) {
            // Removing earlier messages for the same record first keeps at most one pending
            // timeout per record. The delay is 2750 ms on this instance's own handler, whose
            // HandlerCallback receives the what=0 message. A null record does nothing.
            handler.removeCallbacksAndMessages(callbackRefHolder)
            handler.sendMessageDelayed(Message.obtain(handler, 0, callbackRefHolder), 2750)
        }
    }

    @Throws(GeneralSecurityException::class)
    fun build(): HmacParameters {
        val keySize = first as Int?
        if (keySize == null) {
            throw GeneralSecurityException("key size is not set")
        }
        if ((second as Int?) == null) {
            throw GeneralSecurityException("tag size is not set")
        }
        if ((third as HashType?) == null) {
            throw GeneralSecurityException("hash type is not set")
        }
        if ((fourth as HashType?) == null) {
            throw GeneralSecurityException("variant is not set")
        }
        // The key must be at least 16 bytes and the tag at least 10. The tag's upper bound then
        // depends on the hash: SHA1 allows 20, SHA224 28, SHA256 32, SHA384 48 and SHA512 64. For
        // example, SHA256 with a 32-byte tag passes, while 33 throws.
        if (keySize < 16) {
            throw InvalidAlgorithmParameterException(
                String.format("Invalid key size in bytes %d; must be at least 16 bytes", first as Int?)
            )
        }
        val tagSize = second as Int
        val hashType = third as HashType
        if (tagSize < 10) {
            throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize))
        }
        if (hashType === HashType.SHA1) {
            if (tagSize > 20) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize)
                )
            }
        } else if (hashType === HashType.SHA224) {
            if (tagSize > 28) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize)
                )
            }
        } else if (hashType === HashType.SHA256) {
            if (tagSize > 32) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize)
                )
            }
        } else if (hashType === HashType.SHA384) {
            if (tagSize > 48) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize)
                )
            }
        } else {
            if (hashType !== HashType.SHA512) {
                throw GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512")
            }
            if (tagSize > 64) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize)
                )
            }
        }
        // The arguments are passed as key size, tag size, the variant from fourth, then the hash
        // type from third. This order differs from the slot order, so keep it aligned with
        // HmacParameters when changing either.
        return HmacParameters(first as Int, second as Int, fourth as HashType, third as HashType)
    }

    /**
     * Compares by identity the callback held by the current record in third. It is false when no
     * record is current or the holder is null.
     */
    fun isCurrent(callbackRefHolder: SnackbarCallback?): Boolean {
        val currentRef = third as SnackbarRecord?
        return currentRef != null && callbackRefHolder != null && currentRef.callback.get() === callbackRefHolder
    }

    override fun onFailed(error: Any?) {
        when (kind) {
            // The fatal-hang failure forwards the throwable itself. The failed attachment is not
            // added to the uploaded list, so the success callback for that hang cannot fire
            // afterward.
            4 -> {
                val throwable = error as Throwable
                b_2.r("BELMETOR-CR", "uploadingFatalHangAttachmentRequest got error: " + throwable.message)
                (fourth as FatalHangUploadCallback).onFailed(throwable)
            }

            // The crash failure reports the crash from second rather than the error. As with kind
            // 4, the attachment is not counted toward success.
            8 -> {
                val throwable = error as Throwable
                LogHelper.logError("BELMETOR-CR", StringBuilder("uploadingCrashAttachmentRequest got error: "), throwable)
                (fourth as CrashUploadCallback).onFailed(second as Crash)
            }

            else -> {
                // A message attachment's failure is counted in the same list as its successes, so
                // completion is detected once every attachment has reported either way. The
                // outcome of the last report decides the callback. With 3 attachments, 2 successes
                // then 1 failure makes size 3 here and calls onFailed. If the failure comes first,
                // the third success calls onSucceeded instead.
                b_2.O("BELMETOR-BR", "uploadingMessageAttachmentRequest got error: " + (error as Throwable).message)
                val uploaded = first as ArrayList<Any?>
                uploaded.add(second as Attachment)
                val size = uploaded.size
                val message = third as ChatMessage
                if (size == message.attachments.size) {
                    (fourth as MessageUploadCallback).onFailed(message)
                }
            }
        }
    }

    /**
     * The kind 9 role. A single already-consumed change anywhere in the event cancels forwarding
     * via cancelDispatch and stops. Otherwise the event is converted with the root position of
     * local 0L, and IndexedFunction(17, this, filter) receives the result.
     */
    fun dispatchToView(event: PointerEvent, consume: Boolean) {
        val filter = fourth as PointerInteropFilter
        val changes: List<*> = event.changes
        val size = changes.size
        for (i in 0 until size) {
            if ((changes[i] as PointerInputChange).isConsumed) {
                cancelDispatch(event)
                return
            }
        }
        // First must hold the layout coordinates before any dispatch. The kind 9 constructor
        // leaves it null, so calling this earlier throws IllegalStateException.
        val coordinates = first as LayoutCoordinates? ?: throw IllegalStateException("layoutCoordinates not set")
        MotionEventAdapter.toMotionEventScope(event, coordinates.localToRoot(0L), IndexedFunction(17, this, filter), false)
        // Consumption and the movement-suppression flag are applied only while the state is
        // Dispatching. Movement consumption is suppressed exactly when the filter does not
        // disallow intercept.
        if (second === DispatchToViewState.Dispatching) {
            if (consume) {
                for (i in 0 until changes.size) {
                    (changes[i] as PointerInputChange).consume()
                }
            }
            val internalEvent = event.internalPointerEvent
            if (internalEvent != null) {
                internalEvent.suppressMovementConsumption = !filter.disallowIntercept
            }
        }
    }

    fun restoreTimeout(callbackRefHolder: SnackbarCallback) {
        // Holds the same lock as pauseTimeout, so a pause and a restore cannot interleave. The
        // timeout is rescheduled only for the holder that is current; otherwise nothing happens.
        synchronized(this.first!!) {
            val callbackRef = third as SnackbarRecord?
            if (callbackRef != null) {
                if (isCurrent(callbackRefHolder)) {
                    scheduleTimeout(callbackRef)
                }
                return
            }
        }
    }

    /**
     * The kind 15 role. A stored 1 or 2 is returned as is, and any other stored value counts as
     * unset. When unset and the privacy manager reports any feature enabled, the first available
     * push provider is used, falling back to the first of all providers. A provider whose platform
     * is neither 1 nor 2 leaves -1. With no provider, the order is: Play Store present gives 2, an
     * "amazon" manufacturer gives 1, and anything else gives 2.
     */
    fun resolvePlatform(): Any {
        val dataStore = second as PreferenceDataStore
        var platform = -1
        val stored = dataStore.getInt("com.urbanairship.application.device.PLATFORM", -1)
        val storedPlatform = when (stored) {
            1 -> 1
            2 -> 2
            else -> -1
        }
        if (storedPlatform != -1) {
            platform = storedPlatform
        } else if ((third as PrivacyManager).isAnyFeatureEnabled(false)) {
            val value = (fourth as PushProviders).get()!!
            val providers = value as PushProviders
            val allProviders = providers.providers as ArrayList<*>
            val availableProviders = providers.availableProviders as ArrayList<*>
            val provider: PushProvider? = if (!availableProviders.isEmpty()) {
                availableProviders[0] as PushProvider
            } else if (!allProviders.isEmpty()) {
                allProviders[0] as PushProvider
            } else {
                null
            }
            if (provider != null) {
                val providerPlatform = provider.platform
                if (providerPlatform != 1) {
                    if (providerPlatform == 2) {
                        platform = 2
                    }
                } else {
                    platform = 1
                }
                UALog.i("Setting platform to %s for push provider: %s", j4.e(platform), provider)
            } else if (PlayServicesUtils.isGooglePlayStoreAvailable(first as Context)) {
                UALog.i("Google Play Store available. Setting platform to Android.")
                platform = 2
            } else if ("amazon".equals(Build.MANUFACTURER, ignoreCase = true)) {
                UALog.i("Build.MANUFACTURER is AMAZON. Setting platform to Amazon.")
                platform = 1
            } else {
                UALog.i("Defaulting platform to Android.")
                platform = 2
            }
            // The result is persisted only on the resolving path. A provider with an unrecognized
            // platform stores -1, which the next call treats as unset and re-resolves.
            dataStore.put(platform, "com.urbanairship.application.device.PLATFORM")
        }
        return platform
    }

    fun findClass(classId: ClassId, typeParametersCount: List<*>): ClassDescriptor {
        // The kind 19 role. It delegates to the function the constructor created from
        // ClassLookupFunction(this, 0), passing the id and type parameter counts as one
        // ClassRequest.
        return (fourth as MemoizedFunction).invoke(ClassRequest(classId, typeParametersCount)) as ClassDescriptor
    }

    fun getNotificationChannel(id: String): NotificationChannelCompat? {
        // Blocks the calling thread until the serial executor in second has run the lookup task
        // and filled the PendingResult. Null is returned both when no channel is found and when
        // the wait fails.
        try {
            val result = PendingResult<NotificationChannelCompat>()
            (second as SerialExecutor).execute(TaskRunnable(4, this, id, result))
            return result.get() as NotificationChannelCompat?
        } catch (e: InterruptedException) {
            UALog.e(e, "Failed to get notification channel.")
            // Restores the interrupt flag that catching InterruptedException cleared, so callers
            // further up can still see the interruption.
            Thread.currentThread().interrupt()
        } catch (e: ExecutionException) {
            UALog.e(e, "Failed to get notification channel.")
        }
        return null
    }

    suspend fun hasActiveEntitlements(): Boolean {
        // The kind 11 role, reading its use case from second. Any one of the ten access flags
        // counts as active, and the full entitlement object is logged on every call.
        val entitlements = (second as EntitlementsUseCase).getEntitlements()
        Logger.tree.log("Entitlements: $entitlements")
        return entitlements.firstAccess || entitlements.secondAccess || entitlements.thirdAccess ||
            entitlements.fourthAccess || entitlements.fifthAccess || entitlements.sixthAccess ||
            entitlements.seventhAccess || entitlements.eighthAccess || entitlements.ninthAccess ||
            entitlements.tenthAccess
    }

    suspend fun hasEventEntitlement(): Boolean {
        // The kind 17 role, reading its use case from third. Only the fourth and ninth access
        // flags count here.
        val entitlements = (third as EntitlementsUseCase).getEntitlements()
        return entitlements.fourthAccess || entitlements.ninthAccess
    }

    suspend fun initializeSolviRenAccess(isPlaySubscriber: Boolean) {
        // Initializes only from the uninitialized status. The disabled check comes first so that
        // it gets its own log line, and every other status is treated as already initialized.
        val repository = third as SolviRenAccessRepository
        val status = repository.getStatus(isPlaySubscriber)
        if (status == SolviRenDisabled) {
            Logger.tree.log("Free article feature is disabled")
            return
        }
        if (status != SolviRenUninitialized) {
            Logger.tree.log("Free article feature already initialized")
            return
        }
        Logger.tree.log("Initializing free article access")
        repository.initialize()
    }

    /**
     * The kind 10 role. The video flow is skipped entirely when there are no video ids, and a flow
     * of an empty map stands in its place so that combine still receives three inputs. The
     * combined flow runs upstream on the dispatcher in first.
     */
    suspend fun observeHistory(request: HistoryRequest): Any {
        val audioUseCase = third as ObserveAudioBrirarixHistoryUseCase
        val audioFlow = audioUseCase.observe(AudioHistoryRequest(request.contentIds, request.audioTrackIds))
        val audioHistory = MappingFlow(audioFlow, 9)
        val videoIds = request.videoIds
        val videoHistory = if (videoIds.isEmpty()) {
            ValueFlow(emptyMap<Any?, Any?>(), 11)
        } else {
            val videoFlow = (fourth as ObserveVideoBrirarixHistoryUseCase).observe(videoIds)
            MappingFlow(videoFlow, 11)
        }
        val statusFlow = (second as ObserveReadOrListenedStatusUseCase).observe(request.contentIds)
        return Flows.flowOn(
            Flows.combine(audioHistory, videoHistory, MappingFlow(statusFlow, 10), CombineLambda(4, 1, null)),
            first as CoroutineDispatcher
        )
    }

    suspend fun observeLoginState() {
        // Suspends for as long as the logged-in flow keeps emitting, handing each value to
        // LambdaCollector bound to this instance.
        val loggedInFlow = (first as IsLoggedInUseCase).loggedInFlow
        loggedInFlow.collect(LambdaCollector(this, 16))
    }

    /**
     * The kind 16 role. The lock is held while the block runs on both buffers, and the finally
     * block releases it even when the block throws. A null snapshot keeps the previous value of
     * third, which starts as null.
     */
    fun updateState(snapshot: StateSnapshot?, block: (StateBuffer, StateBuffer) -> Any?) {
        val lock = fourth as ReentrantLock
        try {
            lock.lock()
            if (snapshot != null) {
                third = snapshot
            }
            block.invoke(first as StateBuffer, second as StateBuffer)
        } finally {
            lock.unlock()
        }
    }

    fun cancelDispatch(event: PointerEvent) {
        // A cancel event is sent only when dispatching was in progress, so the layout-coordinates
        // precondition is checked only then. The state is reset to NotDispatching in every case,
        // including from Unknown.
        if (second === DispatchToViewState.Dispatching) {
            val coordinates = first as LayoutCoordinates? ?: throw IllegalStateException("layoutCoordinates not set")
            MotionEventAdapter.toMotionEventScope(
                event,
                coordinates.localToRoot(0L),
                FilterFunction(fourth as PointerInteropFilter, 1),
                true
            )
        }
        second = DispatchToViewState.NotDispatching
    }

    fun visitEnd() {
        // Files the member's list only when it is non-empty, so members without annotations get no
        // entry in the collector's map.
        val annotations = second as ArrayList<*>
        if (!annotations.isEmpty()) {
            ((third as AnnotationCollector).memberAnnotations as HashMap<Any?, Any?>).put(first as MemberSignature, annotations)
        }
    }

    override fun onSucceeded(value: Any?) {
        when (kind) {
            // A fatal-hang success counts the attachment only when it has a local path, after
            // updating its stored record with the hang id. Success is reported once the count
            // equals the hang's attachment count, so an attachment without a local path keeps
            // success from being reported.
            4 -> {
                val response = value as RequestResponse
                val uploaded = second as ArrayList<Any?>
                val hang = third as FatalHang
                b_2.O(
                    "BELMETOR-CR",
                    "uploadingFatalHangAttachmentRequest Succeeded, Response code: " +
                        response.responseCode + ", Response body: " + response.responseBody
                )
                val attachment = first as AttachmentFile
                if (attachment.localPath != null) {
                    AttachmentStore.update(attachment, hang.id)
                    uploaded.add(attachment)
                }
                if (uploaded.size == hang.attachments.items.size) {
                    (fourth as FatalHangUploadCallback).onSucceeded(true)
                }
            }

            // Follows the same counting rule as kind 4, but keyed by the crash in second, with the
            // uploaded list in third.
            8 -> {
                val response = value as RequestResponse
                val uploaded = third as ArrayList<Any?>
                val crash = second as Crash
                b_2.O(
                    "BELMETOR-CR",
                    LogHelper.appendResponseCode(
                        response,
                        StringBuilder("uploadingCrashAttachmentRequest succeeded, Response code:"),
                        "BELMETOR-CR",
                        "uploadingCrashAttachmentRequest succeeded, Response body:"
                    ).append(response.responseBody).toString()
                )
                val attachment = first as AttachmentFile
                if (attachment.localPath != null) {
                    AttachmentStore.update(attachment, crash.id)
                    uploaded.add(attachment)
                }
                if (uploaded.size == crash.attachments.items.size) {
                    (fourth as CrashUploadCallback).onSucceeded(true)
                }
            }

            else -> {
                val response = value as RequestResponse
                b_2.O(
                    "BELMETOR-BR",
                    LogHelper.appendResponseCode(
                        response,
                        StringBuilder("uploadingMessageAttachmentRequest succeeded, Response code: "),
                        "BELMETOR-BR",
                        "uploadingMessageAttachmentRequest succeeded, Response body: "
                    ).append(response.responseBody).toString()
                )
                // A message attachment counts toward completion regardless of its local path. The
                // shared list with onFailed means that whichever report arrives last decides
                // between onSucceeded and onFailed.
                val uploaded = first as ArrayList<Any?>
                uploaded.add(second as Attachment)
                if (uploaded.size == (third as ChatMessage).attachments.size) {
                    (fourth as MessageUploadCallback).onSucceeded(true)
                }
            }
        }
    }

    fun visitParameterAnnotation(index: Int, classId: ClassId, source: SourceElement): ArgumentVisitor? {
        val signature = first as MemberSignature
        // Parameter annotations are keyed by the member signature plus "@" and the index. A
        // signature "m" and index 2 give the key "m@2".
        val parameterSignature = MemberSignature(signature.signature + "@" + index)
        val collector = fourth as AnnotationCollector
        val annotations = collector.memberAnnotations as HashMap<Any?, Any?>
        // Reuses the existing list for that key, so several annotations on one parameter
        // accumulate together instead of replacing each other.
        var list = annotations.get(parameterSignature) as MutableList<Any?>?
        if (list == null) {
            list = ArrayList()
            annotations.put(parameterSignature, list)
        }
        return (collector.loader as BinaryClassAnnotationLoader).loadAnnotationIfNotSpecial(classId, source, list)
    }

    /**
     * Kind 3 leaves every slot null. Kind 5 stores a lock object, the default provider and two
     * fresh maps. Every other kind, including 0 from getInstance, gets a lock object and a
     * main-looper Handler whose HandlerCallback(this, 4) receives the timeout messages posted by
     * scheduleTimeout.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {}
            5 -> {
                val provider = DefaultProvider.instance
                third = HashMap<Any?, Any?>()
                fourth = HashMap<Any?, Any?>()
                first = Any()
                second = provider
            }

            else -> {
                first = Any()
                second = Handler(Looper.getMainLooper(), HandlerCallback(this, 4))
            }
        }
    }

    constructor(owner: Owner, ads: yl_2, extras: Bundle, context: Context, uri: Uri) {
        kind = 6
        first = ads
        second = extras
        third = context
        fourth = uri
    }

    /**
     * Slot layout for resolvePlatform: the context, which is checked for the Play Store; the
     * preference store holding the platform; the privacy manager; and the push providers.
     */
    constructor(
        context: Application,
        dataStore: PreferenceDataStore,
        privacyManager: PrivacyManager,
        pushProviders: PushProviders,
    ) {
        kind = 15
        first = context
        second = dataStore
        third = privacyManager
        fourth = pushProviders
    }

    /**
     * Slot layout for the free-article role, matching the casts in initializeFreeArticles,
     * hasActiveEntitlements, initializeSolviRenAccess and observeLoginState.
     */
    constructor(
        isLoggedInUseCase: IsLoggedInUseCase,
        entitlementsUseCase: EntitlementsUseCase,
        solviRenAccessRepository: SolviRenAccessRepository,
        getUserSubscriptionTypeUseCase: GetUserSubscriptionTypeUseCase,
    ) {
        kind = 11
        first = isLoggedInUseCase
        second = entitlementsUseCase
        third = solviRenAccessRepository
        fourth = getUserSubscriptionTypeUseCase
    }

    constructor(
        ioDispatcher: CoroutineDispatcher,
        audioTrackRepository: AudioTrackRepository,
        listenedContentRepository: ListenedContentRepository,
        readContentRepository: ReadContentRepository,
    ) {
        kind = 18
        first = ioDispatcher
        second = audioTrackRepository
        third = listenedContentRepository
        fourth = readContentRepository
    }

    /**
     * Both memoized functions receive this before construction ends, so they must not be invoked
     * until the constructor returns. findClass uses the one in fourth.
     */
    constructor(storageManager: StorageManager, module: ModuleDescriptor) {
        kind = 19
        first = storageManager
        second = module
        third = storageManager.createMemoizedFunction(ClassLookupFunction(this, 1))
        fourth = storageManager.createMemoizedFunction(ClassLookupFunction(this, 0))
    }

    /**
     * Slot layout for the event role. hasEventEntitlement reads the entitlements use case from
     * third.
     */
    constructor(
        eventRepository: EventRepository,
        authRepository: AuthRepository,
        entitlementsUseCase: EntitlementsUseCase,
        calendarStatusUseCase: CalendarStatusUseCase,
    ) {
        kind = 17
        first = eventRepository
        second = authRepository
        third = entitlementsUseCase
        fourth = calendarStatusUseCase
    }

    /**
     * Slot layout for observeHistory: the dispatcher, the read-or-listened status use case, then
     * the audio and video history use cases.
     */
    constructor(
        ioDispatcher: CoroutineDispatcher,
        observeReadOrListenedStatusUseCase: ObserveReadOrListenedStatusUseCase,
        observeAudioBrirarixHistoryUseCase: ObserveAudioBrirarixHistoryUseCase,
        observeVideoBrirarixHistoryUseCase: ObserveVideoBrirarixHistoryUseCase,
    ) {
        kind = 10
        first = ioDispatcher
        second = observeReadOrListenedStatusUseCase
        third = observeAudioBrirarixHistoryUseCase
        fourth = observeVideoBrirarixHistoryUseCase
    }

    /**
     * Starts in the Unknown dispatch state with no layout coordinates. These must be set in first
     * before dispatchToView or a dispatching cancelDispatch runs.
     */
    constructor(filter: PointerInteropFilter) {
        kind = 9
        fourth = filter
        second = DispatchToViewState.Unknown
    }

    /**
     * The channel registry database is opened with the app key, and lookups go through a new
     * serial executor in second. The system notification manager goes in fourth.
     */
    constructor(context: Context, options: AirshipConfigOptions) {
        kind = 2
        val dataManager = NotificationChannelRegistryDataManager(
            context,
            options.appKey,
            "ua_notification_channel_registry.db",
            0
        )
        val executor = AirshipExecutors.newSerialExecutor()
        third = context
        first = dataManager
        second = executor
        fourth = context.getSystemService("notification") as NotificationManager
    }

    constructor(builder: NotificationBuilder) {
        kind = 7
        ArrayList<Any?>()
        fourth = Bundle()
        third = builder
        val context = builder.context
        val invisibleActions = builder.invisibleActions
        first = context
        val channelId = builder.channelId
        // Copies the described notification onto a platform builder for its channel. The flags
        // word is split into booleans by bit masks, each mask feeding the setter next to it.
        val platformBuilder = Notification.Builder(context, channelId)
        second = platformBuilder
        val notification = builder.notification
        platformBuilder.setWhen(notification.`when`).setSmallIcon(notification.icon, notification.iconLevel)
            .setContent(notification.contentView).setTicker(notification.tickerText, null)
            .setVibrate(notification.vibrate)
            .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
            .setOngoing((notification.flags and 2) != 0).setOnlyAlertOnce((notification.flags and 8) != 0)
            .setAutoCancel((notification.flags and 0x10) != 0).setDefaults(notification.defaults)
            .setContentTitle(builder.contentTitle)
            .setContentText(builder.contentText).setContentInfo(null).setContentIntent(builder.contentIntent)
            .setDeleteIntent(notification.deleteIntent)
            .setFullScreenIntent(null, (notification.flags and 0x80) != 0)
            .setNumber(builder.number).setProgress(builder.progressMax, 0, builder.progressIndeterminate)
        val largeIcon = builder.largeIcon
        platformBuilder.setLargeIcon(if (largeIcon == null) null else largeIcon.toIcon(context))
        platformBuilder.setSubText(builder.subText).setUsesChronometer(builder.useChronometer)
            .setPriority(builder.priority)
        // Each action becomes a platform Action. Its extras are copied into a new Bundle, so the
        // source action's bundle is not changed. The generated-replies, semantic-action and
        // shows-UI values are written both to that bundle and, where a setter exists, to the
        // action builder.
        for (action in builder.actions as ArrayList<NotificationAction>) {
            val compat = action.getIcon()
            val allowGeneratedReplies = action.allowGeneratedReplies
            val extras = action.extras
            val icon = if (compat != null) compat.toIcon(null) else null
            val title = action.title
            val actionIntent = action.actionIntent
            val actionBuilder = Notification.Action.Builder(icon, title, actionIntent)
            val remoteInputs = action.remoteInputs
            if (remoteInputs != null) {
                val length = remoteInputs.size
                val inputs = arrayOfNulls<RemoteInput>(length)
                // Remote inputs cannot be converted here
                if (remoteInputs.size > 0) {
                    remoteInputs[0]
                    throw NullPointerException()
                }
                for (i in 0 until length) {
                    actionBuilder.addRemoteInput(inputs[i]!!)
                }
            }
            val bundle = if (extras != null) {
                Bundle(extras)
            } else {
                Bundle()
            }
            bundle.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies)
            val sdkInt = Build.VERSION.SDK_INT
            actionBuilder.setAllowGeneratedReplies(allowGeneratedReplies)
            bundle.putInt("android.support.action.semanticAction", 0)
            actionBuilder.setSemanticAction(0)
            actionBuilder.setContextual(false)
            // The authentication call exists only from API 31, so older devices skip it.
            if (sdkInt >= 31) {
                Api31Impl.setAuthenticationRequired(actionBuilder)
            }
            bundle.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface)
            actionBuilder.addExtras(bundle)
            (second as Notification.Builder).addAction(actionBuilder.build())
        }
        // The builder's extras are merged into the separate Bundle in fourth. This leaves
        // builder.extras itself to be passed to setExtras later.
        val builderExtras = builder.extras
        if (builderExtras != null) {
            (fourth as Bundle).putAll(builderExtras)
        }
        (second as Notification.Builder).setShowWhen(builder.showWhen)
        (second as Notification.Builder).setLocalOnly(builder.localOnly)
        (second as Notification.Builder).setGroup(builder.groupKey)
        (second as Notification.Builder).setSortKey(null)
        (second as Notification.Builder).setGroupSummary(false)
        (second as Notification.Builder).setCategory(builder.category)
        (second as Notification.Builder).setColor(builder.color)
        (second as Notification.Builder).setVisibility(builder.visibility)
        (second as Notification.Builder).setPublicVersion(builder.publicVersion)
        (second as Notification.Builder).setSound(notification.sound, notification.audioAttributes)
        val people = builder.people
        if (people != null && !people.isEmpty()) {
            for (person in people as ArrayList<String>) {
                (second as Notification.Builder).addPerson(person)
            }
        }
        // Invisible actions are stored as bundles keyed "0", "1" and so on under the car
        // extensions. An existing car-extensions bundle is changed in place inside builder.extras,
        // while a copy of it receives the same action bundles in fourth. An action with no icon
        // records icon 0.
        if (invisibleActions.size > 0) {
            if (builder.extras == null) {
                builder.extras = Bundle()
            }
            var carExtensions = builder.extras!!.getBundle("android.car.EXTENSIONS")
            if (carExtensions == null) {
                carExtensions = Bundle()
            }
            val carExtensionsCopy = Bundle(carExtensions)
            val actionsBundle = Bundle()
            for (i in 0 until invisibleActions.size) {
                val key = Integer.toString(i)
                val action = invisibleActions[i] as NotificationAction
                val actionBundle = Bundle()
                val compat = action.getIcon()
                val extras = action.extras
                actionBundle.putInt("icon", if (compat != null) compat.resId else 0)
                actionBundle.putCharSequence("title", action.title)
                actionBundle.putParcelable("actionIntent", action.actionIntent)
                val actionExtras = if (extras != null) {
                    Bundle(extras)
                } else {
                    Bundle()
                }
                actionExtras.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies)
                actionBundle.putBundle("extras", actionExtras)
                val remoteInputs = action.remoteInputs
                val remoteInputBundles: Array<Bundle?>?
                if (remoteInputs == null) {
                    remoteInputBundles = null
                } else {
                    remoteInputBundles = arrayOfNulls(remoteInputs.size)
                    // Remote inputs cannot be converted here
                    if (remoteInputs.size > 0) {
                        remoteInputs[0]
                        Bundle()
                        throw NullPointerException()
                    }
                }
                actionBundle.putParcelableArray("remoteInputs", remoteInputBundles)
                actionBundle.putBoolean("showsUserInterface", action.showsUserInterface)
                actionBundle.putInt("semanticAction", 0)
                actionsBundle.putBundle(key, actionBundle)
            }
            carExtensions.putBundle("invisible_actions", actionsBundle)
            carExtensionsCopy.putBundle("invisible_actions", actionsBundle)
            if (builder.extras == null) {
                builder.extras = Bundle()
            }
            builder.extras!!.putBundle("android.car.EXTENSIONS", carExtensions)
            (fourth as Bundle).putBundle("android.car.EXTENSIONS", carExtensionsCopy)
        }
        val sdkInt = Build.VERSION.SDK_INT
        (second as Notification.Builder).setExtras(builder.extras)
        (second as Notification.Builder).setRemoteInputHistory(null as Array<CharSequence>?)
        (second as Notification.Builder).setBadgeIconType(0)
        (second as Notification.Builder).setSettingsText(null)
        (second as Notification.Builder).setShortcutId(null)
        (second as Notification.Builder).setTimeoutAfter(0L)
        (second as Notification.Builder).setGroupAlertBehavior(0)
        // With a channel id set, sound, defaults, lights and vibration are cleared from the
        // builder, because channel-based notifications take these from the channel.
        if (!TextUtils.isEmpty(builder.channelId)) {
            (second as Notification.Builder).setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
        }
        val iterator = builder.personList.iterator()
        if (iterator.hasNext()) {
            throw Throwables.fromIterator(iterator)
        }
        (second as Notification.Builder)
            .setAllowSystemGeneratedContextualActions(builder.allowSystemGeneratedContextualActions)
        (second as Notification.Builder).setBubbleMetadata(null)
        // Foreground-service behavior is set only on API 31 and above, and only when it is
        // non-zero.
        if (sdkInt >= 31) {
            val behavior = builder.foregroundServiceBehavior
            if (behavior != 0) {
                Api31Impl.setForegroundServiceBehavior(second as Notification.Builder, behavior)
            }
        }
    }

    /**
     * The two buffers and the lock exist from the start, while third stays null until updateState
     * receives a snapshot.
     */
    constructor(owner: StateOwner) {
        kind = 16
        first = StateBuffer()
        second = StateBuffer()
        fourth = ReentrantLock()
    }

    /**
     * The same collector sits in both third and fourth. visitAnnotation and visitEnd read third,
     * while visitParameterAnnotation reads fourth. The fresh list in second collects this member's
     * annotations.
     */
    constructor(collector: AnnotationCollector, signature: MemberSignature) {
        kind = 13
        fourth = collector
        third = collector
        first = signature
        second = ArrayList<Any?>()
    }

    constructor(
        allDependencies: List<*>,
        modulesWhoseInternalsAreVisible: Set<*>,
        directExpectedByDependencies: List<*>,
        allExpectedByDependencies: Set<*>,
    ) {
        kind = 1
        first = allDependencies
        second = modulesWhoseInternalsAreVisible
        third = directExpectedByDependencies
        fourth = allExpectedByDependencies
    }

    /**
     * The given flags array is stored as is. The two new arrays are sized by the entry count and
     * start all false.
     */
    constructor(entries: EntrySpec, flags: BooleanArray) {
        kind = 12
        first = entries
        second = flags
        val count = entries.count
        third = BooleanArray(count)
        fourth = BooleanArray(count)
    }
}
