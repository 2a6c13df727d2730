package app.content2

import com.apollographql.apollo.api.missingField
import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

/**
 * Reads an AnnotatedTextComponent by taking __typename, rewinding, and handing the same object to
 * TextContentAdapter for the annotated text fragment. write puts __typename and the fragment's
 * fields together into one flat object.
 */
internal object TeaserAdapter3 : Codec<AnnotatedTextComponent> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      AnnotatedTextComponent {
    var __typename: String? = null
    
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // __typename is the only name collected; any other selectName result ends the loop.
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // TextContentAdapter.read works on the rewound reader, so it reads this object's fields again
    // rather than whatever follows.
    reader.rewind()
    
    val annotatedTextFragment = TextContentAdapter.read(reader, customScalarAdapters)
    // missingField throws when __typename never appeared, which lets it reach the constructor as
    // non-null.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return AnnotatedTextComponent(
      __typename = __typename,
      annotatedTextFragment = annotatedTextFragment
    )
  }

  override fun write(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AnnotatedTextComponent
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    val responseNames = TextContentAdapter.RESPONSE_NAMES
    TextContentAdapter.write(writer, customScalarAdapters, value.annotatedTextFragment)
  }
}
