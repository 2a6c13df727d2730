/*
 * Reads and writes TopicMenuItem as a JSON object. One shared String adapter serves the four
 * required text fields, a MenuItemType adapter serves type, and a nullable String adapter serves
 * imageUrl. fromJson gathers each field into a nullable local while it scans names, and builds the
 * object only after endObject, once it has checked that every required field was seen. Null and
 * absence are reported separately: an explicit null fails during the scan, and a missing key fails
 * at construction.
 */
package com.priraro.liskov.core.model.menu

import com.priraro.liskov.core.model.menu.MenuItemType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TopicMenuItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TopicMenuItem>() {
    /**
     * The positions here are the indices matched in fromJson's when, from id at 0 through imageUrl
     * at 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "tag", "url", "type", "imageUrl")

    /**
     * Shared by id, name, tag and url.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val menuItemTypeAdapter: JsonAdapter<MenuItemType> =
        moshi.adapter(
            MenuItemType::class.java,
            emptySet(),
            "type",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): TopicMenuItem {
        reader.beginObject()
        // Each local starts as null, so a null after the loop means that key never appeared.
        var id: String? = null
        var name: String? = null
        var tag: String? = null
        var url: String? = null
        var type: MenuItemType? = null
        var imageUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: the name and its full value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a required string throws unexpectedNull right away. For
                // example, {"id":null} fails here before any other field is checked.
                0 ->
                    id =
                        stringAdapter.fromJson(reader) ?: throw jsonutil.JsonErrors.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                1 ->
                    name =
                        stringAdapter.fromJson(reader) ?: throw jsonutil.JsonErrors.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                2 ->
                    tag =
                        stringAdapter.fromJson(reader) ?: throw jsonutil.JsonErrors.unexpectedNull(
                            "tag",
                            "tag",
                            reader,
                        )
                3 ->
                    url =
                        stringAdapter.fromJson(reader) ?: throw jsonutil.JsonErrors.unexpectedNull(
                            "url",
                            "url",
                            reader,
                        )
                4 ->
                    type =
                        menuItemTypeAdapter.fromJson(reader) ?: throw jsonutil.JsonErrors.unexpectedNull(
                            "type",
                            "type",
                            reader,
                        )
                // imageUrl accepts an explicit null and stays null when its key is missing.
                5 -> imageUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked in the order id, name, tag, url, type, so when several are
        // missing, the first one in that order is reported.
        return TopicMenuItem(
            id = id ?: throw jsonutil.JsonErrors.missingProperty("id", "id", reader),
            name = name ?: throw jsonutil.JsonErrors.missingProperty("name", "name", reader),
            tag = tag ?: throw jsonutil.JsonErrors.missingProperty("tag", "tag", reader),
            url = url ?: throw jsonutil.JsonErrors.missingProperty("url", "url", reader),
            type = type ?: throw jsonutil.JsonErrors.missingProperty("type", "type", reader),
            imageUrl = imageUrl,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TopicMenuItem?,
    ) {
        // A null item cannot be written directly and has to go through a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // All six names are written in declaration order, matching the options table.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("tag")
        stringAdapter.toJson(writer, value.tag)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("type")
        menuItemTypeAdapter.toJson(writer, value.type)
        // imageUrl is always named, even when its value is null, and the nullable adapter writes
        // whatever value it holds.
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TopicMenuItem)"
}
