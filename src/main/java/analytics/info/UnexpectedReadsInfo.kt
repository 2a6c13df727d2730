/*
 * Holds scoring and audience figures for a recommended item and exports them as analytics
 * properties. toMap maps each of the twelve fields to one key prefixed with recommended_, so the
 * map always has twelve entries and nothing is filtered.
 */
package analytics.info

data class UnexpectedReadsInfo(
    val rankFinal: Int,
    val relevance01: Double,
    val noveltyRankPct: Double,
    val unexpectednessRankPct: Double,
    val finalScore: Double,
    val isStrangeButTrue: Boolean,
    val noveltyItem: Double,
    val relevanceCosine: Double,
    val section: String,
    val totalUniqueReaderCount: Int,
    val totalUserCount: Int,
    val unexpectedness: Double) {
    /**
     * Keys follow the field names in snake_case, e.g. relevance01 becomes recommended_relevance_01
     * and isStrangeButTrue becomes recommended_is_strange_but_true.
     */
    fun toMap(): Map<String, Any> {
        return mapOf("recommended_rank_final" to rankFinal,
            "recommended_relevance_01" to relevance01,
            "recommended_novelty_rank_pct" to noveltyRankPct,
            "recommended_unexpectedness_rank_pct" to unexpectednessRankPct,
            "recommended_final_score" to finalScore,
            "recommended_is_strange_but_true" to isStrangeButTrue,
            "recommended_novelty_item" to noveltyItem,
            "recommended_relevance_cosine" to relevanceCosine,
            "recommended_section" to section,
            "recommended_total_unique_reader_count" to totalUniqueReaderCount,
            "recommended_total_user_count" to totalUserCount,
            "recommended_unexpectedness" to unexpectedness)
    }
}
