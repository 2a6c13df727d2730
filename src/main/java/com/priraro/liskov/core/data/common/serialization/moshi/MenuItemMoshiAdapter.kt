/*
 * Moshi adapter that turns a JSON object into a MenuItem and back. Decoding walks the object's
 * keys once and collects the fields, either at the top level or inside a nested data object. It
 * builds the item only if an id was seen. Encoding writes the six fields as one flat object, so
 * its output never carries a data wrapper.
 */
package com.priraro.liskov.core.data.common.serialization.moshi

import com.priraro.liskov.core.model.menu.MenuItem
import com.priraro.liskov.core.model.menu.MenuItemType
import com.priraro.liskov.core.model.menu.fromValue
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal object MenuItemMoshiAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): MenuItem? {
        var id: String? = null
        var name: String? = null
        var tag: String? = null
        var url: String? = null
        var type: MenuItemType? = null
        var imageUrl: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A key can appear both at the top level and inside data, and it is then assigned
            // twice, so whichever comes later in the stream wins; for example
            // {"data":{"id":"a"},"id":"b"} yields id b.
            when (reader.nextName()) {
                "id" -> id = reader.nextString()
                "name" -> name = reader.nextString()
                "tag" -> tag = reader.nextString()
                "url" -> url = reader.nextString()
                "type" -> type = MenuItemType.fromValue(reader.nextString())
                "imageUrl" -> imageUrl = reader.nextString()
                "data" -> {
                    // Only one level of data is unwrapped; any key inside it that is not one of
                    // the six, including another data, is skipped.
                    reader.beginObject()
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "id" -> id = reader.nextString()
                            "name" -> name = reader.nextString()
                            "tag" -> tag = reader.nextString()
                            "url" -> url = reader.nextString()
                            "type" -> type = MenuItemType.fromValue(reader.nextString())
                            "imageUrl" -> imageUrl = reader.nextString()
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                }
                else -> reader.skipValue()
            }
        }

        reader.endObject()

        // Without an id the whole object decodes to null. If an id is present but name or url is
        // missing, each becomes an empty string, and a missing type falls back to UNKNOWN.
        return id?.let { MenuItem(it, name ?: "", tag, url ?: "", type ?: MenuItemType.UNKNOWN, imageUrl) }
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: MenuItem?) {

        // A null item is written as a JSON null, which matches fromJson returning null for objects
        // that have no id.
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()

        writer.name("id")
        writer.value(value.id)
        writer.name("name")
        writer.value(value.name)
        writer.name("tag")
        writer.value(value.tag)
        writer.name("url")
        writer.value(value.url)
        writer.name("type")
        writer.value(value.type.name)
        writer.name("imageUrl")
        writer.value(value.imageUrl)

        writer.endObject()
    }
}
