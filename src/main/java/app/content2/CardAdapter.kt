/*
 * Converts a carousel collection object between JSON and OnCarouselCollection. fromJson reads the
 * four known keys in any order into local variables and then builds the object, calling
 * missingField if cta, items or variant never appeared. toJson writes the same four keys in a
 * fixed order. The nested cta and items values are delegated to TypenameFragmentAdapter2 and
 * CollectionItem5Adapter, and only imageLayout may end up null.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.schema.CarouselVariant
import app.schema.ImageLayout
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

public sealed class CardAdapter : Adapter<app.content2.OnCarouselCollection> {
  public object OnCarouselCollection : CardAdapter() {
    /**
     * The index of a name in this list is the value selectName returns, so the when branches below
     * depend on this order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("cta", "items", "imageLayout", "variant")

    public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
        app.content2.OnCarouselCollection {
      var cta: CtaItem5? = null
      var items: List<CollectionItem5>? = null
      var imageLayout: ImageLayout? = null
      var variant: CarouselVariant? = null
      // Reading stops as soon as selectName returns anything other than 0 to 3.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cta = Adapters.obj(TypenameFragmentAdapter2, true).fromJson(reader,
              customScalarAdapters)
          1 -> items = Adapters.list(Adapters.obj(CollectionItem5Adapter,
              true)).fromJson(reader, customScalarAdapters)
          // imageLayout is optional: a JSON null or an absent key leaves it null, and a present
          // string is mapped by ImageLayout.safeValueOf.
          2 -> imageLayout = Adapters.NullableStringAdapter.fromJson(reader,
              customScalarAdapters)?.let { ImageLayout.safeValueOf(it) }
          // variant is read as a non-null string. A raw value that matches none of knownValues()
          // becomes CarouselVariant.UNKNOWN__ rather than failing.
          3 -> variant = reader.nextString()!!.let { rawValue ->
              CarouselVariant.knownValues().firstOrNull { rawValue == it.rawValue } ?: CarouselVariant.UNKNOWN__ }
          else -> break@loop
        }
      }

      return app.content2.OnCarouselCollection(
        cta = cta ?: missingField(reader, "cta"),
        items = items ?: missingField(reader, "items"),
        imageLayout = imageLayout,
        variant = variant ?: missingField(reader, "variant")
      )
    }

    public override fun toJson(
      writer: JsonWriter2,
      customScalarAdapters: CustomScalarAdapters,
      `value`: app.content2.OnCarouselCollection,
    ) {
      writer.name("cta")
      Adapters.obj(TypenameFragmentAdapter2, true).toJson(writer, customScalarAdapters, value.cta)
      writer.name("items")
      Adapters.list(Adapters.obj(CollectionItem5Adapter, true)).toJson(writer,
          customScalarAdapters, value.items)
      writer.name("imageLayout")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.imageLayout?.rawValue)
      writer.name("variant")
      value.variant.rawValue.let { writer.value(it) }
    }
  }
}
