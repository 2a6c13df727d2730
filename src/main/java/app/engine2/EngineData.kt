/*
 * Holds a user's ids, third-party data, segment ids, lookalike data and an external state string.
 */
package app.engine2

import com.welredor.android.engine.model.LookalikeData

data class EngineData(
    val userId: String,
    val sessionId: String,
    val thirdParty: Map<String, Any>,
    val segments: Set<Int>,
    val lookalike: LookalikeData,
    val externalStateMap: String,
)
