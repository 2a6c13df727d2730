/*
 * Describes a user and their session, segments and lookalike data; externalQueryState defaults to
 * the empty JSON object string when omitted.
 */
package app.engine2

import com.welredor.android.engine.model.LookalikeData

data class User(
    val userId: String,
    val sessionId: String,
    val externalQueryState: String = "{}",
    val thirdParty: Map<String, Any>,
    val segments: Set<Int>,
    val lookalike: LookalikeData
)
