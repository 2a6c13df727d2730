/*
 * Describes a user and session; externalQueryState defaults to the string "{}" when a caller omits
 * it.
 */
package app.engine

import com.welredor.android.engine.model.LookalikeData

 data class User(
    val userId: String,
    val sessionId: String,
    val externalQueryState: String = "{}",
    val thirdParty: Map <String, Any>,
    val segments: Set<String>,
    val lookalike: LookalikeData
)
