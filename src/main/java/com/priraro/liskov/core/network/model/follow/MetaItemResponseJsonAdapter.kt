/*
 * Converts between MetaItemResponse and a JSON object with current_total and overall_total keys,
 * reading both through one shared nullable Int adapter. fromJson records in a bit mask which keys
 * appeared. If either key is missing, it builds the object through Kotlin's defaults constructor
 * so the class's own defaults fill the gaps.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

@Suppress(
    names = [
        "RedundantVisibilityModifier",
        "LocalVariableName",
        "RedundantSuppression",
        "SENSELESS_COMPARISON",
        "LocalVariableName",
        "LocalVariableName",
        "LocalVariableName",
        "RedundantExplicitType",
        "LocalVariableName",
    ],
)
public class MetaItemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MetaItemResponse>() {
    /**
     * selectName returns the position in this list, so 0 is current_total and 1 is overall_total;
     * reordering the list breaks the branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("current_total", "overall_total")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "currentTotal")

    @Volatile
    private var constructorRef: Constructor<MetaItemResponse>? = null

    override fun fromJson(reader: JsonReader): MetaItemResponse {
        var currentTotal: Int? = null
        var overallTotal: Int? = null
        // A set bit tells the defaults constructor to use that parameter's default: bit 0 is
        // currentTotal and bit 1 is overallTotal.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    currentTotal = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so an explicit null is passed
                    // through rather than replaced by the default.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    overallTotal = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // {"current_total":3} leaves 0xFFFFFFFE with bit 1 still set, so the else branch runs and
        // overallTotal takes its default.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MetaItemResponse(
                currentTotal = currentTotal,
                overallTotal = overallTotal
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<MetaItemResponse> = this.constructorRef ?:
                MetaItemResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor is cached in constructorRef after the first lookup, and the
            // arguments follow its signature: the two values, the mask, then null for the marker
            // slot.
            return localConstructor.newInstance(
                currentTotal,
                overallTotal,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MetaItemResponse?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("current_total")
        nullableIntAdapter.toJson(writer, value_.currentTotal)
        writer.name("overall_total")
        nullableIntAdapter.toJson(writer, value_.overallTotal)
        writer.endObject()
    }

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MetaItemResponse").append(')')
    }
}
