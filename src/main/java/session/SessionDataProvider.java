package session;

/**
 * Callers obtain the controller through this interface instead of constructing one.
 */
public interface SessionDataProvider {
    /**
     * Returns the session data controller instance.
     */
   SessionDataController getSessionDataController();
}
