/*
 * Converts a ContentIdentityFragment to and from JSON fields: an article type, a web-view flag and
 * a lead media type, all optional, with the two enums carried as strings. read collects values by
 * name and builds the fragment when selectName gives any index other than 0 to 2; write emits the
 * same three names in list order.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.schema.ContentArticleType as ArticleType
import app.schema.LeadMediaType
import app.json.JsonReader2
import app.json.JsonWriter2

internal abstract class ArticleSettingsAdapter : Codec<ContentIdentityFragment> {
   companion object {
      public val fieldNames: List<String> = listOf(
         "articleType", "forceAppWebView", "leadMediaType"
      )

      /**
       * No field is required, so there is no missingField check: a missing key leaves its value
       * null, and an empty object gives a fragment of three nulls.
       */
      public fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ContentIdentityFragment {
         var articleType: ArticleType? = null
         var forceAppWebView: Boolean? = null
         var leadMediaType: LeadMediaType? = null

         while (true) {
            when (reader.selectName(fieldNames)) {
               // A JSON null skips safeValueOf through ?.let, so null stays null instead of being
               // looked up as an enum name.
               0 -> articleType = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)?.let { ArticleType.safeValueOf(it) }
               1 -> forceAppWebView = Adapters.NullableBooleanAdapter.read(reader, customScalarAdapters)
               2 -> leadMediaType = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)?.let { LeadMediaType.safeValueOf(it) }
               else -> return ContentIdentityFragment(articleType, forceAppWebView, leadMediaType)
            }
         }
      }

      public fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ContentIdentityFragment) {
         writer.name("articleType")
         // Enums go back out as their rawValue strings; a null enum writes null through the
         // nullable adapter.
         Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.articleType?.rawValue)
         writer.name("forceAppWebView")
         Adapters.NullableBooleanAdapter.write(writer, customScalarAdapters, value.forceAppWebView)
         writer.name("leadMediaType")
         Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.leadMediaType?.rawValue)
      }
   }
}
