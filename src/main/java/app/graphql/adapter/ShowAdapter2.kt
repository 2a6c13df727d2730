/*
 * Converts RichTopic to and from a flat JSON object of nine fields, passing nested values to
 * TextAdapter, UrlAdapter, ArticleTagAdapter and TypedFragmentWrapperAdapter and mapping two
 * string fields to the BrandType and TeaserPrefixType enums. read fills one nullable variable per
 * field, then builds RichTopic, throwing through missingField for any of the seven required fields
 * left unset; identity and introduction may stay null. write emits the same nine names in the
 * order of RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.Component2
import app.graphql.IdentityModel
import app.graphql.RichTopic
import app.graphql.Seo
import app.graphql.Introduction
import app.schema.BrandType
import app.schema.TeaserPrefixType
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object ShowAdapter2 : Codec<RichTopic> {
  /**
   * Positions in this list are the indices matched by the when branches in read, 0 for "id"
   * through 8 for "teaserPrefix".
   */
  val RESPONSE_NAMES = listOf("id", "sourceId", "seo", "brand", "identity", "reverseChron", "components", "introduction", "teaserPrefix")
  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): RichTopic {
    var id: String? = null
    var sourceId: String? = null
    var seo: Seo? = null
    var brand: BrandType? = null
    var identity: IdentityModel? = null
    var reverseChron: Boolean? = null
    var components: List<Component2?>? = null
    var introduction: List<Introduction?>? = null
    var teaserPrefix: TeaserPrefixType? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
        1 -> sourceId = Adapters.StringAdapter.read(reader, customScalarAdapters)
        2 -> seo = Adapters.obj(TextAdapter, false).read(reader, customScalarAdapters)
        // The raw string is matched against BrandType.knownValues(); a value not among them
        // becomes BrandType.UNKNOWN__ instead of failing, and if nextString() returns null the !!
        // assertion throws.
        3 -> brand = reader.nextString()!!.let { rawValue -> BrandType.knownValues().find { it.rawValue == rawValue } ?: BrandType.UNKNOWN__ }
        4 -> identity = Adapters.nullable(Adapters.obj(UrlAdapter, false)).read(reader, customScalarAdapters)
        5 -> reverseChron = Adapters.BooleanAdapter.read(reader, customScalarAdapters)
        // components is a non-null list whose elements may be null, while introduction at index 7
        // also allows the whole list to be null.
        6 -> components = Adapters.list(Adapters.nullable(Adapters.obj(ArticleTagAdapter, true))).read(reader, customScalarAdapters)
        7 -> introduction = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TypedFragmentWrapperAdapter, true)))).read(reader, customScalarAdapters)
        // Same lookup as brand: an unlisted raw value yields TeaserPrefixType.UNKNOWN__.
        8 -> teaserPrefix = reader.nextString()!!.let { rawValue -> TeaserPrefixType.knownValues().find { it.rawValue == rawValue } ?: TeaserPrefixType.UNKNOWN__ }
        else -> break
      }
    }
    // Example: a payload with every field but "introduction" builds RichTopic with introduction =
    // null, while one without "sourceId" throws from missingField.
    return RichTopic(id = id ?: missingField(reader, "id"), sourceId = sourceId ?: missingField(reader, "sourceId"),
        seo = seo ?: missingField(reader, "seo"), brand = brand ?: missingField(reader, "brand"),
        identity = identity, reverseChron = reverseChron ?: missingField(reader, "reverseChron"),
        components = components ?: missingField(reader, "components"), introduction = introduction,
        teaserPrefix = teaserPrefix ?: missingField(reader, "teaserPrefix"))

  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: RichTopic) {
    writer.name("id")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
    writer.name("sourceId")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.sourceId)
    writer.name("seo")
    Adapters.obj(TextAdapter, false).write(writer, customScalarAdapters, value.seo)
    writer.name("brand")
    writer.value(value.brand.rawValue)
    writer.name("identity")
    Adapters.nullable(Adapters.obj(UrlAdapter, false)).write(writer, customScalarAdapters, value.identity)
    writer.name("reverseChron")
    Adapters.BooleanAdapter.write(writer, customScalarAdapters, value.reverseChron)
    writer.name("components")
    Adapters.list(Adapters.nullable(Adapters.obj(ArticleTagAdapter, true))).write(writer, customScalarAdapters, value.components)
    writer.name("introduction")
    Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TypedFragmentWrapperAdapter, true)))).write(writer, customScalarAdapters, value.introduction)
    writer.name("teaserPrefix")
    writer.value(value.teaserPrefix.rawValue)
  }
}
