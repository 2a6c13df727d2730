/*
 * Carries a user id, third-party map, lookalike data and segments, with no session id.
 */
package app.engine

import com.welredor.android.engine.model.LookalikeData

 data class UpdateData(
    val userId: String,
    val thirdParty: Map<String, Any>,
    val lookalike: LookalikeData,
    val segments: Set<String>
)
