/*
 * Pairs a typename with its content identity fragment; toString prints it as ContentIdentity.
 */
package app.content2

data class ContentIdentity2(
  val __typename: String,
  val contentIdentityFragment: ContentIdentityFragment,
) {
  override fun toString(): String =
      "ContentIdentity(__typename=${__typename}, contentIdentityFragment=${contentIdentityFragment})"
}
