package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import app.cursor.CursorUtil
import app.graphql.Articles3
import app.graphql.FindTag
import app.graphql.RichTopic
import app.json.JsonReader2
import app.json.JsonWriter2

/**
 * Decodes a tag. id, slug, name and description are required; url, richTopic and articles are
 * optional and may stay null.
 */
object TagAdapter2 : Codec<FindTag> {
  /**
   * The position of each name here is the branch index used in the when below. Reordering or
   * inserting a name shifts every branch after it.
   */
  private val RESPONSE_NAMES = listOf("id", "slug", "name", "description", "url", "richTopic",
      "articles")

  override fun read43(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot): FindTag {
    var id: String? = null
    var slug: String? = null
    var name: String? = null
    var description: String? = null
    var url: String? = null
    var richTopic: RichTopic? = null
    var articles: Articles3? = null
    // If a name appears twice, the later value overwrites the earlier one.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.string.read43(reader, customScalarAdapters)
        1 -> slug = Adapters.string.read43(reader, customScalarAdapters)
        2 -> name = Adapters.string.read43(reader, customScalarAdapters)
        3 -> description = Adapters.string.read43(reader, customScalarAdapters)
        4 -> url = Adapters.nullableString.read43(reader, customScalarAdapters)
        5 -> richTopic = Adapters.nullable(Adapters.obj(ShowAdapter2, false)).read43(reader,
            customScalarAdapters)
        6 -> articles = Adapters.nullable(Adapters.obj(
            ConnectionAdapter2, false)).read43(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Required fields are checked only after the whole scan. An absent id, slug, name or
    // description is passed to CursorUtil.missingField under that field's name.
    return FindTag(
        id = id ?: CursorUtil.missingField(reader, "id"),
        slug = slug ?: CursorUtil.missingField(reader, "slug"),
        name = name ?: CursorUtil.missingField(reader, "name"),
        description = description ?: CursorUtil.missingField(reader, "description"),
        url = url,
        richTopic = richTopic,
        articles = articles
    )
  }

  /**
   * Fields are written in the same order as RESPONSE_NAMES.
   */
  override fun write(writer: JsonWriter2, customScalarAdapters: ImmutableSnapshot, value: FindTag) {
    writer.name("id")
    Adapters.string.write(writer, customScalarAdapters, value.id)

    writer.name("slug")
    Adapters.string.write(writer, customScalarAdapters, value.slug)

    writer.name("name")
    Adapters.string.write(writer, customScalarAdapters, value.name)

    writer.name("description")
    Adapters.string.write(writer, customScalarAdapters, value.description)

    writer.name("url")
    Adapters.nullableString.write(writer, customScalarAdapters, value.url)

    writer.name("richTopic")
    Adapters.nullable(Adapters.obj(ShowAdapter2, false)).write(writer, customScalarAdapters, value.richTopic)

    writer.name("articles")
    Adapters.nullable(Adapters.obj(
        ConnectionAdapter2, false)).write(writer, customScalarAdapters, value.articles)
  }
}
