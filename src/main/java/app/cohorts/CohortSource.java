/*
 * Contract for the flow that CohortFlowProvider builds from a SuspendBlock whose second argument
 * is 18.
 */
package app.cohorts;

import kotlinx.coroutines.flow.Flow;

public interface CohortSource {
   Flow getCohortFlow();
}
