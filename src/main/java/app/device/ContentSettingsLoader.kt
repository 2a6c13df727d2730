/*
 * fetchSettings switches to the injected dispatcher and then holds a mutex, so overlapping calls
 * run one at a time instead of at once. withLock releases the mutex even when its block throws or
 * the coroutine is cancelled.
 */
package app.device

import android.content.ContentResolver
import app.flow.collect.SharedPrefsHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

public class ContentSettingsLoader(
    private val ioDispatcher: CoroutineDispatcher,
    private val sharedPrefsHelper: SharedPrefsHelper,
    private val contentResolver: ContentResolver,
) {
    private val pendingUpdates = Mutex()

    public suspend fun fetchSettings() =
        withContext(ioDispatcher) {
            pendingUpdates.withLock {
            }
        }
}
