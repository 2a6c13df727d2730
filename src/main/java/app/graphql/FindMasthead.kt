/*
 * Groups three optional lists, each of which may contain null entries.
 */
package app.graphql

public data class FindMasthead(
  public val featured: List<Featured?>?,
  public val sections: List<Section?>?,
  public val quickNav: List<QuickNav?>?,
)
