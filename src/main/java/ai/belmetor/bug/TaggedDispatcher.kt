/*
 * Bundles many unrelated callbacks into one class: each interface method casts first, second and
 * third to the types it needs, and methods with several behaviours branch on kind, so an instance
 * only works through the method and kind it was built for. The largest path is event storage.
 * execute builds a kind-22 instance and hands it to store.d; apply_2 with a SQLiteDatabase writes
 * an event row, its overflow chunks and its metadata. Kind 23 reads rows back and rejoins the
 * chunks, and the default apply_2 branch folds dropped-event counts and storage size into a
 * metrics object. run kinds 4 to 6 and its default write or read preference strings, passing them
 * through vb.a_2 when a00.c_2.j() reports ENABLED, while the Task-based methods chain fetch
 * results, open a connection and save a token.
 */
package ai.belmetor.bug

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.widget.ImageView

import b11.b0_2

import com.amplitude.android.engagement.utils.PlayStoreHandler
import com.google.android.gms.internal.ads.l10_2
import com.google.android.gms.internal.measurement.i5_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import com.welredor.android.EventProperties
import com.welredor.android.EventTrackerImpl
import com.urbanairship.UAirship

import io.reactivex.y

import app.callbacks3.f4_2
import app.callbacks3.g2
import app.callbacks3.o3_2
import app.callbacks3.p4_2
import app.callbacks3.v3_2
import app.callbacks3.w1_2
import app.callbacks3.x1

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import os.a0_2
import os.i0_2

import app.player3.o1_2
import app.player3.z0_2

import w01.g0
import w01.j0_2
import w01.r1

/** Shared callback implementation; [kind] selects which behaviour an instance runs. */
class TaggedDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : io.talbelia.functions.a_2,
    ba.b_2,
    OnCompleteListener<Any?>,
    gz0.f_2,
    z81.e0_2,
    gz0.a_2,
    wr.o_2,
    b11.s,
    gz0.d_2,
    wr.k_2,
    io.reactivex.functions.o_2,
    rs.k_2,
    yw0.b_2,
    io.reactivex.functions.g,
    to.j_2,
    xw0.g {

    /**
     * Publishes the result of the completed Task in second. A non-null m41.c_2 result is turned
     * into a state by num.c.x0, and an n41.a_2 built from the subscriber and that state is run on
     * num.d's executor. A null result publishes nothing.
     */
    override fun e(obj: Any?) {
        val num = first as ia1.g
        val task = second as Task<*>
        val subscriber = third as d21.c_2
        try {
            val container = task.result as m41.c_2?
            if (container != null) {
                // x0 runs on the calling thread, so an l41.d_2 thrown while building the state is
                // caught below; only the delivery to the subscriber is moved onto the executor.
                val rolloutsState = (num.c as ti.b_2).x0(container)
                (num.d as Executor).execute(n41.a_2(subscriber, rolloutsState, 1))
            }
        } catch (e: l41.d_2) {
            // The exception is only logged as a warning and nothing is rethrown, so the method
            // returns normally.
            LogInstrumentation.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.", e)
        }
    }

    /**
     * Forwards the finished task, together with the captured rf.b_2, Activity and String, to
     * PlayStoreHandler.a; no kind check is made here.
     */
    override fun onComplete(task: Task<Any?>) {
        PlayStoreHandler.a(first as rf.b_2, second as Activity, third as String, task)
    }

    /**
     * Dispatches on kind. Any kind other than 1, 4, 5 or 6 falls through to the string-read branch
     * at the end, so an unexpected kind reads a preference string rather than failing.
     */
    override fun run(): Any? {
        when (kind) {
            // Kind 1 calls o01.t.j() and k() before file.run(). On success, file.run()'s own value
            // is returned and third is never used. On a failure, the String in second is reported
            // through an o01.t call and third is returned as the fallback result.
            1 -> {
                val file = first as ba.b_2
                val runnable = second as String
                try {
                    o01.t.j()
                    o01.t.k()
                    return file.run()
                } catch (e: ba.d_2) {
                    o01.t.c0(runnable)
                } catch (e: ba.e_2) {
                    o01.t.d0(runnable)
                } catch (e: Exception) {
                    // Any other Exception goes to o01.t.b0 along with the String; an Error is not
                    // an Exception and propagates.
                    o01.t.b0(e, runnable)
                }
                return third
            }
            // Kind 4 stores the String in first under the key in third, into runnable.a. When
            // a00.c_2.j() is ENABLED, the stored value is vb.a_2.c(1, num), or num itself if that
            // returns null, so a write is never dropped. With the check disabled, num "abc" is
            // written unchanged.
            4 -> {
                val num = first as String
                val runnable = second as dd.i_2
                val sharedPreferences = runnable.a
                val str = third as String
                // r() is called before the j() check in all four preference branches of run.
                a00.c_2.r()

                if (a00.c_2.j() == aa.c_2.ENABLED) {
                    val encryptedValue = vb.a_2.c(1, num)
                    if (encryptedValue != null) {
                        sharedPreferences.putString(str, encryptedValue)
                    } else {
                        sharedPreferences.putString(str, num)
                    }
                } else {
                    sharedPreferences.putString(str, num)
                }
                // Returns the dd.i_2 that received the put, not the stored value.
                return runnable
            }
            // Kind 5 is the set form of kind 4. Each element passes through vb.a_2.c(1, it) on its
            // own, and an element whose call returns null is kept as is. If two elements yield the
            // same result, the set keeps one. LinkedHashSet keeps the source set's iteration
            // order.
            5 -> {
                val set = first as Set<String>?
                val runnable = second as dd.i_2
                val sharedPreferences = runnable.a
                val str = third as String
                a00.c_2.r()

                if (a00.c_2.j() == aa.c_2.ENABLED) {
                    val linkedHashSet = LinkedHashSet<String>()
                    // A null set skips this loop, so with the check enabled an empty set is
                    // stored, while the disabled branch below stores the null itself.
                    set?.forEach {
                        val encryptedString = vb.a_2.c(1, it)
                        if (encryptedString != null) {
                            linkedHashSet.add(encryptedString)
                        } else {
                            linkedHashSet.add(it)
                        }
                    }

                    sharedPreferences.putStringSet(str, linkedHashSet)
                } else {
                    sharedPreferences.putStringSet(str, set)
                }
                return runnable
            }
            // Kind 6 reads a string set under the key in second, with third as the default. When
            // enabled, each element is mapped through vb.a_2.a(1, it), and the original is kept
            // where that returns null.
            6 -> {
                val runnable = first as dd.l_2
                var string: Set<String>? = runnable.a.getStringSet(second as String, third as Set<String>?)

                val linkedHashSet = LinkedHashSet<String>()
                a00.c_2.r()

                if (a00.c_2.j() == aa.c_2.ENABLED) {
                    // If the read gives null, this loop is skipped and the empty set replaces the
                    // null, so the enabled path never returns null. The disabled path returns
                    // whatever getStringSet gave, null included.
                    string?.forEach {
                        val decryptedString = vb.a_2.a(1, it)
                        if (decryptedString != null) {
                            linkedHashSet.add(decryptedString)
                        } else {
                            linkedHashSet.add(it)
                        }
                    }
                    string = linkedHashSet
                }
                return string
            }
            else -> {
                // Default branch: reads one string under the key in second, with third as default.
                // When enabled, it returns vb.a_2.a(1, string), or the raw string if that yields
                // null. The value read is passed on even when it is the default or null.
                val runnable = first as dd.l_2
                val string = runnable.a.getString(second as String, third as String?)
                a00.c_2.r()
                if (a00.c_2.j() == aa.c_2.ENABLED) {
                    return vb.a_2.a(1, string) ?: string
                }
                return string
            }
        }
    }

    /**
     * Builds one rs.j_2 per index in 0 until trackGroupInfo.a and returns them in index order.
     * Each gets group index i, the position, the captured rs.i_2, the matching iArr entry and the
     * two captured strings. iArr must hold at least trackGroupInfo.a entries or iArr[i2] throws;
     * when trackGroupInfo.a is 0, no entries are added.
     */
    override fun a(i: Int, trackGroupInfo: o1_2, iArr: IntArray): r1 {
        val track = first as rs.i_2
        val str = second as String
        val str2 = third as String
        val arrayBuilder: g0 = j0_2.t()
        for (i2 in 0 until trackGroupInfo.a) {
            arrayBuilder.c(
                rs.j_2(
                    i,
                    trackGroupInfo,
                    i2,
                    track,
                    iArr[i2],
                    str,
                    str2
                )
            )
        }
        return arrayBuilder.g()
    }

    /**
     * Calls onPositionDiscontinuity on the z0_2 in obj. The old and new values come from (b as
     * f4_2).c.a of the two captured r_2 objects, and the Int in third is passed unchanged.
     */
    override fun invoke(obj: Any?) {
        val previousInfo = first as com.google.crypto.tink.internal.r_2
        val currentInfo = second as com.google.crypto.tink.internal.r_2
        val intValue = third as Int
        (obj as z0_2)
            .onPositionDiscontinuity(
                (previousInfo.b as f4_2).c.a,
                (currentInfo.b as f4_2).c.a,
                intValue
            )
    }

    override fun accept(obj: Any?) {
        when (kind) {
            // Kind 0 acts only when obj.a is non-null. Its path and the context are turned into a
            // Uri via qh.j_2.j, and bug.a receives that Uri with VISUAL_USER_STEPS and obj.b. When
            // obj.a is null, neither bug nor report is touched.
            0 -> {
                val report = first as r_2
                val bug = second as e4.c_2
                val context = third as Context

                obj as ed.e_2

                val it = obj.a
                if (it != null) {
                    val authUri = Uri.parse(
                        qh.j_2.j(
                            context,
                            it.path,
                            c.a_2.e(context, bug.b)
                        )
                    )
                    bug.a(
                        authUri,
                        ee.c_2.VISUAL_USER_STEPS,
                        obj.b
                    )

                    // report.a is set only after bug.a has received the Uri, so report holds bug
                    // in its updated state.
                    report.a = bug
                }
            }
            // Kind 16 hands itemBuilder.b, the os.e0_2 and the a0_2 to e on the incoming i0_2.
            16 -> {
                val itemBuilder = first as a8.a_2
                val itemBuilder2 = second as os.e0_2
                val featureFlags = third as a0_2
                val articleUuid = obj as i0_2
                articleUuid.e(itemBuilder.b, itemBuilder2, featureFlags)
            }
            else -> {
                // Any other kind forwards the captured tracker, payload String and properties,
                // plus the incoming value, to the static EventTrackerImpl.j.
                val eventTrackerImpl = first as EventTrackerImpl
                val eventPayload = second as String
                val eventProperties = third as EventProperties
                EventTrackerImpl.j(eventTrackerImpl, eventPayload, eventProperties, obj)
            }
        }
    }

    /**
     * Four bodies share this method. Kind 17 routes a value, kind 22 inserts one event into the
     * given database, kind 23 reads events from a cursor, and any other kind turns a
     * dropped-events cursor into metrics. cacheFull is read once up front because both kind 22 and
     * the default branch use it.
     */
    override fun apply_2(obj: Any?): Any? {
        val cacheFull = tw0.c_2.CACHE_FULL
        val thirdValue = third
        val secondValue = second
        val firstValue = first
        when (kind) {
            17 -> {
                val observer = firstValue as r51.o_2
                val maybeObserveOn = secondValue as io.reactivex.internal.operators.maybe.e_2
                val next = thirdValue as io.reactivex.i_2

                // Only EventProperties values go to observer.a with the two captured objects; any
                // other value is passed to y.e instead.
                val apply = if (obj is EventProperties) {
                    observer.a(obj, maybeObserveOn, next)
                } else {
                    y.e(obj)
                }
                return apply
            }
            // Kind 22 first checks size: page_count times page_size is compared with store.d.a
            // (100 pages of 4096 bytes gives 409600). At or over that limit, nothing is written,
            // store.h gets 1 and CACHE_FULL for the transport name, and -1 is returned. Under it,
            // the context row is reused or created, then the event, its chunks and its metadata
            // are inserted.
            22 -> {
                val store = firstValue as xw0.i_2
                val event = secondValue as qw0.h_2
                val map = event.c
                val str = event.a
                val transportContext = thirdValue as qw0.i_2
                val database = obj as SQLiteDatabase
                val compileStatement = store.a().compileStatement("PRAGMA page_count")
                val simpleQueryForLong = compileStatement.simpleQueryForLong() * store.a().compileStatement("PRAGMA page_size")
                    .simpleQueryForLong()
                val config = store.d

                return if (simpleQueryForLong >= config.a) {
                    store.h(1L, cacheFull, str)
                    -1L
                } else {
                    // When xw0.i_2.c returns null, a new transport_contexts row is inserted and
                    // the row id from that insert becomes contextId; otherwise the returned id is
                    // reused.
                    val existingContextId = xw0.i_2.c(database, transportContext)
                    val contextId = existingContextId ?: run {
                        val contentValues = ContentValues()
                        contentValues.put("backend_name", transportContext.a)
                        contentValues.put("priority", ax0.a_2.a(transportContext.c))
                        // A new context row starts with next_request_ms 0. Extras are written only
                        // when non-null, as Base64 text with flag 0 (Base64.DEFAULT).
                        contentValues.put("next_request_ms", 0)

                        val extras = transportContext.b
                        if (extras != null) {
                            contentValues.put("extras", Base64.encodeToString(extras, 0))
                        }
                        SQLiteInstrumentation.insert(database, "transport_contexts", null, contentValues)
                    }

                    // config.e is the inline limit in bytes. A payload no larger than the limit
                    // goes in the event row's payload column; otherwise that column gets an empty
                    // array and the bytes go into event_payloads. With a limit of 1000, 1000 bytes
                    // stay inline but 1001 do not.
                    val i = config.e
                    val payloadBytes = map.b
                    val isInline = payloadBytes.size <= i

                    val contentValues = ContentValues()
                    contentValues.put("context_id", contextId)
                    contentValues.put("transport_name", str)
                    contentValues.put("timestamp_ms", event.d)
                    contentValues.put("uptime_ms", event.e)
                    contentValues.put("payload_encoding", map.a.a)
                    contentValues.put("code", event.b)
                    contentValues.put("num_attempts", 0)
                    contentValues.put("inline", isInline)
                    contentValues.put("payload", if (isInline) payloadBytes else ByteArray(0))
                    contentValues.put("product_id", event.g)
                    contentValues.put("pseudonymous_id", event.h)
                    contentValues.put("experiment_ids_clear_blob", event.i)
                    contentValues.put("experiment_ids_encrypted_blob", event.j)

                    // The row id returned here links every chunk and metadata row to this event.
                    val eventId = SQLiteInstrumentation.insert(database, "events", null, contentValues)

                    // Payloads above the inline limit are stored in numbered chunks.
                    if (!isInline) {
                        // The chunk count rounds up: 2500 bytes with a limit of 1000 gives
                        // ceil(2.5) = 3 chunks, covering [0,1000), [1000,2000) and [2000,2500),
                        // with Math.min trimming the last. sequence_num starts at 1 and is the
                        // order kind 23 uses to rejoin the chunks.
                        val chunkCount = Math.ceil(payloadBytes.size.toDouble() / i).toInt()
                        var i2 = 1
                        while (true) {
                            if (i2 > chunkCount) {
                                break
                            }
                            val chunkBytes = Arrays.copyOfRange(payloadBytes, (i2 - 1) * i, Math.min(i2 * i, payloadBytes.size))

                            val contentValues2 = ContentValues()
                            contentValues2.put("event_id", eventId)
                            contentValues2.put("sequence_num", i2)
                            contentValues2.put("bytes", chunkBytes)
                            SQLiteInstrumentation.insert(database, "event_payloads", null, contentValues2)
                            i2++
                        }
                    }

                    // Each entry of event.f becomes one event_metadata row tied to the event id;
                    // an empty map adds none.
                    for ((key, value) in Collections.unmodifiableMap<String, String>(event.f)) {
                        val contentValues3 = ContentValues()
                        contentValues3.put("event_id", eventId)
                        contentValues3.put("name", key)
                        contentValues3.put("value", value)
                        SQLiteInstrumentation.insert(database, "event_metadata", null, contentValues3)
                    }
                    // The new event's row id is the result, in contrast to the -1 of the
                    // size-limit case.
                    eventId
                }
            }
            // Kind 23 appends one xw0.b_2 per cursor row to the list in second, built from the row
            // id, the captured transport context and a rebuilt event, then returns null. Columns
            // are read by position: 0 id, 1 transport name, 2 and 3 the two times, 4 encoding, 5
            // inline payload, 7 inline flag, 6 and 8 to 11 optional fields.
            23 -> {
                val store = firstValue as xw0.i_2
                val arr = secondValue as ArrayList<Any>
                val transportContext = thirdValue as qw0.i_2
                val cursor = obj as Cursor

                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    // Any nonzero value in column 7 counts as inline.
                    val isInline = cursor.getInt(7) != 0
                    val eventBuilder = l10_2()
                    eventBuilder.g_2 = HashMap<String, String>()

                    val string = cursor.getString(1)
                    if (string == null) {
                        // A null transport name ends the whole read with an exception; rows
                        // already added to the list stay there.
                        throw NullPointerException("Null transportName")
                    }
                    eventBuilder.b = string
                    eventBuilder.e = cursor.getLong(2)
                    eventBuilder.f = cursor.getLong(3)

                    if (isInline) {
                        val string1 = cursor.getString(4)
                        // A null encoding falls back to xw0.i_2.f; the same rule applies to
                        // chunked payloads below.
                        val encoding = if (string1 == null) xw0.i_2.f else nw0.c_2(string1)
                        val blob = cursor.getBlob(5)
                        eventBuilder.d = qw0.l_2(encoding, blob)
                    } else {
                        val string2 = cursor.getString(4)
                        val encoding = if (string2 == null) xw0.i_2.f else nw0.c_2(string2)

                        val database = store.a()
                        // Chunks are fetched ordered by sequence_num, so joining them in cursor
                        // order restores the byte order that kind 22 wrote.
                        val cursor1 = SQLiteInstrumentation.query(
                            database,
                            "event_payloads",
                            arrayOf("bytes"),
                            "event_id = ?",
                            arrayOf(eventId.toString()),
                            null,
                            null,
                            "sequence_num"
                        )

                        // The join takes two passes: first the blobs and their total size are
                        // gathered, then one array of that size is filled at running offsets.
                        // Chunks of 1000, 1000 and 500 bytes give a 2500-byte array filled at
                        // offsets 0, 1000 and 2000. With no chunk rows, the payload is an empty
                        // array.
                        var offset = 0
                        val arr2 = try {
                            val parts = ArrayList<ByteArray>()
                            var totalSize = 0
                            while (cursor1.moveToNext()) {
                                val blob = cursor1.getBlob(0)
                                parts.add(blob)
                                totalSize += blob.size
                            }

                            val bytes = ByteArray(totalSize)
                            for (index in 0 until parts.size) {
                                val part = parts[index]
                                System.arraycopy(part, 0, bytes, offset, part.size)
                                offset += part.size
                            }
                            bytes
                        } finally {
                            // The chunk cursor is closed even if reading a blob throws; the outer
                            // cursor is not closed here.
                            cursor1.close()
                        }
                        eventBuilder.d = qw0.l_2(encoding, arr2)
                    }

                    // Optional columns are copied only when non-null; otherwise the builder keeps
                    // its own values.
                    if (!cursor.isNull(6)) {
                        eventBuilder.c = cursor.getInt(6)
                    }
                    if (!cursor.isNull(8)) {
                        eventBuilder.h = cursor.getInt(8)
                    }
                    if (!cursor.isNull(9)) {
                        eventBuilder.i = cursor.getString(9)
                    }
                    if (!cursor.isNull(10)) {
                        eventBuilder.j = cursor.getBlob(10)
                    }
                    if (!cursor.isNull(11)) {
                        eventBuilder.k = cursor.getBlob(11)
                    }

                    val event = eventBuilder.f()
                    arr.add(xw0.b_2(eventId, transportContext, event))
                }
                return null
            }
            else -> {
                // Default kind: each row gives a name, a reason code and a dropped count, and rows
                // are grouped by name in the map from second. Each group becomes one tw0.e_2 in
                // metricsBuilder.b. The builder then takes store.d(clock), the database size and
                // store.e's String before tw0.a_2 is built from the four parts.
                val store = firstValue as xw0.i_2
                val hashMap = secondValue as HashMap<String, ArrayList<tw0.d_2>>
                val metricsBuilder = thirdValue as fx.g
                val arrayList = metricsBuilder.b as ArrayList<tw0.e_2>

                val cursor = obj as Cursor

                while (cursor.moveToNext()) {
                    val string = cursor.getString(0)
                    val reasonCode = cursor.getInt(1)
                    val droppedCount = cursor.getLong(2)
                    var reason = tw0.c_2.REASON_UNKNOWN

                    // Codes 1 to 6 map to fixed reasons and 0 stays REASON_UNKNOWN. Any other code
                    // is logged and also treated as REASON_UNKNOWN: code 2 gives CACHE_FULL, while
                    // code 9 is logged and gives REASON_UNKNOWN.
                    if (reasonCode != 0) {
                        reason = if (reasonCode == 1) {
                            tw0.c_2.MESSAGE_TOO_OLD
                        } else if (reasonCode == 2) {
                            cacheFull
                        } else if (reasonCode == 3) {
                            tw0.c_2.PAYLOAD_TOO_BIG
                        } else if (reasonCode == 4) {
                            tw0.c_2.MAX_RETRIES_REACHED
                        } else if (reasonCode == 5) {
                            tw0.c_2.INVALID_PAYLOD
                        } else if (reasonCode != 6) {
                            i5_2.e(reasonCode, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN")
                            reason
                        } else {
                            tw0.c_2.SERVER_ERROR
                        }
                    }

                    // Rows with the same name collect in one list in cursor order, so two rows for
                    // one name give a two-entry list.
                    if (!hashMap.containsKey(string)) {
                        hashMap[string] = ArrayList<tw0.d_2>()
                    }

                    hashMap[string]!!.add(tw0.d_2(droppedCount, reason))
                }

                // The whole map is walked, so groups already in it before this call are emitted
                // too. Output order follows HashMap iteration, not cursor order.
                for (entry in hashMap.entries) {
                    val key = entry.key
                    val unmodifiableList = Collections.unmodifiableList<tw0.d_2>(entry.value)
                    arrayList.add(tw0.e_2(key, unmodifiableList))
                }

                // store.b.a() supplies the current time, which aa.e_2 wraps for the store.d call.
                val currentTime = store.b.a()
                val clock = aa.e_2(currentTime)
                metricsBuilder.a = store.d(clock) as tw0.g

                // The size is recomputed as page_count times page_size, the same product kind 22
                // checks against its limit, and is paired with xw0.a_2.f.a in tw0.f_2.
                val statement = store.a().compileStatement("PRAGMA page_count")
                val jSimpleQueryForLong = statement.simpleQueryForLong() * store.a().compileStatement("PRAGMA page_size")
                    .simpleQueryForLong()

                val storageMetrics = tw0.f_2(jSimpleQueryForLong, xw0.a_2.f.a)
                metricsBuilder.c = tw0.b_2(storageMetrics)
                metricsBuilder.d = store.e.get() as String

                // The casts rely on a, c and d having been set just above. The list is an
                // unmodifiable view over arrayList, so later changes to arrayList show through it.
                val metrics = tw0.a_2(
                    metricsBuilder.a as tw0.g,
                    Collections.unmodifiableList<tw0.e_2>(arrayList),
                    metricsBuilder.c as tw0.b_2,
                    metricsBuilder.d as String
                )
                return metrics
            }
        }
    }

    /**
     * Logs the event when debug logging is on, then stores it through a kind-22 instance passed to
     * store.d. Only after that call returns does it call manager.a.z for the same transport
     * context with 1 and false, even when the insert gave -1. The returned row id is cast to Long
     * but otherwise unused, and the method always returns null.
     */
    override fun execute(): Any? {
        val manager = first as vw0.a_2
        val transportContext = second as qw0.i_2
        val event = third as qw0.h_2
        val store = manager.d as xw0.i_2
        val priority = transportContext.c
        val name = event.a
        val destination = transportContext.a
        val tag = "TRuntime." + "SQLiteEventStore"
        // 3 is Log.DEBUG, so the message string is only built when that level is enabled for the
        // tag.
        if (Log.isLoggable(tag, 3)) {
            LogInstrumentation.d(tag, "Storing event with priority=" + priority + ", name=" + name + " for destination " + destination)
        }
        store.d(TaggedDispatcher(22, store, event, transportContext)) as Long

        manager.a.z(transportContext, 1, false)
        return null
    }

    /**
     * Builds img from the icon String and lets the captured function receive it before ey0.n_2
     * wraps it into options. The view's own context, the view and those options are then passed to
     * airship.c() cast to jb1.d_2.
     */
    override fun f(airship: UAirship) {
        val iconValue = first as String
        val function1 = second as Function1<Any?, Unit>
        val imageView = third as ImageView
        val img = jb1.g(iconValue)
        function1.invoke(img)
        val options = ey0.n_2(img)

        val imageLoader = airship.c()
        val context = imageView.context
        (imageLoader as jb1.d_2).a(context, imageView, options)
    }

    override fun g(task: Task<*>): Any? {
        when (kind) {
            // Kind 9 forwards the task's outcome to source: a result through d, an exception
            // through c. A task with neither success nor an exception, such as a cancelled one,
            // reaches the last branch, which calls o(null) only when the AtomicBoolean was already
            // true; getAndSet sets it either way. The method always returns a completed null task.
            9 -> {
                val source = first as gz0.g
                val futureErrorHandler = second as AtomicBoolean
                val holder = third as jg.c_2

                if (task.isSuccessful) {
                    source.d(task.result)
                } else if (task.exception != null) {
                    source.c(task.exception)
                } else if (futureErrorHandler.getAndSet(true)) {
                    ((holder.b as qf.c_2).b as gz0.o_2).o(null)
                }
                return Tasks.forResult(null)
            }
            // Kind 13 returns a FALSE task when the fetch failed or gave null. It also returns
            // FALSE when the active task succeeded with a value whose c equals the fetched c.
            // Otherwise it returns the task from handler.e.d(fetched), chained with f on handler.c
            // and an l41.a_2 built from the handler.
            13 -> {
                val handler = first as l41.b_2
                val fetchedTask = second as Task<*>
                val activeTask = third as Task<*>
                val result: Task<*>
                if (fetchedTask.isSuccessful && fetchedTask.result != null) {
                    val fetched = fetchedTask.result as m41.c_2
                    if (activeTask.isSuccessful) {
                        val active = activeTask.result as m41.c_2?
                        if (active != null && fetched.c.equals(active.c)) {
                            return Tasks.forResult(java.lang.Boolean.FALSE)
                        }
                    }
                    result = handler.e.d(fetched).f(handler.c, l41.a_2(handler))
                } else {
                    result = Tasks.forResult(java.lang.Boolean.FALSE)
                }
                return result
            }
            else -> {
                val client = first as m41.i_2
                val tokenTask = second as Task<*>
                val idTask = third as Task<*>
                var resultingVc: Task<HttpURLConnection>

                // The token task is checked first, so when both tasks fail only the token failure
                // is reported, wrapped in l41.c_2 with the task's exception as cause.
                if (!tokenTask.isSuccessful) {
                    resultingVc = Tasks.forException(l41.c_2("Firebase Installations failed to get installation auth token for config update listener connection.", tokenTask.exception))
                } else if (!idTask.isSuccessful) {
                    resultingVc = Tasks.forException(l41.c_2("Firebase Installations failed to get installation ID for config update listener connection.", idTask.exception))
                } else {
                    try {
                        var url: URL?
                        try {
                            // The URL string comes from client.c(client.n); a malformed one is
                            // logged and url is set to null.
                            url = URL(client.c(client.n))
                        } catch (e: MalformedURLException) {
                            LogInstrumentation.e("FirebaseRemoteConfig", "URL is malformed")
                            url = null
                        }

                        val conn = URLConnectionInstrumentation.openConnection(url!!.openConnection()) as HttpURLConnection

                        val token = (tokenTask.result as r31.a_2).a

                        // client.i receives the open connection with the id string and the token
                        // from the two task results; the connection then becomes the task value.
                        client.i(conn, idTask.result as String, token)
                        resultingVc = Tasks.forResult(conn)
                    } catch (e: IOException) {
                        // An IOException from opening the connection or from client.i becomes a
                        // failed task rather than a thrown exception.
                        resultingVc = Tasks.forException(l41.c_2("Failed to open HTTP stream connection", e))
                    }
                }
                return resultingVc
            }
        }
    }

    /**
     * Creates a fresh AtomicBoolean shared by the ww.t object handed to completer.c and the rq.e_2
     * task run on the executor. Registration happens before execute, so it is in place before the
     * task can start. When completer.c is null, only the task runs. The captured String is
     * returned at once, independent of the task.
     */
    override fun h(completer: to.i_2): Any {
        val executor = first as Executor
        val str = second as String
        val function0 = third as Function0<*>
        val atomicBoolean = AtomicBoolean(false)
        val creator = ww.t(atomicBoolean, 0)
        val surveyListener = completer.c
        surveyListener?.b(creator, ww.o_2.INSTANCE)
        executor.execute(rq.e_2(8, atomicBoolean, completer, function0))
        return str
    }

    /**
     * Takes a token string and stores it under a key built from an app prefix and the String in
     * second. If no token was saved, or the saved one differs, it broadcasts the token, but only
     * for the default app. Returns a completed task holding the same string.
     */
    override fun y(obj: Any?): Task<*> {
        val firebaseMessaging = first as FirebaseMessaging
        val str = second as String
        val savedToken = third as com.google.firebase.messaging.s?

        val string = obj as String
        val store = FirebaseMessaging.c(firebaseMessaging.b)

        val app = firebaseMessaging.a
        app.b()

        // The default app uses an empty prefix, so its key is "|T|" followed by str and "|*";
        // other apps are prefixed with app.f().
        val str2 = if ("[DEFAULT]" == app.b) "" else app.f()
        val queryIntentService = firebaseMessaging.h.c()

        // Building the entry and writing it happen while holding the store's lock, so they cannot
        // interleave with other code locking the same store. A null entry skips the write.
        synchronized(store) {
            val tokenEntry =
                com.google.firebase.messaging.s.a(System.currentTimeMillis(), string, queryIntentService)

            if (tokenEntry != null) {
                val edit = store.a.edit()
                edit.putString("${str2}|T|${str}|*", tokenEntry)
                edit.commit()
            }
        }

        // Only a first or changed token triggers notification, and only the default app gets the
        // NEW_TOKEN intent carrying the token as an extra.
        if (savedToken == null || string != savedToken.a) {
            val app2 = firebaseMessaging.a
            app2.b()
            if ("[DEFAULT]" == app2.b) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    app2.b()
                    LogInstrumentation.d("FirebaseMessaging", "Invoking onNewToken for app: ${app2.b}")
                }
                val intent = Intent("com.google.firebase.messaging.NEW_TOKEN")
                intent.putExtra("token", string)
                com.google.firebase.messaging.h_2(firebaseMessaging.b).b(intent)
            }
        }

        return Tasks.forResult(string)
    }

    /**
     * Both kinds post work to controller.l and return a b11.i0_2 at once. The same future is
     * passed into rq.e_2 with the callback and a p4_2(0) fallback, so the caller sees whatever
     * that task sets on it.
     */
    override fun apply(obj: Any?): b0_2 {
        when (kind) {
            // Kind 11 builds its input with gx.a_2 from the controller, the o3_2 and the incoming
            // x1, then wraps it with fh.g together with the w1_2.
            11 -> {
                val controller = first as g2
                val articleEntityDao = second as w1_2
                val keyDispatcher = third as o3_2
                val articleTagDao = obj as x1
                val handler = controller.l

                val liveDataScopeB = gx.a_2(
                    9,
                    controller,
                    keyDispatcher,
                    articleTagDao
                )
                val callback = fh.g(controller, articleEntityDao, liveDataScopeB)
                val fallback = p4_2(0)
                val future = b11.i0_2()
                wr.e0_2.X(handler, rq.e_2(7, future, callback, fallback))
                return future
            }
            else -> {
                // Other kinds build their input with c8.g from the v3_2 request and the incoming
                // list instead; the rest matches kind 11.
                val controller = first as g2
                val articleEntityDao = second as w1_2
                val request = third as v3_2
                val list = obj as List<Any?>
                val handler = controller.l

                val collectionB = c8.g(controller, request, articleEntityDao, list, 12)
                val callback = fh.g(controller, articleEntityDao, collectionB)
                val fallback = p4_2(0)
                val future = b11.i0_2()
                wr.e0_2.X(handler, rq.e_2(7, future, callback, fallback))
                return future
            }
        }
    }
}
