/*
 * Stores a time and an optional label on an lt1 record built from a given Timestamp, and reports
 * that time through k(); a() builds a new instance through the copy constructor.
 */
package app.timeline

import apm.network.Timestamp
import com.google.android.gms.internal.ads.lt1

class NamedTimestamp : lt1, AdTracker {
    /**
     * Never reassigned, so b() returns true for every instance.
     */
    val enabled = true
    val time: Long
    val label: String?

    constructor(time: Long, label: String?, timeCapture: Timestamp) : super(0, timeCapture, false, 8) {
        this.time = time
        this.label = label
    }

    override fun b(): Boolean = enabled
    override fun k(): Long = time

    override fun a(): lt1 = NamedTimestamp(this)

    constructor(from: NamedTimestamp) : super(from) {
        time = from.time
        label = from.label
    }
}
