/*
 * Holds the fields that describe one reported crash, with a hand-written hash and text form.
 */
package app.crashreport

/**
 * Data class representing metadata of a reported crash.
 */
data class CrashMetadata(
  val occurrenceId: String,
  val errorCode: String,
  val errorType: String,
  val rateLimited: Boolean,
  val errorDescription: String?,
  val userAttributes: Map<String, String>?
) {

  /**
   * Combines fields with the multiplier 31 and uses 0 for null fields. rateLimited is mixed in
   * last as 1 or 0, so this order differs from the constructor order.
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

  /**
   * Lists the fields in the same order used by hashCode rather than the constructor order.
   */
  override fun toString(): String {
    return "CrashMetadata(occurrenceId=$occurrenceId, errorCode=$errorCode, errorType=$errorType, " +
        "errorDescription=$errorDescription, userAttributes=$userAttributes, rateLimited=$rateLimited)"
  }
}
