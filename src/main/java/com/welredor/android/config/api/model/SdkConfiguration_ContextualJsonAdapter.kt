/*
 * Converts SdkConfiguration.Contextual to and from a JSON object with two boolean flags,
 * "segmentation_enabled" and "enrichment_enabled". One boolean adapter serves both keys. Each
 * non-null read clears a bit in mask0, and the final mask picks the direct constructor or a
 * reflectively cached defaults constructor. toJson writes both flags in a fixed order.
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
internal class SdkConfiguration_ContextualJsonAdapter(moshi: Moshi) : JsonAdapter<SdkConfiguration.Contextual>() {
    private val options: JsonReader.Options = JsonReader.Options.of("segmentation_enabled", "enrichment_enabled")

    /**
     * This single adapter is reused for enrichmentEnabled as well; the label names only the first
     * property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "segmentationEnabled"
    )

    /**
     * Filled on first use. Concurrent first calls may each look it up, but they store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SdkConfiguration.Contextual>? = null

    override fun fromJson(reader: JsonReader): SdkConfiguration.Contextual {
        var segmentationEnabled: Boolean? = false
        var enrichmentEnabled: Boolean? = false

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    segmentationEnabled = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty(
                        "segmentationEnabled",
                        "segmentation_enabled",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null for either flag throws through JsonExceptions.missingProperty,
                    // naming both the Kotlin property and the JSON key.
                    enrichmentEnabled = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty(
                        "enrichmentEnabled",
                        "enrichment_enabled",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()

                    continue
                }
            }
        }
        // This consumes the closing brace before any constructor runs, so the reader is left just
        // past this object.
        reader.endObject()
        // Every property was read: call the primary constructor directly.
        if (mask0 == -4)
            return SdkConfiguration.Contextual(segmentationEnabled!!, enrichmentEnabled!!)

        // Otherwise use the synthetic defaults constructor so absent properties get their default values.
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            constructorRef = SdkConfiguration.Contextual::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }

        // For {"enrichment_enabled":true} the mask is -2, so segmentationEnabled takes its
        // declared default and the false passed is ignored.
        return constructorRef.newInstance(
            segmentationEnabled,
            enrichmentEnabled,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SdkConfiguration.Contextual?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("segmentation_enabled")
        this.booleanAdapter.toJson(writer, value_.segmentationEnabled)
        writer.name("enrichment_enabled")
        this.booleanAdapter.toJson(writer, value_.enrichmentEnabled)
        writer.endObject()
    }

    /**
     * 49 = 21 + 27 + 1 characters, the exact output length.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SdkConfiguration.Contextual")

        append(')')
    }
}
