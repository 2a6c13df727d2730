package session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import model.SessionData;

import org.json.JSONException;

/**
 * Uses raw List, ArrayList and Map, so element and entry types are not checked at compile time and
 * callers must cast results. fetchSessionData needs an ArrayList, not just any List.
 */
public interface SessionDataController {

    /**
     * Updates session data from the given list.
     *
     * @param response The list of session data.
     */
    void updateSessions(List response);


    /**
     * Retrieves session data for the given values.
     *
     * @param values The values to look up.
     * @return A map of the retrieved session data.
     * @throws InterruptedException If the thread is interrupted while waiting.
     * @throws ExecutionException If an execution exception occurs.
     * @throws JSONException If JSON parsing fails.
     */
    Map fetchSessionData(ArrayList values)
            throws InterruptedException, ExecutionException, JSONException;



    /**
     * Retrieves session data for the given session ID.
     *
     * @param sessionID Session ID.
     * @return SessionData object.
     */
    SessionData getSession(String sessionID);

}
