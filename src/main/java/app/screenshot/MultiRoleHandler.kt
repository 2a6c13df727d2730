/*
 * Packs many unrelated roles into one class: the kind chosen at construction decides what payload
 * holds and what count means, and each interface method casts payload to the type its role
 * expects. Roles include a weak-reference bitmap cache, a bitmap compressor, wrappers that
 * transform an ImageLoader's futures, variable-length integer readers, a growable char buffer, a
 * JSON writer, a log filter, billing override requests and a shingle hash builder. A method used
 * on an instance whose payload holds another type throws ClassCastException at its cast. The cache
 * methods lock the instance and share count as an operation counter that triggers eviction.
 */
package app.screenshot

import actions.ViewAction
import adslog.LogState
import adsruntime.AdServices
import adsutil.AdLog
import adsutil.JsonHelper
import adsutil.JsonWritable
import ai.belmetor.bug.s_2
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.util.Base64OutputStream
import android.util.JsonWriter
import android.view.View
import billingtasks.BillingRunnable
import binding.StateBinder
import brands.BrandList
import charpool.CharArrayPools
import charpool.PoolLimits
import com.android.billingclient.api.g0
import com.android.billingclient.api.l0
import com.google.android.gms.internal.ads.bq0_2
import com.google.android.gms.internal.ads.d8_2
import com.google.android.gms.internal.ads.g3_2
import com.google.android.gms.internal.ads.hn1
import com.google.android.gms.internal.ads.i2_2
import com.google.android.gms.internal.ads.ii_2
import com.google.android.gms.internal.ads.in1
import com.google.android.gms.internal.ads.ji_2
import com.google.android.gms.internal.ads.jw_2
import com.google.android.gms.internal.ads.kh_2
import com.google.android.gms.internal.ads.nd_2
import com.google.android.gms.internal.ads.nh0_2
import com.google.android.gms.internal.ads.np0_2
import com.google.android.gms.internal.ads.qb_2
import com.google.android.gms.internal.ads.qd_2
import com.google.android.gms.internal.ads.rr0_2
import com.google.android.gms.internal.ads.rs0_2
import com.google.android.gms.internal.ads.sk0_2
import com.google.android.gms.internal.ads.t81_2
import com.google.android.gms.internal.ads.td0_2
import com.google.android.gms.internal.ads.ts0_2
import com.google.android.gms.internal.ads.vv0_2
import com.google.android.gms.internal.ads.yp0_2
import com.google.android.gms.internal.ads.ys_2
import com.google.android.gms.internal.ads.z61
import com.google.android.gms.internal.play_billing.f4_2
import com.google.android.gms.internal.play_billing.t
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import controls.Toggleable
import eventlog.EventRecord
import extractor.ExtractorCallback
import extractor.ExtractorInput
import functions.IndexedFunction
import futures.DirectExecutor
import futures.ResultFuture
import futureutil.FutureTransforms
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.PriorityQueue
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.collections.ArrayDeque
import media.ImageLoader
import media.MediaFormats
import media.ScratchBuffer
import mediainfo.MediaDetails
import memorycache.CacheEntry
import memorycache.CacheKey
import memorycache.CachedBitmap
import memorycache.WeakCache
import options.TranscodeOptions
import app.flow.collect.SharedPrefsHelper
import resource.Resource
import resourcebytes.BytesResource
import state.StateListener
import state.ViewState
import tasks.IndexedRunnable
import textutil.StringSizes
import transcode.Transcoder
import values.LongProvider
import widget.StatefulView

class MultiRoleHandler : g3_2, t81_2, Toggleable, ImageLoader, LongProvider, JsonWritable, ViewAction,
        StateListener, Transcoder, ExtractorCallback, WeakCache {
    /**
     * Fixed role selector that the constructors, s, v, toString and requestBillingOverride branch
     * on.
     */
    @JvmField
    val kind: Int
    /**
     * Role-dependent integer: bytes consumed by the varint readers, operations since the last
     * cache eviction, compression quality, used length of the char buffer, or a code handed on to
     * other calls.
     */
    @JvmField
    var count = 0
    /**
     * Role-dependent object; ensureCapacity replaces it when the char buffer grows, so callers
     * must reread it afterwards.
     */
    @JvmField
    var payload: Any? = null

    /**
     * The Short argument only selects this overload; payload stays null and count 0.
     */
    constructor(kind: Int, s: Short) {
        this.kind = kind
    }

    private fun ignoreError(e: Throwable) {
    }

    /**
     * Stores all three values as given, with no per-kind setup.
     */
    constructor(payload: Any?, count: Int, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.count = count
    }

    /**
     * The Char argument only selects this overload. Kind 27 gets the empty map the cache methods
     * need, 22 JPEG at quality 100 for compressBitmap, 23 the eight-byte ScratchBuffer for the
     * ExtractorInput reader, 18 an empty StringBuilder, and any other kind an sk0_2 built with 8
     * for the i2_2 reader.
     */
    constructor(kind: Int, c: Char) {
        this.kind = kind
        when (kind) {
            27 -> payload = LinkedHashMap<Any, Any>()
            22 -> {
                payload = Bitmap.CompressFormat.JPEG
                count = 100
            }
            23 -> payload = ScratchBuffer(8)
            18 -> {
                payload = StringBuilder()
                count = 0
            }
            else -> payload = sk0_2(8)
        }
    }

    /**
     * Kind 24 holds an AtomicReferenceArray of b slots, kind 28 leaves payload null; every other
     * kind stores an ii_2 built with 3, which computeHash casts payload to, with count b as the
     * queue capacity and first argument to ys_2.u.
     */
    constructor(b: Int, kind: Int) {
        this.kind = kind
        when (kind) {
            24 -> {
                count = b
                payload = AtomicReferenceArray<Any?>(b)
            }
            28 -> {
                payload = null
                count = b
            }
            else -> {
                payload = ii_2(3)
                count = b
            }
        }
    }

    /**
     * The array is copied so later changes to the caller's array do not reach this object. Kind 26
     * uses BrandList.EMPTY for null or empty input; other kinds copy any non-null array, even an
     * empty one, into a z61 and fall back to z61.c only for null.
     */
    constructor(b: Int, kind: Int, iss: IntArray?) {
        this.kind = kind
        when (kind) {
            26 -> {
                count = b
                val empty = BrandList.EMPTY
                payload = if (iss != null && iss.isNotEmpty()) {
                    val copy = Arrays.copyOf(iss, iss.size)
                    BrandList(copy, copy.size)
                } else {
                    empty
                }
            }
            else -> {
                count = b
                payload = if (iss != null) {
                    val copy = Arrays.copyOf(iss, iss.size)
                    z61(copy, copy.size)
                } else {
                    z61.c
                }
            }
        }
    }

    /**
     * Kind 16: writeJson emits count as the firstline code and serializes this map.
     */
    constructor(count: Int, params: Map<*, *>?) {
        kind = 16
        this.count = count
        payload = params
    }

    constructor(sharedPrefsHelper: SharedPrefsHelper, count: Int) {
        kind = 29
        payload = sharedPrefsHelper
        this.count = count
    }

    /**
     * Kind 19 wraps the view used by onStateChanged, setVisible and setEnabled.
     */
    constructor(view: StatefulView?) {
        kind = 19
        payload = view
    }

    // Reads a variable-length integer whose length is given by the leading one bit of the first byte.
    @Throws(IOException::class)
    fun readVarint(input: i2_2): Long {
        val buffer = payload as sk0_2
        val b = buffer.a
        input.A(b, 0, 1, false)
        // Masks to 0..255 so the signed byte compares as unsigned.
        val buf = b[0].toInt() and 255
        // A zero first byte has no marker bit, so Long.MIN_VALUE reports an unreadable length.
        if (buf == 0) return Long.MIN_VALUE
        var numBytes = 0; var valueMask = 128
        // Counts zero bits before the marker; first byte 0x40 gives numBytes 1 and valueMask 0x40,
        // while 0x01 gives 7, so the buffer needs at least eight bytes.
        while ((buf and valueMask) == 0) { numBytes++; valueMask = valueMask shr 1 }
        // Clears the marker and keeps the low bits as the value's top part: 0x40 contributes 0,
        // 0x81 contributes 1.
        var value = (buf and valueMask.inv()).toLong()
        // The remaining bytes land at indices 1..numBytes of the same buffer, after the first
        // byte.
        input.A(buffer.a, 1, numBytes, false)
        for (i in 1..numBytes) {
            // Appends each byte big-endian: bytes 0x40 0x05 yield 0 shl 8 + 5 = 5.
            value = (value shl 8) + (buffer.a[i].toLong() and 255L)
        }
        // Accumulates across calls, so count is the total bytes consumed, here 2 for the 0x40 0x05
        // example.
        count += numBytes + 1
        return value.toLong()
    }

    /**
     * Null when payload is null, since the cast is to a nullable Long.
     */
    override fun now(): Long? = payload as Long?

    @Synchronized
    override fun onTrimMemory(i: Int) {
        // Levels below 10 and exactly 20 leave the cache untouched; every other level prunes
        // collected bitmaps.
        if (i < 10 || i == 20) {
            return
        }
        evictCollected()
    }

    @Synchronized
    override fun getBitmap(b: CacheKey?): CachedBitmap? {
        val v = (payload as LinkedHashMap<Any?, Any?>)[b] as ArrayList<CacheEntry>?
        var found: CachedBitmap? = null
        // A missing key returns before the counter moves, so only hits and misses within a known
        // key count.
        if (v == null) return null
        val count = v.size
        // Returns the first entry whose weakly held bitmap is still alive, paired with its extras;
        // cleared entries are skipped, not removed here.
        for (i in 0 until count) {
            val entry = v[i]
            val bitmap = entry.bitmapRef.get() as Bitmap?
            val value =
                if (bitmap != null) CachedBitmap(bitmap, entry.extras) else null
            if (value != null) {
                found = value
                break
            }
        }
        // The call made when count is already 10 or more runs evictCollected, which resets the
        // counter to 0.
        if (this.count++ >= 10) {
            evictCollected()
        }
        return found
    }

    @Synchronized
    override fun putBitmap(b1: CacheKey?, bitmap: Bitmap?, map: Map<*, *>?, i: Int) {
        val v = payload as LinkedHashMap<Any?, Any?>
        var s = v[b1] as ArrayList<CacheEntry>?
        if (s == null) {
            s = ArrayList<CacheEntry>()
            v[b1] = s
        }
        // The identity hash is a quick pre-check before the reference comparison; a null bitmap
        // hashes to 0.
        val ix = System.identityHashCode(bitmap)
        val wx_entry = CacheEntry(ix, WeakReference(bitmap), map, i)
        val size = s.size
        var k = 0
        var inserted = false
        // Keeps each key's list ordered by the size argument, largest first. Example: sizes 300,
        // 100 and a put with 200 skip 300 and insert at index 1, giving 300, 200, 100.
        while (k < size) {
            val e = s[k]
            if (i < e.size) { k++; continue }
            // Only the entry at the insertion point is checked for the same bitmap object; a match
            // is replaced instead of duplicated.
            if (e.identityHash == ix && e.bitmapRef.get() === bitmap) { s[k] = wx_entry } else { s.add(k, wx_entry) }
            inserted = true
            break
        }
        // Reached for an empty list or when every entry is larger, so the new entry goes last.
        if (!inserted) { s.add(wx_entry) }
        if (this.count++ >= 10) { evictCollected() }
    }

    /**
     * Not synchronized itself; onTrimMemory, getBitmap and putBitmap call it while holding the
     * instance lock. Resets the operation counter before pruning.
     */
    fun evictCollected() {
        this.count = 0
        val it = (payload as LinkedHashMap<Any?, Any?>).values.iterator()
        while (it.hasNext()) {
            val s = it.next() as ArrayList<CacheEntry>
            // A list with at most one entry is dropped when it is empty or its only bitmap has
            // been collected.
            if (s.size <= 1) {
                val b = s.firstOrNull()?.bitmapRef?.get()
                if (b == null) {
                    it.remove()
                }
            } else {
                val count = s.size
                var removed = 0
                for (i in 0 until count) {
                    // Subtracting removed keeps the index on the next unchecked element: for dead,
                    // dead, live, steps 0 and 1 both remove index 0, and step 2 keeps the live
                    // entry now at 0.
                    if (s[i - removed].bitmapRef.get() == null) {
                        s.removeAt(i - removed)
                        removed++
                    }
                }
                // Keys whose entries were all collected are removed so the map does not keep empty
                // lists.
                if (s.isEmpty()) {
                    it.remove()
                }
            }
        }
    }

    /**
     * Encodes with the format in payload at quality count, JPEG at 100 for the kind-22
     * constructor; the source is recycled only after compress has read it.
     */
    override fun compressBitmap(bitmap: Resource, options: TranscodeOptions?): Resource {
        val buffer = ByteArrayOutputStream()
        (bitmap.get() as Bitmap).compress(payload as Bitmap.CompressFormat, count, buffer)
        bitmap.recycle()
        return BytesResource(buffer.toByteArray())
    }

    override fun onViewTouched(view: View?): Boolean {
        val behavior = payload as BottomSheetBehavior<*>
        // Passes count to the bottom sheet's H and always reports the touch as handled.
        behavior.H(count)
        return true
    }

    override fun fetchWrapped(p: MediaDetails?): ResultFuture? {
        // A null future from the delegate passes through as null; otherwise its result is
        // transformed by IndexedFunction(this, 11) on the calling thread's direct executor.
        return (payload as ImageLoader).fetchWrapped(p)?.let {
            FutureTransforms.transform(it, IndexedFunction(this, 11), DirectExecutor.INSTANCE)
        }
    }

    override fun i(task: Task<*>): Any {
        // Only a successful task builds and sends an EventRecord from its result and the logger's
        // bytes, tagged with count; a failed task sends nothing and returns FALSE.
        return if (task.isSuccessful) {
            val cacheSize = count
            val logger: in1 = payload as nd_2
            val result = task.result as vv0_2
            val bytes = (logger.d() as qd_2).b()
            val record = EventRecord(result, bytes)
            record.code = cacheSize
            record.send()
            java.lang.Boolean.TRUE
        } else {
            java.lang.Boolean.FALSE
        }
    }

    override fun loadUri(uri: Uri?): ResultFuture? {
        // Same wrapping as fetchWrapped, but the delegate's future is passed on without a null
        // check.
        return FutureTransforms.transform((payload as ImageLoader).loadUri(uri), IndexedFunction(this, 11), DirectExecutor.INSTANCE)
    }

    @Throws(IOException::class)
    override fun writeJson(jsonWriter: JsonWriter) {
        val version = count
        val params = payload as Map<*, *>?

        jsonWriter.name("params").beginObject()
        jsonWriter.name("firstline").beginObject()
        jsonWriter.name("code").value(version.toLong())
        jsonWriter.endObject()

        JsonHelper.writeMap(jsonWriter, params)
        jsonWriter.endObject()
    }

    override fun loadBytes(bs: ByteArray?): ResultFuture? {
        return FutureTransforms.transform((payload as ImageLoader).loadBytes(bs), IndexedFunction(this, 11), DirectExecutor.INSTANCE)
    }

    override fun onStateChanged(old_state: ViewState?, new_state: ViewState) {
        // The wrapped view and both states go to StateBinder with null as the second argument.
        StateBinder.bindState(payload as StatefulView?, null, old_state, new_state)
    }

    fun readVarint(input: ExtractorInput): Long {
        // Same decoding as the i2_2 overload, reading through ExtractorInput into the
        // ScratchBuffer data set up for kind 23.
        val potential = payload as ScratchBuffer
        val b = potential.data

        input.readFully(b, 0, 1, false)
        val buf = b[0].toInt() and 0xFF

        if (buf == 0) {
            return Long.MIN_VALUE
        }

        var numBytes = 0
        var valueMask = 0x80
        while ((buf and valueMask) == 0) { numBytes++; valueMask = valueMask shr 1 }
        var value = (buf and valueMask.inv()).toLong()

        input.readFully(potential.data, 1, numBytes, false)

        for (i in 1..numBytes) {
            value = (value shl 8) + (potential.data[i].toLong() and 0xFFL)
        }

        count += 1 + numBytes

        return value.toLong()
    }

    /**
     * 0 and 8 are the View values for visible and gone.
     */
    override fun setVisible(z: Boolean) { (payload as StatefulView).visibility = if (z) 0 else 8 }

    override fun s(o: Any?) {
        // Kind 9 stores the current time with the value d8_2.c derives from count. Other kinds
        // treat o as a URL string: when config.i0 is false it goes straight to the sender,
        // otherwise a qb_2 record of count, pinger.b.b, the URL and the time is queued on the
        // store's executor.
        when (kind) {
            9 -> {
                val s1 = d8_2.c(this.count)
                val currentTimeMillis = System.currentTimeMillis()
                ((payload as jw_2).e as td0_2).c(currentTimeMillis, s1)
            }
            else -> {
                val pinger = payload as bq0_2
                val url = o as String
                val b = count
                val config: np0_2 = pinger.a
                if (!config.i0) {
                    val sender: ts0_2 = pinger.c
                    val reporter: rr0_2 = pinger.e
                    sender.b(url, config.x0, reporter, null)
                } else {
                    val store: rs0_2 = pinger.d
                    val b1 = pinger.b.b
                    val currentTimeMillis = System.currentTimeMillis()
                    val record = qb_2(b, b1, url, currentTimeMillis)
                    val executor: nh0_2 = store.a
                    executor.a(IndexedRunnable(6, executor, record))
                }
            }
        }
    }

    override fun v(e1: Throwable?) {
        // Kind 9 ignores the error; every other kind reports it under a fixed tag.
        if (this.kind != 9) {
            AdServices.instance.errorReporter.report("BufferingUrlPinger.attributionReportingManager", e1)
        }
    }

    /**
     * Grows only when the array cannot hold length + extra with room to spare, to double length or
     * the exact need if larger. On a 12-char array, length 10 with extra 5 grows to 20, while
     * extra 15 grows to 25; existing chars are copied over.
     */
    fun ensureCapacity(length: Int, extra: Int) {
        val i = length + extra
        val chars = payload as CharArray
        if (chars.size > i)
            return
        var j = length * 2
        if (i >= j) {
            j = i
        }
        payload = Arrays.copyOf(chars, j)
    }

    fun logMessage(level: Int, tag: String?, message: String?) {
        val stringSet = payload as HashSet<String>?
        if (s_2.e(level) < s_2.e(count))
            return
        if (stringSet != null && s_2.e(level) <= 0) {
            val isContains = stringSet.contains(tag)
            if (!isContains)
                return
        }

        // Ranks 0 to 3 map to debug, info, warn and error; any other rank throws.
        when (s_2.e(level)) {
            0 -> LogInstrumentation.d(tag, message)
            1 -> LogInstrumentation.i(tag, message)
            2 -> LogInstrumentation.w(tag, message)
            3 -> LogInstrumentation.e(tag, message)
            else -> throw RuntimeException("Should not reach here!")
        }
    }

    override fun setEnabled(z: Boolean) { (payload as StatefulView).isEnabled = z }

    fun recycleBuffer() {
        val buf = CharArrayPools.shared
        val arr = payload as CharArray
        // The pool's lock guards both the running total a and the deque b. The array is added only
        // while the total stays below PoolLimits.maxChars and is otherwise dropped.
        synchronized(buf) {
            val current = buf.a
            if (arr.size + current < PoolLimits.maxChars) {
                buf.a = current + arr.size
                @Suppress("UNCHECKED_CAST")
                (buf.b as ArrayDeque<CharArray>).addLast(arr)
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // The two fixed labels are 24 and 13 characters, giving the 37 used to presize the
            // builder together with the major brand and the list string.
            7 -> {
                val brands = payload as z61
                val list = ArrayList<Any?>(brands.b)
                for (i in 0 until brands.b) {
                    list.add(yp0_2.a(brands.a(i)))
                }
                val major = yp0_2.a(count)
                val compatible = list.toString()
                val capacity = StringSizes.estimate(major.length + 37, 1, compatible)
                StringBuilder(capacity).append("UnsupportedBrands{major=").append(major).append(", compatible=")
                    .append(compatible).append("}").toString()
            }
            // Only the first count chars are in use; the rest of the array is spare capacity.
            21 -> String(payload as CharArray, 0, count)
            // Same text as kind 7, but the brands come from a BrandList and are formatted through
            // MediaFormats.
            26 -> {
                val brands = payload as BrandList
                val list = ArrayList<Any?>(brands.size)
                for (i in 0 until brands.size) {
                    list.add(MediaFormats.formatBrand(brands.get(i)))
                }
                "UnsupportedBrands{major=" + MediaFormats.formatBrand(count) + ", compatible=" + list + "}"
            }
            else -> super.toString()
        }
    }

    fun appendText(text: String) {
        val length = text.length
        // Empty text returns early so the buffer is never grown for nothing.
        if (length == 0) {
            return
        }
        // Capacity comes first because it may replace payload; the copy then reads the new array.
        // With count 4, abc fills indices 4 to 6 and count becomes 7.
        ensureCapacity(count, length)
        text.toCharArray(payload as CharArray, count, 0, text.length)
        count += length
    }

    fun requestBillingOverride(f4: f4_2): String {
        // Kind 4 schedules a BillingRunnable through d.w with count as its second argument. Other
        // kinds map count to an operation name, with 2 to 6 named and anything else as
        // QUERY_PRODUCT_DETAILS_ASYNC, then send the package name, that name and a g0 callback as
        // a one-way binder call with code 1.
        when (kind) {
            4 -> {
                val d = payload as com.android.billingclient.api.d_2
                d.w(BillingRunnable(3, d, f4), count)
                return "reconnectIfNeeded"
            }
            else -> {
                val i0 = payload as com.android.billingclient.api.i0_2
                val x = count
                try {
                    // A missing service throws here so it is handled by the same catch as every
                    // other failure.
                    val service = app.services.H ?: throw NullPointerException()
                    val packageName = app.services.F.packageName
                    val operation = when (x) { 2 -> "LAUNCH_BILLING_FLOW"; 3 -> "ACKNOWLEDGE_PURCHASE"; 4 -> "CONSUME_ASYNC"; 5 -> "IS_FEATURE_SUPPORTED"; 6 -> "START_CONNECTION"; else -> "QUERY_PRODUCT_DETAILS_ASYNC" }
                    val callback = g0(f4)
                    val stub: kh_2 = service as com.google.android.gms.internal.play_billing.f_2
                    val parcel: Parcel = stub.F3()
                    parcel.writeString(packageName)
                    parcel.writeString(operation)
                    com.google.android.gms.internal.play_billing.e_2.a
                    parcel.writeStrongBinder(callback)
                    // The finally recycles the parcel whether transact returns or throws.
                    try {
                        stub.b.transact(1, parcel, null, 1)
                    } finally {
                        parcel.recycle()
                    }
                } catch (e: Exception) {
                    // On any failure an event is raised, the error logged and f4 called with 0, so
                    // the caller still gets a response; each branch returns a fixed label.
                    app.services.K(95, 28, l0.s)
                    t.i("BillingClientTesting", "An error occurred while retrieving billing override.", e)
                    f4.a(0)
                }
                return "billingOverrideService.getBillingOverride"
            }
        }
    }

    /**
     * Returns the empty string when every line is empty. Strings with embedded newlines become
     * several lines after the split.
     */
    fun computeHash(arrayList: ArrayList<String>): String {
        var encodedHash = ""
        val stringBuilder = StringBuilder()
        val lastIndex = arrayList.size
        for (i in 0 until lastIndex) {
            stringBuilder.append((arrayList[i]).lowercase(Locale.US))
            stringBuilder.append("\n")
        }

        val hashes = stringBuilder.toString().split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val indexSize = hashes.size
        if (indexSize == 0) {
            return encodedHash
        }

        val byteArrayOutputStream = ByteArrayOutputStream(4096)
        val out = Base64OutputStream(byteArrayOutputStream, 10)
        val priorityQueue =
            PriorityQueue<ji_2>(count, com.google.android.gms.internal.ads.c_2(16))

        for (i in hashes.indices) {
            // Lines that yield no tokens add nothing.
            val tokens = hn1.v(hashes[i], false)
            if (tokens.isEmpty()) {
                continue
            }

            val tokenCount = tokens.size
            // A line with fewer than six tokens is hashed as one shingle of its full length.
            if (tokenCount < 6) {
                ys_2.u(
                    count,
                    ys_2.M(tokens, tokenCount),
                    ys_2.F(tokens, 0, tokenCount),
                    tokenCount,
                    priorityQueue
                )
                continue
            }

            // Rolling hash over each window of six tokens
            var k = ys_2.M(tokens, 6)
            ys_2.u(count, k, ys_2.F(tokens, 0, 6), 6, priorityQueue)

            // Each step drops token j-1 and adds token j+5; with 8 tokens the loop runs for j = 1
            // and 2 after the initial window.
            for (j in 1 until tokens.size - 5) {
                val d = hn1.d(tokens[j - 1])
                val d1 = hn1.d(tokens[j + 5])
                val shingle = ys_2.F(tokens, j, 6)
                val h = ys_2.H(5, 16785407L)
                // Removes the outgoing token's term weighted by h, multiplies by the base and adds
                // the incoming token, keeping each step modulo 1073807359; adding the modulus
                // first keeps the difference non-negative.
                k = (((k + 1073807359L) - (d + 2147483647L) % 1073807359L * h % 1073807359L) %
                        1073807359L * 16785407L % 1073807359L + (d1 + 2147483647L) % 1073807359L) %
                        1073807359L

                ys_2.u(count, k, shingle, tokens.size, priorityQueue)
            }
        }
        val iterator = priorityQueue.iterator()

        // Each queued entry's b goes through payload's S1 into the Base64 stream; a write failure
        // stops the loop and keeps what was written so far.
        while (iterator.hasNext()) {
            val entry = iterator.next()
            try {
                val bArray = (payload as ii_2).S1(entry.b)
                out.write(bArray)
            } catch (e: IOException) {
                LogState.level
                AdLog.error("Error while writing hash to byteStream", e)
                break
            }
        }

        try {
            // Closing flushes the encoder's last partial group, so the bytes are complete only
            // after this.
            out.close()
        } catch (e2: IOException) {
            LogState.level
            AdLog.error("HashManager: Unable to convert to Base64.", e2)
        }

        try {
            byteArrayOutputStream.close()
            // Base64 output is ASCII, so the default-charset toString returns the encoded text
            // unchanged.
            encodedHash = byteArrayOutputStream.toString()
        } catch (e2: IOException) {
            LogState.level
            AdLog.error("HashManager: Unable to convert to Base64.", e2)
        }

        return encodedHash
    }
}
