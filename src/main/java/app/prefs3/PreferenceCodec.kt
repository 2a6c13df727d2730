/*
 * Persists Sample values in SharedPreferences as their encoded strings, decoding a fresh Sample on
 * each read, and exposes the system elapsed-realtime clock.
 */
package app.prefs3

import android.content.SharedPreferences
import android.os.SystemClock
import app.codec.ValueCodec
import app.preferences.PreferenceBridge

/**
 * Stores [Sample] values as strings in [SharedPreferences] and supplies the
 * elapsed realtime clock.
 */
class PreferenceCodec :
    PreferenceBridge,
    ValueCodec {
    override fun SharedPreferences.readFromPreferences(
        key: String,
        default: Any?,
    ): Any? {
        // The cast throws if a non-null default is not a Sample; when the key is absent this
        // default is returned unchanged.
        val d = default as Sample?
        val raw = getString(key, null)
        val v = if (raw != null) Sample().also { it.decode(raw) } else d
        return v
    }

    override fun SharedPreferences.Editor.writeToPreferences(
        key: String,
        value: Any?,
    ): SharedPreferences.Editor {
        // A null value passes null to putString instead of an encoded string.
        val v = value as Sample?
        putString(key, v?.encode())
        return this
    }

    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
}
