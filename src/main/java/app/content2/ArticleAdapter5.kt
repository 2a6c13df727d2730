/*
 * Parses an article JSON object into an EspressoContentFragment through the companion function
 * readArticle, which gathers five named fields and then rejects results that lack a required one.
 * The class itself leaves Adapter's fromJson and toJson to subclasses.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.missingField

abstract class ArticleAdapter5 : Adapter<EspressoContentFragment> {
  companion object {
    val responseNames = listOf("id", "dateModified", "datePublished", "dateRevised", "body")

    fun readArticle(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EspressoContentFragment {
      var id: String? = null
      var dateModified: Any? = null
      var datePublished: Any? = null
      var dateRevised: Any? = null
      var body: Body? = null
      // Each pass stores one field according to its index in responseNames, and any other index
      // ends the loop.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> dateModified = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> datePublished = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> dateRevised = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> body = Adapters.obj(ContentBlockAdapter, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, dateModified and body are required, so missingField throws for any left null, such as
      // an object without dateModified; datePublished and dateRevised may stay null.
      if (id == null) missingField(reader, "id")
      if (dateModified == null) missingField(reader, "dateModified")
      if (body == null) missingField(reader, "body")
      return EspressoContentFragment(
        id=id,
        dateModified=dateModified,
        datePublished=datePublished,
        dateRevised=dateRevised,
        body=body
      )
    }
  }
}
