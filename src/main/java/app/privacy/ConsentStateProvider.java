/*
 * A contract for exposing consent state as a Flow.
 */
package app.privacy;

import kotlinx.coroutines.flow.Flow;

public interface ConsentStateProvider {
    Flow getState();
}
