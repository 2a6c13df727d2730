/*
 * Forwards boolean and string reads straight to the wrapped preference provider on the caller's
 * thread. String writes suspend and run on the injected I/O dispatcher.
 */
package com.priraro.lamarr.core.preferences

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PreferenceManagerImpl(
    private val preferenceProvider: PreferenceProvider,
    private val ioDispatcher: CoroutineDispatcher
) : PreferenceManager {
    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return preferenceProvider.getBoolean(key, defValue)
    }

    override fun getString(key: String, defValue: String): String {
        return preferenceProvider.getString(key, defValue)
    }

    override suspend fun putString(key: String, value: String) {
        // The write runs off the calling thread, and the coroutine resumes only after the
        // provider's write returns.
        withContext(ioDispatcher) {
            preferenceProvider.putString(key, value)
        }
    }
}
