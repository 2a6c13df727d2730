/*
 * Result type that holds a response body, which may be null.
 */
package app.retry2

import app.helpers3.SharedHelpers

data class Success(val responseBody: String?) : SharedHelpers()
