/*
 * Carries a user's third-party data, lookalike data and segment ids, without a session id.
 */
package app.engine2

import com.welredor.android.engine.model.LookalikeData

data class UpdateData(
    val userId: String,
    val thirdParty: Map<String, Any>,
    val lookalike: LookalikeData,
    val segments: Set<Int>,
)
