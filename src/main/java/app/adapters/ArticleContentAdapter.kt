/*
 * Converts article content blocks between JSON and ArticleContent. fromJson first scans __typename
 * and type, then goes through eleven component kinds: for each one it rewinds the reader and lets
 * that component's adapter read the same object when the i5_2.h test on the typename passes, and
 * leaves the field null otherwise. toJson writes __typename and type, then lets each non-null
 * component adapter add its fields to that same object.
 */
package app.adapters

import app.content2.ContentType
import app.context.Adapter
import app.context.Adapters
import app.context.CustomScalarAdapters
import app.json.JsonReader
import app.json.JsonWriter
import com.google.android.gms.internal.ads.al_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.i5_2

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
        blockQuote = i5_2.u("BlockQuoteComponent").run { if (i5_2.h(this, customScalarAdapters.supertypes, typename, customScalarAdapters.possibleTypes)) {reader.rewind(); BlockQuoteComponentAdapter.fromJson(reader, customScalarAdapters)} else null},
        bookInfo = i5_2.u("BookInfoComponent").run { if (i5_2.h(this, customScalarAdapters.supertypes, typename, customScalarAdapters.possibleTypes)) {reader.rewind(); BookInfoComponentAdapter.fromJson(reader, customScalarAdapters)} else null},
        paragraph = i5_2.u("ParagraphComponent").run { if (i5_2.h(this, customScalarAdapters.supertypes, typename, customScalarAdapters.possibleTypes)) {reader.rewind(); TextBlockAdapter.fromJson(reader, customScalarAdapters)} else null},
        pullQuote = i5_2.u("PullQuoteComponent").run { if (i5_2.h(this, customScalarAdapters.supertypes, typename, customScalarAdapters.possibleTypes)) {reader.rewind(); TextComponentAdapter.fromJson(reader, customScalarAdapters)} else null},
        crosshead = i5_2.u("CrossheadComponent").run { if (i5_2.h(this, customScalarAdapters.supertypes, typename, customScalarAdapters.possibleTypes)) {reader.rewind(); CrossheadComponentAdapter.fromJson(reader, customScalarAdapters)} else null},
        orderedList = i5_2.u("OrderedListComponent").run { if (i5_2.h(this, customScalarAdapters.supertypes, typename, customScalarAdapters.possibleTypes)) {reader.rewind(); OrderedListComponentAdapter.fromJson(reader, customScalarAdapters)} else null},
        unorderedList = i5_2.u("UnorderedListComponent").run { if (i5_2.h(this, customScalarAdapters.supertypes, typename, customScalarAdapters.possibleTypes)) {reader.rewind(); UnorderedListComponentAdapter.fromJson(reader, customScalarAdapters)} else null},
        infobox = i5_2.u("InfoboxComponent").run { if (i5_2.h(this, customScalarAdapters.supertypes, typename, customScalarAdapters.possibleTypes)) {reader.rewind(); ComponentsAdapter.fromJson(reader, customScalarAdapters)} else null},
        image = i5_2.u("ImageComponent").run { if (i5_2.h(this, customScalarAdapters.supertypes, typename, customScalarAdapters.possibleTypes)) {reader.rewind(); ImageComponentAdapter.fromJson(reader, customScalarAdapters)} else null},
        video = i5_2.u("VideoComponent").run { if (i5_2.h(this, customScalarAdapters.supertypes, typename, customScalarAdapters.possibleTypes)) {reader.rewind(); VideoComponentAdapter.fromJson(reader, customScalarAdapters)} else null},
        infographic = i5_2.u("InfographicComponent").run { if (i5_2.h(this, customScalarAdapters.supertypes, typename, customScalarAdapters.possibleTypes)) {reader.rewind(); InfographicComponentAdapter.fromJson(reader, customScalarAdapters)} else null},
        // Checked only after the component fragments have been read
        type = type ?: throw d4_2.N(reader, "type")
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
