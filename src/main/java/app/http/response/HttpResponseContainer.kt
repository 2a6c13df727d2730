/*
 * Pairs a response object with the TypeInfo for the type it is expected to be read as.
 */
package app.http.response

import app.typeinfo.TypeInfo

internal data class HttpResponseContainer(val expectedType: TypeInfo, val response: Any)
