/*
 * Holds one object in a mutable delegate field and puts it behind many unrelated callback, adapter
 * and factory interfaces, with kind recording which role the instance was built for. Each
 * secondary constructor pairs its argument with a fixed kind, and each method casts delegate to
 * the one type it needs and forwards the call to it. Only load() branches on kind; every other
 * method relies on the caller having built the instance for that role, or its cast throws
 * ClassCastException. The class keeps no state beyond delegate and kind, apart from what the
 * delegate objects themselves hold, such as update()'s shared buffer and onBillingResult()'s
 * pending continuation.
 */
package ai.belmetor.apm

import account.GetAccountUseCase
import accountmodel.Account
import actions.ArticleCardActionsImpl
import adslog.AdsLog
import ai.belmetor.library.util.BitmapUtils.OnBitmapReady
import airship.AirshipRepository
import airship.PermissionResultCallback
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Magnifier
import audio.AudioRelationLoader
import audio.AudioRelationRepository
import audiodata.AudioDataSource
import audiodispatch.AudioDispatcher
import ciphers.CipherFactory
import ciphers.CipherProvider
import classloading.ClassLoaders
import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingResult
import com.priraro.lamarr.R
import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper
import com.google.firebase.messaging.r_2
import com.welredor.android.engine.model.LookalikeData
import config.ConfigRepository
import disposition.ContentType
import contenttype.ContentTypeMatcher
import decor.DecorDelegate
import digest.DigestUpdater
import editions.EditionDao
import editionstore.EditionFetchFunction
import editionstore.EditionReader
import editionstore.EditionValidatorFunction
import editionwriter.EditionWriter
import engine.EngineSnapshot
import events.EventSink
import factory.InstanceFactory
import flags.FlagDefaults
import flags.FlagStore
import frames.RequestOptions
import graphql.GraphQlAdapter
import graphql.PresentValue
import graphql.ScalarAdapters
import graphqljson.GraphQlJsonReader
import graphqljson.GraphQlJsonWriter
import graphqlservice.GraphQlService
import holder.DependencyHolder
import hsdp.DeepLinkCallback
import xp.InsetsListener
import insets.RootInsets
import insets.ViewInsets
import insets.ViewInsetsCompat
import jsonmap.JsonObjectMap
import jsonmaps.JsonMaps
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import layout.AnchorInfo
import listsources.ListItemSource
import lists.ItemList
import logging.Log
import lookup.ClassLookupRequest
import metrics.FrameMetricsListener
import app.database.dao.RequestDispatcher
import overlay.OverlayCallback
import app.paywall4.PaywallType
import paywallactions.PaywallActionListener
import paywallevents.PaywallEvent
import permissions.Permission
import reflection.ReflectedClass
import request.CallFactory
import request.FetcherFactory
import request.Request
import sources.ItemSource
import storage.AppRepository
import store.StoreBuilder
import kotlinx.coroutines.flow.Flow
import targeting.TargetingInputs
import targeting.TargetingState
import tasks.PendingRunnable
import threading.MainThread
import validation.Validator
import viewutil.ViewBounds
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.NoSuchPaddingException
import kotlin.coroutines.resume

/**
 * Casts to generic types such as AtomicReference<CancellableContinuation<String?>?> or
 * GraphQlAdapter<Any?> are not checked at runtime, so a delegate with the wrong type arguments
 * only fails later, where an element is used.
 */
@Suppress("UNCHECKED_CAST")
public open class ObjectWrapper(@JvmField public var delegate: Any?, @JvmField public val kind: Int) :
    io.talbelia.functions.a_2<Any?>, OnBitmapReady, GraphQlAdapter<PresentValue<Any?>>, InstanceFactory,
    CallFactory, OverlayCallback, PaywallActionListener, ContentTypeMatcher, io.reactivex.functions.o_2<Any?, Any?>,
    io.reactivex.functions.c_2<Any?, Any?, Any?>,
    io.reactivex.functions.k_2<Any?, Any?, Any?, Any?, Any?, Any?, Any?>, CipherFactory, DigestUpdater,
    InsetsListener {

    /**
     * Only the callback is stored, and it may be null; the deep-link callbacks below then do
     * nothing.
     */
    public constructor(wrapper: HsdpDeepLinkServiceWrapper, callback: DeepLinkCallback?) : this(callback, 14)

    public constructor(repository: AppRepository) : this(repository, 26)

    public constructor(airshipRepository: AirshipRepository) : this(airshipRepository, 12)

    /**
     * Chooses a new starting delegate from the kind alone: 10 leaves it null, 17 gives an empty
     * HashMap, 21 an empty ConcurrentHashMap, 24 a fresh RequestOptions and 28 a byte buffer.
     */
    public constructor(kind: Int) : this(when (kind) {
        10 -> null
        17 -> {
            FlagDefaults(0)
            HashMap<Any?, Any?>()
        }

        21 -> {
            val concurrentHashMap = ConcurrentHashMap<Any?, Any?>()
            AtomicInteger(0)
            concurrentHashMap
        }

        24 -> RequestOptions()
        // Eight bytes hold exactly one Long, which update() rewrites at index 0 on every call.
        28 -> ByteBuffer.allocate(8)
        else -> {
            // Any kind not matched above, including ones used by the other constructors, gets this
            // fixed map from level_* event names to game_* names.
            mapOf(
                "level_started" to "game_started",
                "level_completed" to "game_completed",
                "level_result_shared" to "game_share",
                "archive_opened" to "game_archive",
                "instructions_opened" to "game_instructions_opened"
            )
        }
    }, kind)

    public constructor(configRepository: ConfigRepository) : this(configRepository, 1)

    public constructor(getAccountUseCase: GetAccountUseCase) : this(getAccountUseCase, 23)

    /**
     * The delegate is null when the JSON has no "anchor" object.
     */
    public constructor(json: JsonObjectMap) : this(JsonMaps.optMap(json, "anchor")?.let { AnchorInfo(it) }, 16)

    /**
     * The edition store is built once, here, and shared by every later use of this instance.
     */
    public constructor(editionDao: EditionDao, graphQlService: GraphQlService) :
        this(buildEditionStore(editionDao, graphQlService), 11)

    public constructor(classLoader: ClassLoader) : this(classLoader, 8)

    public constructor(wrappedAdapter: GraphQlAdapter<Any?>) : this(wrappedAdapter, 7)

    /**
     * A null callback makes this a no-op, and a RemoteException from the callback is logged rather
     * than rethrown, so the caller never sees it.
     */
    override fun onError(bundle: Bundle?) {
        val callback = this.delegate as DeepLinkCallback?
        if (callback != null) {
            try {
                callback.onError(bundle)
            } catch (remoteException: RemoteException) {
                AdsLog.logException("RemoteException in onError", remoteException)
            }
        }
    }

    override fun onDismissed(bundle: Bundle?) {
        val callback = this.delegate as DeepLinkCallback?
        if (callback != null) {
            try {
                callback.onDismissed(bundle)
            } catch (remoteException: RemoteException) {
                AdsLog.logException("RemoteException in onDismissed", remoteException)
            }
        }
    }

    /**
     * Returns whether the given content type matches the stored ContentType; the delegate must be
     * a non-null ContentType.
     */
    override fun accept(contentType: ContentType): Boolean {
        return contentType.match(this.delegate as ContentType)
    }

    override fun accept(value: Any?) {
        if (value == null) {
            (this.delegate as APMPlugin).sessionHandler
            throw NullPointerException()
        }
        throw ClassCastException()
    }

    /**
     * Forwards both arguments to the stored two-argument function and then returns input
     * unchanged, so the value passes through after the side effect.
     */
    override fun apply(input: Any?, output: Any?): Any? {
        val emitter = output as io.reactivex.f_2?
        (this.delegate as io.reactivex.functions.b_2<Any?, Any?>).accept(input, emitter)
        return input
    }

    override fun create(): Any {
        // The holder's second value fills the first constructor slot and its first value the
        // second; the remaining five keep their order.
        val holder = this.delegate as DependencyHolder
        return AudioRelationRepository(
            holder.secondValue as AudioDataSource,
            holder.firstValue as AudioDataSource,
            holder.thirdValue as AudioDataSource,
            holder.fourthValue as AudioDataSource,
            holder.fifthValue as AudioRelationLoader,
            holder.sixthValue as AudioRelationLoader,
            holder.seventhValue as AudioDispatcher
        )
    }

    /**
     * Feeds the key bytes and then the 8 bytes of the Long into the digest. ByteBuffer is
     * big-endian by default, so frame 1 adds 00 00 00 00 00 00 00 01.
     */
    override fun update(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {
        val frame = value as Long
        digest.update(keyBytes)
        val buffer = this.delegate as ByteBuffer
        // The same 8-byte buffer is reused across calls, so the reset, write and read of its array
        // must not interleave between threads.
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            digest.update(buffer.putLong(frame).array())
        }
    }

    override fun createCall(request: Request): Flow {
        return (this.delegate as RequestDispatcher).createStream(request)
    }

    override fun fromJson(reader: GraphQlJsonReader, customScalarAdapters: ScalarAdapters): PresentValue<Any?> {
        return PresentValue((this.delegate as GraphQlAdapter<Any?>).fromJson(reader, customScalarAdapters))
    }

    /**
     * Returns the stored value only if it is a Boolean, and TRUE in every other case: a stored
     * FALSE gives FALSE, while a missing flag or a String "false" gives TRUE.
     */
    public fun getFlag(flag: String): Any? {
        val defaultValue = java.lang.Boolean.TRUE
        val value = (this.delegate as FlagStore).get(flag)
        if (value != null && value.javaClass.isInstance(defaultValue)) {
            return value
        }
        return defaultValue
    }

    /**
     * Loads a class by its runtime name through the stored ClassLoader, and returns null when it
     * cannot be loaded.
     */
    public fun findClass(request: ClassLookupRequest): ReflectedClass? {
        val classId = request.classId
        val packageName = classId.packageName
        val relativeName = classId.relativeName.asString()
        // Nested classes are loaded by their binary name
        val binaryName = relativeName.replace('.', '$')
        val fullName = if (!packageName.isRoot) packageName.asString() + "." + binaryName else binaryName
        val loadedClass = ClassLoaders.tryLoadClass(this.delegate as ClassLoader, fullName)
        if (loadedClass != null) {
            return ReflectedClass(loadedClass)
        }
        return null
    }

    override fun onSaveInstanceState(bundle: Bundle?) {
        val callback = this.delegate as DeepLinkCallback?
        if (callback != null) {
            try {
                callback.onShown(bundle)
            } catch (remoteException: RemoteException) {
                AdsLog.logException("RemoteException in onShown", remoteException)
            }
        }
    }

    /**
     * Copies the items into a fresh ItemList, so later changes to the source do not affect the
     * returned list. A null source, or any source that is not a ListItemSource, gives an empty
     * list.
     */
    public fun snapshot(): ItemList {
        val source = this.delegate as ItemSource?
        if (source is ListItemSource) {
            val items = source.content.items
            val list = ItemList(2)
            list.items.addAll(items)
            return list
        }
        return ItemList(2)
    }

    // Width in the high 32 bits, height in the low 32 bits
    public fun magnifierSize(): Long {
        val magnifier = this.delegate as Magnifier
        // Example: width 3 and height 2 give 0x0000000300000002. The mask keeps a negative height
        // from filling the high 32 bits with ones.
        return (magnifier.width.toLong() shl 32) or (magnifier.height.toLong() and 0xffffffffL)
    }

    /**
     * Positions the action-mode view and a status guard view from the incoming insets, then passes
     * them to the view's children with the top inset possibly consumed. The guard is created
     * lazily, resized when its margins drift, and shown only while action mode is visible and a
     * guard exists.
     */
    override fun onApplyWindowInsets(view: View, insets: ViewInsets): ViewInsets {
        val originalTop = insets.topInset()
        val decorDelegate = this.delegate as DecorDelegate
        val context = decorDelegate.context
        var newTop = insets.topInset()
        val actionModeView = decorDelegate.actionModeView
        val showGuard: Boolean
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = decorDelegate.actionModeView.layoutParams as ViewGroup.MarginLayoutParams
            val changed: Boolean
            if (decorDelegate.actionModeView.isShown) {
                // Both rects are allocated once and reused on every later inset pass.
                if (decorDelegate.tempRect1 == null) {
                    decorDelegate.tempRect1 = Rect()
                    decorDelegate.tempRect2 = Rect()
                }
                val rect = decorDelegate.tempRect1
                val rect2 = decorDelegate.tempRect2
                rect.set(insets.leftInset(), insets.topInset(), insets.rightInset(), insets.bottomInset())
                // The rects are filled from the insets on subDecor, and the resulting top, left
                // and right become the action-mode view's margins.
                ViewBounds.computeFitSystemWindows(decorDelegate.subDecor, rect, rect2)
                val top = rect.top
                val left = rect.left
                val right = rect.right
                val rootInsets = RootInsets.get(decorDelegate.subDecor)
                val rootLeft = if (rootInsets == null) 0 else rootInsets.leftInset()
                val rootRight = if (rootInsets == null) 0 else rootInsets.rightInset()
                val marginsChanged: Boolean
                // The margins are written only when they differ, so layoutParams is reassigned
                // only on a real change.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left &&
                    layoutParams.rightMargin == right
                ) {
                    marginsChanged = false
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    marginsChanged = true
                }
                // A guard is created the first time the top is positive. It starts GONE, has a
                // height equal to the top margin and side margins from the root insets, and is
                // added as the last child of subDecor.
                if (top > 0 && decorDelegate.statusGuard == null) {
                    decorDelegate.statusGuard = View(context)
                    decorDelegate.statusGuard.visibility = View.GONE
                    val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                    params.leftMargin = rootLeft
                    params.rightMargin = rootRight
                    decorDelegate.subDecor.addView(decorDelegate.statusGuard, -1, params)
                } else {
                    val existingGuard = decorDelegate.statusGuard
                    if (existingGuard != null) {
                        val guardParams = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                        if (guardParams.height != layoutParams.topMargin || guardParams.leftMargin != rootLeft ||
                            guardParams.rightMargin != rootRight
                        ) {
                            guardParams.height = layoutParams.topMargin
                            guardParams.leftMargin = rootLeft
                            guardParams.rightMargin = rootRight
                            decorDelegate.statusGuard.layoutParams = guardParams
                        }
                    }
                }
                val guard = decorDelegate.statusGuard
                val hasGuard = guard != null
                // The guard colour is chosen only while the guard is not yet visible, picking the
                // light colour when that bit of the window's UI visibility is set.
                if (hasGuard && guard.visibility != View.VISIBLE) {
                    val guardView = decorDelegate.statusGuard
                    guardView.setBackgroundColor(
                        if ((guardView.windowSystemUiVisibility and 0x2000) != 0)
                            context.getColor(R.color.abc_decor_view_status_guard_light)
                        else
                            context.getColor(R.color.abc_decor_view_status_guard)
                    )
                }
                // Outside overlay action mode, the guard covers the top inset, so the children
                // receive a top inset of 0.
                if (!decorDelegate.overlayActionMode && hasGuard) {
                    newTop = 0
                }
                showGuard = hasGuard
                changed = marginsChanged
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                showGuard = false
                changed = true
            } else {
                showGuard = false
                changed = false
            }
            if (changed) {
                decorDelegate.actionModeView.layoutParams = layoutParams
            }
        } else {
            showGuard = false
        }
        // Guard visibility is resynced on every pass, including when there is no action-mode view,
        // which hides it.
        val finalGuard = decorDelegate.statusGuard
        if (finalGuard != null) {
            finalGuard.visibility = if (showGuard) View.VISIBLE else View.GONE
        }
        // A new insets object is built only when the top changed; otherwise the originals go on as
        // received.
        return ViewInsetsCompat.dispatchApply(
            view,
            if (originalTop != newTop)
                insets.replaceInsets(insets.leftInset(), newTop, insets.rightInset(), insets.bottomInset())
            else
                insets
        )
    }

    override fun onAction() {
        (this.delegate as EventSink).dispatch(ArticleCardActionsImpl(28))
    }

    override fun toJson(
        writer: GraphQlJsonWriter,
        customScalarAdapters: ScalarAdapters,
        value: PresentValue<Any?>
    ) {
        (this.delegate as GraphQlAdapter<Any?>).toJson(writer, customScalarAdapters, value.value)
    }

    /**
     * For kind 12, suspends until the notification permission callback resumes the continuation.
     * Any other kind treats the delegate as a GetAccountUseCase and returns the account's
     * contactId, or null when there is no account.
     */
    public suspend fun load(): Any? {
        when (this.kind) {
            12 -> {
                val repository = this.delegate as AirshipRepository
                return suspendCancellableCoroutine<Any?> { continuation ->
                    val permissionsManager = repository.airship.permissionsManager
                    permissionsManager.requestPermission(
                        Permission.DISPLAY_NOTIFICATIONS,
                        PermissionResultCallback(continuation, 0)
                    )
                    // The cancellation handler is empty, so cancelling the coroutine leaves the
                    // permission request as it is.
                    continuation.invokeOnCancellation { }
                }
            }

            else -> {
                val account = (this.delegate as GetAccountUseCase).execute() as Account?
                return account?.contactId
            }
        }
    }

    /**
     * Completes the coroutine waiting for the billing country code, with the code or with null.
     */
    public fun onBillingResult(billingResult: BillingResult, billingConfig: BillingConfig?) {
        val pendingRequest = this.delegate as AtomicReference<CancellableContinuation<String?>?>
        var countryCode: String? = null
        // getAndSet(null) lets only the first result resume the waiting coroutine; later or
        // duplicate results find null and are ignored.
        val continuation = pendingRequest.getAndSet(null)
        if (continuation != null) {
            // Only response code 0 together with a config yields a country code; any other case
            // logs the response code and resumes with null.
            if (billingResult.responseCode == 0 && billingConfig != null) {
                countryCode = billingConfig.countryCode
            } else {
                val tree = Log.tree
                tree.tag("BillingServiceImpl")
                tree.log(
                    "getBillingCountryCodeOrNull: billing config unavailable (responseCode=" +
                        billingResult.responseCode + ")"
                )
            }
            // A continuation that was already cancelled is not resumed.
            if (continuation.isActive) {
                continuation.resume(countryCode)
            }
        }
    }

    override fun onPaywallRequested(paywallType: PaywallType) {
        (this.delegate as EventSink).send(PaywallEvent(paywallType, false))
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getCipher(cipherTransformation: String): Any? {
        val cipherProvider = this.delegate as CipherProvider

        fun getSecurityProviders(providerNames: Array<String>): List<Provider> {
            val providers = ArrayList<Provider>()
            val length = providerNames.size
            var index = 0
            while (index < length) {
                // Names with no installed provider are skipped, so the list may be empty.
                val provider = Security.getProvider(providerNames[index])
                if (provider != null) {
                    providers.add(provider)
                }
                index++
            }
            return providers
        }

        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        var firstError: Exception? = null
        for (provider in getSecurityProviders(providerNames)) {
            try {
                return cipherProvider.create(cipherTransformation, provider)
            } catch (e: Exception) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        return cipherProvider.create(cipherTransformation, null)
    }

    override fun onBitmapFailedToLoad() {
    }

    /**
     * The bitmap and this wrapper are handed to a runnable posted to the main thread, so the
     * bitmap is handled there rather than on the calling thread.
     */
    override fun onBitmapReady(bitmap: Bitmap?) {
        MainThread.post(PendingRunnable(3, this, false, bitmap))
    }

    /**
     * Removes the first weak reference that points to this exact activity, then detaches the frame
     * metrics listener from its window whether or not a reference was found.
     */
    public fun unregisterActivity(activity: Activity) {
        val options = this.delegate as RequestOptions
        val activities = options.activities as ArrayList<WeakReference<Activity>>
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val reference: Reference<Activity> = iterator.next()
            if (reference.get() === activity) {
                activities.remove(reference)
                // The loop stops right after the removal, so the iterator is never advanced over
                // the modified list.
                break
            }
        }
        activity.window.removeOnFrameMetricsAvailableListener(options.frameMetricsListener as FrameMetricsListener)
    }

    /**
     * Builds a TargetingState from exactly six values in the order user id, targeting inputs,
     * segments, lookalike data, enabled flag and count. The engine snapshot comes from the
     * delegate of the ObjectWrapper stored as this instance's delegate.
     */
    override fun apply(input: Any?): Any? {
        val values = input as Array<Any?>
        if (values.size != 6) {
            throw IllegalArgumentException("Array of size 6 expected but got " + values.size)
        }
        val function = this.delegate as io.reactivex.functions.k_2<*, *, *, *, *, *, *>
        val userId = values[0]
        val inputs = values[1]
        val segments = values[2]
        val lookalikeData = values[3]
        val enabled = values[4]
        val count = values[5]
        val wrapper = function as ObjectWrapper
        // The four components of the inputs fill the three slots after the snapshot and the pair
        // slot after the lookalike data.
        val (first, second, third, fourth) = inputs as TargetingInputs
        return TargetingState(
            userId as String?,
            wrapper.delegate as EngineSnapshot,
            first,
            second,
            third,
            segments as Map<*, *>?,
            lookalikeData as LookalikeData?,
            fourth as Pair<*, *>,
            enabled as Boolean?,
            count as Int?
        )
    }

    private companion object {
        /**
         * Builds the edition store: a fetcher that loads editions through the GraphQL service, a
         * reader and a writer over the same DAO, and a validator attached before build().
         */
        fun buildEditionStore(editionDao: EditionDao, graphQlService: GraphQlService): Any? {
            val fetcher = FetcherFactory.of(EditionFetchFunction(graphQlService, null, 0))
            val reader = EditionReader(editionDao, 0)
            val writer = EditionWriter(editionDao, null, 4)
            val sourceOfTruth = r_2(reader, writer, null, null)
            val storeBuilder = StoreBuilder(fetcher, sourceOfTruth)
            val validatorFunction = EditionValidatorFunction(2, 0, null)
            storeBuilder.validator = Validator(validatorFunction)
            return storeBuilder.build()
        }
    }
}
