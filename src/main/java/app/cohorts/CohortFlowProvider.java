/*
 * Implements both source interfaces. Each call builds a fresh SuspendBlock, with second argument
 * 18 for cohorts and 17 for CLM, and wraps it in a new t1_2, which is returned as the Flow.
 */
package app.cohorts;

import app.lambdas.SuspendBlock;

import kotlinx.coroutines.flow.Flow;

import ni1.t1_2;

public final class CohortFlowProvider implements CohortSource, ClmSource {
   public CohortFlowProvider() {
   }

   @Override
   public final Flow getCohortFlow() {
      SuspendBlock block = new SuspendBlock(2, 18, null);
      return new t1_2(block);
   }

   @Override
   public final Flow getClmFlow() {
      SuspendBlock block = new SuspendBlock(2, 17, null);
      return new t1_2(block);
   }
}
