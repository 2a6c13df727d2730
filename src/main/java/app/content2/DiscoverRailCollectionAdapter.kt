package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import gz.JsonReader2
import gz.JsonWriter2
import vi.CursorUtil

public abstract class DiscoverRailCollectionAdapter : Codec {
  public companion object {
    private val RESPONSE_NAMES: List<String> = listOf("cta", "items")

    /**
     * Both cta and items are required. This adapter reads each field once and never rewinds,
     * unlike the fragment adapters.
     */
    public fun fromJson(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot): EmbedsCollection {
      var cta: CtaWrapper? = null
      var items: ArrayList<CollectionItem2>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cta = Adapters.notNull(Cta2Adapter, true).read43(reader, customScalarAdapters)
          // Each element goes through a notNull wrapper. An empty items list still counts as
          // present.
          1 -> items = Adapters.list(Adapters.notNull(CollectionItemAdapter4, true)).read43(reader, customScalarAdapters)
          else -> break
        }
      }
      if (cta == null) {
        CursorUtil.missingField(reader, "cta")
      }
      if (items == null) {
        CursorUtil.missingField(reader, "items")
      }
      // The !! assertions rely on the checks above having already reported any absent field.
      return EmbedsCollection(
        cta = cta!!,
        items = items!!
      )
    }

    /**
     * Writes cta before items, the order RESPONSE_NAMES lists them.
     */
    public fun toJson(writer: JsonWriter2, customScalarAdapters: ImmutableSnapshot, value: EmbedsCollection) {
      writer.name("cta")
      Adapters.notNull(Cta2Adapter, true).write(writer, customScalarAdapters, value.cta)
      writer.name("items")
      Adapters.list(Adapters.notNull(CollectionItemAdapter4, true)).write(writer, customScalarAdapters, value.items)
    }
  }
}
