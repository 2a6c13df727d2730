/*
 * Deferred no-argument action whose caseIndex selects one of six operations on target, each using
 * the boolean flag. The cases cover a pull-refresh threshold test, toggling an event sink,
 * reporting a connection-pool timeout, clearing a list state, and two conditional event sends.
 * target is cast according to the case, so a mismatched target raises ClassCastException.
 */
package ui.pullrefresh;

import android.database.SQLException;
import app.buildqueue.QueueEventSink;
import app.cleanup.SqlExecutor;
import app.core9.ChannelOwner;
import app.functional.ItemListState;
import flows.EventChannel;
import flows.EventSender;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import pooling.ConnectionPools;

public final class DeferredAction implements Function0 {
   public final Object target;
   public final boolean isWriter;
   public final int caseIndex;
   public DeferredAction(Object target, boolean isWriter, int caseIndex) {
      this.caseIndex=caseIndex;
      this.target=target;
      this.isWriter=isWriter;
   }
   /**
    * Same fields as the other constructor with the parameters in a different order, so either
    * order gives the same instance.
    */
   public DeferredAction(boolean isWriter, Object target, int caseIndex) {
      this.caseIndex=caseIndex;
      this.isWriter=isWriter;
      this.target=target;
   }

   public final Object invoke() {
      int v=this.caseIndex;
      Object target=this.target;
      boolean reader=this.isWriter;
      switch(v) {
         case 0:
            PullRefreshState state=(PullRefreshState)target;
            // Returns true when the flag is set or the offset is above 0.5. For example, an offset
            // of 0.5 with the flag false gives false.
            return (reader || state.offset.getFloatValue() > 0.5F);
         case 1:
            ((QueueEventSink)target).setEnabled(reader);
            return Unit.INSTANCE;
         case 2:
            ConnectionPools pools = (ConnectionPools)target;
            // The message names a reader connection when the flag is true and a writer connection
            // otherwise. It is followed by the writer pool dump and then the reader pool dump.
            String s1 = reader ? "reader" : "writer";
            StringBuilder b2 = new StringBuilder();
            b2.append("Timed out attempting to acquire a " + s1 + " connection.");
            b2.append("\n\nWriter pool:\n");
            pools.writerPool.dumpTo(b2);
            b2.append("Reader pool:");
            b2.append('\n');
            pools.readerPool.dumpTo(b2);
            s1=b2.toString();
            try {
               SqlExecutor.execute(5,s1);
               throw null;
            } catch (SQLException e) {
               e.printStackTrace();
               throw e;
            }
         case 3:
            ItemListState s = (ItemListState)target;
            // The state is cleared only when the flag is true. Otherwise this case does nothing.
            if (reader) {
               ItemListState empty = ItemListState.EMPTY;
               s.clear();
            }
            return Unit.INSTANCE;
         case 4:
            EventSender state2=(EventSender)target;
            // One Unit event is sent only when the flag is true.
            if (reader) {
               state2.send(Unit.INSTANCE);
            }
            return Unit.INSTANCE;
         default:
            // Reached for any caseIndex other than 0 to 4, including negative values.
            ChannelOwner owner=(ChannelOwner)target;
            if (reader) {
               EventSender evtsend=owner.getEventSender();
               // A null sender is skipped silently. A non-null sender must be an EventChannel or
               // the cast throws.
               if (evtsend!=null) {
                  Unit unit=Unit.INSTANCE;
                  EventChannel eventChannel =(EventChannel)evtsend;
                  eventChannel.send(unit);
               }
            }
            return Unit.INSTANCE;
      }
   }
}
