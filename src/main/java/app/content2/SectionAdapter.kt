/*
 * Converts a section between JSON and Section directly in fromJson and toJson. fromJson collects
 * five named fields, maps the layoutType string onto a LayoutTypes entry, and rejects results that
 * lack id or layoutType. toJson writes all five fields in a fixed order.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import app.schema.LayoutTypes

object SectionAdapter : Adapter<Section> {
  val responseNames = listOf("id", "tegId", "name", "layoutType", "articles")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Section {
    var id: String? = null
    var tegId: String? = null
    var name: String? = null
    var layoutType: LayoutTypes? = null
    var articles: List<ArticleEntry?>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> tegId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The string is read as non-null, and a value matching no entry becomes UNKNOWN__, so an
        // unrecognised value does not fail parsing.
        3 -> {
          val rawValue = Adapters.StringAdapter.fromJson(reader,
              customScalarAdapters)
          layoutType =
              LayoutTypes.values().firstOrNull {
                    it.rawValue == rawValue
                  } ?: LayoutTypes.UNKNOWN__
        }
        // articles may be null as a whole and each element may also be null, so a list such as
        // [article, null] is kept as it is.
        4 ->
            articles =
                Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(ArticleAdapter3, true)))).fromJson(reader,
                    customScalarAdapters)
        else -> break
      }
    }
    // id and layoutType are required and missingField throws for either; tegId, name and articles
    // may stay null.
    if (id == null) missingField(reader, "id")
    if (layoutType == null) missingField(reader, "layoutType")
    return Section(
      id=id,
      tegId=tegId,
      name=name,
      layoutType=layoutType,
      articles=articles
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Section,
  ) {
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("tegId")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.tegId)

    writer.name("name")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("layoutType")
    // layoutType is written as its rawValue, the reverse of the lookup in fromJson.
    writer.value(value.layoutType.rawValue)

    writer.name("articles")
    Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(ArticleAdapter3, true)))).toJson(writer, customScalarAdapters,
        value.articles)
  }
}
