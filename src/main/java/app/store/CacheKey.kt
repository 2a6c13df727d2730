/*
 * A cache key wrapping one string; equality and hash code depend on that string alone. The second
 * constructor builds the string from a typename, a colon and the values.
 */
package app.store

class CacheKey(val key: String) {

  constructor(typename: String, values: ArrayList<String>) : this(keyOf(typename, values))

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other is CacheKey) {
      return key == other.key
    }
    return false
  }

  override fun toString(): String {
    return "CacheKey($key)"
  }

  override fun hashCode(): Int {
    return key.hashCode()
  }

  companion object{
    val referencePattern = Regex("ApolloCacheReference\\{(.*)\\}")

    val queryRoot = CacheKey("QUERY_ROOT")

    private fun keyOf(
      typename: String,
      values: List<String>
    ): String {
      val builder = StringBuilder()
      builder.append(typename)
      builder.append(':')
      // Values are joined with no separator: "User" with ["1","a"] gives "User:1a", the same as
      // ["1a"].
      for (value in values) {
        builder.append(value)
      }
      return builder.toString()
    }
  }
}
