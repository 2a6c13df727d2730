package app.content2

/**
 * components holds the homepage's components, any of which may be null.
 */
data class Homepage(
  val components: List<Component?>,
) : com.apollographql.apollo.api.Fragment.Data {
  override fun toString(): String =
    "HomepageFragment(components=${components})"
}
