/*
 * Holds the inputs of a cancel request: specific schedule IDs, groups, or a flag to cancel
 * everything.
 */
package app.airship

data class CancelArguments(
    val scheduleIDs: List<String>?,
    val groups: List<String>?,
    val cancelAll: Boolean
) {
    /**
     * Starts from cancelAll, then folds in scheduleIDs and groups with multiplier 31; a null list
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = cancelAll.hashCode()
        result = result * 31 + (scheduleIDs?.hashCode() ?: 0)
        result = result * 31 + (groups?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Arguments(cancelAll=$cancelAll, scheduleIDs=$scheduleIDs, groups=$groups)"
}
