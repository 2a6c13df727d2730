/*
 * Carries a suspended CrashReportHub.updateRemoteData call, with three Object slots, a name and
 * two AudioRelationLoader fields kept beside the result and label. Resuming sets the sign bit of
 * label and re-invokes updateRemoteData on owner with three nulls and itself.
 */
package app.flow12;

import crashreporting.CrashReportHub;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
   public CrashReportHub reader;
   public Object first;
   public Object second;
   public Object third;
   public String name;
   public AudioRelationLoader left;
   public AudioRelationLoader right;
   public Object result;
   public int label;
   public final CrashReportHub owner;

   public ProcessContinuation(CrashReportHub owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.updateRemoteData(null, null, null, this);
   }
}
