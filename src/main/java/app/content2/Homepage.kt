package app.content2

/**
 * components holds untyped entries, any of which may be null.
 */
data class Homepage(
  val components: ArrayList<Any?>,
) : com.apollographql.apollo.api.Fragment.Data {
  override fun toString(): String =
    "HomepageFragment(components=${components})"
}
