/*
 * Wraps another adapter and changes one aspect of reading or writing according to adapterIndex,
 * leaving the rest of the work to the delegate. The NULL and FAIL_ON_UNKNOWN modes switch a reader
 * or writer flag on only for the delegate's call, then restore the earlier value even if the
 * delegate throws.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException

class WrappingJsonAdapter(
    val delegate: JsonAdapter<Any?>,
    // 0 - whole doubles written as longs, 1 - serialize nulls, any other value - fail on unknown
    val adapterIndex: Int = 0,
) : JsonAdapter<Any?>() {

    /**
     * ANY and NULL read straight through; only the fail-on-unknown mode changes reading.
     */
    override fun fromJson(reader: JsonReader): Any? =
        when (adapterIndex) {
            ANY -> delegate.fromJson(reader)
            NULL -> delegate.fromJson(reader)
            else -> {
                // The earlier setting is saved so the reader goes back to its own behaviour for
                // values outside this adapter.
                val failOnUnknown = reader.failOnUnknown()

                reader.setFailOnUnknown(true)
                try {
                    delegate.fromJson(reader)
                } finally {
                    reader.setFailOnUnknown(failOnUnknown)
                }
            }
        }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Any?) {
        when (adapterIndex) {
            NULL -> {
                // Saving and restoring the flag keeps the null-writing change scoped to this one
                // value.
                val serializeNulls = writer.serializeNulls
                writer.serializeNulls = true
                try {
                    delegate.toJson(writer, value)
                } finally {
                    writer.serializeNulls = serializeNulls
                }
            }

            ANY -> {
                if (value is Double) {
                    // Whole doubles within the long range drop the fraction: 3.0 is written as 3,
                    // while 2.5 stays 2.5. Doubles never reach the delegate in this mode.
                    if (value % 1 == 0.0 && value >= Long.MIN_VALUE.toDouble() && value < Long.MAX_VALUE.toDouble()) {
                        writer.value(value.toLong())
                    } else {
                        writer.value(value)
                    }
                } else {
                    delegate.toJson(writer, value)
                }
            }

            else -> delegate.toJson(writer, value)
        }
    }

    /**
     * In the NULL and FAIL_ON_UNKNOWN modes the delegate's leniency is reported; ANY falls back to
     * the base class.
     */
    override fun isLenient(): Boolean =
        when (adapterIndex) {
            NULL -> delegate.isLenient
            FAIL_ON_UNKNOWN -> delegate.isLenient
            else -> super.isLenient()
        }

    /**
     * The text is the delegate's own string followed by a literal suffix naming the mode.
     */
    override fun toString(): String =
        when (adapterIndex) {
            NULL -> "$delegate.serializeNulls()"
            FAIL_ON_UNKNOWN -> "$delegate.failOnUnknown()"
            else -> super.toString()
        }

    companion object {
        private const val ANY = 0
        private const val NULL = 1
        private const val FAIL_ON_UNKNOWN = 2
    }
}
