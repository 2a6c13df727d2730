/*
 * ManifestMetadataReader reads three optional settings from the application's manifest meta-data:
 * an enabled flag, a sampling rate and a restart timeout. It reads the bundle once in the
 * constructor, and collect has nothing to load. Each getter returns null when its key is absent.
 */
package app.sessions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import app.duration.DurationUnits
import app.duration.TimeUnitRef
import com.google.android.gms.internal.measurement.ComposeInterop

/**
 * A configuration source that reads metadata from the application's manifest file.
 *
 * Example usage in `AndroidManifest.xml`:
 * ```xml
 * <application ...>
 *   <meta-data android:name="firebase_sessions_enabled" android:value="true" />
 *   <meta-data android:name="firebase_sessions_sampling_rate" android:value="0.1" />
 *   ...
 * </application>
 * ```
 */
internal class ManifestMetadataReader(appContext: Context) : ValueSource {
    /**
     * An application with no meta-data at all yields an empty bundle, so every getter then returns
     * null.
     */
    private val metadata: Bundle = appContext.packageManager
        .getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
        .metaData ?: Bundle.EMPTY

    override suspend fun collect() {
        // No asynchronous work for local manifest metadata
    }

    override fun flag(): Boolean? =
        if (metadata.containsKey(ENABLED_KEY)) {
            metadata.getBoolean(ENABLED_KEY)
        } else {
            null
        }

    override fun score(): Double? =
        if (metadata.containsKey(SAMPLING_RATE_KEY)) {
            metadata.getDouble(SAMPLING_RATE_KEY)
        } else {
            null
        }

    override fun snapshot(): DurationUnits? =
        if (metadata.containsKey(SESSION_TIMEOUT_KEY)) {
            // The stored integer is taken as a count of seconds, so a value of 1800 becomes a
            // duration of 1800 seconds.
            DurationUnits(
                ComposeInterop.toDuration(
                    metadata.getInt(SESSION_TIMEOUT_KEY),
                    TimeUnitRef.SECONDS
                )
            )
        } else {
            null
        }

    companion object {
        const val ENABLED_KEY = "firebase_sessions_enabled"
        const val SAMPLING_RATE_KEY = "firebase_sessions_sampling_rate"
        const val SESSION_TIMEOUT_KEY = "firebase_sessions_sessions_restart_timeout"
    }
}
