/*
 * Supplies one of two derived floats from a PullRefreshState, chosen by caseIndex: an alpha-like
 * 1.0 or 0.3 from pull progress, or half of the pending offset.
 */
package ui.pullrefresh;

import kotlin.jvm.functions.Function0;

public final class PullThresholdProvider implements Function0 {
   public final PullRefreshState state;
   public final int caseIndex;

   public PullThresholdProvider(PullRefreshState state, int v) {
      this.caseIndex=v;
      this.state=state;
   }

   public final Object invoke() {
      switch(this.caseIndex) {
         case 0:
            PullRefreshState state=this.state;
            boolean result=true;
            // Example: progress 40 with threshold 80 gives a ratio of 0.5, so the result is 0.3. A
            // threshold of 0 with positive progress gives Infinity and so 1.0, but 0 over 0 gives
            // NaN and so 0.3.
            if(!((float)((Number)state.progress.getValue()).floatValue()/(float)state.refreshThreshold.getFloatValue()>=1.0F)){
               result=false;
            }

            return result? 1.0F :0.3F;
         default:
            // Every index other than 0 lands here. For example, a pending offset of 120 gives 60.
            return this.state.pendingOffset.getFloatValue() *0.5F;
      }
   }
}
