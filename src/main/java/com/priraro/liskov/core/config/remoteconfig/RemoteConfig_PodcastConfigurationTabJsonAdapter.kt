/*
 * Converts a PodcastConfigurationTab to and from a JSON object with five snake_case keys. fromJson
 * walks the object once, matching each key against options and handing its value to one of four
 * nested adapters. Those adapters are obtained from the Moshi instance at construction and reused
 * for every call. Values collect in local nullable variables, and only after the whole object is
 * consumed are the four required keys checked and the result built. toJson writes the same keys in
 * the same order, so its output can be read back by fromJson.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

public class RemoteConfig_PodcastConfigurationTabJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig.PodcastConfigurationTab>() {
    /**
     * The order of these names is the index contract for the when in fromJson:
     * collection_sort_priority is 0 and episode_list_page_size is 4, so inserting or reordering a
     * name shifts every branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "collection_sort_priority",
            "collection_to_exclude",
            "trailers_to_include",
            "header_background_color",
            "episode_list_page_size",
        )

    /**
     * Int is passed as javaObjectType, the boxed class, because a type argument of Map on the JVM
     * cannot be a primitive.
     */
    private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
        moshi.adapter(Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                ), emptySet(), "collectionSortPriority")

    /**
     * Shared by collection_to_exclude and trailers_to_include, which both hold lists of strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(
                    List::class.java,
                    String::class.java,
                ), emptySet(), "collectionToExclude")

    private val mapOfStringColorSetAdapter: JsonAdapter<Map<String, RemoteConfig.ColorSet>> =
        moshi.adapter(Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    RemoteConfig.ColorSet::class.java,
                ), emptySet(), "headerBackgroundColor")

    /**
     * Unlike the other adapters, a null from this one is accepted, which makes episodeListPageSize
     * the one optional field.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "episodeListPageSize")

    override fun fromJson(reader: JsonReader): RemoteConfig.PodcastConfigurationTab {
        var collectionSortPriority: Map<String, Int>? = null
        var collectionToExclude: List<String>? = null
        var trailersToInclude: List<String>? = null
        var headerBackgroundColor: Map<String, RemoteConfig.ColorSet>? = null
        var episodeListPageSize: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 when the key is not listed;
            // if a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // A JSON null here fails at once with unexpectedNull, before the rest of the
                // object is read, while an empty map {} is accepted.
                0 ->
                    collectionSortPriority =
                        mapOfStringIntAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("collectionSortPriority", "collection_sort_priority", reader)
                1 -> collectionToExclude = listOfStringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("collectionToExclude", "collection_to_exclude", reader)
                2 -> trailersToInclude = listOfStringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("trailersToInclude", "trailers_to_include", reader)
                3 ->
                    headerBackgroundColor =
                        mapOfStringColorSetAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("headerBackgroundColor", "header_background_color", reader)
                // There is no null check, so an explicit null and an absent key both leave
                // episodeListPageSize null.
                4 -> episodeListPageSize = nullableIntAdapter.fromJson(reader)

                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value; an extra key such as "theme":{"a":1} is dropped whole and parsing
                    // goes on with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only here, after endObject, so a missing key is reported as
        // missingProperty rather than unexpectedNull; for {"episode_list_page_size":20} the first
        // check, collection_sort_priority, throws.
        return RemoteConfig.PodcastConfigurationTab(
            collectionSortPriority = collectionSortPriority ?: throw JsonExceptions.missingProperty("collectionSortPriority", "collection_sort_priority", reader),
            collectionToExclude = collectionToExclude ?: throw JsonExceptions.missingProperty("collectionToExclude", "collection_to_exclude", reader),
            trailersToInclude = trailersToInclude ?: throw JsonExceptions.missingProperty("trailersToInclude", "trailers_to_include", reader),
            headerBackgroundColor = headerBackgroundColor ?: throw JsonExceptions.missingProperty("headerBackgroundColor", "header_background_color", reader),
            episodeListPageSize = episodeListPageSize,
        )
    }

    /**
     * Writes all five keys in fixed order, including episode_list_page_size, whose value goes
     * through nullableIntAdapter even when it is null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: RemoteConfig.PodcastConfigurationTab?,
    ) {
        // This adapter cannot write a null value; callers that need null support go through
        // nullSafe(), as the message says.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("collection_sort_priority")
        mapOfStringIntAdapter.toJson(writer, value.collectionSortPriority)
        writer.name("collection_to_exclude")
        listOfStringAdapter.toJson(writer, value.collectionToExclude)
        writer.name("trailers_to_include")
        listOfStringAdapter.toJson(writer, value.trailersToInclude)
        writer.name("header_background_color")
        mapOfStringColorSetAdapter.toJson(writer, value.headerBackgroundColor)
        writer.name("episode_list_page_size")
        nullableIntAdapter.toJson(writer, value.episodeListPageSize)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.PodcastConfigurationTab)"
}
