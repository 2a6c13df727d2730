package session;

import java.util.List;
import java.util.Map;

/**
 * Raw List in and raw Map out, so key and value types are not checked at compile time.
 */
public interface DataReadinessChecker {
    /**
     * Checks if data is ready for the given list.
     *
     * @param values The values to check.
     * @return A map of readiness results.
     */
   Map isDataReady(List values);
}
