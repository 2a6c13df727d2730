/*
 * Converts ForYouApiPodcastShow to and from JSON with Moshi. fromJson reads the object key by key
 * and matches each name against options by index. It records in a bit mask which of the four
 * properties were present. When all four were seen it calls the primary constructor. Otherwise it
 * calls the synthetic defaults constructor, looked up by reflection once and then cached, so
 * missing properties get their declared defaults. toJson writes all four keys in declaration
 * order.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ForYouApiPodcastShowJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ForYouApiPodcastShow>() {
    /**
     * The order must match the when branches in fromJson, because selectName returns the index of
     * the matched name; reordering these strings would send values into the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "topics", "teaser_colour_light", "teaser_colour_dark")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "topics")
    /**
     * Volatile so that a constructor cached by one thread is seen by the others; two threads may
     * both look it up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<ForYouApiPodcastShow>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ForYouApiPodcastShow)"

    override fun fromJson(reader: JsonReader): ForYouApiPodcastShow? {
        reader.beginObject()
        var title: String? = null
        var topics: List<String>? = null
        var teaserColourLight: String? = null
        var teaserColourDark: String? = null
        // Each cleared bit marks a property read from JSON; properties left set take their defaults.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Bit 0 is cleared even when the JSON value is null, so an explicit null counts as
                // present.
                0 -> { title = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFE.toInt() }
                1 -> { topics = nullableListOfStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFD.toInt() }
                2 -> { teaserColourLight = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFB.toInt() }
                3 -> { teaserColourDark = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFF7.toInt() }
            }
        }
        reader.endObject()

        // This holds only when bits 0 to 3 were all cleared. For example, with only title and
        // topics read, mask is 0xFFFFFFFC, so the else branch runs and the two teaser colours take
        // their defaults.
        return if (mask == 0xFFFFFFF0.toInt()) {
            ForYouApiPodcastShow(
                title, topics, teaserColourLight, teaserColourDark
            )
        } else {
            // The synthetic constructor takes the four properties plus the mask and a
            // DefaultConstructorMarker slot, passed as null; each set bit in the mask makes it use
            // the default for that parameter.
            val ctor = this.constructorRef ?: ForYouApiPodcastShow::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
            ctor.newInstance(title, topics, teaserColourLight, teaserColourDark, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ForYouApiPodcastShow?) {
        // A null value is rejected here; to write null output, callers must wrap the adapter with
        // nullSafe, as the message says.
        val obj: ForYouApiPodcastShow = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title"); nullableStringAdapter.toJson(writer, obj.title)
        writer.name("topics"); nullableListOfStringAdapter.toJson(writer, obj.topics)
        writer.name("teaser_colour_light"); nullableStringAdapter.toJson(writer, obj.teaserColourLight)
        writer.name("teaser_colour_dark"); nullableStringAdapter.toJson(writer, obj.teaserColourDark)
        writer.endObject()
    }
}
