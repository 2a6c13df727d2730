/*
 * Suspending lookup of the insider FAQ through the wrapper's repository, returned as a Result.
 */
package app.entitlement3

import app.wrapper.TypedWrapper

internal suspend fun TypedWrapper.fetchInsiderFaq(): Result<Any?> =
    repository.getInsiderFaq(null!!, false)
