package app.graphql

import app.schema.BrandType
import app.schema.TeaserPrefixType

/**
 * components is never null. introduction may be null.
 */
public data class RichTopic(
  public val id: String,
  public val sourceId: String,
  public val seo: Seo,
  public val brand: BrandType,
  public val identity: IdentityModel?,
  public val reverseChron: Boolean,
  public val components: List<Component2?>,
  public val introduction: List<Introduction?>?,
  public val teaserPrefix: TeaserPrefixType,
)
