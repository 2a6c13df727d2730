/*
 * Besides the list, the current item and the iterator it stores, this continuation saves the
 * result on resume, sets the sign bit of label, and re-enters access$dispatchSchedules with owner,
 * null and itself.
 */
package app.flow12;

import crashreporting.CrashReportHub;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChunkContinuation extends ContinuationImpl {
   public List items;
   public AggregateMetrics item;
   public Iterator iterator;
   public CrashReportHub reader;
   public Object result;
   public int label;
   public final CrashReportHub owner;

   public ChunkContinuation(CrashReportHub owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return CrashReportHub.access$dispatchSchedules(this.owner, null, this);
   }
}
