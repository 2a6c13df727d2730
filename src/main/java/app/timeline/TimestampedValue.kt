/*
 * Carries a timestamp and a kind on an lt1 record, returning the timestamp from k() and false from
 * b(). The kind picks the first number given to the base constructor and, in a(), which
 * constructor builds the new instance.
 */
package app.timeline

import apm.network.Timestamp
import com.google.android.gms.internal.ads.lt1

class TimestampedValue : lt1, AdTracker {
    val kind: Int
    val timestamp: Long

    constructor(timestamp: Long, timeCapture: Timestamp, kind: Int) : super(
        when (kind) {
            1 -> 3
            2 -> 1
            else -> 2
        },
        timeCapture,
        true,
        8
    ) {
        this.kind = kind
        this.timestamp = timestamp
    }

    override fun b(): Boolean = false
    override fun k(): Long = timestamp

    override fun a(): lt1 {
        // Kinds 0 and 1 keep their value in the new instance, while any other kind, such as 5,
        // comes back as 2.
        return when (kind) {
            0 -> TimestampedValue(this)
            1 -> TimestampedValue(this, 0.toByte())
            else -> TimestampedValue(this, '\u0000')
        }
    }

    constructor(from: TimestampedValue) : super(from) {
        // Each constructor that takes a TimestampedValue fixes kind by which overload ran, not
        // from the source, so a() must choose the overload.
        kind = 0
        timestamp = from.timestamp
    }

    // The unused parameter only distinguishes this overload.
    @Suppress("UNUSED_PARAMETER")
    constructor(from: TimestampedValue, marker: Byte) : super(from) {
        kind = 1
        timestamp = from.timestamp
    }

    // The unused parameter only distinguishes this overload.
    @Suppress("UNUSED_PARAMETER")
    constructor(from: TimestampedValue, marker: Char) : super(from) {
        kind = 2
        timestamp = from.timestamp
    }
}
