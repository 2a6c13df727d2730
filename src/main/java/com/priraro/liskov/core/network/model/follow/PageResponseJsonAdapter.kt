/*
 * Serializes PageResponse as an object with one cursor key and parses it back, tracking with a
 * one-bit mask whether cursor appeared. When it did, the constructor is called directly. When it
 * did not, the Kotlin defaults constructor is used via reflection so the declared default applies.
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
public class PageResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PageResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cursor")

    /**
     * Accepts both strings and JSON nulls, so a null cursor is read without error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cursor")

    @Volatile
    private var constructorRef: Constructor<PageResponse>? = null

    public override fun fromJson(reader: JsonReader): PageResponse {
        var cursor: String? = null
        // Only bit 0 is used: if it stays set, cursor was absent and takes its default.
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
                    cursor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // {"cursor":"a"} clears bit 0 to 0xFFFFFFFE and takes this branch. {} keeps -1 and goes
        // down the reflective path, which yields a null cursor.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PageResponse(
                cursor = cursor
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PageResponse> = this.constructorRef ?:
                PageResponse::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // The arguments mirror the lookup: cursor, the mask, and null for the marker
            // parameter.
            return localConstructor.newInstance(
                cursor,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: PageResponse?): Unit {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("cursor")
        nullableStringAdapter.toJson(writer, value_.cursor)
        writer.endObject()
    }

    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PageResponse").append(')')
    }
}
