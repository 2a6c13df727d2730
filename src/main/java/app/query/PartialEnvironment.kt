/*
 * Bundles optional session, view, segment and lookalike data, each field defaulting to null.
 */
package app.query

data class PartialEnvironment(
    val sessionId: String? = null,
    val viewId: String? = null,
    val segments: Map<String, Set<String>>? = null,
    val lookalikeModels: Map<String, List<Map<String, Any?>>>? = null,
)
