/*
 * Creates a DataStore for the given name through a Context property delegate built by
 * AppUtils.createDataStore. The store is read once, at construction. update blocks the calling
 * thread in runBlocking while a TaskContinuation runs with this wrapper and the transform.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import app.continuelistening.ActionHandler
import app.background.TaskContinuation
import app.util5.AppUtils
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class DataStoreWrapper(
    context: Context,
    val name: String
) {
    val local = ThreadLocal<Any>()
    /**
     * A member delegate, so each wrapper instance gets its own delegate for its own name.
     */
    private val Context.dataStore: DataStore<*> by AppUtils.createDataStore(name, ActionHandler(this, 14), 10)
    val store: DataStore<*> = context.dataStore

    fun update(transform: (Any?) -> Any?) {
        // runBlocking returns only after the TaskContinuation coroutine finishes, and it blocks
        // the caller until then.
        runBlocking(EmptyCoroutineContext, TaskContinuation(this@DataStoreWrapper, transform, null, 17))
    }
}
