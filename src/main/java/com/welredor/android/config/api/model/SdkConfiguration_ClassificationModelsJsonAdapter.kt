/*
 * Converts SdkConfiguration.ClassificationModels to and from a JSON object with a boolean
 * "is_enabled" and a long "debounce_ms". fromJson reads each key through a primitive adapter,
 * rejects JSON nulls, and clears one bit of mask0 per key seen. The mask then picks between the
 * two-argument constructor and the defaults constructor, which is fetched by reflection on first
 * need and cached. toJson writes both keys every time.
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
internal class SdkConfiguration_ClassificationModelsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SdkConfiguration.ClassificationModels>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_enabled", "debounce_ms")

    /**
     * The third argument is a label for Moshi's lookup, not the JSON key; the keys come from
     * options.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isEnabled"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "debounceMs")

    @Volatile
    private var constructorRef: Constructor<SdkConfiguration.ClassificationModels>? = null

    override fun fromJson(reader: JsonReader): SdkConfiguration.ClassificationModels {
        // These initial values reach a constructor only when their key is absent, and in that case
        // the set mask bit makes the constructor discard them for its own defaults.
        var isEnabled: Boolean? = false
        var debounceMs: Long? = 0L

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws instead of falling back to the default. If the key
                    // repeats, the last value wins.
                    isEnabled = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty(
                        "isEnabled",
                        "is_enabled",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    debounceMs = longAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty(
                        "debounceMs",
                        "debounce_ms",
                        reader
                    )
                    // Clears bit 1, so both keys together leave -4.
                    mask0 = mask0 and 0xfffffffd.toInt()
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
        if (mask0 == -4)
            // The !! calls cannot fail, because a mask of -4 means both fields were assigned from
            // non-null reads.
            return SdkConfiguration.ClassificationModels(isEnabled!!, debounceMs!!)

        // Otherwise use the synthetic defaults constructor so absent properties get their default values.
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            constructorRef = SdkConfiguration.ClassificationModels::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }

        // For {"is_enabled":true} the mask is -3, so isEnabled keeps true while debounceMs comes
        // from the declared default.
        return constructorRef.newInstance(
            isEnabled,
            debounceMs,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SdkConfiguration.ClassificationModels?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("is_enabled")
        this.booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("debounce_ms")
        this.longAdapter.toJson(writer, value_.debounceMs)
        writer.endObject()
    }

    /**
     * 59 = 21 + 37 + 1, the exact length of the built string.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("SdkConfiguration.ClassificationModels")

        append(')')
    }
}
