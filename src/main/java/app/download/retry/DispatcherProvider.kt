/*
 * Wraps a CoroutineDispatcher, exposed as `ioDispatcher`, alongside an Android Context argument.
 */
package app.download.retry

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

class DispatcherProvider(
    context: Context,
    val ioDispatcher: CoroutineDispatcher
)
