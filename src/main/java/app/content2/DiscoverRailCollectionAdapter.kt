/*
 * Converts an EmbedsCollection to and from JSON. The abstract class supplies no work of its own;
 * its companion functions read the required cta object and items list and write them back under
 * the same names.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

public abstract class DiscoverRailCollectionAdapter : Codec<EmbedsCollection> {
  public companion object {
    private val RESPONSE_NAMES: List<String> = listOf("cta", "items")

    /**
     * Both fields are required. missingField throws for whichever is absent, checking cta first,
     * so the !! in the constructor call never fails.
     */
    public fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): EmbedsCollection {
      var cta: CtaWrapper? = null
      var items: List<CollectionItem4>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // cta is read as a nested object through Cta2Adapter. Each items element goes through
          // CollectionItemAdapter4 wrapped the same way.
          0 -> cta = Adapters.obj(Cta2Adapter, true).read(reader, customScalarAdapters)
          1 -> items = Adapters.list(Adapters.obj(CollectionItemAdapter4, true)).read(reader, customScalarAdapters)
          else -> break
        }
      }
      if (cta == null) {
        missingField(reader, "cta")
      }
      if (items == null) {
        missingField(reader, "items")
      }
      return EmbedsCollection(
        cta = cta!!,
        items = items!!
      )
    }

    /**
     * Writes cta before items, using the same adapter chains that fromJson reads with.
     */
    public fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: EmbedsCollection) {
      writer.name("cta")
      Adapters.obj(Cta2Adapter, true).write(writer, customScalarAdapters, value.cta)
      writer.name("items")
      Adapters.list(Adapters.obj(CollectionItemAdapter4, true)).write(writer, customScalarAdapters, value.items)
    }
  }
}
