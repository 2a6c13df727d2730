package ads2

/**
 * Root of the states an interscroller slot goes through: requested, ready with its Nexd request,
 * or empty.
 */
sealed class NexdAdStatus
