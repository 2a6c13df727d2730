/*
 * Callback that updates the stored rate-limit entry with id entry.info.id using the until time and
 * key. It saves the entry only when updateEntry returns non-null.
 */
package app.retry2

import app.coroutines.UntilLambda
import app.dispatch2.TaggedLambda
import app.retry2.entries.RateLimitEntry
import app.retry2.storage.RetryStore
import app.transport.RequestDispatcher

internal class RateLimitStoreUpdate(
  private val holder: RequestDispatcher,
  private val entry: RateLimitEntry,
  private val until: Long,
  private val key: String,
) : () -> Unit {
  override fun invoke() {
    val store = holder.primaryStore as RetryStore
    val updatedEntry = store.updateEntry(entry.info.id, UntilLambda(until, 14), TaggedLambda(key, 27))
    updatedEntry?.let { store.saveEntry(it) }
  }
}
