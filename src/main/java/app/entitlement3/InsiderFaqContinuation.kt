/*
 * Suspending lookup of one page of the insider FAQ through the wrapper's repository, returned as a
 * Result.
 */
package app.entitlement3

import app.wrapper.TypedWrapper

internal suspend fun TypedWrapper.fetchInsiderFaq(page: String): Result<Any?> =
    repository.getInsiderFaq(page, false)
