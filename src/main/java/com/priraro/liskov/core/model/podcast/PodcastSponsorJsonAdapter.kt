/*
 * Converts PodcastSponsor to and from a JSON object, key by key. fromJson reads each known key
 * into a local and skips unknown keys. It also keeps a bit mask that records which of the two
 * optional logo keys appeared. If both appeared, it calls the plain constructor; otherwise it
 * calls the default-argument constructor, which it finds by reflection once and caches in
 * constructorRef. toJson always writes all seven keys in a fixed order and writes null for absent
 * logos.
 */
package com.priraro.liskov.core.model.podcast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PodcastSponsorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PodcastSponsor>() {
    /**
     * The key order fixes the indexes that selectName returns: 0 to 4 are the required fields and
     * 5 and 6 are the logos. Reordering the keys means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "label", "description", "ctaUrl", "logoLightUrl", "logoDarkUrl"
    )

    /**
     * One String adapter serves all five required fields. When it returns null for a JSON null,
     * the caller turns that into unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "logoLightUrl"
    )

    @Volatile
    private var constructorRef: Constructor<PodcastSponsor>? = null

    override fun fromJson(reader: JsonReader): PodcastSponsor? {
        var id: String? = null
        var name: String? = null
        var label: String? = null
        var description: String? = null
        var ctaUrl: String? = null
        var logoLightUrl: String? = null
        var logoDarkUrl: String? = null
        // Starts with every bit set, and a set bit means that constructor parameter takes its
        // default. Only bits 5 and 6, the logo positions, are ever cleared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next name for the
                    // following selectName.
                    reader.skipValue()
                    continue
                }
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("name", "name", reader)
                2 -> label = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("label", "label", reader)
                3 -> description = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("description", "description", reader)
                4 -> ctaUrl = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("ctaUrl", "ctaUrl", reader)
                // An explicit JSON null still clears the bit, so the null is passed as given
                // rather than as a default. Either way the field ends up null.
                5 -> {
                    logoLightUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    logoDarkUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
            }
        }
        reader.endObject()
        // Clearing bit 5 (32) and bit 6 (64) from -1 gives 0xffffff9f, so equality means both logo
        // keys were present. For example, JSON with only logoLightUrl leaves the mask at
        // 0xffffffdf and takes the else branch.
        if (mask == 0xffffff9f.toInt()) {
            // Both optional values were read, so no defaults are needed

            return PodcastSponsor(
                id = id ?: throw missingProperty("id", "id", reader),
                name = name ?: throw missingProperty("name", "name", reader),
                label = label ?: throw missingProperty("label", "label", reader),
                description = description ?: throw missingProperty("description", "description", reader),
                ctaUrl = ctaUrl ?: throw missingProperty("ctaUrl", "ctaUrl", reader),
                logoLightUrl = logoLightUrl,
                logoDarkUrl = logoDarkUrl,
            )
        } else {
            // The parameter list is the seven properties plus the Int mask and the marker type,
            // which is how Kotlin shapes a constructor with default arguments. It is looked up on
            // first use and stored for later calls.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                PodcastSponsor::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments are evaluated left to right, so the first missing required field in
            // declaration order is the one reported, and this happens before the constructor runs.
            return localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                name ?: throw missingProperty("name", "name", reader),
                label ?: throw missingProperty("label", "label", reader),
                description ?: throw missingProperty("description", "description", reader),
                ctaUrl ?: throw missingProperty("ctaUrl", "ctaUrl", reader),
                logoLightUrl,
                logoDarkUrl,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PodcastSponsor?) {
        // A null value is refused rather than written as JSON null; callers that need null output
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("label")
        stringAdapter.toJson(writer, value.label)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.name("ctaUrl")
        stringAdapter.toJson(writer, value.ctaUrl)

        // Null logos are written as explicit JSON null. Reading the output back therefore clears
        // both mask bits and takes the plain constructor path.
        writer.name("logoLightUrl")
        nullableStringAdapter.toJson(writer, value.logoLightUrl)

        writer.name("logoDarkUrl")
        nullableStringAdapter.toJson(writer, value.logoDarkUrl)

        writer.endObject()
    }

    /**
     * A capacity of 36 is the exact length of GeneratedJsonAdapter(PodcastSponsor): 21 + 14 + 1
     * characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PodcastSponsor").append(')')
    }
}
