/*
 * Converts a ZingerFragment to and from the fields of a JSON object. The fragment has eight
 * fields: four are required (id, headline, author and quote) and four may be null. read fills one
 * local per field as names arrive and builds the fragment when selectName yields no listed index.
 * write emits every name in fieldNames order. Nested objects go through ElementAdapter,
 * TypedFragmentAdapter5 and ContentAdapter.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

/**
 * read and write are companion members, so they are reached through the class name rather than
 * through an instance of this abstract class.
 */
internal abstract class ArticleFragmentAdapter2 : Codec<ZingerFragment> {
   public companion object {
      /**
       * Position matters: the when in read matches selectName's result by index, so 0 is id and 7
       * is audio; reordering this list without the branches would store values in the wrong
       * locals.
       */
      public final val fieldNames: List<String> = listOf(
         "id", "sourceId", "headline", "teaserImage", "teaserHeadline", "author", "quote", "audio"
      )

      public fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ZingerFragment {
         var id: String? = null
         var sourceId: String? = null
         var headline: String? = null
         var teaserImage: TeaserImage9? = null
         var teaserHeadline: String? = null
         var author: String? = null
         var quote: Quote? = null
         var audio: Audio6? = null

         // Each pass stores the value for the matched name, so keys may come in any order and a
         // repeated key keeps its last value; any other selectName result leaves through the else
         // branch.
         while (true) {
            // In the else branch, missingField throws for the first of id, headline, author or
            // quote that was never read, so an empty object fails on id.
            when (reader.selectName(fieldNames)) {
               0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters) as String
               1 -> sourceId = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
               2 -> headline = Adapters.StringAdapter.read(reader, customScalarAdapters) as String
               // teaserImage and audio are wrapped in Adapters.nullable and stay null when absent,
               // while quote at index 6 is not wrapped and is required.
               3 -> teaserImage = Adapters.nullable(Adapters.obj(ElementAdapter, true)).read(reader, customScalarAdapters) as TeaserImage9?
               4 -> teaserHeadline = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
               5 -> author = Adapters.StringAdapter.read(reader, customScalarAdapters) as String
               6 -> quote = Adapters.obj(TypedFragmentAdapter5, true).read(reader, customScalarAdapters) as Quote
               7 -> audio = Adapters.nullable(Adapters.obj(ContentAdapter, true)).read(reader, customScalarAdapters) as Audio6?
               else -> return ZingerFragment(
                  (
                     id
                        ?: missingField(
                           reader,
                           "id"
                        )),
                  sourceId,
                  (
                     headline
                        ?: missingField(
                           reader,
                           "headline"
                        )),
                  teaserImage,
                  teaserHeadline,
                  (
                     author
                        ?: missingField(
                           reader,
                           "author"
                        )),
                  (
                     quote
                        ?: missingField(
                           reader,
                           "quote"
                        )),
                  audio
               )
            }
         }
      }

      /**
       * Every one of the eight names is written even when its value is null, in the same order as
       * fieldNames. The enclosing object is begun and ended outside this method.
       */
      public fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ZingerFragment) {
         writer.name("id")
         // The string adapters are fetched once and reused for the three required strings and the
         // two optional ones below.
         val stringAdapter = Adapters.StringAdapter
         stringAdapter.write(writer, customScalarAdapters, value.id)
         writer.name("sourceId")
         val nullableStringAdapter = Adapters.NullableStringAdapter
         nullableStringAdapter.write(writer, customScalarAdapters, value.sourceId)
         writer.name("headline")
         stringAdapter.write(writer, customScalarAdapters, value.headline)
         writer.name("teaserImage")
         Adapters.nullable(Adapters.obj(ElementAdapter, true)).write(writer, customScalarAdapters, value.teaserImage)
         writer.name("teaserHeadline")
         nullableStringAdapter.write(writer, customScalarAdapters, value.teaserHeadline)
         writer.name("author")
         stringAdapter.write(writer, customScalarAdapters, value.author)
         writer.name("quote")
         Adapters.obj(TypedFragmentAdapter5, true).write(writer, customScalarAdapters, value.quote)
         writer.name("audio")
         Adapters.nullable(Adapters.obj(ContentAdapter, true)).write(writer, customScalarAdapters, value.audio)
      }
   }
}
