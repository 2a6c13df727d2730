/*
 * What a start screen tells the activity's view model about the reader's session once an account
 * is made: the events tracker is to follow the new user, and the reader is now an existing user.
 */
package app.main

sealed interface SessionEvent

data class RefreshUserEventsTracker(val userId: String) : SessionEvent

data class SetExistingUserDone(val isDone: Boolean) : SessionEvent
