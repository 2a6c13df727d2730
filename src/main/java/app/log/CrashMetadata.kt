/*
 * Holds the details of a reported error and compares instances by value. The six constructor
 * fields feed equals, hashCode and toString alike, so two instances with the same details compare
 * equal and hash alike.
 */
package app.log

class CrashMetadata(
    val occurrenceId: String,
    val errorCode: String,
    val errorType: String,
    val rateLimited: Boolean,
    val errorDescription: String?,
    val userAttributes: Map<*, *>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrashMetadata) return false

        if (occurrenceId != other.occurrenceId) return false
        if (errorCode != other.errorCode) return false
        if (errorType != other.errorType) return false
        if (errorDescription != other.errorDescription) return false
        // Map equality compares entries, so two different map classes holding the same pairs still
        // count as equal here.
        if (userAttributes != other.userAttributes) return false
        return rateLimited == other.rateLimited
    }

    /**
     * Folds each field into the running result with multiplier 31. A null description or attribute
     * map adds 0, and rateLimited adds 1 or 0, so instances that equals accepts get the same hash.
     */
    override fun hashCode(): Int {
        var result = occurrenceId.hashCode()
        result = 31 * result + errorCode.hashCode()
        result = 31 * result + errorType.hashCode()
        result = 31 * result + (errorDescription?.hashCode() ?: 0)
        result = 31 * result + (userAttributes?.hashCode() ?: 0)
        result = 31 * result + (if (rateLimited) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CrashMetadata(occurrenceId=$occurrenceId, errorCode=$errorCode, errorType=$errorType, " +
                "errorDescription=$errorDescription, userAttributes=$userAttributes, rateLimited=$rateLimited)"
    }
}
