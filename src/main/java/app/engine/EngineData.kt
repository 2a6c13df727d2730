/*
 * Read-only value holding a user's ids, third-party attributes, segments, lookalike data and
 * external state string.
 */
package app.engine

import com.welredor.android.engine.model.LookalikeData

 data class EngineData(
    val userId: String,
    val sessionId: String,
    val thirdParty: Map<String, Any>,
    val segments: Set<String>,
    val lookalike: LookalikeData,
    val externalStateMap: String
)
