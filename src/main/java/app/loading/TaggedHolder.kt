/*
 * Bundles many unrelated roles in one holder. `kind` picks the role, `value` holds that role's
 * object and `position` holds an int such as a counter, offset, quality or code. Roles include a
 * weak-reference bitmap cache kept in size order, a growable char buffer that can be returned to a
 * shared pool, readers for length-prefixed integers, a bitmap-to-bytes transcoder, JSON param
 * output, view visibility and transitions, and hashing of text lines into Base64. Constructors
 * choose `kind` and seed `value` and `position`. Each method casts `value` to the type it needs,
 * so calling a method that does not match the holder's role throws ClassCastException.
 */
package app.loading

import a11.SizeRule

import ai.belmetor.bug.s

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64OutputStream
import android.util.JsonWriter
import android.view.View

import androidx.datastore.preferences.protobuf.k_2

import b11.DirectExecutor
import b11.PendingResult

import bo.EventPublisher

import c00.Options

import com.android.billingclient.api.e0_2
import com.android.billingclient.api.g0
import com.android.billingclient.api.j0_2
import com.google.android.gms.internal.ads.al_2
import com.google.android.gms.internal.ads.an1
import com.google.android.gms.internal.ads.bn1
import com.google.android.gms.internal.ads.f3_2
import com.google.android.gms.internal.ads.gw_2
import com.google.android.gms.internal.ads.h2_2
import com.google.android.gms.internal.ads.hi_2
import com.google.android.gms.internal.ads.ii_2
import com.google.android.gms.internal.ads.jh_2
import com.google.android.gms.internal.ads.md_2
import com.google.android.gms.internal.ads.mk0_2
import com.google.android.gms.internal.ads.n81_2
import com.google.android.gms.internal.ads.ob_2
import com.google.android.gms.internal.ads.pd0_2
import com.google.android.gms.internal.ads.pd_2
import com.google.android.gms.internal.ads.qv0_2
import com.google.android.gms.internal.ads.sp0_2
import com.google.android.gms.internal.ads.t61_2
import com.google.android.gms.internal.ads.vp0
import com.google.android.gms.internal.ads.vs_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.play_billing.e4_2
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.newrelic.agent.android.instrumentation.LogInstrumentation

import e00.Resource

import gz0.ToggleableControl

import app.callbacks3.ResultMapper

import ix0.AdsRuntime

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Locale
import java.util.PriorityQueue
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.regex.Pattern

import app.util5.ViewTransitions

import app.lifecycle5.IdSource

import app.network3.BytesResource

import app.collect.ExecutionContext
import app.collect.TransitionListener

import ox0.JsonParamsWriter
import ox0.JsonUtils
import ox0.Logger

import q00.RequestParams

import r91.ActionView

import app.transport.BillingRunnable

import app.support5.TaskRunnable

import app.player3.ImageRequest

import app.flow.collect.SharedPrefsHelper

import uj1.CharArrayPools
import uj1.PoolConfig

import datahub.BrandUtil
import datahub.ImageSource
import datahub.ScratchBuffer

import wx.CachedValue
import wx.MemoryCacheKey
import wx.WeakEntry
import wx.WeakMemoryCache

import app.extractor.ExtractorInput
import app.extractor.ResourceTranscoder

import yp.ViewAction

class TaggedHolder private constructor(
  @JvmField val kind: Int, @JvmField var value: Any?, @JvmField var position: Int
) : f3_2,
  n81_2, ToggleableControl, ImageSource, IdSource, ViewAction, JsonParamsWriter, RequestParams, TransitionListener,
  ResourceTranscoder, WeakMemoryCache {
  /**
   * Builds kind 19, whose map and code are read by writeParams.
   */
  constructor(position: Int, params: Map<*, *>) : this(19, params, position)
  /**
   * The Short only selects this overload; it is never read.
   */
  constructor(kind: Int, marker: Short) : this(kind, null, 0)
  constructor(value: Any?, position: Int, kind: Int) : this(kind, value, position)
  /**
   * The Char only selects this overload. Kind 21 gives JPEG at quality 100 for transcode, kind 22
   * an 8-byte ScratchBuffer for readVarint, kind 29 the empty map behind the bitmap cache, and any
   * other kind an mk0_2 whose array `a` is read by readVarintStream.
   */
  constructor(kind: Int, marker: Char) : this(kind, null, 0) {
    when (kind) {
      20 -> {
        position = 0
        value = StringBuilder()
      }
      21 -> {
        value = Bitmap.CompressFormat.JPEG
        position = 100
      }
      22 -> value = ScratchBuffer(8)
      29 -> value = LinkedHashMap<MemoryCacheKey, ArrayList<WeakEntry>>()
      else -> value = mk0_2(8)
    }
  }
  /**
   * Both branches copy `brands`, so later writes to the caller's array do not reach the holder.
   * Kind 25 also maps an empty array to SizeRule.EMPTY, while other kinds copy an empty array and
   * use t61_2.c only for null.
   */
  constructor(position: Int, kind: Int, brands: IntArray?) : this(kind, null, position) {
    when (kind) {
      25 -> {
        val empty = SizeRule.EMPTY
        value = if (brands != null && brands.size != 0) {
          val copy = Arrays.copyOf(brands, brands.size)
          SizeRule(copy, copy.size)
        } else empty
      }
      else -> {
        value = if (brands != null) {
          val copy = Arrays.copyOf(brands, brands.size)
          t61_2(copy, copy.size)
        } else t61_2.c
      }
    }
  }
  constructor(sharedPrefsHelper: SharedPrefsHelper, position: Int) : this(0, sharedPrefsHelper, position)
  /**
   * Kind 9 seeds the hi_2 that hashStrings writes through; kind 28 makes an array of length
   * `position`.
   */
  constructor(position: Int, kind: Int) : this(kind, null, position) {
    when (kind) {
      9 -> value = hi_2(3)
      28 -> value = AtomicReferenceArray<Any?>(position)
      else -> value = null
    }
  }
  /**
   * Kind 23 backs setVisible, setEnabled and onTransition.
   */
  constructor(view: ActionView) : this(23, view, 0)

  private fun discardError(e: Throwable) {}

  /**
   * Hidden views use GONE, not INVISIBLE, so they also give up their layout space.
   */
  override fun setVisible(
    visible: Boolean
  ) = (value as ActionView).setVisibility(if (visible) View.VISIBLE else View.GONE)

  override fun onTransition(
    old: ExecutionContext?, new: ExecutionContext
  ) {
    ViewTransitions.applyTransition(value as ActionView, null, old, new)
  }

  /**
   * This method, getBitmap and trimIfNeeded all lock on this holder. evictCollectedBitmaps takes
   * no lock of its own, so it relies on being called from inside them.
   */
  @Suppress("UNCHECKED_CAST")
  @Synchronized
  override fun putBitmap(
    key: MemoryCacheKey, bitmap: Bitmap, extras: Map<*, *>, size: Int
  ) {
    val cache = value as LinkedHashMap<MemoryCacheKey, ArrayList<WeakEntry>>
    val entries = cache.getOrPut(key) { ArrayList() }
    val identityHashCode = System.identityHashCode(bitmap)
    val entry = WeakEntry(identityHashCode, WeakReference(bitmap), extras, size)

    // Entries stay sorted by size, largest first
    val count = entries.size
    var i = 0
    // Worked case: entries sized [300, 100] and a new size of 200 skip 300 and insert at index 1,
    // giving [300, 200, 100]. With equal sizes the new entry goes before the old one.
    while (true) {
      if (i >= count) {
        entries.add(entry)
        break
      }
      val existing = entries[i]
      if (size < existing.size) {
        i++
        continue
      }

      // The identity hash is a cheap first filter before the reference check. Only the entry at
      // the insertion point is compared, and a cleared reference never matches.
      if (existing.identityHashCode == identityHashCode && existing.bitmap.get() === bitmap) {
        entries[i] = entry
      } else {
        entries.add(i, entry)
      }
      break
    }

    // `position` counts accesses since the last prune. Because of the post-increment, the eleventh
    // call after a prune (counter at 10) triggers it, and the prune resets the counter to 0.
    if (position++ >= 10) {
      evictCollectedBitmaps()
    }
  }

  /**
   * Returns null when `value` is null.
   */
  override fun readId() = value as Long?

  @Synchronized
  override fun trimIfNeeded(n: Int) {
    // Prunes only for n of 10 or more and not 20; for example, 15 prunes and 20 does not.
    if (n < 10 || n == 20) return

    evictCollectedBitmaps()
  }

  @Suppress("UNCHECKED_CAST")
  @Synchronized
  override fun getBitmap(key: MemoryCacheKey): CachedValue? {
    var result: CachedValue? = null

    // A missing key returns at once and is not counted toward the next prune.
    val entries = (value as LinkedHashMap<MemoryCacheKey, ArrayList<WeakEntry>>)[key] ?: return null
    val count = entries.size
    // Lists are largest first, so the first live bitmap found is the largest one still held.
    // Cleared entries are skipped here but left in place for the prune.
    for (i in 0 until count) {
      val entry = entries[i]
      val data = entry.bitmap.get()?.let { CachedValue(it, entry.extras) }

      if (data != null) {
        result = data
        break
      }
    }
    if (position++ >= 10) {
      evictCollectedBitmaps()
    }
    return result
  }

  /**
   * Asks the ImageSource in `value`; a null answer passes straight through. Otherwise the pending
   * result goes to d4_2.R with a ResultMapper built from this holder, on DirectExecutor.
   */
  override fun getCachedResponse(request: ImageRequest): PendingResult? {
    val pending = (value as ImageSource).getCachedResponse(request) ?: return null
    return d4_2.R(pending, ResultMapper(this, 8), DirectExecutor)
  }

  override fun loadUri(uri: Uri): PendingResult =
    d4_2.R((value as ImageSource).loadUri(uri), ResultMapper(this, 8), DirectExecutor)

  /**
   * Returns true only for a successful task, after sending an EventPublisher that carries
   * `position` as its code. A failed task sends nothing and returns false.
   */
  override fun g(task: Task<*>): Any? {
    if (task.isSuccessful) {
      val code = position
      val source: bn1 = value as md_2
      val result = task.result as qv0_2
      val bytes = (source.d() as pd_2).b()
      val publisher = EventPublisher(result, bytes)
      publisher.eventCode = code
      publisher.send()
      return true
    }
    return false
  }

  @Suppress("UNCHECKED_CAST")
  fun evictCollectedBitmaps() {
    position = 0

    val iterator = (value as LinkedHashMap<MemoryCacheKey, ArrayList<WeakEntry>>).values.iterator()
    while (iterator.hasNext()) {
      val entries = iterator.next()
      // Lists of zero or one entry are handled here: for an empty list firstOrNull gives null, so
      // the key is removed as well.
      if (entries.size <= 1) {
        val bitmap = entries.firstOrNull()?.bitmap?.get()
        if (bitmap == null) iterator.remove()
        continue
      }

      val count = entries.size
      var removed = 0
      for (i in 0 until count) {
        // Removals shift later items left, so the index subtracts the count removed so far. For [A
        // cleared, B, C cleared]: i=0 removes A, i=1 reads index 0 (B) and keeps it, i=2 removes
        // index 1 (C), leaving [B].
        val index = i - removed
        if (entries[index].bitmap.get() == null) {
          entries.removeAt(index)
          removed++
        }
      }

      if (entries.isEmpty()) iterator.remove()
    }
  }

  @Throws(IOException::class)
  override fun writeParams(writer: JsonWriter) {
    val code = position
    val params = value as Map<*, *>
    writer.name("params")
      .beginObject()
      .name("firstline")
      .beginObject()
      .name("code")
      .value(code.toLong())
      .endObject()
    JsonUtils.writeMap(
      writer, params)
    writer.endObject()
  }

  /**
   * `n` is the used length and `read` is the number of extra chars needed. The array grows unless
   * its size is strictly above n+read. For example, size 16, n=10, read=6 gives q=16, so it grows
   * to max(20, 16) = 20; with read=15 it grows to 25.
   */
  fun ensureCapacity(n: Int, read: Int) {
    val value = value as CharArray
    val q = n + read
    if (value.size > q) return

    val res = n * 2
    this.value = Arrays.copyOf(value, if (q < res) res else q)
  }

  override fun decodeBytes(bytes: ByteArray): PendingResult =
    d4_2.R((value as ImageSource).decodeBytes(bytes), ResultMapper(this, 8), DirectExecutor)

  /**
   * `value` is an optional tag allow-list and `position` is the minimum level. A message is
   * dropped if its level from s.e is below that minimum, or if an allow-list exists, the level is
   * 0 or less and the tag is not on the list. A null list means no tag filter.
   */
  @Suppress("UNCHECKED_CAST")
  fun logMessage(
    p: Int, tag: String, msg: String
  ) {
    val allowedTags = value as HashSet<String>?
    if (s.e(p) < s.e(position) ||
      (allowedTags != null && s.e(p) <= 0 && !allowedTags.contains(tag))) {
      return
    }

    // Levels 0 to 3 map to debug, info, warn and error; any other level throws.
    when (s.e(p)) {
      0 -> LogInstrumentation.d(tag, msg)
      1 -> LogInstrumentation.i(tag, msg)
      2 -> LogInstrumentation.w(tag, msg)
      3 -> LogInstrumentation.e(tag, msg)
      else -> throw RuntimeException("Should not reach here!")
    }
  }

  /**
   * The count of leading zero bits in the first byte gives the number of bytes that follow. For
   * 0x41 followed by 0x02: the mask stops at 64, so prefixLen is 1 and the first part is 0x41 with
   * that bit cleared, which is 1. The result is then (1 shl 8) + 2 = 258, and `position` advances
   * by 2.
   */
  fun readVarint(input: ExtractorInput): Long {
    input.readFully((value as ScratchBuffer).data, 0, 1, false)
    val value = value as ScratchBuffer
    val b0 = value.data[0].toInt() and 0xff
    // A zero first byte has consumed one byte but returns a sentinel without advancing `position`.
    if (b0 == 0) {
      return Long.MIN_VALUE
    }

    var mask = 128
    var prefixLen = 0
    while ((b0 and mask) == 0) {
      mask = mask shr 1
      prefixLen += 1
    }

    var result = (b0 and mask.inv()).toLong()

    // Read the rest of bytes
    input.readFully(value.data, 1, prefixLen, false)
    for (i in 0 until prefixLen) {
      result = (0xffL and value.data[i + 1].toLong()) + (result shl 8)
    }

    position += prefixLen + 1

    return result.toLong()
  }

  @Suppress("UNCHECKED_CAST")
  fun recycleBuffer() {
    val pool: k_2 = CharArrayPools.pool
    val array = value as CharArray
    synchronized(pool) {
      val total = pool.a
      if (array.size + total < PoolConfig.maxTotalChars) {
        pool.a = total + array.size
        (pool.b as ArrayDeque<CharArray>).addLast(array)
      }
    }
  }

  /**
   * Calls H on the behavior with `position` and always returns true.
   */
  override fun setPeekHeight(view: View) = (value as BottomSheetBehavior<*>).H(position).let { true }

  /**
   * `position` is the used length. The buffer grows first, so the copy at `position` fits, and
   * empty text changes nothing.
   */
  fun appendText(text: String) {
    val length = text.length
    if (length == 0) return

    ensureCapacity(position, length)
    text.toCharArray(value as CharArray, position, 0, text.length)
    position += length // for current position moving
  }

  /**
   * Both branches return a label naming the operation. Kind 5 schedules a BillingRunnable with
   * `position` as its code. Other kinds send a one-way binder call carrying the package name and a
   * request name chosen by `position`.
   */
  fun requestOverride(listener: e4_2): String {
    when (kind) {
      5 -> {
        val client = value as com.android.billingclient.api.d_2
        val code = position
        client.w(BillingRunnable(3, client, false, listener), code)
        return "reconnectIfNeeded"
      }
      else -> {
        val clientCtx = value as g0
        val overrideVersion = position
        try {
          // Throwing here sends a missing H into the same catch path as a failed transaction.
          if (clientCtx.H == null) throw NullPointerException()

          val ctx = clientCtx.H
          val pkgName = clientCtx.F.packageName
          // For example, 3 gives "ACKNOWLEDGE_PURCHASE", and any value outside 2 to 6 gives the
          // default.
          val requestStr = when (overrideVersion) {
            2 -> "LAUNCH_BILLING_FLOW"
            3 -> "ACKNOWLEDGE_PURCHASE"
            4 -> "CONSUME_ASYNC"
            5 -> "IS_FEATURE_SUPPORTED"
            6 -> "START_CONNECTION"
            else -> "QUERY_PRODUCT_DETAILS_ASYNC"
          }
          val callback = e0_2(listener)
          val binder: jh_2 = ctx as com.google.android.gms.internal.play_billing.f_2
          val parameters = binder.E3()
          parameters.writeString(pkgName)
          parameters.writeString(requestStr)
          parameters.writeStrongBinder(callback)
          try {
            // The parcel is recycled in finally, so it is released even when transact throws.
            binder.b.transact(1, parameters, null, 1)
          } finally {
            parameters.recycle()
          }
        } catch (e: Exception) {
          clientCtx.K(95, 28, j0_2.s)
          com.google.android.gms.internal.play_billing.t.i(
            "BillingClientTesting", "An error occurred while retrieving billing override.", e)
          listener.a(0)
        }
        return "billingOverrideService.getBillingOverride"
      }
    }
  }

  override fun s(result: Any?) {
    when (kind) {
      // Passes the current time and al_2.c of `position` to the pd0_2 held by `value`.
      10 -> {
        val url = al_2.c(position)
        val currentTimeMillis = System.currentTimeMillis()
        ((value as gw_2).e as pd0_2).c(currentTimeMillis, url)
      }
      else -> {
        val v = value as vp0
        val data1 = result as String
        val n0 = position
        val adInfo = v.a
        // When i0 is false the string goes straight to v.c. Otherwise it is wrapped with
        // `position`, an id and a timestamp, and posted through the store's executor.
        if (!adInfo.i0) {
          v.c.b(data1, adInfo.x0, v.e, null)
        } else {
          val store = v.d
          val id = v.b.b
          val currentTimeMillis = System.currentTimeMillis()
          val event = ob_2(n0, id, data1, currentTimeMillis)
          val executor = store.a
          executor.a(TaskRunnable(6, executor, event))
        }
      }
    }
  }

  override fun setEnabled(value: Boolean) = (this.value as ActionView).setEnabled(value)

  /**
   * Locale.US keeps lowercasing the same on every device locale. Each path ends with a newline
   * before the text is split.
   */
  fun hashStrings(paths: ArrayList<String>): String {
    val res = StringBuilder()
    for (i in 0 until paths.size) {
      res.append(paths[i].lowercase(Locale.US))
      res.append('\n')
    }

    // Break the entire (normalized) text into lines; trailing empty lines are dropped
    val lines = Pattern.compile("\n").split(res.toString())
    // Reached only when every line is empty, such as two empty paths giving "\n\n". An empty list
    // gives "", which splits to one empty line, so it goes on and returns the Base64 of no bytes.
    if (lines.size == 0) return ""

    val bytes = ByteArrayOutputStream(4096)
    val output = Base64OutputStream(bytes, 10)

    // Hash each chunk and collect all hashes (ordered)
    val limit = position
    // `position` is both the queue's initial capacity and the limit handed to vs_2.u.
    val queue = PriorityQueue<ii_2>(limit, com.google.android.gms.internal.ads.c_2(16))
    el@ for (i in lines.indices) {
      val tokens = an1.v(lines[i], false)
      if (tokens.size == 0) continue@el

      val len = tokens.size
      // A line under six tokens gets one hash over all its tokens. A longer line with len tokens
      // gets len-5 windows; for example, 8 tokens give windows starting at 0, 1 and 2.
      if (len < 6) {
        vs_2.u(limit, vs_2.L(tokens, len), vs_2.E(tokens, 0, len), len, queue)
        continue@el
      }
      var hash = vs_2.L(tokens, 6)
      vs_2.u(limit, hash, vs_2.E(tokens, 0, 6), 6, queue)

      // Rolling hash: each next window of six tokens is derived from the previous hash,
      // the token that leaves the window and the token that enters it
      for (j in 1 until (len - 5)) {
        val prev = an1.d(tokens[j - 1])
        val next = an1.d(tokens[j + 5])
        val chunk = vs_2.E(tokens, j, 6)
        val factor = vs_2.F(5, 16785407L)
        // Every product is reduced modulo 1073807359 before the next multiplication. Both factors
        // stay below that modulus, so no Long product can overflow.
        hash = (hash + 1073807359L - (prev + 2147483647L) % 1073807359L * factor % 1073807359L) %
          1073807359L * 16785407L % 1073807359L
        hash = ((next + 2147483647L) % 1073807359L + hash) % 1073807359L
        vs_2.u(limit, hash, chunk, len, queue)
      }
    }
    // Write the collected hashes as Base64
    val hashes = queue.iterator()
    // A PriorityQueue iterator follows the heap's internal layout, not priority order, so hashes
    // are written in that order.
    while (hashes.hasNext()) {
      val hash = hashes.next()
      try {
        // Needs the hi_2 seeded by the kind 9 constructor. A failed write stops the loop but keeps
        // what was already written.
        output.write((value as hi_2).S1(hash.b))
      } catch (e: IOException) {
        Logger.error(
          "Error while writing hash to byteStream", e)
        break
      }
    }

    try {
      // Closing flushes the last Base64 group; if it fails, the bytes written so far are still
      // returned.
      output.close()
    } catch (e: IOException) {
      Logger.error("HashManager: Unable to convert to Base64.", e)
    }

    return try {
      bytes.close()
      bytes.toString()
    } catch (e: IOException) {
      Logger.error(
        "HashManager: Unable to convert to Base64.", e)
      ""
    }
  }

  /**
   * Kinds 8 and 25 list the brands with `position` as the major brand, kind 27 shows the first
   * `position` chars of the buffer, and other kinds fall back to the default.
   */
  override fun toString() = when (kind) {
    8 -> {
      val p = value as t61_2
      val n = ArrayList<Any?>(p.b)
      for (i in 0 until p.b) n.add(sp0_2.a(p.a(i)))
      val major = sp0_2.a(position)
      val compatible = n.toString()
      val capacity = kotlin.collections.unsigned.a_2.e(major.length + 37, 1, compatible)
      StringBuilder(capacity).append("UnsupportedBrands{major=").append(major).append(", compatible=")
        .append(compatible).append("}").toString()
    }
    25 -> {
      val p2 = value as SizeRule
      val v = ArrayList<Any?>(p2.count)
      for (i in 0 until p2.count) v.add(BrandUtil.brandToString(p2.valueAt(i)))
      "UnsupportedBrands{major=" + BrandUtil.brandToString(position) + ", compatible=" + v + "}"
    }
    27 -> String(value as CharArray, 0, position)
    else -> super.toString()
  }

  /**
   * Uses the format in `value` and `position` as quality (JPEG at 100 for kind 21). The input
   * resource is recycled right after compressing, so callers must not use it afterward.
   */
  override fun transcode(
    a: Resource, options: Options): Resource = ByteArrayOutputStream()
    .let {
      (a.get() as Bitmap).compress(value as Bitmap.CompressFormat, position, it)
      a.recycle()
      val byteArray = it.toByteArray()
      BytesResource(byteArray)
    }

  @Throws(IOException::class)
  fun readVarintStream(input: h2_2): Long {
    input.z((value as mk0_2).a, 0, 1, false)

    val value = value as mk0_2
    val b0 = value.a[0].toInt() and 0xff
    if (b0 == 0) {
      return Long.MIN_VALUE
    }

    var mask = 128
    var prefixLen = 0
    while ((b0 and mask) == 0) {
      mask = mask shr 1
      prefixLen += 1
    }

    var result = (b0 and mask.inv()).toLong()

    // Read the rest of bytes
    input.z(value.a, 1, prefixLen, false)
    for (i in 0 until prefixLen) {
      result = (0xffL and value.a[i + 1].toLong()) + (result shl 8)
    }

    position += prefixLen + 1

    return result.toLong()
  }

  /**
   * Kind 10 ignores the error; every other kind reports it under a fixed label.
   */
  override fun z(e: Throwable) {
    when (kind) {
      10 -> {}
      else -> AdsRuntime.instance.exceptionReporter.report("BufferingUrlPinger.attributionReportingManager", e)
    }
  }
}
