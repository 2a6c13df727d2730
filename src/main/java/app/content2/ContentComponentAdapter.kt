/*
 * Decodes and encodes a content component. It reads __typename and type, then, for whichever one
 * of eight component kinds the typename matches, rewinds and lets that kind's fragment adapter
 * parse the same object again. Every condition needs __typename, so the name loop must run first,
 * and each fragment read must begin with rewind. The resulting Component2 carries the name, the
 * type and eight nullable fragments. On write, the non-null fragments are emitted flat into the
 * same object after the two header fields.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.schema.ComponentType
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

/**
 * Neither method opens or closes the JSON object, so callers must already have the reader and
 * writer positioned inside one.
 */
object ContentComponentAdapter: Codec<Component2> {
  /**
   * Index order matters: selectName gives 0 for __typename and 1 for type, matching the when
   * branches below.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "type")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      Component2 {
    var __typename: String? = null
    var type: ComponentType? = null
    // Collects only the two header fields; the loop ends on the first selectName result that is
    // neither 0 nor 1.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        1 -> {
          // The !! throws a NullPointerException if the reader yields null here; otherwise the raw
          // string is mapped through safeValueOf.
          val rawValue = reader.nextString()!!
          type = ComponentType.safeValueOf(rawValue)
        }
        else -> break
      }
    }
    // Fails with IllegalStateException before any condition is checked, because every
    // possibleTypes test below compares against this typename.
    check(__typename != null) { "__typename was not found" }

    val condition_BlockQuoteComponent =
        possibleTypes("BlockQuoteComponent")
    var condition_BlockQuoteComponent_blockquoteComponentFragment: BlockQuoteFragment? = null
    // evaluate is true only when __typename equals the single listed type. All eight conditions
    // name different types, so at most one fragment is parsed: typename ParagraphComponent, for
    // example, fills only paragraphComponentFragment.
    if (condition_BlockQuoteComponent.evaluate(customScalarAdapters.falseVariables, __typename,
                customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // Returns to the start of the object so the fragment adapter reads its own fields from the
      // beginning rather than from where the header loop stopped.
      reader.rewind()
      condition_BlockQuoteComponent_blockquoteComponentFragment =
          TextBlockAdapter.fromJson(reader, customScalarAdapters)
    }

    val condition_BookInfoComponent =
        possibleTypes("BookInfoComponent")
    var condition_BookInfoComponent_bookInfoComponentFragment: BookInfoComponent? = null
    // BookInfoComponent objects are parsed by TextComponentAdapter, which takes the text and
    // textJson fields.
    if (condition_BookInfoComponent.evaluate(customScalarAdapters.falseVariables, __typename,
                customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      condition_BookInfoComponent_bookInfoComponentFragment =
          TextComponentAdapter.fromJson(reader,
            customScalarAdapters)
    }


    val condition_ParagraphComponent =
        possibleTypes("ParagraphComponent")
    var condition_ParagraphComponent_paragraphComponentFragment: ParagraphComponentFragment? = null
    if (condition_ParagraphComponent.evaluate(customScalarAdapters.falseVariables, __typename,
                customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      condition_ParagraphComponent_paragraphComponentFragment =
          ParagraphAdapter.read(reader, customScalarAdapters)
    }


    val condition_PullQuoteComponent =
        possibleTypes("PullQuoteComponent")
    var condition_PullQuoteComponent_pullQuoteComponent: PullQuoteComponent? = null
    if (condition_PullQuoteComponent.evaluate(customScalarAdapters.falseVariables, __typename,
                customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      condition_PullQuoteComponent_pullQuoteComponent =
          app.content2.TextAdapter2.read36(reader, customScalarAdapters)
    }


    val condition_CrossheadComponent =
        possibleTypes("CrossheadComponent")
    var condition_CrossheadComponent_crossheadComponentFragment: CrossheadComponent? = null
    if (condition_CrossheadComponent.evaluate(customScalarAdapters.falseVariables, __typename,
                customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      condition_CrossheadComponent_crossheadComponentFragment =
          TextAdapter.read(reader, customScalarAdapters)
    }


    val condition_OrderedListComponent =
        possibleTypes("OrderedListComponent")
    var condition_OrderedListComponent_orderedListComponentFragment: OrderedListFragment? =
        null
    if (condition_OrderedListComponent.evaluate(customScalarAdapters.falseVariables, __typename,
                customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      condition_OrderedListComponent_orderedListComponentFragment =
          ItemsAdapter2.readItems(reader, customScalarAdapters)
    }


    val condition_UnorderedListComponent =
        possibleTypes("UnorderedListComponent")
    var condition_UnorderedListComponent_unorderedListComponentFragment: UnorderedListFragment? = null
    if (condition_UnorderedListComponent.evaluate(customScalarAdapters.falseVariables, __typename,
                customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      condition_UnorderedListComponent_unorderedListComponentFragment =
          ItemsAdapter.readItems(reader, customScalarAdapters)
    }


    val condition_VideoComponent =
        possibleTypes("VideoComponent")
    var condition_VideoComponent_videoComponentFragment: VideoComponentFragment? = null
    if (condition_VideoComponent.evaluate(customScalarAdapters.falseVariables, __typename,
                customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      condition_VideoComponent_videoComponentFragment =
          ImageLinkAdapter.parse(reader, customScalarAdapters)
    }

    // type is validated only after any fragment parse. A missing type makes missingField throw, so
    // the type!! below cannot fail.
    if (type == null) {
      missingField(reader, "type")
    }

    // Fragments whose condition did not match stay null.
    return Component2(
      __typename = __typename,
      type = type!!,
      blockQuoteComponentFragment = condition_BlockQuoteComponent_blockquoteComponentFragment,
      bookInfoComponentFragment = condition_BookInfoComponent_bookInfoComponentFragment,
      paragraphComponentFragment = condition_ParagraphComponent_paragraphComponentFragment,
      pullQuoteComponentFragment = condition_PullQuoteComponent_pullQuoteComponent,
      crossheadComponentFragment = condition_CrossheadComponent_crossheadComponentFragment,
      orderedListComponentFragment = condition_OrderedListComponent_orderedListComponentFragment,
      unorderedListComponentFragment =
          condition_UnorderedListComponent_unorderedListComponentFragment,
      videoComponentFragment = condition_VideoComponent_videoComponentFragment

    )
  }

  /**
   * Mirrors read: the header fields come first, then the fields of each non-null fragment, written
   * straight into the same object under no wrapping name.
   */
  override fun write(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: Component2
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    writer.name("type")
    // type goes out as its rawValue string.
    writer.value(value.type.rawValue)

    value.blockQuoteComponentFragment?.let { TextBlockAdapter.toJson(writer,
      customScalarAdapters, it)
    }

    value.bookInfoComponentFragment?.let { TextComponentAdapter.toJson(writer,
      customScalarAdapters, it)
    }

    value.paragraphComponentFragment?.let { ParagraphAdapter.write(writer,
      customScalarAdapters, it) }

    value.pullQuoteComponentFragment?.let { TextAdapter2.write(
      writer, customScalarAdapters, it) }

    value.crossheadComponentFragment?.let { TextAdapter.write(
      writer, customScalarAdapters, it) }

    value.orderedListComponentFragment?.let { ItemsAdapter2.writeItems(
      writer, customScalarAdapters, it) }

    value.unorderedListComponentFragment?.let { ItemsAdapter.writeItems(
      writer, customScalarAdapters, it) }

    value.videoComponentFragment?.let { ImageLinkAdapter.write(
      writer, customScalarAdapters, it) }

  }
}
