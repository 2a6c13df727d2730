/*
 * Defines a GraphQL query that fetches the masthead's quick-navigation links for one masthead
 * type. Each link has text and a url with id, type and canonical URL. The client takes the query
 * text from document(), the variables from serializeVariables(), the parser from adapter() over
 * MastheadRoot, and the selection tree from rootField() with QuickNavMastheadQuery selections.
 * This follows the same call sequence as the other query classes.
 */
package app.graphql2

import app.content2.GraphQlFieldDefs
import app.context.Adapters
import app.context.ApolloInput
import app.context.CustomScalarAdapters
import app.context.FieldNode
import app.context.GraphQLQuery
import app.graphql.QuickNavMastheadQuery
import app.json.JsonWriter2
import app.operations.MastheadRoot
import app.scalars.CustomTypes
import com.android.billingclient.api.k0_2
import com.apollographql.apollo.api.Optional

class FindMastheadQuickNavQuery(
  val mastheadType: ApolloInput<MastheadType>,
) : GraphQLQuery {
  override fun adapter(): k0_2<*> = Adapters.dataAdapter(MastheadRoot.INSTANCE, false)

  /**
   * mastheadType is non-null but has the default MOBILE, so GraphQL accepts the request even when
   * the variable is omitted.
   */
  override fun document(): String = """
  |query FindMastheadQuickNav(${'$'}mastheadType: MastheadType! = MOBILE ) { findMasthead(mastheadType: ${'$'}mastheadType) { quickNav { text url { id type canonicalUrl } } } }
  """.trimMargin()

  override fun rootField(): FieldNode {
    return FieldNode(
      key = "data",
      scalarType = GraphQlFieldDefs.queryType,
      parentKey = null,
      path = kotlin.collections.unsigned.a_2.p("data", "name", GraphQlFieldDefs.queryType, "type"),
      schemaCoordinate = emptyList(),
      selections = QuickNavMastheadQuery.findMastheadQuery,
    )
  }

  /**
   * Writes only mastheadType, and only when it is present, passing its ApolloInput wrapper to
   * writeOptional; left out, the server uses MOBILE. withOptionals does not change the output.
   */
  override fun serializeVariables(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    withOptionals: Boolean,
  ) {
    run {
      val mastheadType = mastheadType
      if (mastheadType is Optional.Present) {
        writer.name("mastheadType")
        Adapters.Nullable(CustomTypes.mastheadType).writeOptional(writer,
                customScalarAdapters, mastheadType)
      }
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FindMastheadQuickNavQuery) return false;
    val u = other
      if (mastheadType != u.mastheadType) return false;
      return true;
  }

  /**
   * With one field, the result is 0 * 31 + mastheadType.hashCode(), which is just the input's own
   * hash.
   */
  override fun hashCode(): Int {
      var h = 0;
      h = h * 31 + mastheadType.hashCode()
      return h;
  }

  override fun id(): String = "bea14000c83fb84c223a0e3b35ce1fb0de0c1cbca03d2d72d1168929d1f46fa1"

  override fun name(): String = "FindMastheadQuickNav"

  override fun toString(): String = """FindMastheadQuickNavQuery(mastheadType=${mastheadType})"""
}
