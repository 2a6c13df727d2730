/*
 * Reads a Caption by collecting __typename, rewinding, and then parsing the whole object with
 * TextContentAdapter.AnnotatedTextFragment, which runs on every read regardless of the typename.
 * Writing places __typename before the fragment's fields in the same object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypenameAdapter5 : Adapter<Caption> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Caption {
        var type: String? = null
        // Only the __typename key is selected; the loop ends on the first result other than 0.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            type = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
        }
        // Rewinding lets the annotated text adapter read from the object start rather than after
        // the typename.
        reader.rewind()
        val onTextBlock_annotatedTextFragment = TextContentAdapter.AnnotatedTextFragment.fromJson(reader, customScalarAdapters)
        // checkNotNull runs after the fragment parse, so an absent __typename is reported only
        // once that parse has succeeded.
        return Caption(
            __typename = checkNotNull(type) {
                missingField(reader, "__typename")
            },
            annotatedTextFragment = onTextBlock_annotatedTextFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Caption) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        TextContentAdapter.AnnotatedTextFragment.toJson(writer, customScalarAdapters, value.annotatedTextFragment)
    }
}
