/*
 * Pairs a name with a Double value on an lt1 record created with a fresh Timestamp; a() returns a
 * new instance carrying the same name and value.
 */
package app.timeline

import apm.network.Timestamp
import com.google.android.gms.internal.ads.lt1

class NamedValue : lt1 {
    val name: String
    val value: Double

    constructor(name: String, value: Double) : super(10, Timestamp(), false, false, 0) {
        this.name = name
        this.value = value
    }

    override fun a(): lt1 = NamedValue(this)

    constructor(from: NamedValue) : super(from) {
        name = from.name
        value = from.value
    }
}
