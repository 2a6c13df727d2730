/*
 * Reads and writes string values through a SecureStorage connection that is opened again on every
 * call. readValue sorts each read into Present, Missing or Unavailable. getString turns anything
 * other than Present into the caller's default.
 */
package app.securestore

import app.logging.LoggerImpl
import app.prefs.SharedPrefsEntry
import app.securestore.value.SecureStoreUnavailableException
import app.securestore.value.SecureUpdate
import app.securestore.value.SecureValue

internal class SecureStore(private val connection: SecureStorage) {

    fun getString(key: String, default: String?): String? =
        (readValue(key) as? SecureValue.Present)?.value ?: default

    /**
     * Only a SecureStoreUnavailableException on open is turned into Unavailable, without logging.
     * Any other exception from open reaches the caller.
     */
    fun readValue(key: String): SecureValue {
        val prefs =
            try {
                connection.open()
            } catch (unavailable: SecureStoreUnavailableException) {
                return SecureValue.Unavailable
            }
        // A SecurityException on read counts as an unreadable value, so the value is deleted and
        // later reads report Missing; a failed delete is only logged. Any other read error maps to
        // Unavailable and leaves the value in place.
        return try {
            prefs.getString(key, null)?.let { SecureValue.Present(it) } ?: SecureValue.Missing
        } catch (error: SecurityException) {
            LoggerImpl.tag("SecureStoreImpl")
            LoggerImpl.warn(error, "Secure storage value unreadable, removing it")
            try {
                prefs.remove(key)
            } catch (removeError: Exception) {
                LoggerImpl.tag("SecureStoreImpl")
                LoggerImpl.error(removeError, "Could not remove unreadable secure storage value")
            }
            SecureValue.Missing
        } catch (error: Exception) {
            LoggerImpl.tag("SecureStoreImpl")
            LoggerImpl.warn(error, "Secure storage read failed")
            SecureValue.Unavailable
        }
    }

    /**
     * Unlike readValue, this method and remove do not catch failures from open or from the edit,
     * so those failures reach the caller.
     */
    fun applyUpdates(updates: List<SecureUpdate>) =
        connection
            .open()
            .applyEdits(updates.map { SharedPrefsEntry(it.name, it.value) })

    fun remove(key: String) = connection.open().remove(key)
}
