/*
 * Deferred action whose invoke branches on kind. The first constructor takes a dispatcher and an
 * entry, so its kind must be 0 or 1, because any other value reaches the OperationHolder cast. The
 * second constructor fixes kind at 2.
 */
package app.retry2

import app.clock.elapsedMillis
import app.coroutines.UntilLambda
import app.filequeue.OperationHolder
import app.filequeue.OperationLambda
import app.fileops.AudioClickLambda2
import app.fileops.OperationWrapper
import app.files.createDirectories
import app.retry2.entries.RateLimitEntry
import app.retry2.storage.RetryStore
import app.transport.RequestDispatcher
import cache2.DefaultEntryLambda
import com.google.android.gms.internal.ads.h1
import org.json.JSONObject

// kind 0 and 1 update a stored entry's rate-limit window; kind 2 writes the JSON payload to the queue file.
internal class RateLimitAction : () -> Unit {
  private val kind: Int
  private val target: Any
  private val payload: Any
  private val time: Long

  constructor(holder: RequestDispatcher, entry: RateLimitEntry, time: Long, kind: Int) {
    this.kind = kind
    target = holder
    payload = entry
    this.time = time
  }

  constructor(holder: OperationHolder, time: Long, json: JSONObject) {
    kind = 2
    target = holder
    this.time = time
    payload = json
  }

  override fun invoke() {
    when (kind) {
      // Kind 0 uses time directly as the absolute until value.
      0 -> {
        val store = (target as RequestDispatcher).primaryStore as RetryStore
        val id = (payload as RateLimitEntry).info.id
        val updatedEntry = store.updateEntry(id, UntilLambda(time, 17), DefaultEntryLambda)
        updatedEntry?.let { store.saveEntry(it) }
      }
      1 -> {
        val holder = target as RequestDispatcher
        val store = holder.primaryStore as RetryStore
        val id = (payload as RateLimitEntry).info.id
        // Kind 1 treats time as a duration added to the current elapsedMillis. For example,
        // elapsed 5000 plus time 30000 gives an until of 35000.
        val until = (holder.configStore as h1).elapsedMillis() + time
        val updatedEntry = store.updateEntry(id, UntilLambda(until, 16), DefaultEntryLambda)
        updatedEntry?.let { store.saveEntry(it) }
      }
      else -> {
        val holder = target as OperationHolder
        val json = payload as JSONObject
        // The file is resolved once and cached on the holder. If resolution yields null, nothing
        // is written.
        if (holder.file == null) {
          holder.file = holder.source.resolveFile()
        }
        val file = holder.file ?: return
        if (!file.exists()) {
          file.createDirectories()
        }
        // The decimal text of time becomes the operation key, so 1700 becomes "1700".
        val key = time.toString()
        val opLambda = OperationLambda(holder, key)
        val wrapLambda = OperationWrapper(opLambda)
        val writeLambda = AudioClickLambda2(opLambda, json)
        AudioClickLambda2(wrapLambda, writeLambda).invoke(file)
      }
    }
  }
}
