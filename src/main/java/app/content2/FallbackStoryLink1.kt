/*
 * Holds a single source identifier string.
 */
package app.content2

data class FallbackStoryLink1(
      val sourceId: String
)
