/*
 * Combines many unrelated roles in one class that keeps all of its state in two untyped slots,
 * primary and secondary. A constructor, a field assignment or the companion's getInstance fills
 * those slots for one role. Each method then casts them to the types its own role needs, so a
 * method called on an instance built for another role fails with a ClassCastException. The roles
 * cover media session queue and playback calls, channel HTTP requests, ECDSA key-pair validation,
 * looper-aware listener dispatch, a two-tier bitmap memory cache, whitespace-aware text segment
 * boundaries, remote-config rollout parsing, a DRM provisioning queue and window-inset margin
 * updates. The companion keeps a lazily created shared instance and the leaf-and-children step of
 * a compound hash walk.
 */
package app.core3

import adservice.AdsLog
import adservice.ServiceError
import ai.belmetor.bug.n_2
import app.analytics.AnalyticsEvent
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.b_2
import android.view.View
import android.view.ViewGroup
import androidx.work.impl.WorkDatabase_Impl
import appstate.AppState
import audio.AudioAttributesWrapper
import bitmaps.BitmapSizes
import channelapi.ChannelPayload
import channelapi.ChannelResponseLog
import channelapi.ChannelResultMapper
import channelapi.CreateChannelResponseLog
import channellogs.PayloadLogMessage
import collectors.PairCollector
import com.google.android.gms.internal.ads.ae0_2
import com.google.android.gms.internal.ads.co0_2
import com.google.android.gms.internal.ads.gy1
import com.google.android.gms.internal.ads.h0_2
import com.google.android.gms.internal.ads.hn1
import com.google.android.gms.internal.ads.kh_2
import com.google.android.gms.internal.ads.kj1
import com.google.android.gms.internal.ads.lu_2
import com.google.android.gms.internal.ads.mh_2
import com.google.android.gms.internal.ads.mj1_2
import com.google.android.gms.internal.ads.ru_2
import com.google.android.gms.internal.ads.s2
import com.google.android.gms.internal.ads.t81_2
import com.google.android.gms.internal.ads.ub0_2
import com.google.android.gms.internal.ads.wc1_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UALog
import configcache.ConfigCacheClient
import configcache.ConfigContainer
import configerrors.RemoteConfigClientException
import constraints.ConstraintSet
import coresettings.CoreSettings
import coresettings.SettingsState
import coroutines.Scopes
import counters.CountedCallBlock
import dbutil.DbQueries
import androidx.media3.exoplayer.drm.DrmSession
import drm.ProvisionRequestTask
import files.FileChecks
import kotlinx.coroutines.flow.Flow
import flow.MutableStateFlowImpl
import kotlinx.coroutines.flow.SafeFlow
import flow.StateFlows
import flowblocks.KeyedFlowBlock
import flowutil.StateFlowView
import graphics.Insets
import hashing.CompoundHashBuilder
import app.network.request.ChannelTokenAuth
import httpclient.JsonBody
import httpclient.Request
import httpclient.RequestAuthType
import httpclient.Response
import imagecache.CacheEntry
import imagecache.MemoryKey
import imagecache.MemoryValue
import imagecache.StrongLruCache
import imagecache.StrongMemoryCache
import imagecache.WeakMemoryCache
import kotlinx.collections.immutable.ImmutableList
import insetsbinding.InsetsBinding
import insetslayout.InsetsConstraintLayout
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import io.reactivex.internal.functions.ObjectHelper
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.spec.ECPoint
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import keyedflow.KeyedFlowFactory
import androidx.media3.exoplayer.source.LoadEventInfo
import logging.SafeLog
import logmessages.ChannelLogMessage
import margins.Margins
import mediacompat.MediaControllerImpl
import mediacompat.MediaDescription
import androidx.media3.session.legacy.PlaybackStateCompat
import androidx.media3.session.SessionToken
import mediacompat.TransportControlsWrapper
import org.json.JSONException
import parcelutil.ParcelConversions
import parsers.ResponseParserBlock
import prefstore.PreferencesFactory
import reducers.Reducer
import requests.RequestSession
import responselog.ResponseLogging
import roomdb.RoomDb
import roomdb.RoomSqlQuery
import rollouts.RolloutAssignmentBuilder
import rollouts.RolloutsState
import kotlinx.coroutines.tasks.DirectExecutor
import rpc.ResultUnwrapper
import rpc.Rpc
import runtimeconfig.RuntimeConfig
import snapshot.ChildKey
import snapshot.ChildrenNode
import snapshot.HashingChildVisitor
import snapshot.LeafNode
import snapshot.Node
import taskchain.CompletionSource
import taskchain.TaskContinuation
import taskqueue.PendingTasks
import textsegment.BoundaryIterator
import androidx.compose.ui.text.android.selection.SegmentFinder
import tracking.ContentInfo
import analytics.info.NavigationInfo
import units.DisplayUnits
import viewcompat.OnApplyWindowInsetsListener
import viewcompat.ViewCompat
import xp.WindowInsetsCompat

class MediaCoordinator : Reducer, SegmentFinder, t81_2, Function<Any, Any>, AnalyticsEvent,
    OnApplyWindowInsetsListener, KeyedFlowFactory, OnCompleteListener<Any?>, PairCollector,
    StrongMemoryCache, TaskContinuation {

    /**
     * First state slot. Its runtime type depends on the role the instance was set up for, and
     * every method casts it to the type it expects.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second state slot, cast per method in the same way as primary. notifyFailure and enqueue
     * also rewrite it after construction.
     */
    @JvmField
    var secondary: Any? = null

    constructor()

    /**
     * Only variants 9, 10 and 25 preset state. Any other value leaves both slots null.
     */
    constructor(variant: Int) {
        when (variant) {
            // Empty set that enqueue and notifyFailure later use to hold pending DRM sessions.
            9 -> primary = HashSet<Any?>()
            10 -> {
                // The counter starts at 0, so the first runWithCounter call gets id 0.
                primary = AtomicLong(0L)
                secondary = StateFlows.mutableStateFlow(0L)
            }
            25 -> {
                // The counter starts at Int.MIN_VALUE with no data, so the first push stores
                // Int.MIN_VALUE + 1.
                val state = StateFlows.mutableStateFlow(Pair<Int, Any?>(Int.MIN_VALUE, null))
                primary = state
                // The view wraps the same state object that push updates, so readers of secondary
                // see every push.
                secondary = StateFlowView(state, 4)
            }
            else -> {
                primary = null
                secondary = null
            }
        }
    }

    constructor(first: Any?, second: Any?) {
        primary = first
        secondary = second
    }

    /**
     * Same assignments as the two-argument constructor, but it takes the secondary value first.
     */
    constructor(second: Any?, first: Any?, swapped: Boolean) {
        secondary = second
        primary = first
    }

    /**
     * getProperties reads navigation info from primary and content info from secondary, so this
     * order must match.
     */
    constructor(contentInfo: ContentInfo, navigationInfo: NavigationInfo) {
        primary = navigationInfo
        secondary = contentInfo
    }

    constructor(posts: List<*>, hashes: List<*>) {
        // There must be exactly one post fewer than hashes. For example, 3 hashes need 2 posts,
        // and any other count throws.
        if (posts.size != hashes.size - 1) {
            throw IllegalArgumentException("Number of posts need to be n-1 for n hashes in CompoundHash")
        }
        primary = posts
        secondary = hashes
    }

    /**
     * The synchronized set in secondary lets several threads add and remove entries without extra
     * locking.
     */
    constructor(context: Context, token: SessionToken) {
        secondary = Collections.synchronizedSet(HashSet<Any?>())
        primary = MediaControllerImpl(context, token)
    }

    /**
     * Must agree with the event_name value put into getProperties.
     */
    override fun getEventName(): String = "follow_topic"

    /**
     * Sends a remove-queue-item custom command to the session. It returns silently when bit 4 of
     * the controller flags is clear. The description is converted to its compat parcelable form
     * before being bundled.
     */
    fun removeQueueItem(description: MediaDescription) {
        val impl = primary as MediaControllerImpl
        if ((impl.controller.flags and 4L) == 0L) {
            return
        }
        val bundle = Bundle()
        bundle.putParcelable(
            "android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION",
            ParcelConversions.convert(description, MediaDescriptionCompat.CREATOR)
        )
        impl.controller.sendCommand("android.support.v4.media.session.command.REMOVE_QUEUE_ITEM", bundle, null)
    }

    /**
     * getAndIncrement gives each call its own id (0, 1, 2 and so on for a variant-10 instance)
     * before the block runs inside a new coroutine scope.
     */
    suspend fun runWithCounter(function: Function1<*, *>): Any? {
        val callId = (primary as AtomicLong).getAndIncrement()
        return Scopes.coroutineScope(CountedCallBlock(this, function, callId, null))
    }

    /**
     * Replaces the stored pair with an incremented counter and the new data. For example, (5, a)
     * followed by push(b) gives (6, b), so collectors can tell repeated equal data apart by the
     * counter.
     */
    fun push(data: Any) {
        val state = primary as MutableStateFlowImpl
        val next = Pair(((state.value as Pair<*, *>).first as Number).toInt() + 1, data)
        state.updateState(null, next)
    }

    /**
     * Needs primary to be a RuntimeConfig (used through buildChannelUri) and secondary to be a
     * RequestSession. It logs the payload, sends a PUT authorised with the channel's token, and
     * then rebuilds the response with its value passed through ChannelResultMapper. Status, body,
     * headers and attributes are kept unchanged. The mapped response, not the raw one, is logged
     * and returned.
     */
    suspend fun putChannel(channelId: String, payload: ChannelPayload): Response {
        UALog.d(null, ChannelLogMessage(12, channelId, payload))
        val uri = buildChannelUri(channelId)
        val request = Request(
            uri,
            "PUT",
            ChannelTokenAuth(channelId),
            JsonBody(payload),
            mapOf("Accept" to "application/vnd.urbanairship+json; version=3;"),
            32
        )
        val response = (secondary as RequestSession).execute(request) as Response
        val mapper = ChannelResultMapper(channelId, uri)
        val mapped = Response(
            response.status,
            mapper.invoke(response.value),
            response.body,
            response.headers,
            response.attributes
        )
        ResponseLogging.logResponse(mapped, ChannelResponseLog(channelId, mapped, 0))
        return mapped
    }

    /**
     * Checks that the private value in secondary belongs to the public key in primary by
     * recomputing the public point from it, and only then pairs them. Each failed check throws
     * GeneralSecurityException, and a null slot throws before any arithmetic.
     */
    @Throws(GeneralSecurityException::class)
    fun buildEcdsaKey(): kj1 {
        val publicKey = primary as mj1_2?
            ?: throw GeneralSecurityException("Cannot build without a ecdsa public key")
        val privateKey = secondary as co0_2?
            ?: throw GeneralSecurityException("Cannot build without a private value")
        val privateValue = privateKey.b as BigInteger
        val publicPoint = publicKey.c
        val parameters = publicKey.b.b
        val order = parameters.b.order
        // The private scalar must lie in 1 to order − 1. For example, with order n both 0 and n
        // are rejected here.
        if (privateValue.signum() <= 0 || privateValue.compareTo(order) >= 0) {
            throw GeneralSecurityException("Invalid private value")
        }
        val spec = parameters.b
        // Only the three curves named in the message pass this check.
        if (!wc1_2.b(spec, wc1_2.a) && !wc1_2.b(spec, wc1_2.b) && !wc1_2.b(spec, wc1_2.c)) {
            throw GeneralSecurityException("spec must be NIST P256, P384 or P521")
        }
        if (privateValue.signum() != 1) {
            throw GeneralSecurityException("k must be positive")
        }
        if (privateValue.compareTo(spec.order) >= 0) {
            throw GeneralSecurityException("k must be smaller than the order of the generator")
        }
        val curve = spec.curve
        val generator = spec.generator
        wc1_2.a(generator, curve)
        val coefficientA = spec.curve.a
        val modulus = wc1_2.c(curve)
        // Montgomery ladder in Jacobian coordinates
        var accumulator = wc1_2.d(ECPoint.POINT_INFINITY, modulus)
        var addend = wc1_2.d(generator, modulus)
        // Starts one bit above the highest set bit, where the bit is always 0. Each bit leaves
        // addend one generator step ahead of accumulator, so after bit 0 accumulator holds the
        // scalar multiple of the generator.
        for (bit in privateValue.bitLength() downTo 0) {
            if (privateValue.testBit(bit)) {
                accumulator = wc1_2.f(accumulator, addend, coefficientA, modulus)
                addend = wc1_2.e(addend, coefficientA, modulus)
            } else {
                addend = wc1_2.f(accumulator, addend, coefficientA, modulus)
                accumulator = wc1_2.e(accumulator, coefficientA, modulus)
            }
        }
        val point: ECPoint
        // A zero third coordinate maps to the point at infinity. Otherwise the affine point is
        // computed as x = X·Z⁻² and y = Y·Z⁻³ mod the modulus.
        if (accumulator.c == BigInteger.ZERO) {
            point = ECPoint.POINT_INFINITY
        } else {
            val zInverse = accumulator.c.modInverse(modulus)
            val zInverseSquared = zInverse.multiply(zInverse).mod(modulus)
            point = ECPoint(
                accumulator.a.multiply(zInverseSquared).mod(modulus),
                accumulator.b.multiply(zInverseSquared).mod(modulus).multiply(zInverse).mod(modulus)
            )
        }
        wc1_2.a(point, curve)
        // A private value whose computed point differs from the stored public point is rejected,
        // so the returned pair always matches.
        if (point != publicPoint) {
            throw GeneralSecurityException("Invalid private value")
        }
        return kj1(primary as mj1_2, secondary as co0_2)
    }

    /**
     * Iterates the copy-on-write list as a snapshot, so listeners added or removed during dispatch
     * do not disturb the loop. Entries whose looper thread has died are skipped. A task on the
     * current looper runs inline before later entries are handled, and others are posted to their
     * handler.
     */
    fun dispatch(event: ub0_2) {
        for (entry in secondary as CopyOnWriteArrayList<gy1>) {
            val listener = entry.b
            val handler = entry.a
            val task = ae0_2(23, event, listener)
            val looper = handler.looper
            if (!looper.thread.isAlive) {
                continue
            }
            if (looper == Looper.myLooper()) {
                task.run()
                continue
            }
            handler.post(task)
        }
    }

    /**
     * Same flag guard and description conversion as removeQueueItem, plus the target index in the
     * bundle.
     */
    fun addQueueItemAt(description: MediaDescription, index: Int) {
        val impl = primary as MediaControllerImpl
        if ((impl.controller.flags and 4L) == 0L) {
            return
        }
        val bundle = Bundle()
        bundle.putParcelable(
            "android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION",
            ParcelConversions.convert(description, MediaDescriptionCompat.CREATOR)
        )
        bundle.putInt("android.support.v4.media.session.command.ARGUMENT_INDEX", index)
        impl.controller.sendCommand("android.support.v4.media.session.command.ADD_QUEUE_ITEM_AT", bundle, null)
    }

    /**
     * Acts as an Rx transformer. The selector in primary maps the upstream to a source, a null
     * result raises a NullPointerException with the given message, and emissions are delivered on
     * the scheduler in secondary.
     */
    override fun apply(upstream: Any): Any {
        val source = upstream as Observable<*>
        val selected = (primary as Function<Any, Any>).apply(source)
        ObjectHelper.requireNonNull(selected, "The selector returned a null ObservableSource")
        return Observable.wrap(selected as ObservableSource<Any>).observeOn(secondary as Scheduler)
    }

    /**
     * Levels at or above TRIM_MEMORY_BACKGROUND pass −1 to the strong cache. Levels from
     * TRIM_MEMORY_RUNNING_LOW up to, but not including, TRIM_MEMORY_UI_HIDDEN pass half the size
     * read. All other levels, including UI_HIDDEN itself, do nothing.
     */
    override fun onTrimMemory(level: Int) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            (secondary as StrongLruCache).p(-1)
            return
        }
        if (ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW <= level && level < ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            val cache: h0_2 = secondary as StrongLruCache
            // The size is read under the cache's g lock. For example, a value of 8,000,000 passes
            // 4,000,000.
            val size = synchronized(cache.g) { cache.d }
            cache.p(size / 2)
        }
    }

    /**
     * Consults only the strong cache in secondary and returns null on a miss. Entries that put
     * stored in the weak cache are not looked up here.
     */
    override fun get(key: MemoryKey): MemoryValue? {
        val entry = (secondary as StrongLruCache).h(key) as CacheEntry?
        if (entry != null) {
            return MemoryValue(entry.bitmap, entry.extras)
        }
        return null
    }

    /**
     * Moves forward through the iterator's boundaries until one is followed by a non-whitespace
     * character. For text "ab  cd" with boundaries 2, 4 and 6, nextStart(0) skips 2 (a space) and
     * returns 4. Reaching the text length or −1 returns −1.
     */
    override fun nextStart(offset: Int): Int {
        val text = primary as CharSequence
        var i = offset
        do {
            i = (secondary as BoundaryIterator).following(i)
            if (i == -1 || i == text.length) {
                return -1
            }
        } while (Character.isWhitespace(text[i]))
        return i
    }

    /**
     * Compares the bitmap's allocation size with the strong cache's c, read under lock g. A bitmap
     * no larger than c goes into the strong cache. A larger one, for example 12,000,000 bytes
     * against 10,000,000, is passed to m on the strong cache and stored in the weak cache in
     * primary instead.
     */
    override fun put(key: MemoryKey, bitmap: Bitmap, extras: Map<*, *>) {
        val size = BitmapSizes.allocationSize(bitmap)
        val cache: h0_2 = secondary as StrongLruCache
        val maxSize = synchronized(cache.g) { cache.c }
        if (size <= maxSize) {
            (secondary as StrongLruCache).l(key, CacheEntry(bitmap, extras, size))
            return
        }
        (secondary as StrongLruCache).m(key)
        (primary as WeakMemoryCache).set(key, bitmap, extras, size)
    }

    /**
     * Moves backward until a boundary starts a non-whitespace character, returning −1 when no
     * boundary remains.
     */
    override fun previousStart(offset: Int): Int {
        var i = offset
        do {
            i = (secondary as BoundaryIterator).preceding(i)
            if (i == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[i]))
        return i
    }

    /**
     * Moves forward until the character just before the boundary is non-whitespace, so word ends
     * are found past trailing spaces.
     */
    override fun nextEnd(offset: Int): Int {
        var i = offset
        do {
            i = (secondary as BoundaryIterator).following(i)
            if (i == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[i - 1]))
        return i
    }

    override fun getIdentity(): Any? = primary

    /**
     * Kotlin map plus lets later maps win on equal keys. Content properties therefore override
     * navigation ones, and both override event_name and event_type.
     */
    override fun getProperties(): Map<String, Any?> {
        return mapOf<String, Any?>("event_name" to "follow_topic", "event_type" to "api") +
            (primary as NavigationInfo).toProperties() +
            (secondary as ContentInfo).toProperties()
    }

    /**
     * Appends the new items and keeps only the last N, where N is the number in secondary. For
     * example, [1,2,3] plus [4,5] with N = 4 gives [2,3,4,5]. N = 0 gives an empty list, and a
     * negative N makes takeLast throw.
     */
    override fun newValue(previous: Any?, current: Any?): Any? {
        val added = current as List<*>
        return (previous as List<*>).plus(added).takeLast((secondary as Number).toInt())
    }

    /**
     * Failed tasks and successful ones whose result is null or lacks the "google.messenger" key
     * are returned unchanged. Only a result with that key makes the stored bundle be sent again
     * through the Rpc, and its unwrapped result is returned.
     */
    override fun then(task: Task<*>): Any? {
        val rpc = primary as Rpc
        val data = secondary as Bundle
        if (!task.isSuccessful) {
            return task
        }
        val result = task.result as Bundle?
        if (result != null && result.containsKey("google.messenger")) {
            return rpc.send(data).continueOnSuccess(DirectExecutor.INSTANCE, ResultUnwrapper.INSTANCE)
        }
        return task
    }

    /**
     * Applies the view's own insets first, then distributes the 519 mask insets to the children.
     * Every child must be a ViewGroup. Ids in passThroughIds get the full insets. Every other
     * child gets insets reduced by the amounts, and its constraint margins become its dp margin in
     * pixels plus the inset on that side. The constraint set is applied once, after the loop.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val binding = primary as InsetsBinding
        val constraintSet = binding.constraintSet as ConstraintSet
        val layout = secondary as InsetsConstraintLayout
        val applied = ViewCompat.onApplyWindowInsets(view, windowInsets)
        val insets = applied.impl.getInsets(519)
        val impl = applied.impl
        if (!impl.isConsumed() && insets != Insets.NONE) {
            val childCount = layout.childCount
            var changed = false
            for (index in 0 until childCount) {
                val child = layout.getChildAt(index) as ViewGroup
                if (layout.passThroughIds.get(child.id, false)) {
                    ViewCompat.dispatchApplyWindowInsets(child, applied)
                } else {
                    val left = insets.left
                    val bottom = insets.bottom
                    val right = insets.right
                    val top = insets.top
                    ViewCompat.dispatchApplyWindowInsets(child, impl.inset(left, top, right, bottom))
                    var margins = layout.marginsById.get(child.id) as Margins?
                    val id = child.id
                    val context = binding.context as Context
                    if (margins == null) {
                        // Children without recorded margins get margins equal to the inset alone.
                        // For example, top 0 dp plus a 24 px inset gives 24 px.
                        margins = Margins(0, 0, 0, 0)
                    }
                    // 3 = top, 4 = bottom, 6 = start, 7 = end
                    constraintSet.setMargin(id, 3, DisplayUnits.dpToPx(context, margins.top).toInt() + top)
                    constraintSet.setMargin(id, 4, DisplayUnits.dpToPx(context, margins.bottom).toInt() + bottom)
                    constraintSet.setMargin(id, 6, DisplayUnits.dpToPx(context, margins.start).toInt() + insets.left)
                    constraintSet.setMargin(id, 7, DisplayUnits.dpToPx(context, margins.end).toInt() + right)
                    changed = true
                }
            }
            if (changed) {
                constraintSet.applyTo(layout)
            }
            // Parents receive the insets reduced by what was handed to the children. Consumed or
            // empty insets return CONSUMED instead.
            return impl.inset(insets.left, insets.top, insets.right, insets.bottom)
        }
        return WindowInsetsCompat.CONSUMED
    }

    override fun previousEnd(offset: Int): Int {
        var i = offset
        do {
            i = (secondary as BoundaryIterator).preceding(i)
            // A boundary at 0 has no preceding character to test, so it ends the search with −1.
            if (i == -1 || i == 0) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[i - 1]))
        return i
    }

    /**
     * Forwards both values to the suspend function in secondary and discards its result.
     */
    override suspend fun invoke(first: Any?, second: Any?) {
        (secondary as suspend (Any?, Any?) -> Any?).invoke(first, second)
    }

    /**
     * Posts the payload to api/channels/ with a generated app token. The parser block receives the
     * same URL builder, and the parsed response is logged and returned.
     */
    suspend fun createChannel(payload: ChannelPayload): Response {
        UALog.d(null, PayloadLogMessage(payload, 28))
        val urlBuilder = (primary as RuntimeConfig).urlBuilder()
        urlBuilder.b("api/channels/")
        val uri = urlBuilder.l()
        val body = JsonBody(payload)
        val headers = mapOf("Accept" to "application/vnd.urbanairship+json; version=3;")
        val auth = RequestAuthType.GENERATED_APP_TOKEN
        val request = Request(uri, "POST", auth, body, headers, 32)
        val session = secondary as RequestSession
        val parser = ResponseParserBlock(urlBuilder, 25)
        val response = session.executeWithParser(request, parser) as Response
        ResponseLogging.logResponse(response, CreateChannelResponseLog(response, 0))
        return response
    }

    /**
     * SafeFlow is cold, so the block holding this instance and the key runs only when the flow is
     * collected.
     */
    override fun flowOf(key: Any): Flow {
        return SafeFlow(KeyedFlowBlock(19, this, key, null))
    }

    /**
     * The channel id is appended as one more path segment through the builder's Uri.Builder. For
     * example, id abc follows api/channels/. When that Uri.Builder is null, the URI comes back
     * without the id.
     */
    fun buildChannelUri(channelId: String): Uri? {
        val urlBuilder: n_2 = (primary as RuntimeConfig).urlBuilder()
        urlBuilder.b("api/channels/")
        val uriBuilder = urlBuilder.a_3 as Uri.Builder?
        uriBuilder?.appendPath(channelId)
        return urlBuilder.l()
    }

    /**
     * The task's outcome is ignored. The source is removed from the pending set under that set's
     * own lock.
     */
    override fun onComplete(task: Task<Any?>) {
        val pendingTasks = primary as PendingTasks
        val source = secondary as CompletionSource
        synchronized(pendingTasks.lock) {
            pendingTasks.pending.remove(source)
        }
    }

    /**
     * Any JSONException while reading a rollout entry aborts the whole parse as
     * RemoteConfigClientException, but lookup failures inside the two caches are swallowed. Empty
     * metadata yields an empty state.
     */
    fun parseRollouts(configContainer: ConfigContainer): RolloutsState {
        val rolloutMetadata = configContainer.rolloutMetadata
        val templateVersion = configContainer.templateVersionNumber
        val assignments = HashSet<Any?>()
        var i = 0
        while (i < rolloutMetadata.length()) {
            try {
                val rollout = rolloutMetadata.getJSONObject(i)
                val rolloutId = rollout.getString("rolloutId")
                val affectedParameterKeys = rollout.getJSONArray("affectedParameterKeys")
                if (affectedParameterKeys.length() > 1) {
                    LogInstrumentation.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedParameterKeys
                        )
                    )
                }
                // An empty key array gives "" as the parameter key instead of throwing.
                val firstAffectedParameterKey = affectedParameterKeys.optString(0, "")
                // Gets the string from activeConfig
                val activeConfigs = (primary as ConfigCacheClient).getBlocking()
                var defaultValue: String? = null
                var parameterValue: String? = if (activeConfigs != null) {
                    try {
                        activeConfigs.configs.getString(firstAffectedParameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    null
                }
                // If not found, gets the string from defaultConfig
                if (parameterValue == null) {
                    val defaultConfigs = (secondary as ConfigCacheClient).getBlocking()
                    if (defaultConfigs != null) {
                        try {
                            defaultValue = defaultConfigs.configs.getString(firstAffectedParameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    // If a value wasn't found in either settings cache, defaults to an empty string
                    parameterValue = defaultValue ?: ""
                }
                val builder = RolloutAssignmentBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (firstAffectedParameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = firstAffectedParameterKey
                builder.parameterValue = parameterValue
                builder.templateVersion = templateVersion
                builder.setFlags = builder.setFlags or 1
                assignments.add(builder.build())
                i++
            } catch (e: JSONException) {
                throw RemoteConfigClientException("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        return RolloutsState(assignments)
    }

    /**
     * Returns null when the controller has no playback info. volumeControlId is only read on API
     * 30 and above and is null below.
     */
    fun getPlaybackInfo(): h0_2? {
        val playbackInfo = (primary as MediaControllerImpl).controller.playbackInfo
        if (playbackInfo != null) {
            return h0_2(
                playbackInfo.playbackType,
                AudioAttributesWrapper.wrap(playbackInfo.audioAttributes),
                playbackInfo.volumeControl,
                playbackInfo.maxVolume,
                playbackInfo.currentVolume,
                if (Build.VERSION.SDK_INT >= 30) playbackInfo.volumeControlId else null
            )
        }
        return null
    }

    /**
     * Prefers the state from the session binder. A RemoteException or SecurityException is logged
     * and falls back to the framework controller's state, converted to compat form, and null is
     * returned when neither has one.
     */
    fun getPlaybackState(): PlaybackStateCompat? {
        val impl = primary as MediaControllerImpl
        val session = impl.sessionHolder.getSession()
        if (session != null) {
            try {
                return session.getPlaybackState()
            } catch (e: RemoteException) {
                SafeLog.e("MediaControllerCompat", "Dead object in getPlaybackState.", e)
            } catch (e: SecurityException) {
                SafeLog.e("MediaControllerCompat", "Dead object in getPlaybackState.", e)
            }
        }
        val playbackState = impl.controller.playbackState
        return if (playbackState != null) PlaybackStateCompat.fromPlaybackState(playbackState) else null
    }

    /**
     * Stores a file attachment (uri in primary, name in secondary) in the shared settings map. A
     * null uri or name logs and returns. A file is stored only when the map exists and
     * existsWithinSize accepts it with 5.0.
     */
    override fun run() {
        val fileName = secondary as String?
        val fileUri = primary as Uri?
        if (fileUri == null) {
            b_2.P("BELMETOR-Core", "fileUri object passed to Belmetor.addFileAttachment() is null")
            return
        }
        if (fileName == null) {
            b_2.P("BELMETOR-Core", "fileNameWithExtension passed to Belmetor.addFileAttachment() is null")
            return
        }
        CoreSettings.getInstance()
        val attachments = SettingsState.getInstance().extraAttachmentFiles
        if (attachments != null && FileChecks.existsWithinSize(fileUri, 5.0)) {
            // Keeps at most 3 attachments. Adding a new uri to a full map first removes the key
            // returned first by the keys iterator, while re-adding an existing uri only replaces
            // its name.
            if (attachments.size == 3 && !attachments.containsKey(fileUri)) {
                attachments.remove(attachments.keys.iterator().next() as Uri)
            }
            attachments[fileUri] = fileName
        }
        // Logged for every non-null uri and name, even when the file was not stored.
        b_2.r("BELMETOR-Core", "addFileAttachment file uri: $fileUri")
    }

    /**
     * s and v build their parcel the same way and differ in payload and in the number passed to
     * b3: 1 for a token here, 2 for an error in v. A RemoteException is logged, not rethrown.
     */
    override fun s(o: Any?) {
        val token = o as String
        try {
            val client: kh_2 = secondary as ru_2
            val callback = primary as lu_2
            val parcel = client.i1()
            parcel.writeString(token)
            mh_2.c(parcel, callback)
            client.b3(parcel, 1)
        } catch (e: RemoteException) {
            AdsLog.logError("Service can't call client", e)
        }
    }

    /**
     * Runs a blocking Room query, so it asserts it is not inside a suspending transaction. The
     * finally block closes the cursor and releases the query even when reading throws. Tags may be
     * null.
     */
    fun getTagsForWorkSpec(workSpecId: String): ArrayList<String?> {
        val query = RoomSqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        query.bindString(1, workSpecId)
        val database: RoomDb = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor = DbQueries.query(database, query, false)
        return try {
            val tags = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                tags.add(cursor.getString(0))
            }
            tags
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun getTransportControls(): TransportControlsWrapper {
        val transportControls = (primary as MediaControllerImpl).controller.transportControls
        return TransportControlsWrapper(transportControls, 10)
    }

    override fun v(e: Throwable) {
        try {
            val client: kh_2 = secondary as ru_2
            val details = hn1.i(e)
            // Uses details.description when hn1.n accepts the throwable's message, and the message
            // itself otherwise.
            val message = if (hn1.n(e.message)) details.description else e.message
            val error = ServiceError(message, details.code)
            val parcel = client.i1()
            mh_2.c(parcel, error)
            client.b3(parcel, 2)
        } catch (e1: RemoteException) {
            AdsLog.logError("Service can't call client", e1)
        }
    }

    /**
     * Mutates the single stored Intent, so every call overwrites the data set by the previous one.
     * The options bundle in secondary may be null.
     */
    fun startActivityWithData(context: Context, uri: Uri) {
        val intent = primary as Intent
        intent.data = uri
        context.startActivity(intent, secondary as Bundle?)
    }

    /**
     * Clears the in-flight session and snapshots the pending set before clearing it. A session
     * that re-enqueues from onError therefore lands in a fresh set and starts provisioning instead
     * of being iterated again. The error code is 1 when retry is enabled and 3 otherwise.
     */
    fun notifyFailure(ex: Exception, retryEnabled: Boolean) {
        secondary = null
        val pending = primary as HashSet<*>
        val sessionsToFail = ImmutableList.copyOf(pending)
        pending.clear()
        val iterator = sessionsToFail.listIterator(0)
        while (iterator.hasNext()) {
            val session = iterator.next() as DrmSession
            session.onError(if (retryEnabled) 1 else 3, ex)
        }
    }

    /**
     * Every session joins the pending set, but only one provisioning request runs at a time. If
     * another session is already current this returns, otherwise this session becomes current. Its
     * provision request is stored on the session and posted as message 1 with a fresh load id and
     * the current elapsed time.
     */
    fun enqueue(session: DrmSession) {
        (primary as HashSet<Any?>).add(session)
        if (secondary as DrmSession? != null) {
            return
        }
        secondary = session
        val request = session.mediaDrm.getProvisionRequest()
        session.currentProvisionRequest = request
        val handler = session.requestHandler
        handler.obtainMessage(
            1,
            ProvisionRequestTask(LoadEventInfo.idSource.getAndIncrement(), true, SystemClock.elapsedRealtime(), request)
        ).sendToTarget()
    }

    companion object {
        @JvmField
        var instance: MediaCoordinator? = null

        /**
         * Creates the shared instance only once an application context exists, and returns null
         * until then. The editor is stored only when preferences were obtained.
         */
        @JvmStatic
        fun getInstance(): MediaCoordinator? {
            if (instance == null && AppState.getApplicationContext() != null) {
                val context = AppState.getApplicationContext()
                val coordinator = MediaCoordinator()
                val preferences = PreferencesFactory.getPreferences(context, "instabug_announcements")
                coordinator.primary = preferences
                if (preferences != null) {
                    coordinator.secondary = preferences.edit()
                }
                instance = coordinator
            }
            return instance
        }

        /**
         * Leaves append their hash representation to the current range. The range ends once the
         * hash is longer than splitStrategy.b, unless the current path ends in the priority key,
         * so a range never closes right after it. Empty nodes and any non-leaf node that is not a
         * ChildrenNode throw. Children are visited through HashingChildVisitor with the same
         * builder.
         */
        @JvmStatic
        fun processNode(node: Node, builder: CompoundHashBuilder) {
            if (node.isLeafNode()) {
                val leaf: Node = node as LeafNode
                builder.ensureRange()
                builder.lastLeafDepth = builder.currentPathDepth
                (builder.currentHash as StringBuilder).append(leaf.getHashRepresentation(2))
                builder.needsComma = true
                val splitStrategy = builder.splitStrategy as s2
                if ((builder.currentHash as StringBuilder).length > splitStrategy.b &&
                    (builder.currentPath(builder.currentPathDepth).isEmpty() ||
                        builder.currentPath(builder.currentPathDepth).getBack() != ChildKey.PRIORITY_KEY)
                ) {
                    builder.endRange()
                }
                return
            }
            if (node.isEmpty()) {
                throw IllegalArgumentException("Can't calculate hash on empty node!")
            }
            if (node !is ChildrenNode) {
                throw IllegalStateException("Expected children node, but got: $node")
            }
            node.forEachChild(HashingChildVisitor(builder), true)
        }
    }
}
