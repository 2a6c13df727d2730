package app.holder4;

import session.RunningSession;

/**
 * Interface for listening to new session events.
 */
public interface SessionListener {

    /**
     * Called when a new session is started.
     *
     * @param oldSession the previous session
     * @param newSession the newly started session
     */
    void onNewSessionStarted(RunningSession oldSession, RunningSession newSession);
}
