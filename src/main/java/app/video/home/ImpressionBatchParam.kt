/*
 * Pairs a mutable list of ids with a list of event names.
 */
package app.video.home

internal data class ImpressionBatchParam(
    val ids: ArrayList<String>,
    val events: List<String>,
) {
    override fun toString(): String = "Param(ids=$ids, events=$events)"
}
