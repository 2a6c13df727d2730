/*
 * Converts PodcastsPageLogoDto to and from a JSON object with a single url key, reading and
 * writing through a string delegate. A one-bit mask records whether url was present. If it was,
 * the primary constructor receives the value that was read. Otherwise a defaults constructor,
 * found by reflection and cached after first use, supplies url's declared default.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class PodcastsPageLogoDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PodcastsPageLogoDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    @Volatile
    private var constructorRef: Constructor<PodcastsPageLogoDto>? = null

    override fun fromJson(reader: JsonReader): PodcastsPageLogoDto? {
        var url: String? = null
        // A set bit means the property was absent and takes its default value
        var mask = 0xFFFFFFFF.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than url are dropped with their values, leaving url and the mask
                    // unchanged.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                else -> continue
            }
        }
        reader.endObject()
        // 0xFFFFFFFE means bit 0, the only property bit, was cleared by reading url, even if its
        // value was null; the upper 31 bits always stay set.
        if (mask == 0xFFFFFFFE.toInt()) {
            return PodcastsPageLogoDto(url)
        }

        // Otherwise go through the synthetic defaults constructor
        val localConstructor = constructorRef ?: PodcastsPageLogoDto::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { constructorRef = it }
        // Here mask is 0xFFFFFFFF because url was absent, which tells the constructor to use url's
        // default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(url, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: PodcastsPageLogoDto?) {
        // A null logo throws instead of being written as JSON null; wrap the adapter with
        // nullSafe() when null output is needed.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("PodcastsPageLogoDto")
        append(')')
    }
}
