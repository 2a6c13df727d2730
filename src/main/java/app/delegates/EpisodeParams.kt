/*
 * Carries an episode id with its content and collection positions; toString and hashCode are
 * written by hand.
 */
package app.delegates

data class EpisodeParams(val contentPosition: Int, val episodeId: String, val contentCollection: String?, val collectionPosition: Int) {

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("Param(episodeId=").append(episodeId).append(", contentCollection=").append(contentCollection).append(", contentPosition=").append(contentPosition).append(", collectionPosition=").append(collectionPosition).append(")")
        return sb.toString()
    }

    override fun hashCode(): Int {
        // Folds fields with multiplier 31 in the order episodeId, contentCollection,
        // contentPosition, collectionPosition; a null contentCollection hashes as 0.
        val base = (episodeId.hashCode() * 31 + contentCollection.hashCode()) * 31
        val a = (base + contentPosition) * 31
        return a + collectionPosition
    }
}
