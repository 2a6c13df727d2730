/*
 * Holds muted and looping flags on an lt1 record built from a given Timestamp; a() returns a new
 * instance with both flags repeated.
 */
package app.timeline

import apm.network.Timestamp
import com.google.android.gms.internal.ads.lt1

class PlaybackFlags : lt1 {
    val muted: Boolean
    val looping: Boolean

    constructor(muted: Boolean, looping: Boolean, timeCapture: Timestamp) : super(5, timeCapture, false, 8) {
        this.muted = muted
        this.looping = looping
    }

    /**
     * True when the inherited b is true or muted is set; looping never affects the result.
     */
    override fun f(): Boolean = b || muted

    override fun a(): lt1 = PlaybackFlags(this)

    constructor(from: PlaybackFlags) : super(from) {
        muted = from.muted
        looping = from.looping
    }
}
