/*
 * Zero-argument action that reads the track id from its source queue item, passes it to the
 * callback and returns Unit. Both kind branches do the same thing, so kind does not change the
 * outcome.
 */
package app.player.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringInvokeAction implements Function0 {
   public final int kind;
   public final Function1 callback;
   public final PlayerTrackQueueItem source;


   public StringInvokeAction(Function1 callback, PlayerTrackQueueItem source, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.source = source;
   }

   public Object invoke() {
      switch(this.kind) {
      case 0:
         // The id is read at invoke time, not at construction, so changes to source made after
         // construction are seen.
         String trackId = this.source.getTrackId();
         this.callback.invoke(trackId);
         return Unit.INSTANCE;
      default:
         String selectedTrackId = this.source.getTrackId();
         this.callback.invoke(selectedTrackId);
         return Unit.INSTANCE;
      }
   }
}
