package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import json.JsonReader2
import json.JsonWriter2
import util.CursorUtil

object ComponentAdapter3 : Codec<ItemDetails> {
    val responseNames: List<String> =
        listOf(
            "id",
            "name",
            "designation",
            "title",
            "imageUrl",
        )

    /**
     * Only "id" is required; the four other fields stay null when their keys are absent.
     */
    override fun read(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot): ItemDetails {
        var id: String? = null
        var name: String? = null
        var designation: String? = null
        var title: String? = null
        var imageUrl: String? = null
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and any index
        // outside the list ends the loop.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> id = Adapters.stringAdapter.read(reader, customScalarAdapters)
                1 -> name = Adapters.nullableStringAdapter.read(reader, customScalarAdapters)
                2 -> designation = Adapters.nullableStringAdapter.read(reader, customScalarAdapters)
                3 -> title = Adapters.nullableStringAdapter.read(reader, customScalarAdapters)
                4 -> imageUrl = Adapters.nullableStringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }

        // A null id here means the key never appeared, so missingField is called for "id".
        return ItemDetails(
            id = id ?: CursorUtil.missingField(reader, "id"),
            name = name,
            designation = designation,
            title = title,
            imageUrl = imageUrl,
        )
    }

    /**
     * All five names are always written, even when the nullable values are null.
     */
    override fun write(writer: JsonWriter2, customScalarAdapters: ImmutableSnapshot, value: ItemDetails) {
        writer.name("id")
        Adapters.stringAdapter.write(writer, customScalarAdapters, value.id)
        writer.name("name")
        Adapters.nullableStringAdapter.write(writer, customScalarAdapters, value.name)
        writer.name("designation")
        Adapters.nullableStringAdapter.write(writer, customScalarAdapters, value.designation)
        writer.name("title")
        Adapters.nullableStringAdapter.write(writer, customScalarAdapters, value.title)
        writer.name("imageUrl")
        Adapters.nullableStringAdapter.write(writer, customScalarAdapters, value.imageUrl)
    }
}
