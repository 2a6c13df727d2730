/*
 * Converts a DiscoverRailCollection to and from JSON fields: a required cta object handled by
 * CtaAdapter and a required list of items, each handled by CollectionItemAdapter2. Both methods
 * live in the companion and deal only with fields inside an object begun outside them.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

public abstract class CoverPackageCollectionAdapter : Codec<DiscoverRailCollection> {
   public companion object {
      public final val fieldNames: List<String> = listOf("cta", "items")

      /**
       * Both fields are required. When the loop ends, missingField throws for a cta or items that
       * was never read, checking cta first; an empty JSON list still counts as read.
       */
      public fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): DiscoverRailCollection {
         var cta: Cta2? = null
         var items: List<CollectionItemRef>? = null

         while (true) {
            when (reader.selectName(fieldNames)) {
               0 -> cta = Adapters.obj(CtaAdapter, true).read(reader, customScalarAdapters)
               1 -> items = Adapters.list(Adapters.obj(CollectionItemAdapter2, true)).read(reader, customScalarAdapters)
               else -> return DiscoverRailCollection(cta ?: missingField(reader, "cta"), items ?: missingField(reader, "items"))
            }
         }
      }

      /**
       * Writes cta and then items, matching the order of fieldNames.
       */
      public fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: DiscoverRailCollection) {
         writer.name("cta")
         Adapters.obj(CtaAdapter, true).write(writer, customScalarAdapters, value.cta)
         writer.name("items")
         Adapters.list(Adapters.obj(CollectionItemAdapter2, true)).write(writer, customScalarAdapters, value.items)
      }
   }
}
