/*
 * Converts FeedApiComponents to and from JSON with Moshi. fromJson reads keys by their position in
 * options and hands each value to a child adapter built once in the constructor. It also records
 * in mask whether org_name appeared. It then calls the data class constructor directly, or a
 * cached reflective constructor that takes the mask so Kotlin applies orgName's default.
 */
package com.priraro.liskov.core.network.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class FeedApiComponentsJsonAdapter(moshi: Moshi) : JsonAdapter<FeedApiComponents>() {
    /**
     * Positions match the when branches in fromJson: 0 is components, 1 is org_name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("components", "org_name")

    private val nullableListOfFeedApiDataItemAdapter: JsonAdapter<List<FeedApiDataItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FeedApiDataItem::class.java), emptySet(), "components")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orgName")

    @Volatile
    private var constructorRef: Constructor<FeedApiComponents>? = null

    override fun fromJson(reader: JsonReader): FeedApiComponents? {
        var components: List<FeedApiDataItem>? = null
        var orgName: String? = null
        // All bits set means every defaulted parameter still needs its default; only bit 1, for
        // orgName, is used here.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> components = nullableListOfFeedApiDataItemAdapter.fromJson(reader)

                // Clears bit 1 (-3 is ~2), so orgName is taken as read, even an explicit JSON
                // null; a repeated key just overwrites the earlier value.
                1 -> {
                    orgName = nullableStringAdapter.fromJson(reader)
                    // orgName was declared with an initializer
                    mask = -3
                }

                -1 -> {
                    // Unknown keys and their values are discarded, so extra payload fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"components":[]} leaves mask at -1 and takes the reflective path, so orgName
        // gets its null default; adding "org_name":"x" makes mask -3 and takes the direct call.
        return if (mask == -3) {
            FeedApiComponents(
                components = components,
                orgName = orgName
            )
        } else {
            val constructorRef = this.constructorRef ?: FeedApiComponents::class.java.getDeclaredConstructor(
                List::class.java, String::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            constructorRef.newInstance(components, orgName, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeedApiComponents?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("components")
        nullableListOfFeedApiDataItemAdapter.toJson(writer, value_.components)
        writer.name("org_name")
        nullableStringAdapter.toJson(writer, value_.orgName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedApiComponents)"
}
