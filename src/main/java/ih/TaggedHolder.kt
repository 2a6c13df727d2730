/*
 * Holds two untyped slots whose meaning depends on an integer kind fixed when the object is built.
 * Three constructors take the kind as an argument; the others fix it and fill the slots with the
 * objects that kind needs. The interface and helper methods cast the slots back to the types their
 * kind stored, so a method called on a holder of another kind fails with a ClassCastException.
 * Kind 15 uses the slots as a linked queue shared across threads. Other kinds use them as registry
 * maps, a file lock around a database open, request builders or billing callbacks.
 */
package ih

import app.dispatch2.p0
import app.dispatch2.y0_2
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.net.Uri
import android.os.DeadObjectException
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.l0
import com.google.android.gms.internal.ads.ah0_2
import com.google.android.gms.internal.ads.g30_2
import com.google.android.gms.internal.ads.hn1
import com.google.android.gms.internal.ads.if1_2
import com.google.android.gms.internal.ads.jf1_2
import com.google.android.gms.internal.ads.nx_2
import com.google.android.gms.internal.ads.ol_2
import com.google.android.gms.internal.ads.qu_2
import com.google.android.gms.internal.ads.t81_2
import com.google.android.gms.internal.ads.tu_2
import com.google.android.gms.internal.ads.u81_2
import com.google.android.gms.internal.ads.yi_2
import com.google.android.gms.internal.ads.yp_2
import com.google.android.gms.internal.play_billing.f4_2
import com.google.android.material.datepicker.k_2
import com.welredor.android.Welredor
import com.welredor.android.ads.AdManagerAdRequestUtils
import com.urbanairship.UALog
import app.core2.u0
import f11.f_2
import app.core3.j_2
import app.coroutines9.c0_2
import app.coroutines10.y
import io.reactivex.internal.fuseable.h_2
import io.reactivex.internal.operators.observable.r4_2
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel
import java.security.GeneralSecurityException
import java.util.concurrent.atomic.AtomicReference
import app.core4.h0_2
import ki1.x_2
import app.player.state.r3_2
import app.deeplink2.r_2
import app.network.request.g
import project.serialization.m0_2
import project.serialization.t0_2
import app.articles2.d0_2
import app.continuation4.u
import app.continuation4.v_2
import app.queue.t
import app.automation.q1
import app.timing2.p
import app.transition.k0_2
import y01.m

/**
 * Multi-purpose holder whose behaviour is selected by [kind], with two untyped slots [first] and [second].
 */
@Suppress("UNCHECKED_CAST")
class TaggedHolder : t81_2<Any?>, dy0.b_2, if1_2, wv.b_2, h_2<Any?>,
    e20.b_2, c0_2, BillingClientStateListener, t0_2, qe.d_2 {
    /**
     * Chooses the branch in s and v: kind 5 takes the ad-loader path and any other kind takes the
     * service path. Elsewhere it only records which constructor ran, because the other methods
     * trust the slot types without checking it.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the primary collaborator for the kind. Examples are the manifest metadata bundle for
     * kind 0, the producer reference for kind 15 and the constructor map for kind 9.
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds the second collaborator for the kind. Examples are the manifest token for kind 0, the
     * consumer reference for kind 15 and the wrapper map for kind 9.
     */
    @JvmField
    var second: Any? = null

    /**
     * Shared helpers that don't read a holder's slots, plus the process-wide kind-0 singleton.
     */
    companion object {
        /**
         * Volatile so that a holder published inside the lock in getInstance is seen fully built
         * by threads that read it without the lock.
         */
        @Volatile
        @JvmField
        var instance: TaggedHolder? = null

        /**
         * Forces a segment to exactly eight characters. Short input gets leading zeros and long
         * input keeps only its last eight characters.
         */
        @JvmStatic
        fun padToEight(seg: String): String {
            // For example, "ABC" gives 5 and becomes "00000ABC"; "123456789" gives -1 and becomes
            // "23456789".
            val diff = 8 - seg.length
            return when {
                diff > 0 -> StringBuilder().apply { repeat(diff) { append("0") } }.append(seg).toString()
                diff < 0 -> seg.substring(Math.abs(diff))
                else -> seg
            }
        }

        @JvmStatic
        fun getInstance(context: Context): TaggedHolder {
            // Double-checked locking: the unlocked read is the fast path, and the second check
            // inside the lock stops two threads that both saw null from each building a holder.
            return instance ?: synchronized(TaggedHolder::class.java) {
                // Uses the application context so the singleton keeps no Activity alive. The
                // holder built here has kind 0 and carries manifest metadata and the token.
                instance ?: TaggedHolder(context.applicationContext).also { instance = it }
            }
        }

        /**
         * Builds an SQL placeholder group for an IN clause: 3 gives "(?,?,?)", 1 gives "(?)" and 0
         * or a negative count gives "()".
         */
        @JvmStatic
        fun buildPlaceholders(count: Int): String {
            val sb = StringBuilder("(")
            for (i in 0 until count) {
                sb.append("?")
                if (i < count - 1) sb.append(",")
            }
            sb.append(")")
            return sb.toString()
        }

        /**
         * Maps the current cursor row to a session object by column name, so the query's column
         * order doesn't matter. The caller must position the cursor on a row first.
         */
        @JvmStatic
        fun readSession(cursor: Cursor): x.d_2 {
            // getColumnIndex returns -1 when the query didn't select the column.
            val iId = cursor.getColumnIndex("session_id")
            val iCore = cursor.getColumnIndex("core_session_id")
            val iCoreVer = cursor.getColumnIndex("core_session_version")
            val iOs = cursor.getColumnIndex("os")
            val iApp = cursor.getColumnIndex("app_version")
            val iUuid = cursor.getColumnIndex("uuid")
            val iDur = cursor.getColumnIndex("duration")
            val iStart = cursor.getColumnIndex("started_at")
            val iTerm = cursor.getColumnIndex("termination_code")
            val iSync = cursor.getColumnIndex("sync_status")

            val sessionId = cursor.getString(iId)
            val coreSessionId = cursor.getString(iCore)
            val os = cursor.getString(iOs)
            val appVersion = cursor.getString(iApp)
            val uuid = cursor.getString(iUuid)
            val duration = cursor.getLong(iDur)
            val startedAt = cursor.getLong(iStart)
            val coreSessionVersion = cursor.getString(iCoreVer)
            val terminationCode = cursor.getInt(iTerm)
            // The sync status is read but not carried into the session.
            cursor.getInt(iSync)
            // The eighth constructor argument is filled with 0L instead of a column value.
            return x.d_2(
                sessionId,
                coreSessionId,
                os,
                appVersion,
                uuid,
                duration,
                startedAt,
                0L,
                coreSessionVersion,
                terminationCode
            )
        }

        /**
         * Copies whatever the stream reports as available into the array at startIndex, then
         * repeats on the next free offset. remainingLimit caps the number of reads, so the
         * recursion depth is bounded.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readChunks(inputStream: InputStream, collectedContent: ByteArray, startIndex: Int, remainingLimit: Int) {
            val availableBytes = inputStream.available()
            // Stops when nothing is available, the array is full, the next chunk wouldn't fit
            // whole, or the read budget is spent. A chunk that would overflow is left unread
            // rather than cut.
            if (availableBytes <= 0 || startIndex >= collectedContent.size || collectedContent.size < startIndex + availableBytes || remainingLimit <= 0) {
                return
            }
            val bytesRead = inputStream.read(collectedContent, startIndex, availableBytes)
            // Each step uses the count actually read, since read may return fewer bytes than
            // available() promised.
            readChunks(inputStream, collectedContent, startIndex + bytesRead, remainingLimit - 1)
        }
    }

    // Note the order: the second argument goes to [second], the third to [first].
    constructor(kind: Int, secondValue: Any?, firstValue: Any?) {
        this.kind = kind
        first = firstValue
        second = secondValue
    }

    /**
     * The Boolean argument is ignored. Unlike the three-argument generic constructor, the argument
     * order here matches the slot order: first, then second.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, firstValue: Any?, flag: Boolean, secondValue: Any?) {
        this.kind = kind
        second = secondValue
        first = firstValue
    }

    /**
     * Kind 6 uses the non-5 branches of s and v. The request goes to first and the service to
     * second, and the owner argument isn't kept.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(owner: ah0_2?, request: tu_2?, service: qu_2?) {
        kind = 6
        first = request
        second = service
    }

    /**
     * Kind 22 stores the timestamp provider in first and the random-int provider in second.
     */
    constructor(timestampProvider: io.talbelia.internal.functions.a_2, randomIntProvider: r4_2) {
        kind = 22
        first = timestampProvider
        second = randomIntProvider
    }

    /**
     * Kind 23, used by l: first supplies the body size limit and second holds the plain-text
     * validator whose state l resets for each body.
     */
    constructor(configurations: oe.a_2, plainTextValidator: m91.m) {
        kind = 23
        first = configurations
        second = plainTextValidator
    }

    /**
     * Kind 0 reads the app's manifest metadata. first ends up as the metadata bundle, or null when
     * it can't be read, and second as the application token, or null.
     */
    constructor(context: Context) {
        kind = 0
        // A failure to read package info is logged and turns into null metadata instead of
        // aborting construction.
        val metaData = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        } catch (exception: Exception) {
            th.a_2.e("Error while reading Android manifest config", "BELMETOR-Core", exception)
            null
        }
        first = metaData

        // The token read has its own try so a bad value only loses the token, not the metadata
        // already stored.
        var token: String? = null
        if (metaData != null) {
            try {
                token = metaData.getString("ai.belmetor.library.application_token")
            } catch (exception: Exception) {
                th.a_2.e("Error while reading token from Android Manifest", "BELMETOR-Core", exception)
            }
        }
        second = token
    }

    /**
     * Kind 26 pairs the tooltip in first with the preferences helper in second.
     */
    constructor(giftingTooltip: tk0.a_2, sharedPrefsHelper: xa0.e_2) {
        kind = 26
        first = giftingTooltip
        second = sharedPrefsHelper
    }

    /**
     * Kind 20 pairs the repository in first with the account manager in second.
     */
    constructor(airshipRepository: p50.e_2, accountManager: tv0.p) {
        kind = 20
        first = airshipRepository
        second = accountManager
    }

    /**
     * Kind 28, used by buildDisplayContext. The impression rule provider argument isn't kept,
     * because that method picks its rule from the message.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(eventRecorder: q00.a_2, displayHistoryStore: r3_2, displayImpressionRuleProvider: wa1.b_2) {
        kind = 28
        first = eventRecorder
        second = displayHistoryStore
    }

    /**
     * Kind 18, used by getProperties. The parameter order is the reverse of the slots: navigation
     * info goes to first and content info to second.
     */
    constructor(contentInfo: i20.b_2, navigationInfo: i20.h_2) {
        kind = 18
        first = navigationInfo
        second = contentInfo
    }

    /**
     * Kind 24, used by resolvePodcastTracks: the relation use case goes to first and the track
     * repository to second.
     */
    constructor(getBatchPodcastArticleRelationUseCase: w5.b_2, audioTrackRepository: u50.a_2) {
        kind = 24
        first = getBatchPodcastArticleRelationUseCase
        second = audioTrackRepository
    }

    /**
     * Kind 1 builds two display coordinators: first gets one built from the activity monitor, and
     * second gets a configured default coordinator.
     */
    constructor(dataStore: u81.v_2, activityMonitor: o91.d_2) {
        kind = 1
        val immediateCoordinator = ab1.f_2(activityMonitor)
        // The interval comes from the data store, defaulting to 0 when the key is absent, and is
        // read as seconds.
        val displayInterval = a4_2.k0(dataStore.e("UAInAppMessageManagerDisplayInterval", 0L), bi1.d_2.SECONDS)
        val sleeper = gc1.w.a_3
        val dispatcher = u81.d_2.a
        val defaultCoordinator = ab1.c_2()
        defaultCoordinator.b = sleeper
        defaultCoordinator.c = ki1.d0_2.c(dispatcher.plus(ki1.d0_2.e()))
        // The lock starts UNLOCKED, so the first display isn't held back.
        val lockState = ni1.v_2.c(ab1.a_2.UNLOCKED)
        defaultCoordinator.d = lockState
        // The coordinator's combined state is derived from the lock state and the activity
        // monitor's b field.
        defaultCoordinator.f = com.bumptech.glide.d_2.r(lockState, activityMonitor.b, ab1.b_2.b)
        defaultCoordinator.a = displayInterval
        first = immediateCoordinator
        second = defaultCoordinator
    }

    /**
     * Kind 25 stores the dispatcher in first and the topics repository in second.
     */
    constructor(ioDispatcher: x_2, forYouTopicsRepository: r70.m) {
        kind = 25
        first = ioDispatcher
        second = forYouTopicsRepository
    }

    /**
     * Kind 14, used by awaitReady and currentWelredorContext: first answers the feature-flag check
     * and second feeds the ad targeting.
     */
    constructor(welredorConfigProvider: com.google.firebase.messaging.r_2, welredor: Welredor) {
        kind = 14
        first = welredorConfigProvider
        second = welredor
    }

    /**
     * Kind 10, used by uploadChannelBatch: first holds the config used for the URL and platform,
     * and second holds the request session built from config.b.
     */
    constructor(config: fa1.b_2) {
        kind = 10
        val session = jy0.a_2.T(config.b)
        first = config
        second = session
    }

    /**
     * Kind 12 holds only the image bytes in first and leaves second null.
     */
    constructor(image: ByteArray?) {
        kind = 12
        first = image
    }

    /**
     * Kind 15 builds a queue, kind 17 leaves both slots null, and any other kind gets two empty
     * HashMaps like the ones the register methods expect.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Both references start at the same stub node, which is what isEmpty checks, so a new
            // queue reports empty.
            15 -> {
                // Linked single-consumer queue: first holds the producer node, second the consumer node.
                val producer = AtomicReference<io.reactivex.internal.queue.a_2<Any?>>()
                first = producer
                val consumer = AtomicReference<io.reactivex.internal.queue.a_2<Any?>>()
                second = consumer
                val stub = io.reactivex.internal.queue.a_2<Any?>()
                // The consumer is set before the producer takes the stub, so the stub is in place
                // on both sides before any offer runs.
                consumer.lazySet(stub)
                producer.getAndSet(stub)
            }
            17 -> {
            }
            else -> {
                // The registration maps for the register methods: first holds constructors and
                // second holds wrappers.
                first = HashMap<Any?, Any?>()
                second = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Kind 9 copies the registry's two maps. Later registrations through this holder change only
     * the copies, not the registry passed in.
     */
    constructor(registry: com.google.crypto.tink.internal.r_2) {
        kind = 9
        first = HashMap(registry.a)
        second = HashMap(registry.b)
    }

    /**
     * Kind 13, used by j: second holds the configuration, and first holds the wrapped actual
     * helper, which the parameter list gives second.
     */
    constructor(configuration: y, actual: wv.b_2) {
        kind = 13
        second = configuration
        first = actual
    }

    /**
     * Kind 2 keeps the crypto info and a new pattern whose two arguments are zero.
     */
    constructor(cryptoInfo: MediaCodec.CryptoInfo?) {
        kind = 2
        first = cryptoInfo
        second = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    /**
     * Kind 11 parses a JSON object. A missing "shapes" field throws with code 0, while "icon" is
     * optional and leaves second null when absent.
     */
    @Throws(ib1.a_2::class)
    constructor(json: ib1.c_2) {
        kind = 11
        // A present "shapes" value that isn't a list makes p() return null and ends in the
        // NullPointerException below.
        val shapesValue = json.b("shapes") ?: throw ib1.a_2("Missing required field: 'shapes'", 0)
        val shapes = shapesValue.p()
            ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonList")
        first = shapes.map { j91.b_2.c(it.u()) }
        val icon = si.b_2.g0(json, "icon")
        // The icon is converted only when present, so second is null for a JSON object without an
        // icon.
        second = if (icon != null) h91.w.I(icon) else null
    }

    /**
     * Kind 18 event name; it matches the "event_name" value that getProperties puts in.
     */
    override fun A(): String {
        return "unfollow_topic"
    }

    /**
     * Kind 24. Rewrites the queue so podcast entries point at a stored podcast track, or else at
     * their related article, and moves the selected id along with the entry it names.
     */
    suspend fun resolvePodcastTracks(queue: u): v_2 {
        // An empty queue returns at once, without reading stored tracks or relations.
        if (queue.a.isEmpty()) {
            return v_2(queue.a, queue.b)
        }
        val storedTracks = ((second as u50.a_2) as t).f() as List<qc0.c_2>
        // Ids come from both the queue and the stored tracks. Only entries with b equal to 0 and
        // type "podcast" are looked up.
        val podcastArticleIds = (queue.a + storedTracks)
            .filter { it.b == 0 && it.x == "podcast" }
            .map { it.a }
        val useCase = first as w5.b_2
        val relations = (useCase.b as d0_2).n.M(podcastArticleIds) as List<fd0.e_2>
        // No relations means nothing to rewrite, so the queue and selection come back unchanged.
        if (relations.isEmpty()) {
            return v_2(queue.a, queue.b)
        }
        // associateBy keeps the last relation for a repeated key. Lookups later try the podcast id
        // (b) first and then the article id (a).
        val relationsByPodcastId = relations.associateBy { it.b }
        val relationsByArticleId = relations.associateBy { it.a }
        val storedById = storedTracks.associateBy { it.a }
        val currentId = queue.b
        var selectedId = currentId
        val resolved = queue.a.map { original ->
            var track = original
            val trackId = track.a
            // Example: take relation a=10, b=20 and a podcast entry with id 20 that is current. If
            // a track with id 20 is stored, the entry becomes that track and the selection stays
            // 20. Otherwise the entry is copied with id 10 and the selection moves to 10.
            val relation = relationsByPodcastId[trackId] ?: relationsByArticleId[trackId]
            val podcastId = relation?.b
            val articleId = relation?.a
            if (podcastId != null && storedById.containsKey(podcastId)) {
                // Replace the entry with the stored podcast track, keeping the selection on it.
                if (currentId == podcastId || currentId == articleId) {
                    selectedId = podcastId
                }
                track = storedById[podcastId]!!
            } else if (track.x == "podcast" && articleId != null) {
                if (trackId == currentId) {
                    selectedId = articleId
                }
                track = qc0.c_2.i(track, articleId, 0, 0L, false, null, 0, 0L, null, false, -4, 511)
            }
            track
        }
        return v_2(resolved, selectedId)
    }

    /**
     * Checks a permission for the caller described by info: a negative pid checks by package name
     * through PackageManager, otherwise by pid and info.c. A result of 0 is
     * PackageManager.PERMISSION_GRANTED.
     */
    fun hasPermission(info: h0_2, permission: String): Boolean {
        val context = first as Context
        val pid = info.b
        return if (pid < 0) {
            context.packageManager.checkPermission(permission, info.a) == 0
        } else {
            context.checkPermission(permission, pid, info.c) == 0
        }
    }

    /**
     * Kind 28. Bundles the schedule, message, recorder, history store, a chosen impression rule
     * and the schedule's stored history into one display context.
     */
    suspend fun buildDisplayContext(message: oa1.d_2, schedule: q1): p {
        // The rule depends on message.b.b(): true wraps wa1.b_2.a in wa1.c_2, and false uses the
        // shared wa1.d_2.e.
        val impressionRule = if (message.b.b()) {
            wa1.c_2(wa1.b_2.a)
        } else {
            wa1.d_2.e
        }
        val eventRecorder = first as q00.a_2
        val historyStore = second as r3_2
        val history = historyStore.m(schedule.a) as wa1.t
        return p(schedule, message, eventRecorder, historyStore, impressionRule, history)
    }

    /**
     * Registers into the map in first. Registering an equal constructor again is a no-op, while a
     * different one under the same key throws.
     */
    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveConstructor(primitiveConstructor: com.google.crypto.tink.internal.p) {
        val constructors = first as HashMap<Any?, Any?>
        // The key pairs the constructor's a value with f_2's class, so it depends only on those
        // two and not on the constructor's identity.
        val index = com.google.crypto.tink.internal.q_2(primitiveConstructor.a, f_2::class.java)
        if (constructors.containsKey(index)) {
            val existing = constructors[index] as com.google.crypto.tink.internal.p
            if (existing != primitiveConstructor || primitiveConstructor != existing) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: $index"
                )
            }
            return
        }
        constructors[index] = primitiveConstructor
    }

    /**
     * Registers into the map in second, keyed by the wrapper's input class. Null throws
     * NullPointerException, an equal duplicate is a no-op, and a different wrapper for the same
     * class throws.
     */
    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveWrapper(wrapper: m?) {
        val wrappers = second as HashMap<Any?, Any?>
        if (wrapper == null) {
            throw NullPointerException("wrapper must be non-null")
        }
        val inputClass = wrapper.c()
        if (wrappers.containsKey(inputClass)) {
            val existing = wrappers[inputClass] as m
            if (existing != wrapper || wrapper != existing) {
                throw GeneralSecurityException(
                    aa.a_2.l(
                        inputClass,
                        "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type"
                    )
                )
            }
            return
        }
        wrappers[inputClass] = wrapper
    }

    /**
     * Kind 10. Merges the pending updates into one JSON payload and sends it as a PUT to
     * api/channels/sdk/batch/<channelId>.
     */
    suspend fun uploadChannelBatch(
        channelId: String,
        tagUpdates: List<u0>?,
        attributeUpdates: List<*>?,
        subscriptionListUpdates: List<*>?,
        liveUpdates: List<*>?
    ): na1.q_2 {
        var tags: ib1.c_2? = null
        // Null and empty update lists are treated alike: both leave "tags" unset.
        val nonEmptyTagUpdates = tagUpdates?.takeIf { it.isNotEmpty() }
        if (nonEmptyTagUpdates != null) {
            // Merge all tag updates per tag group.
            val add = LinkedHashMap<String, MutableSet<String>>()
            val remove = LinkedHashMap<String, MutableSet<String>>()
            val set = LinkedHashMap<String, MutableSet<String>>()
            // Values for one group are merged across all updates in insertion order. For example,
            // add {g:[a]} and then add {g:[b]} give add {g:[a,b]}. Add, remove and set are kept
            // apart and not set against each other.
            for (update in nonEmptyTagUpdates) {
                for ((group, values) in update.a) {
                    add.getOrPut(group) { LinkedHashSet() }.addAll(values)
                }
                for ((group, values) in update.b) {
                    remove.getOrPut(group) { LinkedHashSet() }.addAll(values)
                }
                for ((group, values) in update.c) {
                    set.getOrPut(group) { LinkedHashSet() }.addAll(values)
                }
            }
            // Empty operation maps are sent as null, and if all three are empty the "tags" entry
            // itself is null.
            if (add.isNotEmpty() || remove.isNotEmpty() || set.isNotEmpty()) {
                tags = si.b_2.Z(
                    "add" to if (add.isEmpty()) null else add,
                    "remove" to if (remove.isEmpty()) null else remove,
                    "set" to if (set.isEmpty()) null else set
                )
            }
        }
        // Empty attribute, subscription and live update lists are likewise turned into null
        // entries.
        val payload = si.b_2.Z(
            "tags" to tags,
            "attributes" to attributeUpdates?.takeIf { it.isNotEmpty() },
            "subscription_lists" to subscriptionListUpdates?.takeIf { it.isNotEmpty() },
            "live_updates" to liveUpdates?.takeIf { it.isNotEmpty() }
        )
        UALog.v(null, a8.e_2(13, channelId, payload))

        val config = first as fa1.b_2
        val urlBuilder = config.b()
        urlBuilder.b("api/channels/sdk/batch")
        val uriBuilder = urlBuilder.a_3 as Uri.Builder?
        uriBuilder?.appendPath(channelId)
        // Platform code 1 sends platform=amazon, 2 sends platform=android, and any other value
        // sends no platform parameter.
        val platform = when (config.c()) {
            1 -> "amazon"
            2 -> "android"
            else -> null
        }
        if (platform != null) {
            urlBuilder.g("platform", platform)
        }
        val uri = urlBuilder.l()
        // The Accept header asks for version 3 of the vendor JSON format.
        val request = g(
            uri,
            "PUT",
            na1.i_2(channelId),
            na1.n_2(payload),
            mapOf("Accept" to "application/vnd.urbanairship+json; version=3;")
        )
        val session = second as mz0.g
        // The response is logged and returned whatever its status, so the caller must check for
        // success.
        val response = session.g(request) as na1.q_2
        UALog.d(null, ea1.v_2(response, 1))
        return response
    }

    /**
     * Passes the value obtained through the y0_2 slot to the nx_2 in first. A DeadObjectException
     * from the remote side goes to nx_2.c instead of propagating.
     */
    override fun H() {
        try {
            (first as nx_2).a(((second as y0_2).b as yi_2).s() as yp_2)
        } catch (e: DeadObjectException) {
            (first as nx_2).c(e)
        }
    }

    /**
     * Inputs of up to 64 bytes go to the implementation in first and longer ones to second. For
     * example, 64 bytes use first and 65 use second.
     */
    @Throws(GeneralSecurityException::class)
    override fun a(outputLength: Int, data: ByteArray): ByteArray {
        if (data.size <= 64) {
            return (first as jf1_2).a(outputLength, data)
        }
        return (second as j_2).a(outputLength, data)
    }

    /**
     * Drains the queue by polling until poll returns null or the queue reads empty.
     */
    override fun clear() {
        while (poll() != null && !isEmpty()) {
        }
    }

    /**
     * The identity element used by h when a run of keys restarts.
     */
    override fun getIdentity(): Any? {
        return first as o61.b0_2
    }

    /**
     * Kind 18 event properties. Navigation and then content properties are added after the two
     * fixed entries, so on a key clash the content value wins.
     */
    override fun getProperties(): Map<String, Any?> {
        return mapOf<String, Any?>("event_name" to "unfollow_topic", "event_type" to "api") +
            (first as i20.h_2).b() +
            (second as i20.b_2).b()
    }

    /**
     * Folds entries key by key: a next entry with the same non-null key as the current one is
     * combined with the current value, and a new key starts again from the reducer's identity.
     */
    override fun h(o: Any?, o1: Any?): Any? {
        val next = o1 as o61.b0_2
        val current = o as o61.b0_2
        val reducer = second as m0_2
        val currentKey = current.a
        // For example, with an additive reducer, current (k,5) and next (k,3) give (k,8), while
        // next (j,3) gives (j, 0+3).
        return o61.b0_2(
            next.a,
            reducer.c().h(
                if (currentKey != null && currentKey == next.a) current.b else reducer.c().getIdentity(),
                next.b
            )
        )
    }

    /**
     * Empty when the consumer sits on the node the producer most recently claimed.
     */
    override fun isEmpty(): Boolean {
        return (second as AtomicReference<*>).get() === (first as AtomicReference<*>).get()
    }

    /**
     * Kind 13. Opens a database while holding a per-path thread lock and, for file databases, an
     * inter-process file lock. The locks are held only for the open.
     */
    override fun j(fileName: String): wv.a_2 {
        val configuration = second as y
        var path = fileName
        // ":memory:" is kept as is, and any other name becomes the context's database path for
        // that file.
        if (path != ":memory:") {
            path = (configuration.c as gv.g).a.getDatabasePath(path).absolutePath
        }
        // The process lock is only requested when both configuration flags are false and the
        // database isn't in memory.
        val fileLock = hv.a_2(path, !configuration.a_3 && !configuration.b && path != ":memory:")
        val onLocked = androidx.compose.runtime.composer.gapbuffer.changelist.b_2(7, configuration, this, path)
        val onLockError = gv.a_2(path, 0)
        val threadLock = fileLock.a
        // The thread lock is taken before the file lock and released last in the outer finally,
        // even when opening throws.
        threadLock.lock()
        try {
            val processLock = fileLock.b
            try {
                // The file lock exists only when it was requested, hence the null-safe call.
                processLock?.q()
            } catch (e: Throwable) {
                // The error handler is expected to throw.
                onLockError.invoke(e)
                throw NullPointerException()
            }
            try {
                // The open runs under both locks, and its result is returned after the finally
                // block releases the file lock.
                return onLocked.invoke() as wv.a_2
            } finally {
                // Release the inter-process lock by closing its channel.
                if (processLock != null) {
                    val channel = processLock.c as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            processLock.c = null
                        }
                    }
                }
            }
        } finally {
            threadLock.unlock()
        }
    }

    /**
     * Kind 23. Reads a body stream and reports its text, or null, together with its size to
     * function. The stream is always closed, and the method returns null.
     */
    override fun l(o: Any?, function: (String?, Long) -> Unit): Any? {
        val configurations = first as oe.a_2
        val body = o as InputStream
        body.use { stream ->
            val result = runCatching {
                // Only bodies whose available size is within the configured limit are read. Larger
                // ones take the fallback after the elvis, which passes a value built from the
                // limit.
                stream.takeIf { it.available() <= (configurations as oe.c_2).c() }?.also { limited ->
                    // Sniff the first bytes to decide whether the body is plain text.
                    val sampleSize = Math.min(64, limited.available())
                    val sample = ByteArray(sampleSize)
                    limited.read(sample, 0, sampleSize)
                    val totalSize = limited.available() + sampleSize
                    val validator = second as m91.m
                    val state = validator.a_3 as k_2
                    // The validator state is shared by every body this holder reads, so it is
                    // reset before each check.
                    state.b = 0
                    state.a = 0
                    state.c = null
                    if (j01.u.d(state, sample, 0, sampleSize)) {
                        // The buffer starts with the sample. readChunks fills the rest in at most
                        // five reads.
                        val content = ByteArray(totalSize) { if (it < sampleSize) sample[it] else 0 }
                        readChunks(limited, content, sampleSize, 5)
                        function.invoke(String(content, Charsets.UTF_8), totalSize.toLong())
                    } else {
                        th.a_2.d(3, "Body is not plain text, skipping body collection")
                        function.invoke(null, totalSize.toLong())
                    }
                } ?: function.invoke(xd.b_2.a((configurations as oe.c_2).c()), stream.available().toLong())
            }
            // m0 receives the runCatching result along with the failure message.
            si.b_2.m0(4, result, "ImmediateInputStreamExtractor: Failed to extract Body input stream", null)
        }
        return null
    }

    /**
     * Passes the view in first, the drawable in second and both values on to the helper.
     */
    override fun m(oldValue: g91.a_2?, newValue: g91.a_2) {
        qh.f_2.w0(first as r_2, second as Drawable, oldValue, newValue)
    }

    override fun n() {
        qh.f_2.s(first as r_2)
    }

    /**
     * Multi-producer offer: getAndSet claims the producer position atomically, then links the
     * previous node to the new one. Null is rejected because poll uses null to mean empty.
     */
    override fun offer(value: Any?): Boolean {
        if (value == null) {
            throw NullPointerException("Null is not a valid element")
        }
        val node = io.reactivex.internal.queue.a_2<Any?>()
        // The value is set before the node is published, so a consumer that reaches the node sees
        // it.
        node.a = value
        (first as AtomicReference<io.reactivex.internal.queue.a_2<Any?>>).getAndSet(node).lazySet(node)
        return true
    }

    /**
     * Completes the pending completer with the l0.j result. If client.B is set, the follow-up runs
     * right away on the main thread or is posted to client.e from any other thread.
     */
    override fun onBillingServiceDisconnected() {
        com.google.android.gms.internal.play_billing.t.g("BillingClient", "Reconnection attempt failed.")
        try {
            (first as f4_2).a(l0.j)
        } catch (e: Throwable) {
            com.google.android.gms.internal.play_billing.t.i("BillingClient", "Exception setting completer.", e)
        }
        val client = second as com.android.billingclient.api.d_2
        // Without client.B there is no listener to notify, so nothing is run or posted.
        if (client.B != null) {
            val notify = p0(this, 16)
            // Comparing loopers tells whether this callback is already on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notify.run()
            } else {
                client.e.post(notify)
            }
        }
    }

    /**
     * Like the disconnect path, but the completer and the posted follow-up both receive the actual
     * setup result.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        com.google.android.gms.internal.play_billing.t.g(
            "BillingClient",
            "Reconnection finished with result: " + billingResult.responseCode
        )
        try {
            (first as f4_2).a(billingResult)
        } catch (e: Throwable) {
            com.google.android.gms.internal.play_billing.t.i("BillingClient", "Exception setting completer.", e)
        }
        val client = second as com.android.billingclient.api.d_2
        if (client.B != null) {
            val notify = u81_2(13, this, billingResult)
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notify.run()
            } else {
                client.e.post(notify)
            }
        }
    }

    /**
     * Single-consumer poll: it advances with lazySet and no compare-and-set, so only one thread
     * may poll or clear at a time.
     */
    override fun poll(): Any? {
        val consumer = second as AtomicReference<io.reactivex.internal.queue.a_2<Any?>>
        val current = consumer.get()
        // The current node is a consumed stub, and its successor carries the next value.
        val next = current.get()
        if (next != null) {
            val value = next.a
            next.a = null
            // The successor, with its value cleared, becomes the new stub.
            consumer.lazySet(next)
            return value
        }
        // A null link with a different producer node means an offer swapped the producer but
        // hasn't linked yet. The spin ends once that offer's lazySet lands.
        if (current !== (first as AtomicReference<*>).get()) {
            // A producer has claimed the slot but not linked it yet; spin until it does.
            var following: io.reactivex.internal.queue.a_2<Any?>?
            do {
                following = current.get()
            } while (following == null)
            val value = following.a
            following.a = null
            consumer.lazySet(following)
            return value
        }
        return null
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE, so hiding removes the view from layout.
     */
    override fun r(visible: Boolean) {
        (first as r_2).setVisibility(if (visible) 0 else 8)
    }

    /**
     * Success callback. Kind 5 treats the result as the ad response and builds ads with the
     * request id from second. Other kinds treat it as a file descriptor to pass to the service.
     */
    override fun s(result: Any?) {
        when (kind) {
            // The ads go to loader.h together with loader.n as the callback.
            5 -> {
                val requestId = second as String
                val response = result as String
                val loader = first as g30_2
                val params = loader.a()
                val extras = loader.p
                val listener = loader.t
                val ads = loader.g.b(loader.e, loader.f, false, requestId, response, params, extras, listener)
                val callback = loader.n
                loader.h.a(ads, callback)
            }
            else -> {
                val service = second as qu_2
                val request = first as tu_2
                val descriptor = result as ParcelFileDescriptor
                try {
                    val flags = ex0.r_2.e
                    // J2 chooses the call that also passes the request, and K2 additionally stamps
                    // "binder-call-start" into the request extras when they exist.
                    if (flags.c.a(ol_2.J2) as Boolean) {
                        if (flags.c.a(ol_2.K2) as Boolean) {
                            val requestExtras = request.m
                            if (requestExtras != null) {
                                requestExtras.putLong("binder-call-start", System.currentTimeMillis())
                            }
                        }
                        service.j4(descriptor, request)
                    } else {
                        // With J2 off, only the descriptor is sent.
                        service.T4(descriptor)
                    }
                } catch (e: RemoteException) {
                    ix0.b0_2.l("Service can't call client", e)
                }
            }
        }
    }

    /**
     * Enables or disables the view that r_2.b derives from the view in first.
     */
    override fun setEnabled(enabled: Boolean) {
        r_2.b(first as r_2).setEnabled(enabled)
    }

    /**
     * Fails the nx_2 in first with "onConnectionSuspended: " plus the cause code.
     */
    override fun t0(cause: Int) {
        // The prefix is 23 characters, so the capacity fits it plus the digits. For example, cause
        // 3 gives 24.
        val capacity = cause.toString().length + 23
        val message = k0_2.j(cause, "onConnectionSuspended: ", StringBuilder(capacity))
        (first as nx_2).c(RuntimeException(message))
    }

    /**
     * Failure callback. Kind 5 still builds the ads but with a null response and passes a null
     * callback. Other kinds send the service an error built from error's message or from
     * errorInfo.
     */
    override fun v(error: Throwable) {
        when (kind) {
            5 -> {
                val loader = first as g30_2
                val ads = loader.g.b(loader.e, loader.f, false, second as String, null, loader.a(), loader.p, loader.t)
                loader.h.a(ads, null)
            }
            else -> try {
                val service = second as qu_2
                val errorInfo = hn1.i(error)
                // When hn1.n returns true for the message, errorInfo.b replaces it.
                val message = if (hn1.n(error.message)) errorInfo.b else error.message
                service.o3(ix0.m(message, errorInfo.a))
            } catch (e: RemoteException) {
                ix0.b0_2.l("Service can't call client", e)
            }
        }
    }

    /**
     * Kind 14. Waits until the "prmtvctx" targeting value is present and differs from
     * previousValue, or gives up after about 2000ms. It returns without an error either way.
     */
    suspend fun awaitReady(previousValue: String?) {
        // With the flag off it returns at once, without reading the value.
        if (!(first as com.google.firebase.messaging.r_2).H()) {
            val logger = jl1.d_2.a
            logger.q("WelredorReadinessChecker")
            logger.a("awaitReady: skipping \u2014 Welredor feature flag not enabled")
            return
        }
        val logger = jl1.d_2.a
        logger.q("WelredorReadinessChecker")
        logger.a("awaitReady: starting poll for prmtvctx (previousValue=$previousValue)")
        val startedAt = System.currentTimeMillis()
        // Elapsed time is taken before the read, so a value that shows up on the read at or past
        // 2000ms still counts as ready.
        while (true) {
            val elapsed = System.currentTimeMillis() - startedAt
            val value = currentWelredorContext()
            // With no previous value any non-blank value counts. With one, an unchanged value
            // keeps waiting. For example, previousValue "a" and a current "a" keeps waiting, while
            // "b" is ready.
            val ready = if (previousValue != null) {
                !value.isNullOrBlank() && value != previousValue
            } else {
                !value.isNullOrBlank()
            }
            if (ready) {
                val readyLogger = jl1.d_2.a
                readyLogger.q("WelredorReadinessChecker")
                readyLogger.i("awaitReady: prmtvctx ready after ${elapsed}ms, value=$value")
                return
            }
            // Reads happen about every 100ms starting at 0, so roughly 21 attempts are made before
            // the timeout branch returns.
            if (elapsed >= 2000L) {
                val timeoutLogger = jl1.d_2.a
                timeoutLogger.q("WelredorReadinessChecker")
                timeoutLogger.o("awaitReady: prmtvctx not ready after 2000ms \u2014 proceeding without it")
                return
            }
            val retryLogger = jl1.d_2.a
            retryLogger.q("WelredorReadinessChecker")
            retryLogger.a("awaitReady: not yet populated after ${elapsed}ms, retrying in 100ms")
            ki1.d0_2.o(100L)
        }
    }

    /**
     * Builds a request with targeting from the object in second and reads back "prmtvctx". The
     * value may be a string or a list, and the result is null when neither is present.
     */
    fun currentWelredorContext(): String? {
        val builder = AdManagerAdRequestUtils.addWelredorTargeting(yw0.a_2(22), second as Welredor)
        val request: xw0.g = yw0.b_2(builder)
        val targeting = request.a
        // Bundle.getString returns null both when the key is missing and when the value isn't a
        // String, so the list form is tried next.
        val value = targeting.i.getString("prmtvctx")
        if (value == null) {
            // The targeting value may also be stored as a list; use its first entry.
            val values = targeting.i.get("prmtvctx") as? List<*>
            if (values != null) {
                val firstValue = values.firstOrNull()
                if (firstValue != null) {
                    return firstValue.toString()
                }
            }
            return null
        }
        return value
    }
}
