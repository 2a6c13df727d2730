/*
 * Converts a JSON object holding __typename and type into BackIconButtonPreviews, and back again.
 * read first walks the object's own fields. It then rewinds and passes the same object to
 * TextBlockAdapter, but only when the i5_2.h check on the typename passes; that check is given
 * "ParagraphComponent", the variables and the deferred fragment ids. write emits both fields and
 * lets TextBlockAdapter add its fields to the same object.
 */
package app.adapters

import app.content2.ContentType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.google.android.gms.internal.ads.al_2
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import app.json.JsonReader2
import app.json.JsonWriter2

object ParagraphComponentAdapter : Adapter<BackIconButtonPreviews> {
   override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): BackIconButtonPreviews {
    var typename: String? = null
    var type: ContentType? = null
    while (true) {
        // Results 0 and 1 are indices into RESPONSE_NAMES, and any other result ends the loop, so
        // the list order must match these branches.
        when(reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.read(reader, customScalarAdapters)
            1 -> {
                val rawValue = al_2.m(reader, "reader", customScalarAdapters, "customScalarAdapters")
                // Raw values without a known entry map to UNKNOWN__
                type = ContentType.knownValues.firstOrNull { it.rawValue == rawValue } ?: ContentType.UNKNOWN__
            }
            else -> break
        }
    }

    // __typename is required, so a missing one throws here before any fragment is read.
    if (typename == null) {
        throw IllegalStateException("__typename was not found")
    }

    // If the check fails, paragraphComponentFragment stays null and the reader is not rewound.
    val paragraphComponentFragment = typename.takeIf { evaluate(possibleTypes("ParagraphComponent"), customScalarAdapters.falseVariables, it, customScalarAdapters.deferredFragmentIdentifiers, null) }
            ?.let {
                // Rewind so the fragment adapter reads the same object
                reader.rewind()
                TextBlockAdapter.read(reader,customScalarAdapters)
                }
   
    return BackIconButtonPreviews(
        __typename = typename,
        type = type ?: missingField(reader, "type"),
        paragraphComponentFragment = paragraphComponentFragment)
}

   override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BackIconButtonPreviews) {
        with(writer) {
            name("__typename")
            StringAdapter.write(writer, customScalarAdapters, value.__typename)
            name("type")
            // type is written by its rawValue, the same string read matches against
            // ContentType.knownValues.
            writer.value(value.type.rawValue)
            value.paragraphComponentFragment?.let {
                TextBlockAdapter.write(writer, customScalarAdapters, it)
            }
        }
    }
    /**
     * The order sets the selectName indices used in read: 0 is __typename and 1 is type.
     */
    val RESPONSE_NAMES = listOf("__typename", "type")
}
