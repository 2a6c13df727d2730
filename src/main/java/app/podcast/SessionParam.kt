/*
 * Holds an optional session id and URL; either may be null and then prints as null.
 */
package app.podcast

data class SessionParam(val sessionId: String?, val sessionUrl: String?) {
    override fun toString(): String = "Param(sessionId=$sessionId, sessionUrl=$sessionUrl)"
}
