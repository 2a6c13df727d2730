/*
 * Adapts scroll and visibility callbacks into values published on one PollingLoop, which must also
 * be a PollingWorker since every publish casts it.
 */
package app.pager;

import polling.PollingLoop;
import polling.PollingWorker;

import observers.ViewportObserver;
import observers.VisibilityObserver;

import scroll.ScrollListener;

public final class FlowEmitter implements ScrollListener, ViewportObserver, VisibilityObserver {
   public final PollingLoop target;

   public FlowEmitter(PollingLoop target) {
      this.target = target;
   }

   public void emitVisibility(boolean visible) {
      Boolean value = visible;
      ((PollingWorker)this.target).publish(value);
   }

   @Override
   public void onScroll(int position, boolean isInternalScroll) {
      // Each scroll is wrapped in a new PagerScrollEvent so position and flag travel as one value.
      PagerScrollEvent event = new PagerScrollEvent(position, isInternalScroll);
      ((PollingWorker)this.target).publish(event);
   }
}
