/*
 * Converts MenuItem objects to and from JSON objects with Moshi. fromJson accepts keys in any
 * order and stores each in a local variable. It checks each required value when it arrives and
 * checks again for presence once the object closes. toJson always writes all six names in one
 * fixed order, using the same three delegate adapters that reading uses.
 */
package com.priraro.liskov.core.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MenuItemJsonAdapter(moshi: Moshi) : JsonAdapter<MenuItem>() {

    /**
     * The key order here sets the indexes that selectName returns below: 0 is id and 5 is
     * imageUrl; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "tag", "url", "type", "imageUrl")
    /**
     * Shared by the three required string fields id, name and url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Same String type as stringAdapter but declared nullable, so tag and imageUrl accept a JSON
     * null without throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tag")

    private val menuItemTypeAdapter: JsonAdapter<MenuItemType> =
        moshi.adapter(MenuItemType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): MenuItem {
        var id: String? = null
        var name: String? = null
        var tag: String? = null
        var url: String? = null
        var type: MenuItemType? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once; a repeated key simply
                // overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                2 ->
                    tag = nullableStringAdapter.fromJson(reader)

                3 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
                4 -> type = menuItemTypeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                5 ->
                    imageUrl = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys are consumed along with their values, so extra fields in the
                    // input are ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields never seen in the object throw missingProperty here, while tag and
        // imageUrl stay null when absent; e.g. {"id":"1","name":"A","url":"/x","type":"TOPIC"}
        // yields tag = null.
        return MenuItem(
            id = id ?: throw missingProperty("id", "id", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            tag = tag,
            url = url ?: throw missingProperty("url", "url", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            imageUrl = imageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: MenuItem?) {
        if (value_ == null) {
            // A null MenuItem is refused; callers writing nullable values must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value_.tag)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("type")
        menuItemTypeAdapter.toJson(writer, value_.type)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }

    /**
     * 30 is only the builder's starting capacity; the result is GeneratedJsonAdapter(MenuItem).
     */
    override fun toString(): String =
        buildString(30) { append("GeneratedJsonAdapter(").append("MenuItem").append(')') }
}
