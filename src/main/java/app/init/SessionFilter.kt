package app.init

import app.events5.UserIdAndSessionId

internal object SessionFilter {
    /**
     * Creates a function that pairs the provided [session] with the given list of elements.
     */
    fun toPairedEventsWithSession(session: UserIdAndSessionId) =
        { events: List<Any> -> session to events }

    /**
     * Creates a filter that ensures that the user state item is applicable to the current user.
     */
    fun currentUserQueryIdsFor(session: UserIdAndSessionId) =
        { (savedUserId, _): Pair<String, Any?> -> savedUserId == session.userId }


    /**
     * Creates a filter that keeps only those items whose user ID (the first element) matches the
     * provided [session].
     */
    fun matchingUserIdFilter(session: UserIdAndSessionId): (Pair<String, Any?>) -> Boolean {
        // Only the user id is compared. The session id is ignored, so a new session of the same
        // user still matches.
        return { (savedUserId, _): Pair<String, Any?> -> savedUserId == session.userId }
    }
}
