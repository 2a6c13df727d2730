/*
 * Reads and writes an ArticleTeaserNode, which joins the object's __typename with an
 * ArticleTeaserFragment parsed from the same JSON object. read grabs a leading __typename and
 * rewinds, and ArticleAdapter6.parse then reads every field from the top. write emits __typename
 * and then the fragment's own fields, with no nested object between them.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

internal object TypedContentAdapter : Codec<ArticleTeaserNode> {
   public final val fieldNames: List<String> = listOf("__typename")

   public override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ArticleTeaserNode {
      var typename: String? = null

      // A __typename only counts when it is the first key; otherwise typename stays null and
      // missingField throws once the fragment has been parsed.
      while (reader.selectName(fieldNames) == 0) {
         typename = Adapters.StringAdapter.read(reader, customScalarAdapters) as String
      }

      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      // Because of the rewind, the fragment parser sees __typename again among its input fields.
      val articleTeaserFragment = ArticleAdapter6.parse(reader, customScalarAdapters)
      return ArticleTeaserNode(typename ?: missingField(reader, "__typename"), articleTeaserFragment)
   }

   /**
    * The output is one flat object, so __typename must be written before ArticleAdapter6 adds its
    * fields.
    */
   public override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ArticleTeaserNode) {
      writer.name("__typename")
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.typename)
      val responseFieldNames = ArticleAdapter6.fieldNames
      ArticleAdapter6.write(writer, customScalarAdapters, value.articleTeaserFragment)
   }
}
