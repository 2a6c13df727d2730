/*
 * The answer of the content access resolver: the article's access, or a failure to find it out.
 */
package app.contentaccess.result

import app.contentaccess.state.AccessState

sealed class ContentAccessResult {
    data class Success(val access: AccessState) : ContentAccessResult()

    data class Failure(val error: Throwable) : ContentAccessResult()
}
