/*
 * Converts article content blocks between JSON and ArticleContent. fromJson first scans __typename
 * and type, then goes through eleven component kinds: for each one it rewinds the reader and lets
 * that component's adapter read the same object when the i5_2.h test on the typename passes, and
 * leaves the field null otherwise. toJson writes __typename and type, then lets each non-null
 * component adapter add its fields to that same object.
 */
package app.adapters

import app.content2.ContentType
import com.apollographql.apollo.api.Adapter
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.google.android.gms.internal.ads.al_2
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes

object ArticleContentAdapter : Adapter<ArticleContent> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleContent {
    var typename: String? = null
    var type: ContentType? = null
    while (true) {
      // Indexes from selectName follow RESPONSE_NAMES, so 0 is __typename and 1 is type, and any
      // other result ends the scan.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          val rawValue = al_2.m(reader, "reader", customScalarAdapters, "customScalarAdapters")
          // A raw string that matches no entry's rawValue becomes UNKNOWN__ instead of failing, so
          // only a missing type key reaches the throw below.
          type = ContentType.entries.firstOrNull { it.rawValue == rawValue } ?: ContentType.UNKNOWN__
        }
        else -> break
      }
    }
    // Fails with IllegalStateException before any component is read, because every component test
    // below needs the typename.
    check(typename != null) { "__typename was not found" }
    // Arguments are evaluated top to bottom, so components are read in this order. For each one,
    // the i5_2.u value for its name goes to i5_2.h with the supertypes, the typename and the
    // possibleTypes. Only a true result rewinds the reader and runs that component's adapter;
    // otherwise the field stays null.
    return ArticleContent(
        typename = typename,
        blockQuote = possibleTypes("BlockQuoteComponent").run { if (evaluate(this, customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {reader.rewind(); BlockQuoteComponentAdapter.fromJson(reader, customScalarAdapters)} else null},
        bookInfo = possibleTypes("BookInfoComponent").run { if (evaluate(this, customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {reader.rewind(); BookInfoComponentAdapter.fromJson(reader, customScalarAdapters)} else null},
        paragraph = possibleTypes("ParagraphComponent").run { if (evaluate(this, customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {reader.rewind(); TextBlockAdapter.fromJson(reader, customScalarAdapters)} else null},
        pullQuote = possibleTypes("PullQuoteComponent").run { if (evaluate(this, customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {reader.rewind(); TextComponentAdapter.fromJson(reader, customScalarAdapters)} else null},
        crosshead = possibleTypes("CrossheadComponent").run { if (evaluate(this, customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {reader.rewind(); CrossheadComponentAdapter.fromJson(reader, customScalarAdapters)} else null},
        orderedList = possibleTypes("OrderedListComponent").run { if (evaluate(this, customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {reader.rewind(); OrderedListComponentAdapter.fromJson(reader, customScalarAdapters)} else null},
        unorderedList = possibleTypes("UnorderedListComponent").run { if (evaluate(this, customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {reader.rewind(); UnorderedListComponentAdapter.fromJson(reader, customScalarAdapters)} else null},
        infobox = possibleTypes("InfoboxComponent").run { if (evaluate(this, customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {reader.rewind(); ComponentsAdapter.fromJson(reader, customScalarAdapters)} else null},
        image = possibleTypes("ImageComponent").run { if (evaluate(this, customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {reader.rewind(); ImageComponentAdapter.fromJson(reader, customScalarAdapters)} else null},
        video = possibleTypes("VideoComponent").run { if (evaluate(this, customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {reader.rewind(); VideoComponentAdapter.fromJson(reader, customScalarAdapters)} else null},
        infographic = possibleTypes("InfographicComponent").run { if (evaluate(this, customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {reader.rewind(); InfographicComponentAdapter.fromJson(reader, customScalarAdapters)} else null},
        // Checked only after the component fragments have been read
        type = type ?: throw missingField(reader, "type")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticleContent) {
    // Writes into an object the caller already has open. type goes out as its rawValue string, the
    // same form fromJson maps back to an entry.
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name("type")
    writer.value(value.type.rawValue)
    // Each non-null component adds its fields straight into the shared object with no key of its
    // own, and a null component writes nothing.
    value.blockQuote?.let {BlockQuoteComponentAdapter.toJson(writer, customScalarAdapters, it) }
    value.bookInfo?.let {BookInfoComponentAdapter.toJson(writer, customScalarAdapters, it) }
    value.paragraph?.let {TextBlockAdapter.toJson(writer, customScalarAdapters, it) }
    value.pullQuote?.let {TextComponentAdapter.toJson(writer, customScalarAdapters, it) }
    value.crosshead?.let {CrossheadComponentAdapter.toJson(writer, customScalarAdapters, it) }
    value.orderedList?.let {OrderedListComponentAdapter.toJson(writer, customScalarAdapters, it) }
    value.unorderedList?.let {UnorderedListComponentAdapter.toJson(writer, customScalarAdapters, it) }
    value.infobox?.let {ComponentsAdapter.toJson(writer, customScalarAdapters, it) }
    value.image?.let {ImageComponentAdapter.toJson(writer, customScalarAdapters, it) }
    value.video?.let {VideoComponentAdapter.toJson(writer, customScalarAdapters, it) }
    value.infographic?.let {InfographicComponentAdapter.toJson(writer, customScalarAdapters, it) }
  }

  /**
   * Positions matter: the when branches in fromJson rely on them.
   */
  private val RESPONSE_NAMES = listOf("__typename", "type")
}
