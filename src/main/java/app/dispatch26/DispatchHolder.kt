/*
 * Bundles many unrelated jobs into one class whose `kind` tag, set by each constructor, decides
 * what the two untyped slots `primary` and `secondary` hold. Most methods cast those slots to the
 * types one particular constructor stored, so a method must only be called on an instance built by
 * its matching constructor; otherwise it fails with ClassCastException. The largest group handles
 * keysets (kind 7): the companion either builds a fresh entry list or parses one from a serialized
 * keyset, and the instance methods turn that list back into a keyset through parseKeyset for
 * validation, primitive creation and printing. The other kinds dispatch JSON events, probe audio
 * offload, post a notification, merge window insets, drive an in-app review flow, hash keys to hex
 * and wrap repositories and use cases.
 */
package app.dispatch26

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.media.AudioFormat
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import bz0.h_2
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import com.priraro.liskov.playerkit.core.session.service.PrimaryPlayerSessionService
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.ads.ba1_2
import com.google.android.gms.internal.ads.bp_2
import com.google.android.gms.internal.ads.ca1_2
import com.google.android.gms.internal.ads.da1_2
import com.google.android.gms.internal.ads.dr0_2
import com.google.android.gms.internal.ads.e71_2
import com.google.android.gms.internal.ads.f6_2
import com.google.android.gms.internal.ads.ge1
import com.google.android.gms.internal.ads.hb0_2
import com.google.android.gms.internal.ads.ie1_2
import com.google.android.gms.internal.ads.in1
import com.google.android.gms.internal.ads.jd1_2
import com.google.android.gms.internal.ads.ke1_2
import com.google.android.gms.internal.ads.kh_2
import com.google.android.gms.internal.ads.ld1_2
import com.google.android.gms.internal.ads.lh_2
import com.google.android.gms.internal.ads.ln_2
import com.google.android.gms.internal.ads.md1_2
import com.google.android.gms.internal.ads.me1_2
import com.google.android.gms.internal.ads.mh_2
import com.google.android.gms.internal.ads.oh1_2
import com.google.android.gms.internal.ads.oq_2
import com.google.android.gms.internal.ads.pl1
import com.google.android.gms.internal.ads.qc1_2
import com.google.android.gms.internal.ads.ra
import com.google.android.gms.internal.ads.rd1
import com.google.android.gms.internal.ads.s51_2
import com.google.android.gms.internal.ads.t6_2
import com.google.android.gms.internal.ads.ta0_2
import com.google.android.gms.internal.ads.tl_2
import com.google.android.gms.internal.ads.u91_2
import com.google.android.gms.internal.ads.uh1_2
import com.google.android.gms.internal.ads.ul_2
import com.google.android.gms.internal.ads.um1
import com.google.android.gms.internal.ads.ur1
import com.google.android.gms.internal.ads.vh1_2
import com.google.android.gms.internal.ads.w91_2
import com.google.android.gms.internal.ads.x91_2
import com.google.android.gms.internal.ads.y91_2
import com.google.android.gms.internal.ads.yh1_2
import com.google.android.gms.internal.ads.yz
import com.google.android.gms.internal.ads.zh1_2
import com.google.android.gms.internal.ads.zj0
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.uber.rxdogtag.p
import com.urbanairship.UALog
import podcast.s0_2
import app.cache2.g
import h91.t1_2
import app.articles.p0
import ib1.f_2
import `is`.q_2
import app.runtime.b3
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import account.link.j_2
import jp.m
import jp.x_2
import jx0.i_2
import kotlin.jvm.internal.y0_2
import app.tasks5.r0_2
import oj1.d_2
import org.json.JSONException
import org.json.JSONObject
import app.core7.l_2
import ss.o_2
import app.util12.e_2
import xp.l0
import xp.n_2
import xp.q1
import zg0.a0_2
import zg0.c0_2
import zg0.d0_2
import zg0.e0_2
import zg0.f0_2
import zg0.g0
import zg0.h0_2
import zg0.j0_2
import zg0.k0_2
import zg0.u
import zg0.v_2
import zg0.z_2
import app.media6.k_2

/**
 * Only a_4, the constructor taking a kind, execute and toString branch on `kind`. Each other
 * member works only for one kind's slot contents: for example c needs kind 23, i0 needs kind 15,
 * data and eventType need kind 29, and getOrCreateList needs kind 25.
 */
class DispatchHolder : ln_2, dr0_2, n_2, m01.b_2, o_2, b3, xa1.b_2 {
    /**
     * Fixed at construction; read only by the branching members named above.
     */
    val kind: Int
    /**
     * Mutable. For kind 10, resolveOffloadSupport reads a Context here.
     */
    var primary: Any? = null
    /**
     * Mutable. resolveOffloadSupport writes its cached Boolean here, and cancelOrFinish sets it to
     * null after the one callback call.
     */
    var secondary: Any? = null

    /**
     * Stores both values exactly as given, with no checks.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Leaves both slots null; getInstance uses this form with kind 0.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 12 fills the cache and pool that hashToHex reads. Kind 25 fills the name order list and
     * the name-to-list map used by getOrCreateList and findAssignableValues. Every other kind gets
     * the results of two ni1.v_2.c calls on empty maps.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
                primary = ra(1000L, 5)
                secondary = z00.d_2.a(10, t4.a_2(19))
            }
            25 -> {
                primary = ArrayList<Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            else -> {
                primary = ni1.v_2.c(emptyMap<Any?, Any?>())
                secondary = ni1.v_2.c(emptyMap<Any?, Any?>())
            }
        }
    }

    /**
     * Keeps the application context rather than the given one, so an Activity passed in is not
     * held. A null context leaves primary null, and resolveOffloadSupport then caches false for
     * variable-rate support. Secondary starts null, which means "not queried yet".
     */
    constructor(context: Context?) {
        kind = 10
        primary = context?.applicationContext
    }

    /**
     * The Rect is scratch space that i0 overwrites on every insets pass, so one instance serves
     * one ViewPager at a time.
     */
    constructor(viewPager: ViewPager) {
        kind = 15
        secondary = viewPager
        primary = Rect()
    }

    /**
     * The callback in secondary is consumed by cancelOrFinish.
     */
    constructor(analytics: wa1.p, callback: ro.d_2?) {
        kind = 26
        primary = analytics
        secondary = callback
    }

    constructor(context: Context, cacheDataSourceFactory: zr.g) {
        kind = 1
        primary = context
        secondary = cacheDataSourceFactory
    }

    /**
     * Slots read by c: primary as the service Context, secondary as the supplier of the
     * notification's content intent.
     */
    constructor(service: PrimaryPlayerSessionService, onPendingIntentRequest: qu0.c_2) {
        kind = 23
        primary = service
        secondary = onPendingIntentRequest
    }

    /**
     * Kind 5 serves a_4, d, g and l, which all cast primary back to hb0_2.
     */
    constructor(hb0: hb0_2, viewGroup: ViewGroup) {
        kind = 5
        primary = hb0
        secondary = viewGroup
    }

    /**
     * The event type is always IN_APP_GESTURE for this kind.
     */
    constructor(data: d91.l_2) {
        kind = 29
        primary = data
        secondary = y81.n_2.IN_APP_GESTURE
    }

    /**
     * Kind 7 keyset holder: entries go in primary, annotations in secondary. The checks run only
     * while the AtomicBoolean in qc1_2.a.b is true. Entries with ids 5 and 5 throw on the second
     * 5. A list with no entry whose d is true, including an empty list, throws the
     * primary-not-found error. When the flag is false, any list is accepted.
     */
    @Throws(GeneralSecurityException::class)
    constructor(keys: Map<*, *>, list: List<*>) {
        kind = 7
        primary = list
        secondary = keys
        if ((qc1_2.a.b as AtomicBoolean).get()) {
            val ids = HashSet<Int>()
            var hasPrimary = false
            for (entry in list as List<y91_2>) {
                val id = entry.c
                if (ids.contains(id)) {
                    throw GeneralSecurityException("KeyID $id is duplicated in the keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.")
                }
                ids.add(id)
                // One entry with d set anywhere in the list satisfies the primary check; this
                // check does not count how many entries are primary.
                hasPrimary = hasPrimary or entry.d
            }
            if (!hasPrimary) {
                throw GeneralSecurityException("Primary key id not found in keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.")
            }
        }
    }

    /**
     * The main-looper Handler is later given to the result receiver in launchReviewDialog, so the
     * review result is delivered on the main thread.
     */
    constructor(reviewManager: m01.f_2) {
        kind = 18
        secondary = Handler(Looper.getMainLooper())
        primary = reviewManager
    }

    /**
     * Read by execute's kind 11 branch.
     */
    constructor(consentOverrideChecker: j20.a_2, checkIsNewsletterPageRequiredUseCase: r4.c_2) {
        kind = 11
        primary = consentOverrideChecker
        secondary = checkIsNewsletterPageRequiredUseCase
    }

    /**
     * Read by search: the repository goes in primary, the network check in secondary.
     */
    constructor(searchRepository: d90.e_2, networkAvailableUseCase: cj0.a_2) {
        kind = 21
        primary = searchRepository
        secondary = networkAvailableUseCase
    }

    constructor(podcastRepository: n80.x_2, putDownloadRequestUseCase: y91.c_2) {
        kind = 16
        primary = podcastRepository
        secondary = putDownloadRequestUseCase
    }

    /**
     * Read by loadTopicItems.
     */
    constructor(topicRepository: g90.q_2, collectionDataUtil: l60.a_2) {
        kind = 27
        primary = topicRepository
        secondary = collectionDataUtil
    }

    /**
     * The order is swapped relative to the parameters: the dispatcher goes in primary, because
     * execute's default branch casts primary to ki1.x_2.
     */
    constructor(bookmarksRepository: p0, ioDispatcher: ki1.x_2) {
        kind = 28
        primary = ioDispatcher
        secondary = bookmarksRepository
    }

    /**
     * Read by storageKey (secondary) and remainingAllowance (primary).
     */
    constructor(storage: wg0.c_2, getAccountUseCase: j_2) {
        kind = 14
        primary = storage
        secondary = getAccountUseCase
    }

    /**
     * Primary gets the "color" value. Secondary is null when there is no "styles" array; otherwise
     * it holds only the UNDERLINE entries. For example, with three style values where one fails to
     * parse, the failure is logged and skipped, and only UNDERLINE values among the other two are
     * kept.
     */
    constructor(json: ib1.c_2) {
        kind = 13
        primary = h91.g.b(json, "color")
        val underlineStyles: ArrayList<Any?>? = si.b_2.f0(json, "styles")?.let { array ->
            val values = array.a as ArrayList<ib1.g>
            val styles = ArrayList<Any?>()
            values.forEach { value ->
                var style: t1_2? = null
                try {
                    style = t1_2.a(value.r())
                } catch (e: ib1.a_2) {
                    UALog.w("Failed to parse anchor styles: " + e.message)
                }
                if (style != null) styles.add(style)
            }
            ArrayList(styles.filter { it == t1_2.UNDERLINE })
        }
        secondary = underlineStyles
    }

    /**
     * Read by isEnabled: ordinal 0 uses primary and ordinal 1 uses secondary.
     */
    constructor(isSubscriberEntitlementsRefreshFixEnabled: yg0.a_2, isOauthPkceVerifierPersistEnabled: yg0.a_2) {
        kind = 20
        primary = isSubscriberEntitlementsRefreshFixEnabled
        secondary = isOauthPkceVerifierPersistEnabled
    }

    /**
     * Read by pickLatestUpdate, which decodes with the json in primary.
     */
    constructor(json: d_2, currentTimeProvider: y60.a_2) {
        kind = 24
        primary = json
        secondary = currentTimeProvider
    }

    /**
     * The second argument goes in primary and the first in secondary; callers must pass them in
     * that order.
     */
    constructor(bp1: bp_2, bp2: bp_2) {
        kind = 9
        secondary = bp1
        primary = bp2
    }

    companion object {
        /**
         * Lazily created singleton; it stays null until the first getInstance call.
         */
        @JvmField
        var instance: DispatchHolder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): DispatchHolder {
            // @Synchronized on the companion means two threads making the first call concurrently
            // still create only one instance.
            if (instance == null) instance = DispatchHolder(0, false)
            return instance!!
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun buildKeyset(parameters: ba1_2): DispatchHolder {
            val builder = l_2(6)
            val internalKeys = builder.c as ArrayList<x91_2>
            val entry = x91_2(parameters)
            // Compared by identity (===) below, so only this exact marker object means "draw a
            // random id".
            val randomIdMarker = t6_2.h
            entry.c = randomIdMarker
            entry.a = true
            // Clearing the flag on every existing entry before adding the new one keeps at most
            // one entry marked primary.
            for (builderEntry in internalKeys) {
                builderEntry.a = false
            }
            internalKeys.add(entry)
            // The boolean on the builder makes a second build throw instead of generating keys
            // again.
            if (builder.b) throw GeneralSecurityException("KeysetHandle.Builder#build must only be called once")
            builder.b = true
            val keyGenerators = ArrayList<y91_2>(internalKeys.size)
            var i = 0
            // Compares each entry with its successor: [random, fixed] throws, while [fixed,
            // random] and [random, random] pass. Random-id entries must therefore form a trailing
            // run.
            while (i < internalKeys.size - 1) {
                if (internalKeys[i].c === randomIdMarker && internalKeys[i + 1].c !== randomIdMarker) throw GeneralSecurityException("Entries with 'withRandomId()' may only be followed by other entries with 'withRandomId()'.")
                i++
            }
            val generatedIds: MutableSet<Int> = HashSet()
            var primaryId: Int? = null
            internalKeys.forEach { builderEntry ->
                val parametersVal = builderEntry.b
                val idStrategy = builderEntry.c
                    ?: throw GeneralSecurityException("No ID was set (with withFixedId or withRandomId)")
                var assignedId: Int
                if (idStrategy === randomIdMarker) {
                    assignedId = 0
                    // Draw random non-zero ids until one is not yet used in this keyset.
                    while (assignedId == 0 || generatedIds.contains(assignedId)) {
                        assignedId = 0
                        while (assignedId == 0) {
                            val bytes = ie1_2.a(4)
                            // Packs four bytes big-endian. For example, 0x01 0x02 0x03 0x04 gives
                            // 16909060; a high bit of 1 gives a negative id. A result of 0 is
                            // drawn again.
                            assignedId = ((bytes[0].toInt() and 0xff) shl 24) or
                                ((bytes[1].toInt() and 0xff) shl 16) or
                                ((bytes[2].toInt() and 0xff) shl 8) or
                                (bytes[3].toInt() and 0xff)
                        }
                    }
                } else {
                    assignedId = 0
                }
                // Rejects an id already assigned to an earlier entry in this build.
                if (generatedIds.contains(assignedId)) throw GeneralSecurityException("Id $assignedId is used twice in the keyset")
                generatedIds.add(assignedId)
                // The id is passed as an output prefix only when the parameters report that they
                // need one; otherwise the generator gets null.
                val outputPrefixIdentifier = if (parametersVal.a()) assignedId else null
                val keyGenerator = md1_2.b.b(parametersVal, outputPrefixIdentifier)
                val keyGeneratorStatus = when (w91_2.c) {
                    w91_2.c -> 3
                    w91_2.d -> 4
                    w91_2.e -> 5
                    else -> throw IllegalStateException("Unknown key status")
                }
                val isPrimary = builderEntry.a
                // The final false is the parse-failure flag; fromKeyset sets it to true for keys
                // it could not parse.
                keyGenerators.add(y91_2(keyGenerator, keyGeneratorStatus, assignedId, isPrimary, false))
                if (isPrimary) {
                    // Exactly one primary is allowed: a second one throws here, and none at all
                    // throws just below.
                    if (primaryId != null) throw GeneralSecurityException("Two primaries were set")
                    primaryId = assignedId
                }
            }
            if (primaryId == null) throw GeneralSecurityException("No primary was set")
            val annotations = builder.d as HashMap<Any?, Any?>
            // Goes through the kind 7 constructor, so the duplicate-id and primary checks run
            // again when the flag is on.
            val handle = DispatchHolder(annotations, keyGenerators)
            if (annotations[ld1_2::class.java] != null) {
                throw ClassCastException()
            }
            return handle
        }

        @JvmStatic
        fun keySerialization(key: uh1_2): ge1 {
            val id = key.B()
            // An output prefix type of 5 means the key has no id requirement (null). Any other
            // prefix type ties the serialization to the key's id.
            val idRequirement: Int? = if (key.G() == 5) null else id
            return ge1.a(key.A().z(), key.A().A(), ur1.n(key.A().F()), ur1.p(key.G()), idRequirement)
        }

        @JvmStatic fun statusValid(i: Int): Boolean {
            // Accepts only 3, 4 and 5. For example, 2 gives 0 (false), 5 gives 3 (true) and 6
            // gives 4 (false). This status check is used by getEntryAt, fromKeyset and
            // getPrimitive.
            val i1 = i - 2
            return i1 == 1 || i1 == 2 || i1 == 3
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun fromKeyset(keyset: vh1_2?): DispatchHolder {
            if (keyset == null || keyset.B() <= 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val entries = ArrayList<y91_2>(keyset.B())
            for (key in keyset.A() as List<uh1_2>) {
                val id = key.B()
                var parsed: e71_2
                var failedParsing: Boolean
                try {
                    val serialization = keySerialization(key)
                    val registry = rd1.b
                    val parsers = registry.a.get() as me1_2
                    val parserKey = ke1_2(ge1::class.java, serialization.b as pl1)
                    // With no parser registered for this serialization's (ge1, key type) pair, the
                    // key is wrapped unparsed and is still not counted as a parse failure.
                    parsed = if (!parsers.b.containsKey(parserKey)) jd1_2(serialization) else registry.e(serialization)
                    failedParsing = false
                } catch (e: GeneralSecurityException) {
                    // In strict mode a parse error aborts the whole keyset; otherwise the key is
                    // kept and marked as failed, so getEntryAt and getPrimitive reject it later.
                    if ((qc1_2.a.b as AtomicBoolean).get()) {
                        throw e
                    }
                    // Keep the key as an unparsed serialization.
                    parsed = jd1_2(keySerialization(key))
                    failedParsing = true
                }
                // Runs whether or not parsing succeeded; with the flag off, keys with an
                // out-of-range status are still kept.
                if ((qc1_2.a.b as AtomicBoolean).get() && !statusValid(key.F())) {
                    throw GeneralSecurityException("Parsing of a single key failed (wrong status) and Tink is configured via validateKeysetsOnParsing to reject such keysets.")
                }
                // Primary is decided by id equality, so with the flag off, two keys sharing the
                // primary id would both be marked primary.
                entries.add(y91_2(parsed, key.F(), id, id == keyset.z(), failedParsing))
            }
            // The list cannot be changed afterwards, so entries stay in keyset order for the
            // index-based lookups.
            val unmodifiableEntries = Collections.unmodifiableList(entries)
            return DispatchHolder(HashMap<Any?, Any?>(), unmodifiableEntries)
        }
    }


    /**
     * Valid indices run from 0 to size-1. An entry with a status outside 3..5, or one that failed
     * to parse, throws IllegalStateException rather than being returned.
     */
    fun getEntryAt(i: Int): y91_2 {
        val entries = primary as List<y91_2>
        if (i < 0 || i >= entries.size) {
            throw IndexOutOfBoundsException("Invalid index $i for keyset of size ${entries.size}")
        }
        val entry = entries[i]
        if (!statusValid(entry.f)) {
            throw IllegalStateException("Keyset-Entry at position $i has wrong status")
        }
        if (entry.e) {
            throw IllegalStateException("Keyset-Entry at position $i didn't parse correctly")
        }
        return entries[i]
    }

    fun dispatchError(s: String) {
        try {
            // The action comes from secondary and may be null, in which case JSONObject.put
            // removes the "action" key instead of storing it.
            val obj = JSONObject().put("message", s).put("action", secondary as String?)
            // A null primary means the event is silently dropped; the other dispatch methods cast
            // primary without a null check and throw instead.
            val bridge: oq_2? = primary as yz?
            bridge?.b("onError", obj)
        } catch (e1: JSONException) {
            i_2.d("Error occurred while dispatching error event.", e1)
        }
    }

    @Throws(GeneralSecurityException::class)
    fun getPrimitive(wrapper: u91_2, primitiveClass: Class<*>): Any? {
        val entries = primary as List<y91_2>

        val keyset: vh1_2 = parseKeyset()

        val primaryKeyId = keyset.z()
        var hasPrimary = false
        var count = 0
        var allEnabled = true
        (keyset.A() as List<uh1_2>).forEach { key ->
            if (key.F() == 3) {
                if (!key.z()) {
                    throw GeneralSecurityException(String.format("key %d has no key data", key.B()))
                }
                if (key.G() == 2) {
                    throw GeneralSecurityException(String.format("key %d has unknown prefix", key.B()))
                }
                if (key.F() == 2) {
                    throw GeneralSecurityException(String.format("key %d has unknown status", key.B()))
                }
                if (key.B() == primaryKeyId) {
                    if (hasPrimary) throw GeneralSecurityException("keyset contains multiple primary keys")
                    hasPrimary = true
                }
                // Turns false on the first counted key whose key-data F() is not 5, and stays
                // false from then on.
                allEnabled = allEnabled and (key.A().F() == 5)
                count++
            }
        }
        if (count == 0) throw GeneralSecurityException("keyset must contain at least one ENABLED key")
        if (!hasPrimary && !allEnabled) throw GeneralSecurityException("keyset doesn't contain a valid primary key")


        // Index i here matches keyset.C(i) because parseKeyset adds keys in entry order; that lets
        // the error message name the failing key's type URL.
        for (i in entries.indices) {
            if (entries[i].e || !statusValid(entries[i].f)) {
                val typeUrl = keyset.C(i).A().z()
                throw GeneralSecurityException("Key parsing of key with index $i and type_url $typeUrl failed, unable to get primitive")
            }
        }

        return wrapper.h(this, primitiveClass)
    }

    fun dispatchSizeChanged(x: Int, y: Int, width: Int, height: Int) {
        try {
            // Only JSONException is caught; a null or wrongly typed primary throws to the caller.
            val obj = JSONObject()
                .put("x", x)
                .put("y", y)
                .put("width", width)
                .put("height", height)
            (primary as yz).b("onSizeChanged", obj)
        } catch (e1: JSONException) {
            i_2.d("Error occurred while dispatching size change.", e1)
        }
    }

    fun dispatchStateChanged(s: String) {
        try {
            val obj = JSONObject().put("state", s)
            (primary as yz).b("onStateChanged", obj)
        } catch (e1: JSONException) {
            i_2.d("Error occurred while dispatching state change.", e1)
        }
    }

    fun dispatchScreenInfo(width: Int, height: Int, maxW: Int, maxH: Int, density: Float, rotation: Int) {
        try {
            val obj = JSONObject()
                .put("width", width)
                .put("height", height)
                .put("maxSizeWidth", maxW)
                .put("maxSizeHeight", maxH)
                .put("density", density.toDouble())
                .put("rotation", rotation)
            (primary as yz).b("onScreenInfoChanged", obj)
        } catch (e1: JSONException) {
            i_2.d("Error occurred while obtaining screen information.", e1)
        }
    }

    override fun a_4() {
        when (kind) {
            // Clicks the ViewGroup in secondary only if the map from j() has a non-null value for
            // at least one name in ta0_2.q. A null map, an empty name list or all-null values
            // return with no click.
            5 -> {
                val names: s51_2 = ta0_2.q
                val delegate = primary as lh_2
                val map = (delegate as hb0_2).j()
                if (map != null) {
                    val count = names.d
                    var i = 0
                    var value: Any?
                    // Click only when at least one of the known names is present.
                    do {
                        if (i >= count) {
                            return
                        }
                        value = map[names.get(i) as String]
                        i++
                    } while (value == null)
                    (delegate as View.OnClickListener).onClick(secondary as ViewGroup)
                }
            }
            else -> {
                val target = primary as zj0
                val request = secondary as tl_2
                val service: kh_2 = target.d as ul_2
                // The request is written into the parcel before b3 is called with code 1 on the
                // object from target.d.
                val parcel: Parcel = service.i1()
                mh_2.e(parcel, request)
                service.b3(parcel, 1)
            }
        }
    }

    @Throws(IOException::class)
    override fun b(uri: Uri, input: k_2): Any? {
        // The delegate in primary does the parsing; this wrapper only narrows the result.
        val manifest = (primary as o_2).b(uri, input) as q_2
        val streamKeys = secondary as List<*>?
        if (streamKeys != null && !streamKeys.isEmpty()) {
            return manifest.a(streamKeys) as q_2
        }
        return manifest
    }

    override fun c() {
        val service: Context = primary as PrimaryPlayerSessionService
        // On API 33 and above, a missing POST_NOTIFICATIONS grant (checkSelfPermission not 0) ends
        // the method without posting anything.
        if (Build.VERSION.SDK_INT >= 33 && service.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
            return
        }
        val notifications = x_2(service)
        val manager: NotificationManager = notifications.b
        // The channel is created only if it does not exist yet, so repeated calls reuse it.
        // Importance 3 is the platform's default level.
        if (manager.getNotificationChannel("playback_session_notification_channel_id") == null) {
            manager.createNotificationChannel(
                NotificationChannel("playback_session_notification_channel_id", "Playback cannot be resumed", 3)
            )
        }
        val builder = m(service, "playback_session_notification_channel_id")
        builder.A.icon = R.drawable.media3_notification_small_icon
        builder.e = m.b("Playback cannot be resumed")
        val style = jp.k_2(0)
        style.f = m.b("Press on the play button on the media notification if it\n    is still present, otherwise please open the app to start the playback and re-connect the session\n    to the controller")
        builder.e(style)
        builder.c(2, true)
        builder.j = 0
        builder.c(16, true)
        // The intent is attached only when the supplier returns one; a null leaves the
        // notification without a content intent.
        val intent = (secondary as qu0.c_2).invoke() as PendingIntent?
        if (intent != null) {
            builder.g = intent
        }
        // Posted with id 1001 and a null tag, so every call uses the same id.
        notifications.a(null, 1001, builder.a())
    }

    override fun d(event: MotionEvent) {
        (primary as lh_2 as View.OnTouchListener).onTouch(null, event)
    }

    override fun g(): JSONObject {
        return (primary as lh_2 as hb0_2).p()
    }

    override val data: f_2
        get() = primary as d91.l_2

    override val eventType: y81.n_2
        get() = secondary as y81.n_2

    /**
     * Joins the account id, or "anonymous", with a suffix for the trigger. For example, account
     * "a1" with a v_2 trigger whose j is a0_2 gives "a1_content_article_full", and a u trigger
     * with no account gives "anonymous_action_follow_topic". The when expressions have no else, so
     * a new trigger or content subtype needs its own branch here.
     */
    suspend fun storageKey(trigger: id.a_2): String {
        val account = (secondary as j_2).a() as uv0.c_2?
        val accountId = account?.a ?: "anonymous"
        val suffix = when (trigger) {
            is v_2 -> {
                val typeName = when (trigger.j) {
                    is a0_2 -> "article_full"
                    is z_2 -> "article_audio"
                    is h0_2 -> "twib_full"
                    is g0 -> "twib_audio"
                    is f0_2 -> "podcast_full"
                    j0_2 -> "video"
                    d0_2 -> "insider_event"
                    c0_2 -> "game"
                    e0_2 -> "newsletter"
                }
                "content_$typeName"
            }
            is u -> "action_" + k0_2.FOLLOW_TOPIC.name.lowercase(Locale.ROOT)
        }
        return "${accountId}_$suffix"
    }

    /**
     * Returns null for an empty list. Otherwise it decodes each entry's f as s0_2 in comparator
     * order and silently drops the ones that fail to decode. The maximum e is taken over all
     * entries, including the dropped ones. For example, entries with e 10, 30 and 20, where one
     * fails, give two sections and 30.
     */
    fun pickLatestUpdate(local: List<pa0.b_2>): fd0.l_2? {
        if (local.isEmpty()) return null

        val sections = ArrayList<s0_2>()
        for (entry in local.sortedWith(l91.q_2(25))) {
            val decoded = runCatching {
                val json = primary as d_2
                json.b(entry.f, ek1.b_2.F(json.b, y0_2.b(s0_2::class.java))) as s0_2
            }.getOrNull()
            if (decoded != null) {
                sections.add(decoded)
            }
        }
        return fd0.l_2(sections, local.maxOf { it.e })
    }

    /**
     * Applies the insets to the pager first; if the result reports o() as true, it is returned
     * unchanged. Otherwise each side starts at the applied value and is lowered to the smallest
     * value that l0.d returns for any child. For example, an applied left of 24 with one child
     * returning 0 gives a left of 0.
     */
    override fun i0(view: View, insets: q1): q1 {
        val pager: ViewGroup = secondary as ViewPager
        val applied = l0.h(view, insets)
        if (applied.a.o()) return applied
        val rect = primary as Rect
        rect.left = applied.b()
        rect.top = applied.d()
        rect.right = applied.c()
        rect.bottom = applied.a()

        for (i in 0 until pager.childCount) {
            val childInsets = l0.d(pager.getChildAt(i), applied)
            rect.left = Math.min(childInsets.b(), rect.left)
            rect.top = Math.min(childInsets.d(), rect.top)
            rect.right = Math.min(childInsets.c(), rect.right)
            rect.bottom = Math.min(childInsets.a(), rect.bottom)
        }

        return applied.f(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Every early exit returns es.c_2.d: an unknown sample rate (-1), encoding 0, an SDK below the
     * encoding's minimum, a channel mask of 0, or an AudioFormat the builder rejects. Otherwise
     * the platform is asked through the API that fits the SDK level.
     */
    fun resolveOffloadSupport(format: tr.u, attributes: tr.d_2): es.c_2 {
        val sdk = Build.VERSION.SDK_INT
        val sampleRate = format.L
        if (sampleRate == -1) {
            return es.c_2.d
        }

        val context = primary as Context?
        val cached = secondary as Boolean?
        val variableRateSupported: Boolean
        // After the first call, secondary holds a Boolean, so the audio parameter is read at most
        // once per holder.
        if (cached != null) {
            variableRateSupported = cached
        } else {
            // Query the audio HAL once and cache the answer.
            if (context != null) {
                val parameters = e_2.q(context).getParameters("offloadVariableRateSupported")
                // Only the exact reply "offloadVariableRateSupported=1" counts as support; a null
                // reply or any other text caches false.
                secondary = parameters != null && parameters == "offloadVariableRateSupported=1"
            } else {
                secondary = false
            }
            variableRateSupported = secondary as Boolean
        }

        val encoding: Int = tr.s0_2.c(format.p_2!!, format.l)
        if (encoding == 0 || sdk < wr.e0_2.r(encoding)) {
            return es.c_2.d
        }

        var channelMask = format.K
        // A mask of -1 means unset, so it is derived from the channel count; a count the helper
        // cannot map yields 0 and returns es.c_2.d below.
        if (channelMask == -1) {
            // Derive the channel mask from the channel count.
            channelMask = wr.e0_2.s(format.J)
        }
        if (channelMask == 0) {
            return es.c_2.d
        }

        val audioFormat = try {
            AudioFormat.Builder()
                .setSampleRate(sampleRate)
                .setChannelMask(channelMask)
                .setEncoding(encoding)
                .build()
        } catch (e1: IllegalArgumentException) {
            return es.c_2.d
        }


        return when {
            sdk >= 33 -> {
                val directSupport = AudioManager.getDirectPlaybackSupport(audioFormat, attributes.c())
                // Bit 1 means offload is supported, and the value 3 means gapless offload as well.
                // For example, 3 gives supported and gapless, 1 gives supported without gapless,
                // and 0 or 2 gives es.c_2.d.
                if ((directSupport and 1) == 0) {
                    es.c_2.d
                } else {
                    val gaplessSupported = (directSupport and 3) == 3
                    val builder = f6_2()
                    builder.a = true
                    builder.b = gaplessSupported
                    builder.c = variableRateSupported
                    builder.a()
                }
            }
            sdk >= 31 -> {
                val offloadSupport = AudioManager.getPlaybackOffloadSupport(audioFormat, attributes.c())
                // A value of 0 means no offload; any other value builds a supported result.
                if (offloadSupport == 0) {
                    es.c_2.d
                } else {
                    val builder = f6_2()
                    val gaplessSupported = sdk > 32 && offloadSupport == 2
                    builder.a = true
                    builder.b = gaplessSupported
                    builder.c = variableRateSupported
                    builder.a()
                }
            }
            else -> {
                // On SDK levels below 31, only a yes or no answer is available, so gapless is left
                // at the builder's default.
                if (!AudioManager.isOffloadedPlaybackSupported(audioFormat, attributes.c())) {
                    es.c_2.d
                } else {
                    val builder = f6_2()
                    builder.a = true
                    builder.c = variableRateSupported
                    builder.a()
                }
            }
        }
    }

    /**
     * Records each name once, in first-seen order, and creates its list lazily. Repeated calls
     * with the same name return the same mutable list.
     */
    @Synchronized
    fun getOrCreateList(s: String): MutableList<Any?> {
        val order = primary as ArrayList<String>
        val map = secondary as HashMap<String, MutableList<Any?>>
        if (!order.contains(s)) order.add(s)
        return map.getOrPut(s) { ArrayList() }
    }

    override fun l(): JSONObject {
        return (primary as lh_2 as hb0_2).s()
    }

    @Synchronized
    fun findAssignableValues(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        (primary as ArrayList<String>).forEach { name ->
            (secondary as HashMap<String, List<t00.c_2>>)[name]?.forEach { entry ->
                if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b) && !result.contains(entry.b)) {
                    result.add(entry.b)
                }
            }
        }
        return result
    }

    fun hashToHex(key: c00.f_2): String {
        val cache = primary as ra
        // The cache is locked separately from the slower digest work, so other threads can read it
        // while a hash is computed. Two concurrent misses for the same key may both compute the
        // digest and store the same string.
        var hex = synchronized(cache) { cache.d(key) as String? }
        if (hex == null) {
            val pool = secondary as q00.a_2
            val holder = pool.b() as g00.f_2
            hex = try {
                key.b(holder.a)
                val digest = holder.a.digest()
                val buffer = y00.l_2.b
                // Hex-encode the digest into the shared buffer.
                synchronized(buffer) {
                    for (i in digest.indices) {
                        val value = digest[i].toInt()
                        val index = i * 2
                        val digits = y00.l_2.a
                        // Each byte is split into two table indices. For example, byte 0xAB (value
                        // -85) gives (value and 0xff) ushr 4 = 10 and value and 0xf = 11, written
                        // to positions 2i and 2i+1.
                        buffer[index] = digits[(value and 0xff) ushr 4]
                        buffer[index + 1] = digits[value and 0xf]
                    }
                    String(buffer)
                }
            } finally {
                // The pooled holder is always returned, even if hashing throws, so the pool does
                // not run out.
                pool.a(holder)
            }
        }
        synchronized(cache) {
            cache.g(key, hex)
            return hex
        }
    }

    suspend fun remainingAllowance(trigger: id.a_2, limit: Int, rule: zg0.l0): ii0.s_2 {
        val key = storageKey(trigger)
        val used = (primary as wg0.c_2).b(key, rule) as Set<*>
        // The result is clamped at 0. For example, a limit of 3 with 5 used gives 0 remaining, and
        // with 1 used it gives 2. The used set is returned unchanged.
        val remaining = limit - used.size
        return ii0.s_2(limit, if (remaining < 0) 0 else remaining, used)
    }

    /**
     * Returns the topic collection's items first, then the topic's articles. When the topic lookup
     * fails or has no collection or items, the pinned part is empty, the articles use the
     * SHOW_SECTION_NAME fly title and an empty collection id in their links, and pinned.size
     * passed to p.H is 0.
     */
    suspend fun loadTopicItems(request: vk0.b_2): List<ig0.b_2> {
        val repository = primary as g90.q_2
        val topic = g90.q_2.k(repository, request.a).getOrNull() as hd0.f_2?
        val collection: hd0.e_2? = topic?.a
        val pinned: List<ig0.b_2> = if (collection != null) {
            val items = collection.i
            if (items != null) {
                // The collection items are grouped by g.u with the helper in secondary, and the
                // groups are flattened back into one list in group order.
                g.u(items, secondary as l60.a_2, null, false, false)
                    .map { group -> group.h().map { entry -> entry.a } }
                    .flatten()
                    .map { item ->
                        val link = item.z
                        ig0.b_2.a(
                            item, null, null, null, if (link != null) jg0.m.a(link, collection.c, 0, 11) else null, 0,
                            false, false, false, null, 0.0F, null, null, -33554433, 1023
                        )
                    }
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }
        val articles = repository.i(request.a)
        val mapped = articles.map { article ->
            val flyTitle = collection?.k ?: FlyTitleDisplay.SHOW_SECTION_NAME
            p.H(article, article.d, null, null, ic0.e_2.TOPICAL_LISTS, pinned.size, null, null, null, null, flyTitle, false, false, 14310)
        }.map { item ->
            val link = item.z
            ig0.b_2.a(
                item, null, null, null, if (link != null) jg0.m.a(link, collection?.c ?: "", 0, 11) else null, 0,
                false, false, false, null, 0.0F, null, null, -33554433, 1023
            )
        }
        return pinned + mapped
    }

    suspend fun execute(): Any? {
        when (kind) {
            // Returns true only when the newsletter page is not required, the consent override
            // flag is set, and the user prompt flag is not set; any other combination returns
            // false.
            11 -> {
                var result = true
                val newsletterPageRequired = (secondary as r4.c_2).s()
                if (newsletterPageRequired ||
                    !(primary as j20.a_2).a.a("key_consent_override_enabled", false) ||
                    (primary as j20.a_2).a.a("key_show_user_prompt", false)
                ) {
                    result = false
                }
                return result
            }
            else -> return ki1.d0_2.N(primary as ki1.x_2, vz.l_2(this, null, 9))
        }
    }

    suspend fun requestDownload(episode: jj0.l_2): Result<Unit> {
        val lookup = (primary as r0_2).j(episode.a) as ic0.l_2
        return when (lookup) {
            is ic0.k_2 -> {
                val request = jj0.o_2(
                    uc0.c_2.PODCAST_EPISODE, episode.a, "foreground", "manual", episode.b, episode.c, episode.d, null,
                    (lookup.b as fd0.k_2).a.b.u == "VIDEO", 128
                )
                (secondary as y91.c_2).P(request).map { }
            }
            is ic0.j_2 -> Result.failure(lookup.b)
        }
    }

    suspend fun search(query: ok0.a_2): Result<Any?> {
        // When offline, it fails with NETWORK_OFFLINE without calling the repository.
        if (!(secondary as cj0.a_2).a()) {
            return Result.failure(z30.d_2(y30.m.NETWORK_OFFLINE, null, 6))
        }
        return (primary as d90.e_2).j(query.a, query.b)
    }

    fun isEnabled(key: nv0.a_2): Boolean {
        // Only ordinals 0 and 1 are mapped; any other ordinal throws.
        return when (key.ordinal) {
            0 -> (primary as yg0.a_2).invoke() as Boolean
            1 -> (secondary as yg0.a_2).invoke() as Boolean
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun toString(): String {
        when (kind) {
            // Prints a summary built from the rebuilt keyset: the primary id, and for each key its
            // type URL, status, prefix type and id. No key value goes into the output.
            7 -> {
                val keyset = parseKeyset()
                val info: in1 = zh1_2.z()
                info.b()
                (info.b as zh1_2).A(keyset.z())
                for (key in keyset.A() as List<uh1_2>) {
                    val keyInfo: in1 = yh1_2.z()
                    keyInfo.b()
                    (keyInfo.b as yh1_2).A(key.A().z())
                    keyInfo.b()
                    (keyInfo.b as yh1_2).C(key.F())
                    keyInfo.b()
                    (keyInfo.b as yh1_2).D(key.G())
                    keyInfo.b()
                    (keyInfo.b as yh1_2).B(key.B())
                    val built = keyInfo.d() as yh1_2
                    info.b()
                    (info.b as zh1_2).B(built)
                }
                return (info.d() as zh1_2).toString()
            }
            else -> return super.toString()
        }
    }


    /**
     * Returns the first non-null entry whose d is set, throwing if that entry's b is not w91_2.c.
     * With no such entry, it throws "no valid primary".
     */
    fun getPrimaryEntry(): y91_2 {
        val entries = primary as List<y91_2?>
        entries.forEach { entry ->
            if (entry != null && entry.d) {
                if (entry.b !== w91_2.c) {
                    throw IllegalStateException("Keyset has primary which isn't enabled")
                }
                return entry
            }
        }
        throw IllegalStateException("Keyset has no valid primary")
    }

    /**
     * Turns each entry back into a serialized key in list order, which keeps keyset.C(i) aligned
     * with entry i. A key whose own id requirement differs from the entry's id throws. Every
     * GeneralSecurityException is rethrown wrapped in aw.c_2 with code 5.
     */
    fun parseKeyset(): vh1_2 {
        val entries = primary as List<y91_2>
        try {
            val builder: in1 = vh1_2.F()
            entries.forEach { entry ->
                val a1 = entry.a
                val c1 = entry.c
                val f1 = entry.f

                // serialize the key
                val typed = rd1.b.f(a1) as ge1

                // check key id requirements
                val keyId = a1.e()
                if (keyId != null && keyId != c1) {
                    throw GeneralSecurityException("Wrong ID set for key with ID requirement")
                }

                val keyBuilder: in1 = uh1_2.C()
                // set key data
                val keyDataBuilder: in1 = oh1_2.B()
                keyDataBuilder.b()
                (keyDataBuilder.b as oh1_2).D(typed.a as String)
                keyDataBuilder.b()
                (keyDataBuilder.b as oh1_2).E(typed.c as um1)
                val keyMaterialType = ur1.i(typed.d as ca1_2)
                keyDataBuilder.b()
                (keyDataBuilder.b as oh1_2).G(keyMaterialType)
                keyBuilder.b()
                (keyBuilder.b as uh1_2).D(keyDataBuilder.d() as oh1_2)
                keyBuilder.b()
                (keyBuilder.b as uh1_2).H(f1)
                keyBuilder.b()
                (keyBuilder.b as uh1_2).E(c1)
                val outputPrefixType = ur1.q(typed.e as da1_2)
                keyBuilder.b()
                (keyBuilder.b as uh1_2).I(outputPrefixType)

                val key: uh1_2 = keyBuilder.d() as uh1_2
                builder.b()
                (builder.b as vh1_2).H(key)
                // Only entries marked primary set the keyset's primary id.
                if (entry.d) {
                    builder.b()
                    (builder.b as vh1_2).G(c1)
                }

            }
            return builder.d() as vh1_2
        } catch (e1: GeneralSecurityException) {
            throw aw.c_2(5, e1)
        }
    }

    fun requestInAppReview(): bz0.r_2<*> {
        val args = arrayOfNulls<Any>(1)
        val reviewManager = primary as m01.f_2
        args[0] = reviewManager.b
        val logger = m01.f_2.c
        logger.a("requestInAppReview (%s)", *args)
        val service = reviewManager.a
        // No review service means the returned task is already failed with a Status of code -1.
        // Its message includes the mapped text and reference anchor only when the code has an
        // entry in the message map.
        if (service == null) {
            if (Log.isLoggable("PlayCore", 6)) {
                LogInstrumentation.e("PlayCore", dz.b_2.c(logger.b, "Play Store app is either not installed or not the official version", arrayOf<Any?>()))
            }
            val locale = Locale.getDefault()
            val code = -1
            val messages = o01.a_2.a
            val message = String.format(
                locale, "Review Error(%d): %s", code,
                if (!messages.containsKey(code)) "" else "${messages[code]} (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#${o01.a_2.b[code]})"
            )
            val status = Status(-1, message, null, null)
            return Tasks.c(by0.j_2(status))
        }
        // The same completion source serves as both arguments to the callback and the posted task;
        // the caller gets its task, which completes when the request posted on the service's
        // handler finishes.
        val completion = h_2()
        val callback = m01.d_2(reviewManager, completion, completion)
        val task = n01.f_2(service, completion, completion, callback)
        service.a().post(task)
        return completion.a
    }

    /**
     * The callback runs once and then secondary is cleared, so a later call only logs an error.
     * True reports CANCEL and false reports FINISHED.
     */
    fun cancelOrFinish(z: Boolean) {
        val callback = secondary as ro.d_2?
        if (callback != null) {
            callback.invoke(if (z) qa1.f_2.CANCEL else qa1.f_2.FINISHED)
            secondary = null
        } else {
            UALog.e(null, ua1.b_2.b)
        }
    }

    fun launchReviewDialog(activity: Activity, request: m01.a_2): bz0.r_2<*> {
        val reviewInfo = request as m01.c_2
        // When the review info's b flag is set, a completed null task is returned and no activity
        // is started.
        return if (reviewInfo.b) {
            Tasks.d(null)
        } else {
            val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
            intent.putExtra("confirmation_intent", reviewInfo.a)
            // Passes the current system UI visibility so the dialog activity can keep the same
            // window flags.
            intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
            val completion = h_2()
            val handler = secondary as Handler
            // The result receiver built by ju.t uses the main-thread Handler from the kind 18
            // constructor, and completes the returned task when the dialog reports back.
            intent.putExtra("result_receiver", ju.t(1, handler, completion))
            activity.startActivity(intent)
            completion.a
        }
    }
}
