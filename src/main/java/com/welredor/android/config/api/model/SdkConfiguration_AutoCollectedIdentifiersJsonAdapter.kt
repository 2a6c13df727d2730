/*
 * Converts SdkConfiguration.AutoCollectedIdentifiers to and from a JSON object whose "aaid" and
 * "ip_address" keys each hold a nested identifier object. fromJson delegates each value to the
 * same nested adapter and tracks the keys it saw in two bits of mask0. It builds the result with
 * the primary constructor only when both keys were present, and otherwise with the cached defaults
 * constructor. toJson always writes both keys, in that order.
 */
package com.welredor.android.config.api.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

@StabilityInferred(parameters = 0)
internal class SdkConfiguration_AutoCollectedIdentifiersJsonAdapter(moshi: Moshi) :
    JsonAdapter<SdkConfiguration.AutoCollectedIdentifiers>() {
    private val options: JsonReader.Options = JsonReader.Options.of("aaid", "ip_address")

    /**
     * Both fields share this one adapter; the "aaid" label does not limit it to that key.
     */
    private val nullableAutoCollectedIdentifierAdapter: JsonAdapter<SdkConfiguration.AutoCollectedIdentifier?> =
        moshi.adapter(
            SdkConfiguration.AutoCollectedIdentifier::class.java,
            emptySet(),
            "aaid"
        )

    @Volatile
    private var constructorRef: Constructor<SdkConfiguration.AutoCollectedIdentifiers>? = null

    override fun fromJson(reader: JsonReader): SdkConfiguration.AutoCollectedIdentifiers {
        var aaid: SdkConfiguration.AutoCollectedIdentifier? = null
        var ipAddress: SdkConfiguration.AutoCollectedIdentifier? = null

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted here and still clears the bit, so the null
                    // is kept instead of the constructor's default.
                    aaid = nullableAutoCollectedIdentifierAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    ipAddress = nullableAutoCollectedIdentifierAdapter.fromJson(reader)
                    // Clears bit 1: after both keys, -1 and 0xfffffffe and 0xfffffffd gives -4.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed along with their values, so extra fields never
                    // cause a failure.
                    reader.skipName()
                    reader.skipValue()

                    continue
                }
            }
        }
        reader.endObject()
        // Every property was read: call the primary constructor directly.
        if (mask0 == -4)
            return SdkConfiguration.AutoCollectedIdentifiers(aaid, ipAddress)

        // Otherwise use the synthetic defaults constructor so absent properties get their default values.
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            constructorRef = SdkConfiguration.AutoCollectedIdentifiers::class.java.getDeclaredConstructor(
                SdkConfiguration.AutoCollectedIdentifier::class.java,
                SdkConfiguration.AutoCollectedIdentifier::class.java,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }

        // With only "aaid" present the mask is -3 (bit 1 still set), so ipAddress takes its
        // declared default and the null passed for it is ignored.
        return constructorRef.newInstance(
            aaid,
            ipAddress,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SdkConfiguration.AutoCollectedIdentifiers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("aaid")
        this.nullableAutoCollectedIdentifierAdapter.toJson(writer, value_.aaid)
        writer.name("ip_address")
        this.nullableAutoCollectedIdentifierAdapter.toJson(writer, value_.ipAddress)
        writer.endObject()
    }

    /**
     * A capacity of 63 is 21 + 41 + 1 characters, the exact output length.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("SdkConfiguration.AutoCollectedIdentifiers")

        append(')')
    }
}
