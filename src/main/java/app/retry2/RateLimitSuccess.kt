/*
 * Successful outcome carrying a response body, which may be null.
 */
package app.retry2

import app.bugs.AppUtilsKt

internal data class Success(val responseBody: String?) : AppUtilsKt()
