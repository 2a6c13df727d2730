/*
 * Wraps one enabled flag on an lt1 record created with a fresh Timestamp; a() returns a new
 * instance with the same flag.
 */
package app.timeline

import apm.network.Timestamp
import com.google.android.gms.internal.ads.lt1

class ToggleEvent : lt1 {
    val enabled: Boolean

    constructor(enabled: Boolean) : super(11, Timestamp(), false, false, 0) {
        this.enabled = enabled
    }

    override fun a(): lt1 = ToggleEvent(this)

    constructor(from: ToggleEvent) : super(from) {
        enabled = from.enabled
    }
}
