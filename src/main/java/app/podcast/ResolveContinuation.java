/*
 * Continuation frame for TaggedDelegate.syncItem, with a PodcastSeasonParam slot; resuming stores
 * the result, sets the sign bit of label and calls syncItem again with null and this frame.
 */
package app.podcast;

import app.bridge2.TaggedDelegate;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
   public PodcastSeasonParam savedParam;
   public Object result;
   public int label;
   public final TaggedDelegate delegate;

   public ResolveContinuation(TaggedDelegate delegate, ContinuationImpl completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return delegate.syncItem(null, this);
   }
}
