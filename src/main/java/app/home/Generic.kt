/*
 * Home state holding an error message, which may be null.
 */
package app.home

data class Generic(val errorMessage: String?) : HomeState()
