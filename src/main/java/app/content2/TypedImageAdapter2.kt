package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Reads a teaser image as its type name plus an image component fragment, both taken from one JSON
 * object. The type name is read first, the reader is rewound, and ImageAdapter6.read parses the
 * whole object again. Writing puts __typename first, followed by the image fields.
 */
object TypedImageAdapter2 : Adapter<TeaserImage7> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeaserImage7 {

        var typename: String? = null

        while (true) {
            when (reader.selectName(TYPENAME_KEYS)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        // The image read enforces its own rules, so a missing mode fails here before the typename
        // is checked.
        val collectionItem: ImageComponentFragment = ImageAdapter6.read(reader, customScalarAdapters)

        // A missing __typename fails through missingField.
        return TeaserImage7(
            __typename = typename ?: missingField(reader, "__typename"),
            imageComponentFragment = collectionItem
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeaserImage7) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ImageAdapter6.NAMES
        ImageAdapter6.write(writer, customScalarAdapters, value.imageComponentFragment)
    }

    /**
     * This single name gives index 0, the only branch in the typename loop.
     */
    val TYPENAME_KEYS: List<String> = listOf("__typename")
}
