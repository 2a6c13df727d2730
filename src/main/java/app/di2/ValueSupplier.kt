/*
 * Produces a value chosen by kind: 0 to 2 give value.toString(), 3 gives the raw value, 4 gives a
 * Buffer holding the ByteArray, 5 gives a peek of the BufferedSource, and any other kind closes
 * the source and yields Unit.
 */
package app.di2

import okio.Buffer
import okio.BufferedSource

private class ValueSupplier(private val value: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> value.toString()
        1 -> value.toString()
        2 -> value.toString()
        3 -> value
        4 -> Buffer().apply { write(value as ByteArray) }
        5 -> (value as BufferedSource).peek()
        else -> (value as BufferedSource).close()
    }
}
