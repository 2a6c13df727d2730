package app.graphql

import app.schema.BrandType
import app.schema.TeaserPrefixType

/**
 * components is a mutable ArrayList and is never null. introduction is a read-only List and may be
 * null.
 */
public data class RichTopic(
  public val id: String,
  public val sourceId: String,
  public val seo: Seo,
  public val brand: BrandType,
  public val identity: Identity?,
  public val reverseChron: Boolean,
  public val components: ArrayList<TopicComponent>,
  public val introduction: List<AnyPageComponent>?,
  public val teaserPrefix: TeaserPrefixType,
)
