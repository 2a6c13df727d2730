/*
 * Error state whose only data is an error message, which may be null.
 */
package app.foryou2

data class Generic(
  val errorMessage: String?
) : ErrorState()
