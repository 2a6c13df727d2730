/*
 * Converts SdkConfiguration.AutoCollectedIdentifier to and from a JSON object with one integer
 * key, "priority". fromJson clears a bit in mask0 when that key is read. It then calls the
 * one-argument constructor, or, if the key never appeared, the Kotlin defaults constructor, which
 * is looked up once by reflection and cached in constructorRef. toJson always writes the key.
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
internal class SdkConfiguration_AutoCollectedIdentifierJsonAdapter(moshi: Moshi) :
    JsonAdapter<SdkConfiguration.AutoCollectedIdentifier>() {
    private val options: JsonReader.Options = JsonReader.Options.of("priority")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "priority")

    @Volatile
    private var constructorRef: Constructor<SdkConfiguration.AutoCollectedIdentifier>? = null

    override fun fromJson(reader: JsonReader): SdkConfiguration.AutoCollectedIdentifier {
        var priority: Int? = 0

        // A set bit 0 means priority was not seen, and Kotlin's defaults constructor reads a set
        // bit as "use the declared default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    priority = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty(
                        "priority", "priority", reader
                    )
                    // Clears bit 0: -1 and 0xfffffffe gives -2.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()

                    continue
                }
            }
        }
        reader.endObject()
        // Every property was read: call the primary constructor directly.
        if (mask0 == -2)
            // The !! cannot fail: a mask of -2 means priority was assigned a non-null value.
            return SdkConfiguration.AutoCollectedIdentifier(priority!!)

        // Otherwise use the synthetic defaults constructor so absent properties get their default values.
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            constructorRef = SdkConfiguration.AutoCollectedIdentifier::class.java.getDeclaredConstructor(
                Int::class.java,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }

        // For {} the mask stays -1, so bit 0 makes the constructor ignore the 0 passed and use its
        // default. The trailing null fills the marker parameter.
        return constructorRef.newInstance(
            priority,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SdkConfiguration.AutoCollectedIdentifier?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("priority")
        this.intAdapter.toJson(writer, value_.priority)
        writer.endObject()
    }

    /**
     * A capacity of 62 is the exact length: 21 for the prefix, 40 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("SdkConfiguration.AutoCollectedIdentifier")

        append(')')
    }
}
