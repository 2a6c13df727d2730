package app.network.request

import auth.Authorization

/**
 * [Authorization] holding basic auth credentials of the provided [user] and [password].
 */
data class BasicAuth(val user: String, val password: String) : Authorization()
