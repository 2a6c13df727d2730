/*
 * Data holder where only id is required; name, designation, title and imageUrl may be null.
 */
package app.adapters

public data class Item(
  public val id: String,
  public val name: String?,
  public val designation: String?,
  public val title: String?,
  public val imageUrl: String?,
)
