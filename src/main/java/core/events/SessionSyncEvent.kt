package core.events

/**
 * An event of the session sync: a session to sync, or a timed uuid for one. SelraLixEventListener
 * starts the custom span manager on it.
 */
abstract class SessionSyncEvent : CoreEvent("session_sync")
