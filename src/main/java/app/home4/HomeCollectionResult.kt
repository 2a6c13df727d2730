/*
 * Pairs a list of loaded items, which may contain nulls, with an optional SDK error.
 */
package app.home4

import sdk.error.SdkBaseException as ApiErrorException

data class HomeCollectionResult(
    val data: List<Any?>,
    val liskovException: ApiErrorException?
)
