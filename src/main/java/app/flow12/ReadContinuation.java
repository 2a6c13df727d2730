/*
 * On resume, records the result, flags label with its sign bit and re-enters
 * access$collectRemoteDataActions for owner, passing null and this continuation.
 */
package app.flow12;

import crashreporting.CrashReportHub;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final CrashReportHub owner;

   public ReadContinuation(CrashReportHub owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return CrashReportHub.access$collectRemoteDataActions(this.owner, null, this);
   }
}
