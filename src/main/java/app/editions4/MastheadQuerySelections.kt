/*
 * Describes, as Apollo compiled selections, what the findMasthead query reads when only quick
 * navigation is wanted. Each list nests the one above it: entity fields under url, those under
 * quickNav, and quickNav under findMasthead. Inner lists must therefore be declared first, because
 * object properties initialize top to bottom and a forward reference would read null.
 */
package app.editions4

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import types.GraphQLString
import types.Link
import types.LinkType
import types.Masthead
import types.NavItem
import types.Query

/**
 * Selection sets of the findMasthead query limited to quick navigation.
 */
public object MastheadQuerySelections {
  /**
   * Marked non-null, unlike text and url, so the response must carry all three whenever a url
   * object is present.
   */
  public val entityFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "type", type = LinkType.type.notNull()).build(),
    CompiledField.Builder(name = "canonicalUrl", type = GraphQLString.type.notNull()).build())

  public val textAndUrlFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "text", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "url", type = Link.type)
      .selections(entityFields).build())

  public val quickNavFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "quickNav", type = NavItem.type.list())
      .selections(textAndUrlFields).build())

  /**
   * The mastheadType argument is bound to an operation variable, so its value comes from the
   * query's variables at execution.
   */
  public val mastheadQuery: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "findMasthead", type = Masthead.type)
      .arguments(listOf(
        CompiledArgument.Builder(Query.mastheadTypeArgument)
          .value(CompiledVariable("mastheadType")).build()))
      .selections(quickNavFields).build())
}
