/*
 * Converts TextAttribute values to and from JSON objects with nine fixed keys, using string,
 * boolean and int adapters obtained from the Moshi instance given at construction. On reading,
 * each recognised key fills a local and clears one bit in a mask, and any key may be absent. The
 * mask then tells TextAttribute's default-arguments constructor which parameters to fill with
 * their own defaults. That constructor is looked up by reflection once and cached for later reads.
 * Writing always emits all nine keys in the same order as the read options.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.internal.Util.unexpectedNull

public class TextAttributeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TextAttribute>() {
    /**
     * Cases 0 to 8 in fromJson follow the order of these names, and bit n of the mask belongs to
     * case n, so adding or moving a name means changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("href", "dateOrnament", "dataCaps",
        "newWindow", "src", "width", "height", "dataTegId", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "href")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "newWindow")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

    @Volatile
    private var constructorRef: Constructor<TextAttribute>? = null

    override fun fromJson(reader: JsonReader): TextAttribute {
        var href: String? = null
        var dateOrnament: String? = null
        var dataCaps: String? = null
        // Primitive locals start at false and 0 only because they need some value; while their bit
        // is still set, the default-arguments constructor ignores them and uses TextAttribute's
        // own default.
        var newWindow: Boolean = false
        var src: String? = null
        var width: Int = 0
        var height: Int = 0
        var dataTegId: String? = null
        var title: String? = null
        // Each bit cleared marks a property that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    href = stringAdapter.fromJson(reader) ?: throw unexpectedNull("href", "href", reader)
                    // Bit 0 belongs to href. A repeated key overwrites the earlier value and
                    // leaves the bit cleared, while a JSON null throws before the bit changes.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    dateOrnament = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dataOrnament", "dateOrnament", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    dataCaps = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dataCaps", "dataCaps", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    newWindow = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("newWindow", "newWindow", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    src = stringAdapter.fromJson(reader) ?: throw unexpectedNull("src", "src", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    width = intAdapter.fromJson(reader) ?: throw unexpectedNull("width", "width", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    height = intAdapter.fromJson(reader) ?: throw unexpectedNull("height", "height", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    dataTegId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dataTegId", "dataTegId", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nine cleared low bits give 0xfffffe00. If, say, only href and src were read, bits 0 and
        // 4 are cleared, giving 0xffffffee, and the reflective path runs instead.
        if (mask0 == 0xfffffe00.toInt()) {
            // Every property was present, so the primary constructor is called directly.
            return TextAttribute(
                href = href as String,
                dataOrnament = dateOrnament as String,
                dataCaps = dataCaps as String,
                newWindow = newWindow,
                src = src as String,
                width = width,
                height = height,
                dataTegId = dataTegId as String,
                title = title as String,
            )
        }
        // Missing properties take their defaults through the synthetic default-arguments constructor.
        val localConstructor: Constructor<TextAttribute> = this.constructorRef
            ?: TextAttribute::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The mask goes in after the nine values so that its set bits select defaults, and the
        // trailing marker argument is passed as null.
        return localConstructor.newInstance(
            href, dateOrnament, dataCaps, newWindow, src, width, height, dataTegId, title, mask0, null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TextAttribute?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are written even when a value was absent on read, so a round trip turns
        // defaulted properties into explicit JSON values.
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.name("dateOrnament")
        stringAdapter.toJson(writer, value_.dataOrnament)
        writer.name("dataCaps")
        stringAdapter.toJson(writer, value_.dataCaps)
        writer.name("newWindow")
        booleanAdapter.toJson(writer, value_.newWindow)
        writer.name("src")
        stringAdapter.toJson(writer, value_.src)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("dataTegId")
        stringAdapter.toJson(writer, value_.dataTegId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of the result: 21 characters of prefix, 13 of the type name
     * and one closing parenthesis.
     */
    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("TextAttribute").append(')')
        }
}
