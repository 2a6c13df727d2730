/*
 * Holds optional session, segment and lookalike-model data with value equality over sessionId,
 * segments and lookalikeModels; viewId can only be null, so it never affects equality.
 */
package project.serialization

class PartialEnvironment(
    val sessionId: String? = null,
    val viewId: Nothing? = null,
    val segments: Map<Any?, Any?>? = null,
    val lookalikeModels: Map<Any?, Any?>? = null,
) {

    /**
     * The literal true stands for viewId, which is null on both sides and so always equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
            (other is PartialEnvironment &&
        sessionId == other.sessionId &&
        true &&
        segments == other.segments &&
        lookalikeModels == other.lookalikeModels)
    }

    // viewId is always null and contributes 0 to the hash
    override fun hashCode(): Int =
        ((sessionId?.hashCode() ?: 0) * 961 + (segments?.hashCode() ?: 0)) * 31 + (lookalikeModels?.hashCode() ?: 0)

    override fun toString(): String = "PartialEnvironment(sessionId=${this.sessionId}, viewId=${null}, segments=${this.segments}, lookalikeModels=${this.lookalikeModels})"
}
