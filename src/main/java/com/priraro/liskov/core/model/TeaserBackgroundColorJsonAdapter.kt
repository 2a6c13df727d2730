/*
 * Reads and writes TeaserBackgroundColor for Moshi, where all four string fields are optional and
 * nullable. fromJson clears one bit of the mask i for each field it reads. It then uses the direct
 * constructor when every field was present, and otherwise the reflective defaults constructor,
 * which is cached in constructorRef after its first lookup. toJson always writes all four keys in
 * the same order as options.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

public class TeaserBackgroundColorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeaserBackgroundColor>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("dark", "light", "darkSecondary", "lightSecondary")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dark")

    @Volatile
    private var constructorRef: Constructor<TeaserBackgroundColor>? = null

    public override fun fromJson(reader: JsonReader): TeaserBackgroundColor {
        // Mask bits 1, 2, 4 and 8 stand for dark, light, darkSecondary and lightSecondary. A set
        // bit means that parameter should take its declared default.
        var i = -1
        var dark: String? = null
        var light: String? = null
        var darkSecondary: String? = null
        var lightSecondary: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dark = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is JSON null, so an explicit
                    // null counts as present.
                    i = i and 1.inv()
                }
                1 -> {
                    light = nullableStringAdapter.fromJson(reader)
                    i = i and 2.inv()
                }
                2 -> {
                    darkSecondary = nullableStringAdapter.fromJson(reader)
                    i = i and 4.inv()
                }
                3 -> {
                    lightSecondary = nullableStringAdapter.fromJson(reader)
                    i = i and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1, 2, 4 and 8 cleared is -16, so this holds only when all four keys were
        // read. If only dark is present, i is -2 and the reflective path runs.
        if (i == -16) {
            return TeaserBackgroundColor(
                dark,
                light,
                darkSecondary,
                lightSecondary
            )
        } else {
            var constructorRef = this.constructorRef
            if(constructorRef == null) {
                // The signature is the four strings, the int mask and the trailing marker type.
                // This matches the synthetic constructor Kotlin generates for classes with default
                // parameters.
                constructorRef = TeaserBackgroundColor::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // The marker argument is passed as null, and the mask alone tells the constructor
            // which arguments to replace with defaults.
            return constructorRef.newInstance(
                dark,
                light,
                darkSecondary,
                lightSecondary,
                i,
                null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: TeaserBackgroundColor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dark")
        nullableStringAdapter.toJson(writer, value.dark)
        writer.name("light")
        nullableStringAdapter.toJson(writer, value.light)
        writer.name("darkSecondary")
        nullableStringAdapter.toJson(writer, value.darkSecondary)
        writer.name("lightSecondary")
        nullableStringAdapter.toJson(writer, value.lightSecondary)
        writer.endObject()
    }

    /**
     * The capacity of 43 equals the length of GeneratedJsonAdapter(TeaserBackgroundColor): 21 + 21
     * + 1 characters.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TeaserBackgroundColor").append(')')
    }
}
