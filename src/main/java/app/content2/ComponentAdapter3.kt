/*
 * Maps a JSON object to ItemDetails and back; id is the only required field, and name,
 * designation, title and imageUrl may each be absent or null. Reading loops over recognised names
 * until one is not in responseNames. Writing emits all five fields in a fixed order, whatever
 * order they were read in.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object ComponentAdapter3 : Codec<ItemDetails> {
    /**
     * Positions here must match the when branches in read, from index 0 for id through 4 for
     * imageUrl.
     */
    val responseNames: List<String> =
        listOf(
            "id",
            "name",
            "designation",
            "title",
            "imageUrl",
        )

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ItemDetails {
        var id: String? = null
        var name: String? = null
        var designation: String? = null
        var title: String? = null
        var imageUrl: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
                1 -> name = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                2 -> designation = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                3 -> title = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                4 -> imageUrl = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing id throws through missingField, while absent optional fields stay null; for
        // example {"id":"7"} yields ItemDetails with only id set to 7.
        return ItemDetails(
            id = id ?: missingField(reader, "id"),
            name = name,
            designation = designation,
            title = title,
            imageUrl = imageUrl,
        )
    }

    /**
     * Writes name and value pairs only, so the caller must already have begun the enclosing object
     * and must close it afterwards.
     */
    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ItemDetails) {
        writer.name("id")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
        writer.name("name")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.name)
        writer.name("designation")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.designation)
        writer.name("title")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.title)
        writer.name("imageUrl")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.imageUrl)
    }
}
