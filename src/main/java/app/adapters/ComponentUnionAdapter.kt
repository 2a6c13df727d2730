/*
 * Decodes one body component whose concrete kind is known only from its __typename. A first pass
 * reads __typename and type. Then, for each of eight component types, the object is rewound and
 * re-read by that type's fragment adapter if __typename matches, and the other fragment slots stay
 * null. Writing emits __typename and type, then lets every non-null fragment append its own fields
 * to the same object.
 */
package app.adapters

import app.content2.ComponentType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.possibleTypes

internal object ComponentUnionAdapter: Adapter<ComponentUnion> {
  /**
   * Indexes 0 and 1 in the when below follow this order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "type")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComponentUnion {
    var __typename: String? = null
    var type: ComponentType? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          // type is read as a raw string and matched against each entry's rawValue in declaration
          // order.
          val rawValue = reader.nextString()!!
          // Values this build does not know map to UNKNOWN__.
          type = ComponentType.entries.find { it.rawValue == rawValue } ?: ComponentType.UNKNOWN__
        }
        else -> break
      }
    }
    // This fails with IllegalStateException before any fragment is read, since every type check
    // below needs __typename.
    checkNotNull(__typename) { "__typename was not found" }
    // There is one slot per fragment, and a slot stays null unless its type check passes.
    var blockQuote: BlockQuoteBodyPart? = null
    var bookInfo: BookInfoComponentFragment? = null
    var paragraph: ParagraphComponentFragment? = null
    var pullQuote: PullQuoteBodyPart? = null
    var crosshead: CrossheadComponentFragment? = null
    var orderedList: OrderedListComponent? = null
    var unorderedList: UnorderedListComponent? = null
    var video: VideoComponent? = null
    // Each matching fragment reads its fields from the start of the same object.
    if (possibleTypes("BlockQuoteComponent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // The reader goes back to the object's start, so the fragment adapter also sees __typename
      // and type.
      reader.rewind()
      blockQuote = BlockQuoteComponentAdapter.read(reader = reader, customScalarAdapters = customScalarAdapters)
    }
    // Each check passes when __typename equals the single type it names. With __typename
    // VideoComponent, for example, only video is filled and the seven other checks fail.
    if (possibleTypes("BookInfoComponent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      bookInfo = BookInfoComponentAdapter.read(reader = reader, customScalarAdapters = customScalarAdapters)
    }
    if (possibleTypes("ParagraphComponent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      // ParagraphComponent fields are read by TextBlockAdapter into a ParagraphComponentFragment.
      paragraph = TextBlockAdapter.read(reader = reader, customScalarAdapters = customScalarAdapters)
    }
    if (possibleTypes("PullQuoteComponent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      // PullQuoteComponent fields go to TextComponentAdapter, which yields a PullQuoteBodyPart.
      pullQuote = TextComponentAdapter.read(reader = reader, customScalarAdapters = customScalarAdapters)
    }
    if (possibleTypes("CrossheadComponent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      crosshead = CrossheadComponentAdapter.read(reader = reader, customScalarAdapters = customScalarAdapters)
    }
    if (possibleTypes("OrderedListComponent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      orderedList = OrderedListComponentAdapter.read(reader = reader, customScalarAdapters = customScalarAdapters)
    }
    if (possibleTypes("UnorderedListComponent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      unorderedList = UnorderedListComponentAdapter.read(reader = reader, customScalarAdapters = customScalarAdapters)
    }
    if (possibleTypes("VideoComponent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      video = VideoComponentAdapter.read(reader = reader, customScalarAdapters = customScalarAdapters)
    }
    // Unlike __typename, a missing type is reported only after all fragments are read, through
    // missingField, which does not return.
    if (type == null) missingField(reader, "type")

    return ComponentUnion(
      typename = __typename,
      type = type,
      blockQuote = blockQuote,
      bookInfo = bookInfo,
      paragraph = paragraph,
      pullQuote = pullQuote,
      crosshead = crosshead,
      orderedList = orderedList,
      unorderedList = unorderedList,
      video = video
    )
  }

  /**
   * There is no beginObject or endObject here: the fields go into an object the caller has opened,
   * in the order __typename, type, then fragments.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ComponentUnion) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name("type")
    writer.value(value.type.rawValue)
    // Fragments are written in the same order they are read, and null slots write nothing.
    value.blockQuote?.let { BlockQuoteComponentAdapter.write(writer, customScalarAdapters, it) }
    value.bookInfo?.let { BookInfoComponentAdapter.write(writer, customScalarAdapters, it) }
    value.paragraph?.let { TextBlockAdapter.write(writer, customScalarAdapters, it) }
    value.pullQuote?.let { TextComponentAdapter.write(writer, customScalarAdapters, it) }
    value.crosshead?.let { CrossheadComponentAdapter.write(writer, customScalarAdapters, it) }
    value.orderedList?.let { OrderedListComponentAdapter.write(writer, customScalarAdapters, it) }
    value.unorderedList?.let { UnorderedListComponentAdapter.write(writer, customScalarAdapters, it) }
    value.video?.let { VideoComponentAdapter.write(writer, customScalarAdapters, it) }
  }
}
