/*
 * Converts a tag object, FindTag, with seven keys: four required strings, a nullable url, and two
 * optional nested objects handled by ShowAdapter2 and ConnectionAdapter2. read collects the keys
 * in any order in one loop and checks the required ones afterwards. write always emits all seven
 * keys in a fixed order.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.graphql.Articles3
import app.graphql.FindTag
import app.graphql.RichTopic
import app.json.JsonReader2
import app.json.JsonWriter2

object TagAdapter2 : Codec<FindTag> {
  /**
   * Each name's position in this list is the index matched in read's when branches, so reordering
   * or inserting names means renumbering those branches.
   */
  private val RESPONSE_NAMES = listOf("id", "slug", "name", "description", "url", "richTopic",
      "articles")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FindTag {
    var id: String? = null
    var slug: String? = null
    var name: String? = null
    var description: String? = null
    var url: String? = null
    var richTopic: RichTopic? = null
    var articles: Articles3? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The required fields use the non-null StringAdapter and stay nullable here only until the
        // constructor checks them.
        0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
        1 -> slug = Adapters.StringAdapter.read(reader, customScalarAdapters)
        2 -> name = Adapters.StringAdapter.read(reader, customScalarAdapters)
        3 -> description = Adapters.StringAdapter.read(reader, customScalarAdapters)
        // url is the one string field read with the nullable adapter, and it is passed through
        // without a check.
        4 -> url = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        5 -> richTopic = Adapters.nullable(Adapters.obj(ShowAdapter2, false)).read(reader,
            customScalarAdapters)
        6 -> articles = Adapters.nullable(Adapters.obj(
            ConnectionAdapter2, false)).read(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The checks run in argument order, so when both id and slug are absent the error names id.
    return FindTag(
        id = id ?: missingField(reader, "id"),
        slug = slug ?: missingField(reader, "slug"),
        name = name ?: missingField(reader, "name"),
        description = description ?: missingField(reader, "description"),
        url = url,
        richTopic = richTopic,
        articles = articles
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FindTag) {
    writer.name("id")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)

    writer.name("slug")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.slug)

    writer.name("name")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.name)

    writer.name("description")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.description)

    writer.name("url")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.url)

    writer.name("richTopic")
    Adapters.nullable(Adapters.obj(ShowAdapter2, false)).write(writer, customScalarAdapters, value.richTopic)

    writer.name("articles")
    Adapters.nullable(Adapters.obj(
        ConnectionAdapter2, false)).write(writer, customScalarAdapters, value.articles)
  }
}
