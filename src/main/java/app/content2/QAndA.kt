/*
 * Plain holder for an optional session id and URL; either may be null.
 */
package app.content2

data class QAndA(
    val sessionId: String?,
    val url: String?,
)
