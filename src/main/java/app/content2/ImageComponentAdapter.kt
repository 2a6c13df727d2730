/*
 * Parses a LeadImageComponent in two passes. The first pass reads only __typename. If that
 * typename satisfies the ImageComponent type condition, the reader is rewound and
 * UrlFragmentAdapter parses the same object again; otherwise onImageComponent stays null. Writing
 * emits __typename, then the fragment's fields only when a fragment is present.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ImageComponentAdapter : Adapter<LeadImageComponent> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeadImageComponent {
        var type: String? = null
        var onImageComponent: ImageComponent? = null
        // Only __typename is selected; the loop stops as soon as selectName returns anything but
        // 0.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            type = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
        }
        // A missing __typename fails here with IllegalStateException, before the type condition is
        // evaluated.
        check(type != null) {
            "__typename was not found"
        }
        // The fragment is read only when the typename matches ImageComponent
        if (possibleTypes("ImageComponent").evaluate(customScalarAdapters.falseVariables, type, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // Rewinding returns the reader to the start of the current object, so the fragment
            // adapter also sees the keys consumed above.
            reader.rewind()
            onImageComponent = UrlFragmentAdapter.read(reader, customScalarAdapters)
        }
        return LeadImageComponent(
            __typename = type,
            onImageComponent = onImageComponent,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeadImageComponent) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // When onImageComponent is null, only the __typename key is written.
        value.onImageComponent?.let { fragment ->
            UrlFragmentAdapter.write(writer, customScalarAdapters, fragment)
        }
    }
}
