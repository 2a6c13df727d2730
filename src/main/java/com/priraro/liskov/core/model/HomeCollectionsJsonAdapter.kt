/*
 * Converts HomeCollections to and from JSON, mapping its three JSON keys to the renamed Kotlin
 * properties and passing each nested object to the HomeCollection adapter supplied by Moshi.
 * fromJson fills three locals while scanning keys and then calls the constructor directly, since
 * no property has a default. toJson writes the keys in a fixed order.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

public class HomeCollectionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeCollections>() {
    /**
     * Positions here are the case numbers in fromJson; the JSON names are matched, not the Kotlin
     * property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allCollections",
  "relatedTopStoriesCollection", "podcastsCollection")

    private val listOfHomeCollectionAdapter: JsonAdapter<List<HomeCollection>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HomeCollection::class.java), emptySet(), "allHomeCollections")

    /**
     * Used for both the related top stories key and the podcasts key.
     */
    private val nullableHomeCollectionAdapter: JsonAdapter<HomeCollection?> = moshi.adapter(HomeCollection::class.java, emptySet(), "relatedTopStoriesHomeCollection")

    override fun fromJson(reader: JsonReader): HomeCollections {
        var allHomeCollections: List<HomeCollection>? = null
        var relatedTopStoriesHomeCollection: HomeCollection? = null
        var podcastsHomeCollection: HomeCollection? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for allCollections throws at once; the error names both the
                    // Kotlin property and the JSON key.
                    allHomeCollections = listOfHomeCollectionAdapter.fromJson(reader) ?: throw
              JsonExceptions.unexpectedNull("allHomeCollections", "allCollections", reader)
                }

                1 -> {
                    // No default applies, so an absent key and an explicit null both leave null in
                    // the result.
                    relatedTopStoriesHomeCollection = nullableHomeCollectionAdapter.fromJson(reader)
                }

                2 -> {
                    podcastsHomeCollection = nullableHomeCollectionAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested content
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only allCollections is required; if it never appeared, missingProperty is thrown after
        // the whole object has been consumed.
        return HomeCollections(
            allHomeCollections = allHomeCollections ?: throw
          JsonExceptions.missingProperty("allHomeCollections", "allCollections", reader),
            relatedTopStoriesHomeCollection = relatedTopStoriesHomeCollection,
            podcastsHomeCollection = podcastsHomeCollection,
        )
    }

    /**
     * Writes all three keys, with the nested collections delegated to the HomeCollection adapter.
     */
    override fun toJson(writer: JsonWriter, value_: HomeCollections?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allCollections")
        listOfHomeCollectionAdapter.toJson(writer, value_.allHomeCollections)
        writer.name("relatedTopStoriesCollection")
        nullableHomeCollectionAdapter.toJson(writer, value_.relatedTopStoriesHomeCollection)
        writer.name("podcastsCollection")
        nullableHomeCollectionAdapter.toJson(writer, value_.podcastsHomeCollection)
        writer.endObject()
    }

    /**
     * 37 is the length of the returned text, so the builder is sized exactly.
     */
    public override fun toString(): String = "GeneratedJsonAdapter(HomeCollections)"
}
