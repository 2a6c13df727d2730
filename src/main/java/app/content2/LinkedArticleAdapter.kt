package app.content2

import app.billing3.Adapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField

/**
 * The brief's linked article (LinkedArticleFragment): its id, teaser headline and image, and the
 * article it links to. Only id is required.
 */
object LinkedArticleAdapter {
    val fieldNames = listOf("id", "teaserHeadline", "teaserImage", "article")

    fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): LinkedArticle {
        var id: String? = null
        var teaserHeadline: String? = null
        var teaserImage: TeaserImage5? = null
        var article: Article2? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
                1 -> teaserHeadline = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                2 -> teaserImage = Adapters.nullable(Adapters.obj(TeaserImageAdapter, true)).read(reader, customScalarAdapters)
                3 -> article = Adapters.nullable(Adapters.obj(ImageAdapter5, true)).read(reader, customScalarAdapters)
                else -> break
            }
        }
        return LinkedArticle(id ?: missingField(reader, "id"), teaserHeadline, teaserImage, article)
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: LinkedArticle) {
        writer.name("id")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
        writer.name("teaserHeadline")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.teaserHeadline)
        writer.name("teaserImage")
        Adapters.nullable(Adapters.obj(TeaserImageAdapter, true)).write(writer, customScalarAdapters, value.teaserImage)
        writer.name("article")
        Adapters.nullable(Adapters.obj(ImageAdapter5, true)).write(writer, customScalarAdapters, value.article)
    }
}
