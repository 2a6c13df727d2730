/*
 * A login state report, together with the scope in which the follow-up sync work is launched.
 */
package app.brirarix.sync

import app.resources3.CloseableCoroutineScope

data class LoginStateParam(
    val isLoggedIn: Boolean,
    val callerScope: CloseableCoroutineScope,
)
