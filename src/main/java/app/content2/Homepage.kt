package app.content2

/**
 * components holds untyped entries, any of which may be null.
 */
data class Homepage(
  val components: ArrayList<Any?>,
) : cz.z_2 {
  override fun toString(): String =
    "HomepageFragment(components=${components})"
}
